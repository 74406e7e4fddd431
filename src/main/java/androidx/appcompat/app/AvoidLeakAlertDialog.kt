package androidx.appcompat.app

import android.content.Context
import android.content.DialogInterface
import android.database.Cursor
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.ContextThemeWrapper
import android.view.View
import android.widget.AdapterView
import android.widget.ListAdapter
import dialog.WeakCancelListener
import dialog.WeakDismissListener
import dialog.WeakShowListener

/**
 *  包装Dialog的监听接口后再交给AlertDialog，避免监听接口导致的内存泄漏
 */
@Suppress("DEPRECATION")
class AvoidLeakAlertDialog @JvmOverloads constructor(
    private val mContext: Context,
    themeResId: Int,
    createContextThemeWrapper: Boolean = false
) : AlertDialog(mContext, themeResId) {

    /**
     * Holds the listener as the caller passed it, before wrapping. Only the wrapper reaches the
     * AlertDialog superclass.
     */
    private var mOnDismissListener: DialogInterface.OnDismissListener? = null
    /**
     * Holds the raw show listener; the superclass is given a WeakShowListener around it.
     */
    private var mOnShowListener: DialogInterface.OnShowListener? = null
    /**
     * Holds the raw cancel listener; the superclass is given a WeakCancelListener around it.
     */
    private var mOnCancelListener: DialogInterface.OnCancelListener? = null

    /**
     * Also runs from AvoidLeakBuilder.create(), which passes the builder's dismiss listener even
     * when it is null.
     */
    override fun setOnDismissListener(listener: DialogInterface.OnDismissListener?) {
        mOnDismissListener = listener
        // A wrapper is built even when listener is null, so the superclass always gets a non-null
        // object here. Any null handling belongs to WeakDismissListener.
        super.setOnDismissListener(WeakDismissListener(listener))
    }

    /**
     * Same pattern as the dismiss listener: keep the raw reference and hand the platform a
     * wrapper.
     */
    override fun setOnShowListener(listener: DialogInterface.OnShowListener?) {
        mOnShowListener = listener
        // Wrapped even when null, so the superclass never receives null from this override.
        super.setOnShowListener(WeakShowListener(listener))
    }

    /**
     * Also runs from AvoidLeakBuilder.create() with whatever cancel listener the builder holds,
     * null included.
     */
    override fun setOnCancelListener(listener: DialogInterface.OnCancelListener?) {
        mOnCancelListener = listener
        // Wrapped even when null, so the superclass never receives null from this override.
        super.setOnCancelListener(WeakCancelListener(listener))
    }


    /**
     * Mirrors AlertDialog.Builder. The difference is that create() returns an
     * AvoidLeakAlertDialog, so its listener setters wrap what they are given. With no explicit
     * theme, the default argument resolves the dialog theme from context and 0.
     */
    class AvoidLeakBuilder @JvmOverloads constructor(
        context: Context,
        themeResId: Int = resolveDialogTheme(context, 0)
    ) {
        /**
         * AlertParams gets a ContextThemeWrapper with the resolved dialog theme. Every later
         * resource lookup in this builder goes through that themed context, not the caller's raw
         * context. This covers getText, getTextArray and resolveAttribute.
         */
        private val P: AlertController.AlertParams = AlertController.AlertParams(
            ContextThemeWrapper(
                context,
                resolveDialogTheme(context, themeResId)
            )
        )
        /**
         * Kept for create(). When themeResId is given explicitly, this is the unresolved value.
         * Only the default argument stores an already resolved theme.
         */
        private val mTheme: Int = themeResId

        /**
         * Returns a [android.content.Context] created from the [.Builder]'s
         * context and the `themeResId`.
         */
        fun getContext(): Context {
            // This is the themed wrapper built above, not the context passed to the constructor.
            return P.mContext
        }

        /**
         * Set the title using the given resource id.
         *
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setTitle(titleId: Int): AvoidLeakBuilder {
            // The text is resolved at call time through the themed context, so an invalid id
            // throws here, not when the dialog is shown.
            P.mTitle = P.mContext.getText(titleId)
            return this
        }

        /**
         * Set the title displayed in the [Dialog].
         *
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setTitle(title: CharSequence?): AvoidLeakBuilder {
            P.mTitle = title
            return this
        }

        /**
         * Set the title using the custom view `customTitleView`. The
         * methods [.setTitle] and [.setIcon] should be sufficient
         * for most titles, but this is provided if the title needs more
         * customization. Using this will replace the title and icon set via
         * the other methods.
         *
         * @param customTitleView The custom view to use as the title.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setCustomTitle(customTitleView: View?): AvoidLeakBuilder {
            P.mCustomTitleView = customTitleView
            return this
        }

        /**
         * Set the message to display using the given resource id.
         *
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setMessage(messageId: Int): AvoidLeakBuilder {
            // The text is resolved immediately through the themed context; an invalid id fails at
            // this call.
            P.mMessage = P.mContext.getText(messageId)
            return this
        }

        /**
         * Set the message to display.
         *
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setMessage(message: CharSequence?): AvoidLeakBuilder {
            P.mMessage = message
            return this
        }

        /**
         * Set the resource id of the [Drawable] to be used in the title.
         *
         *
         * Takes precedence over values set using [.setIcon].
         *
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setIcon(iconId: Int): AvoidLeakBuilder {
            // Stored as a resource id; P.apply resolves it when the dialog is created.
            P.mIconId = iconId
            return this
        }

        /**
         * Set the [Drawable] to be used in the title.
         *
         *
         * Takes precedence over values set using [.setIcon].
         *
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setIcon(icon: Drawable?): AvoidLeakBuilder {
            P.mIcon = icon
            return this
        }

        /**
         * Set an icon as supplied by a theme attribute. e.g.
         * android.R.attr.alertDialogIcon
         *
         * @param attrId ID of a theme attribute that points to a drawable resource.
         */
        fun setIconAttribute(attrId: Int): AvoidLeakBuilder {
            // The attribute is resolved against the themed context's theme, so the result depends
            // on the dialog theme, not the activity theme.
            val out = TypedValue()
            // Passing true resolves references, so out.resourceId holds the final drawable
            // resource.
            P.mContext.theme.resolveAttribute(attrId, out, true)
            // If the attribute is not in the theme, out keeps its defaults and resourceId stays 0.
            P.mIconId = out.resourceId
            return this
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is
         * pressed.
         *
         * @param textId The resource id of the text to display in the positive
         * button
         * @param listener The [DialogInterface.OnClickListener] to
         * use.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setPositiveButton(
            textId: Int,
            listener: DialogInterface.OnClickListener?
        ): AvoidLeakBuilder {
            // The button text is resolved now through the themed context; an invalid id fails at
            // this call.
            P.mPositiveButtonText = P.mContext.getText(textId)
            P.mPositiveButtonListener = listener
            return this
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is
         * pressed.
         *
         * @param text The text to display in the positive button
         * @param listener The [DialogInterface.OnClickListener] to
         * use.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setPositiveButton(
            text: CharSequence?,
            listener: DialogInterface.OnClickListener?
        ): AvoidLeakBuilder {
            P.mPositiveButtonText = text
            P.mPositiveButtonListener = listener
            return this
        }

        /**
         * Set the [Drawable] to be displayed in the positive button.
         *
         * @param icon The [Drawable] to be displayed.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setPositiveButtonIcon(icon: Drawable?): AvoidLeakBuilder {
            P.mPositiveButtonIcon = icon
            return this
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is
         * pressed.
         *
         * @param textId The resource id of the text to display in the negative
         * button
         * @param listener The [DialogInterface.OnClickListener] to
         * use.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setNegativeButton(
            textId: Int,
            listener: DialogInterface.OnClickListener?
        ): AvoidLeakBuilder {
            // The button text is resolved now through the themed context; an invalid id fails at
            // this call.
            P.mNegativeButtonText = P.mContext.getText(textId)
            P.mNegativeButtonListener = listener
            return this
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is
         * pressed.
         *
         * @param text The text to display in the negative button
         * @param listener The [DialogInterface.OnClickListener] to
         * use.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setNegativeButton(
            text: CharSequence?,
            listener: DialogInterface.OnClickListener?
        ): AvoidLeakBuilder {
            P.mNegativeButtonText = text
            P.mNegativeButtonListener = listener
            return this
        }

        /**
         * Set the [Drawable] to be displayed in the negative button.
         *
         * @param icon The [Drawable] to be displayed.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setNegativeButtonIcon(icon: Drawable?): AvoidLeakBuilder {
            P.mNegativeButtonIcon = icon
            return this
        }

        /**
         * Set a listener to be invoked when the neutral button of the dialog is
         * pressed.
         *
         * @param textId The resource id of the text to display in the neutral
         * button
         * @param listener The [DialogInterface.OnClickListener] to
         * use.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setNeutralButton(
            textId: Int,
            listener: DialogInterface.OnClickListener?
        ): AvoidLeakBuilder {
            // The button text is resolved now through the themed context; an invalid id fails at
            // this call.
            P.mNeutralButtonText = P.mContext.getText(textId)
            P.mNeutralButtonListener = listener
            return this
        }

        /**
         * Set a listener to be invoked when the neutral button of the dialog is
         * pressed.
         *
         * @param text The text to display in the neutral button
         * @param listener The [DialogInterface.OnClickListener] to
         * use.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setNeutralButton(
            text: CharSequence?,
            listener: DialogInterface.OnClickListener?
        ): AvoidLeakBuilder {
            P.mNeutralButtonText = text
            P.mNeutralButtonListener = listener
            return this
        }

        /**
         * Set the [Drawable] to be displayed in the neutral button.
         *
         * @param icon The [Drawable] to be displayed.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setNeutralButtonIcon(icon: Drawable?): AvoidLeakBuilder {
            P.mNeutralButtonIcon = icon
            return this
        }

        /**
         * Sets whether the dialog is cancelable or not.  Default is true.
         *
         * @param cancelable The parameter `cancelable` is used to
         * determine if the dialog should be cancelable or not.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setCancelable(cancelable: Boolean): AvoidLeakBuilder {
            // Read twice in create(): it is passed to setCancelable, and it also decides whether
            // touch-outside cancelling is turned on.
            P.mCancelable = cancelable
            return this
        }

        /**
         * Sets the callback that will be called if the dialog is canceled.
         *
         *
         * Even in a cancelable dialog, the dialog may be dismissed for reasons
         * other than being canceled or one of the supplied choices being
         * selected. If you are interested in listening for all cases where the
         * dialog is dismissed and not just when it is canceled, see
         * [.setOnDismissListener].
         *
         * @return This Builder object to allow for chaining of calls to set
         * methods
         * @see .setCancelable
         * @see .setOnDismissListener
         */
        fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?): AvoidLeakBuilder {
            // In create() this is always passed to setOnCancelListener, null included, so a
            // wrapper is installed either way.
            P.mOnCancelListener = onCancelListener
            return this
        }

        /**
         * Sets the callback that will be called when the dialog is dismissed for any reason.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): AvoidLeakBuilder {
            // In create() this is always passed to setOnDismissListener, null included, so a
            // wrapper is installed either way.
            P.mOnDismissListener = onDismissListener
            return this
        }

        /**
         * Sets the callback that will be called if a key is dispatched to the dialog.
         *
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener?): AvoidLeakBuilder {
            // create() applies this only when it is non-null, and it is not wrapped.
            P.mOnKeyListener = onKeyListener
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content,
         * you will be notified of the selected item via the supplied listener.
         * This should be an array type e.g. R.array.foo
         *
         * @param itemsId the resource id of an array i.e. R.array.foo
         * @param listener notified when an item on the list is clicked. The
         * dialog will not be dismissed when an item is clicked. It will
         * only be dismissed if clicked on a button, if no buttons are
         * supplied it's up to the user to dismiss the dialog.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setItems(itemsId: Int, listener: DialogInterface.OnClickListener?): AvoidLeakBuilder {
            // The array is loaded eagerly through the themed context's resources.
            P.mItems = P.mContext.resources.getTextArray(itemsId)
            // mOnClickListener is shared by setItems, setAdapter, setCursor and
            // setSingleChoiceItems. Whichever of these runs last replaces the listener stored by
            // the others.
            P.mOnClickListener = listener
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content,
         * you will be notified of the selected item via the supplied listener.
         * The list will have a check mark displayed to the right of the text
         * for each checked item. Clicking on an item in the list will not
         * dismiss the dialog. Clicking on a button will dismiss the dialog.
         *
         * @param items the text of the items to be displayed in the list.
         * @param listener notified when an item on the list is clicked. The
         * dialog will not be dismissed when an item is clicked. It will
         * only be dismissed if clicked on a button, if no buttons are
         * supplied it's up to the user to dismiss the dialog.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setItems(
            items: Array<CharSequence?>?,
            listener: DialogInterface.OnClickListener?
        ): AvoidLeakBuilder {
            // The array reference is stored as given.
            P.mItems = items
            P.mOnClickListener = listener
            return this
        }

        /**
         * Set a list of items, which are supplied by the given [ListAdapter], to be
         * displayed in the dialog as the content, you will be notified of the
         * selected item via the supplied listener.
         *
         * @param adapter The [ListAdapter] to supply the list of items
         * @param listener notified when an item on the list is clicked. The
         * dialog will not be dismissed when an item is clicked. It will
         * only be dismissed if clicked on a button, if no buttons are
         * supplied it's up to the user to dismiss the dialog.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setAdapter(adapter: ListAdapter?, listener: DialogInterface.OnClickListener?): AvoidLeakBuilder {
            P.mAdapter = adapter
            // Overwrites any click listener set by another item setter.
            P.mOnClickListener = listener
            return this
        }

        /**
         * Set a list of items, which are supplied by the given [Cursor], to be
         * displayed in the dialog as the content, you will be notified of the
         * selected item via the supplied listener.
         *
         * @param cursor The [Cursor] to supply the list of items
         * @param listener notified when an item on the list is clicked. The
         * dialog will not be dismissed when an item is clicked. It will
         * only be dismissed if clicked on a button, if no buttons are
         * supplied it's up to the user to dismiss the dialog.
         * @param labelColumn The column name on the cursor containing the string
         * to display in the label.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setCursor(
            cursor: Cursor?,
            listener: DialogInterface.OnClickListener?,
            labelColumn: String?
        ): AvoidLeakBuilder {
            P.mCursor = cursor
            P.mLabelColumn = labelColumn
            // Overwrites any click listener set by another item setter.
            P.mOnClickListener = listener
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you
         * will be notified of the selected items via the supplied listener.
         * This should be an array type i.e. R.array.foo The list will have
         * a check mark displayed to the right of the text for each checked
         * item. Clicking on an item in the list will not dismiss the dialog.
         * Clicking on a button will dismiss the dialog.
         *
         * @param itemsId the resource id of an array i.e. R.array.foo
         * @param checkedItems specifies which items are checked. It should be null in which case no
         * items are checked. If non null it must be exactly the same length as the array
         * of items.
         * @param listener notified when an item on the list is clicked. The
         * dialog will not be dismissed when an item is clicked. It will
         * only be dismissed if clicked on a button, if no buttons are
         * supplied it's up to the user to dismiss the dialog.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setMultiChoiceItems(
            itemsId: Int,
            checkedItems: BooleanArray?,
            listener: DialogInterface.OnMultiChoiceClickListener?
        ): AvoidLeakBuilder {
            // The items are loaded eagerly through the themed context.
            P.mItems = P.mContext.resources.getTextArray(itemsId)
            // Multi-choice clicks go to mOnCheckboxClickListener, not mOnClickListener, so this
            // does not replace a listener set by setItems.
            P.mOnCheckboxClickListener = listener
            // When non-null, this array is expected to have the same length as the items, as the
            // doc above states.
            P.mCheckedItems = checkedItems
            P.mIsMultiChoice = true
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you
         * will be notified of the selected items via the supplied listener.
         * The list will have a check mark displayed to the right of the text
         * for each checked item. Clicking on an item in the list will not
         * dismiss the dialog. Clicking on a button will dismiss the dialog.
         *
         * @param items the text of the items to be displayed in the list.
         * @param checkedItems specifies which items are checked. It should be null in which case no
         * items are checked. If non null it must be exactly the same length as the array
         * of items.
         * @param listener notified when an item on the list is clicked. The
         * dialog will not be dismissed when an item is clicked. It will
         * only be dismissed if clicked on a button, if no buttons are
         * supplied it's up to the user to dismiss the dialog.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setMultiChoiceItems(
            items: Array<CharSequence?>?,
            checkedItems: BooleanArray?,
            listener: DialogInterface.OnMultiChoiceClickListener?
        ): AvoidLeakBuilder {
            // Multi-choice stores items, checkbox listener, checked states and the mode flag
            // together.
            P.mItems = items
            P.mOnCheckboxClickListener = listener
            P.mCheckedItems = checkedItems
            P.mIsMultiChoice = true
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you
         * will be notified of the selected items via the supplied listener.
         * The list will have a check mark displayed to the right of the text
         * for each checked item. Clicking on an item in the list will not
         * dismiss the dialog. Clicking on a button will dismiss the dialog.
         *
         * @param cursor the cursor used to provide the items.
         * @param isCheckedColumn specifies the column name on the cursor to use to determine
         * whether a checkbox is checked or not. It must return an integer value where 1
         * means checked and 0 means unchecked.
         * @param labelColumn The column name on the cursor containing the string to display
         * in the label.
         * @param listener notified when an item on the list is clicked. The
         * dialog will not be dismissed when an item is clicked. It will
         * only be dismissed if clicked on a button, if no buttons are
         * supplied it's up to the user to dismiss the dialog.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setMultiChoiceItems(
            cursor: Cursor?,
            isCheckedColumn: String?,
            labelColumn: String?,
            listener: DialogInterface.OnMultiChoiceClickListener?
        ): AvoidLeakBuilder {
            // The checked state comes from isCheckedColumn per row, so no checkedItems array is
            // stored.
            P.mCursor = cursor
            P.mOnCheckboxClickListener = listener
            P.mIsCheckedColumn = isCheckedColumn
            P.mLabelColumn = labelColumn
            P.mIsMultiChoice = true
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content,
         * you will be notified of the selected item via the supplied listener.
         * This should be an array type i.e.  R.array.foo The list will have
         * a check mark displayed to the right of the text for the checked
         * item. Clicking on an item in the list will not dismiss the dialog.
         * Clicking on a button will dismiss the dialog.
         *
         * @param itemsId the resource id of an array i.e. R.array.foo
         * @param checkedItem specifies which item is checked. If -1 no items are checked.
         * @param listener notified when an item on the list is clicked. The
         * dialog will not be dismissed when an item is clicked. It will
         * only be dismissed if clicked on a button, if no buttons are
         * supplied it's up to the user to dismiss the dialog.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setSingleChoiceItems(
            itemsId: Int,
            checkedItem: Int,
            listener: DialogInterface.OnClickListener?
        ): AvoidLeakBuilder {
            // The items are loaded eagerly through the themed context.
            P.mItems = P.mContext.resources.getTextArray(itemsId)
            P.mOnClickListener = listener
            // -1 means nothing is checked; other values index into the items.
            P.mCheckedItem = checkedItem
            P.mIsSingleChoice = true
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content,
         * you will be notified of the selected item via the supplied listener.
         * The list will have a check mark displayed to the right of the text
         * for the checked item. Clicking on an item in the list will not
         * dismiss the dialog. Clicking on a button will dismiss the dialog.
         *
         * @param cursor the cursor to retrieve the items from.
         * @param checkedItem specifies which item is checked. If -1 no items are checked.
         * @param labelColumn The column name on the cursor containing the string to display
         * in the label.
         * @param listener notified when an item on the list is clicked. The
         * dialog will not be dismissed when an item is clicked. It will
         * only be dismissed if clicked on a button, if no buttons are
         * supplied it's up to the user to dismiss the dialog.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setSingleChoiceItems(
            cursor: Cursor?,
            checkedItem: Int,
            labelColumn: String?,
            listener: DialogInterface.OnClickListener?
        ): AvoidLeakBuilder {
            // The cursor supplies the rows; checkedItem is a row position, with -1 meaning none.
            P.mCursor = cursor
            P.mOnClickListener = listener
            P.mCheckedItem = checkedItem
            P.mLabelColumn = labelColumn
            P.mIsSingleChoice = true
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content,
         * you will be notified of the selected item via the supplied listener.
         * The list will have a check mark displayed to the right of the text
         * for the checked item. Clicking on an item in the list will not
         * dismiss the dialog. Clicking on a button will dismiss the dialog.
         *
         * @param items the items to be displayed.
         * @param checkedItem specifies which item is checked. If -1 no items are checked.
         * @param listener notified when an item on the list is clicked. The
         * dialog will not be dismissed when an item is clicked. It will
         * only be dismissed if clicked on a button, if no buttons are
         * supplied it's up to the user to dismiss the dialog.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setSingleChoiceItems(
            items: Array<CharSequence?>?,
            checkedItem: Int,
            listener: DialogInterface.OnClickListener?
        ): AvoidLeakBuilder {
            // checkedItem indexes into items, with -1 meaning none checked.
            P.mItems = items
            P.mOnClickListener = listener
            P.mCheckedItem = checkedItem
            P.mIsSingleChoice = true
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content,
         * you will be notified of the selected item via the supplied listener.
         * The list will have a check mark displayed to the right of the text
         * for the checked item. Clicking on an item in the list will not
         * dismiss the dialog. Clicking on a button will dismiss the dialog.
         *
         * @param adapter The [ListAdapter] to supply the list of items
         * @param checkedItem specifies which item is checked. If -1 no items are checked.
         * @param listener notified when an item on the list is clicked. The
         * dialog will not be dismissed when an item is clicked. It will
         * only be dismissed if clicked on a button, if no buttons are
         * supplied it's up to the user to dismiss the dialog.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setSingleChoiceItems(
            adapter: ListAdapter?,
            checkedItem: Int,
            listener: DialogInterface.OnClickListener?
        ): AvoidLeakBuilder {
            // checkedItem is a position in the adapter, with -1 meaning none checked.
            P.mAdapter = adapter
            P.mOnClickListener = listener
            P.mCheckedItem = checkedItem
            P.mIsSingleChoice = true
            return this
        }

        /**
         * Sets a listener to be invoked when an item in the list is selected.
         *
         * @param listener The listener to be invoked.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         *
         * @see android.widget.AdapterView.setOnItemSelectedListener
         */
        fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?): AvoidLeakBuilder {
            P.mOnItemSelectedListener = listener
            return this
        }

        /**
         * Set a custom view resource to be the contents of the Dialog. The
         * resource will be inflated, adding to the dialog view, but the
         * customized view will be placed after the standard message/list area
         * in the dialog.
         *
         *
         * If the style of this dialog displays a message, both `view`
         * and the message will be included in the dialog.
         *
         * @param layoutResId resource identifier of a layout file to use
         * as the Dialog's content
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setView(layoutResId: Int): AvoidLeakBuilder {
            // A layout id and a View are mutually exclusive. Clearing mView makes the layout id
            // take effect, and any spacing from the deprecated overload is switched off.
            P.mView = null
            P.mViewLayoutResId = layoutResId
            P.mViewSpacingSpecified = false
            return this
        }

        /**
         * Set a custom view to be the contents of the Dialog. The
         * contents will be placed after the standard message/list area in
         * the dialog, but on some styles the custom view will be the only
         * thing included in the dialog.
         *
         *
         * If the style of this dialog displays a message, both `view`
         * and the message will be included in the dialog.
         *
         * @param view The view to use as the contents of the Dialog.
         * @return This Builder object to allow for chaining of calls to set
         * methods
         *
         * @see AlertDialog.setView
         */
        fun setView(view: View?): AvoidLeakBuilder {
            // Setting 0 clears any layout id from setView(Int), so this View is what gets used.
            P.mView = view
            P.mViewLayoutResId = 0
            // Spacing is off for this overload, so mViewSpacing* values left by the deprecated
            // overload are ignored.
            P.mViewSpacingSpecified = false
            return this
        }

        /**
         * Set a custom view to be the contents of the Dialog, specifying the
         * spacing to appear around that view. If the style of this dialog
         * displays a message as well, then this will be appear after the message.
         *
         * @param view The view to use as the contents of the Dialog.
         * @param viewSpacingLeft Spacing between the left edge of the view and the
         * dialog frame
         * @param viewSpacingTop Spacing between the top edge of the view and the
         * dialog frame
         * @param viewSpacingRight Spacing between the right edge of the view and
         * the dialog frame
         * @param viewSpacingBottom Spacing between the bottom edge of the view
         * and the dialog frame
         * @return This Builder object to allow for chaining of calls to set
         * methods
         *
         * @deprecated see [.setView].
         */
        @Deprecated("")
        fun setView(
            view: View?,
            viewSpacingLeft: Int,
            viewSpacingTop: Int,
            viewSpacingRight: Int,
            viewSpacingBottom: Int
        ): AvoidLeakBuilder {
            // Same exclusivity as setView(View), but with explicit spacing.
            P.mView = view
            P.mViewLayoutResId = 0
            // With this flag set, the four spacing values below are applied.
            P.mViewSpacingSpecified = true
            P.mViewSpacingLeft = viewSpacingLeft
            P.mViewSpacingTop = viewSpacingTop
            P.mViewSpacingRight = viewSpacingRight
            P.mViewSpacingBottom = viewSpacingBottom
            return this
        }

        /**
         * Only stored in AlertParams; applying it is left to P.apply.
         */
        @Deprecated("This flag is only used for pre-Material themes. Instead,\n                      specify the window background using on the alert dialog\n                      theme.")
        fun setInverseBackgroundForced(useInverseBackground: Boolean): AvoidLeakBuilder {
            // Stored as given.
            P.mForceInverseBackground = useInverseBackground
            return this
        }

        /**
         * Set to `true` to mark views as recyclable on measure.
         *
         * @param enabled whether views should be marked as recyclable on measure
         *
         * @return This Builder object to allow for chaining of calls to set
         * methods
         */
        fun setRecycleOnMeasureEnabled(enabled: Boolean): AvoidLeakBuilder {
            // Stored as given and applied to the list by P.apply.
            P.mRecycleOnMeasure = enabled
            return this
        }

        /**
         * Creates an [AlertDialog] with the arguments supplied to this builder but does not
         * [shows][AlertDialog.show] it.
         *
         * @see .show
         */
        fun create(): AvoidLeakAlertDialog {
            // Built with the themed context from AlertParams and with mTheme, not the caller's
            // original context.
            val dialog = AvoidLeakAlertDialog(mContext = P.mContext, themeResId = mTheme)
            // Copies every stored field into the dialog's AlertController. This runs before the
            // listener setters, so the wrapped versions below are the ones the dialog ends up
            // with.
            P.apply(dialog.mAlert)
            // setCancelable must be set even when false, so back-press cancelling matches the
            // builder.
            dialog.setCancelable(P.mCancelable)
            // Touch-outside cancelling is only turned on for a cancelable dialog. A non-cancelable
            // one keeps the dialog's own default.
            if (P.mCancelable) {
                dialog.setCanceledOnTouchOutside(true)
            }
            // This goes through the overridden setter, so the builder's listener is wrapped. A
            // wrapper is installed even when the value is null.
            dialog.setOnCancelListener(P.mOnCancelListener)
            // This goes through the overridden setter, so the builder's listener is wrapped. A
            // wrapper is installed even when the value is null.
            dialog.setOnDismissListener(P.mOnDismissListener)
            // The key listener is not wrapped, and a null value leaves the dialog's existing key
            // listener untouched.
            if (P.mOnKeyListener != null) {
                dialog.setOnKeyListener(P.mOnKeyListener)
            }
            // The dialog is not shown yet; the caller decides when to call show().
            return dialog
        }

        /**
         * Creates an [AlertDialog] with the arguments supplied to this builder and
         * [shows][Dialog.show] it.
         *
         * @see .create
         */
        fun show(): AvoidLeakAlertDialog {
            // Each call builds a new dialog from the current builder state, so calling show()
            // twice gives two separate dialogs.
            val dialog = create()
            dialog.show()
            // The dialog is returned so the caller can dismiss it later.
            return dialog
        }
    }


}
