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
import androidx.annotation.ArrayRes
import androidx.annotation.AttrRes
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import com.evtedor.app.popupmanager.DefaultPopupView
import com.evtedor.app.popupmanager.IPopupView
import com.evtedor.app.popupmanager.PopupManager
import com.evtedor.app.util.Log

private const val TAG = "BaseAlertDialog"

/**
 * 基于androidx的[AlertDialog]改造实现。
 *
 * [show] 时并不直接显示，而是交给 [PopupManager] 统一排队，轮到时通过 [onActualShow] 真正显示。
 *
 * @param mContext 上下文
 * @param themeResId 主题
 * @param createContextThemeWrapper 未使用
 * @param iPopupView 弹层优先级和配置的委托实现
 */
class BaseAlertDialog(
    private val mContext: Context, themeResId: Int,
    createContextThemeWrapper: Boolean = false,
    iPopupView: IPopupView = DefaultPopupView()
) : AvoidLeakAlertDialog(mContext, themeResId), IPopupView by iPopupView {

    /**
     * Showing is deferred: this hands the dialog to PopupManager.addView instead of calling
     * super.show(), so nothing appears here. The window is only shown later, when onActualShow
     * runs. Code that reads views or the window right after show() must not assume they exist yet.
     */
    override fun show() {
        Log.i(TAG, "show() called")
        PopupManager.addView(this)
    }

    /**
     * super.dismiss() runs first, then PopupManager.onPopupViewRemoved() is called. The
     * notification is sent on every dismiss call, whether or not onActualShow ever displayed the
     * dialog.
     */
    override fun dismiss() {
        Log.i(TAG, "dismiss() called")
        super.dismiss()
        // This is reached only after super.dismiss() returns. If super.dismiss() throws,
        // PopupManager is not notified.
        PopupManager.onPopupViewRemoved()
    }

    /**
     * This is the only path in this class that reaches super.show(). Any change to when the dialog
     * really appears belongs here, not in show().
     */
    override fun onActualShow() {
        Log.i(TAG, "onLayerViewShow() called")

        // Any exception from super.show() is caught and logged, not rethrown, so a failed display
        // does not crash the caller. The dialog then stays unshown and the queue is freed for the
        // next popup.
        try {
            super.show()
        } catch (e: Exception) {
            Log.e(TAG, "show mDialog err ", e)
            PopupManager.onPopupViewRemoved()
        }
    }

    /**
     * Convenience for builder.
     */
    class Builder @JvmOverloads constructor
        (context: Context, themeResId: Int = AlertDialog.resolveDialogTheme(context, 0)) {

        // The theme is resolved twice: once for the default constructor argument and again here.
        // The wrapped context gets the resolved dialog theme. All resource lookups in the setters
        // below (text, arrays, theme attributes) go through this themed context.
        private val P: AlertController.AlertParams = AlertController.AlertParams(
                ContextThemeWrapper(context, AlertDialog.resolveDialogTheme(context, themeResId)))
        // The raw themeResId is kept, not the resolved one. create() passes it to the dialog
        // constructor, which does its own resolution.
        private val mTheme: Int = themeResId

        /**
         * Returns a [Context] with the appropriate theme for dialogs created by this Builder.
         * Applications should use this Context for obtaining LayoutInflaters for inflating views
         * that will be used in the resulting dialogs, as it will cause views to be inflated with the
         * correct theme.
         *
         * @return A Context for built Dialogs.
         */
        val context: Context
            get() = P.mContext

        /**
         * Set the title using the given resource id.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setTitle(@StringRes titleId: Int): Builder {
            // Resource text is resolved right away through the themed context, keeping any styling
            // in the CharSequence. A later setTitle(CharSequence) call overwrites it.
            P.mTitle = P.mContext.getText(titleId)
            return this
        }

        /**
         * Set the title displayed in the [Dialog].
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setTitle(title: CharSequence?): Builder {
            P.mTitle = title
            return this
        }

        /**
         * Set the title using the custom view `customTitleView`. The
         * methods [.setTitle] and [.setIcon]
         * should be sufficient for most titles, but this is provided if the title
         * needs more customization. Using this will replace the title and icon set
         * via the other methods.
         *
         * Use [.setCustomTitle] instead of [.setTitle]
         * in your [DialogFragment.onCreateDialog] implementation when
         * using a separate title and content view.
         *
         * @param customTitleView The custom view to use as the title.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setCustomTitle(customTitleView: View?): Builder {
            // A custom title view replaces the text title and icon set by the other methods.
            P.mCustomTitleView = customTitleView
            return this
        }

        /**
         * Set the message to display using the given resource id.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setMessage(@StringRes messageId: Int): Builder {
            P.mMessage = P.mContext.getText(messageId)
            return this
        }

        /**
         * Set the message to display.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setMessage(message: CharSequence?): Builder {
            P.mMessage = message
            return this
        }

        /**
         * Set the resource id of the [Drawable] to be used in the title.
         *
         *
         * Takes precedence over [.setIcon].
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setIcon(@DrawableRes iconId: Int): Builder {
            P.mIconId = iconId
            return this
        }

        /**
         * Set the [Drawable] to be used in the title.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setIcon(icon: Drawable?): Builder {
            P.mIcon = icon
            return this
        }

        /**
         * Set an icon as supplied by a theme attribute. e.g. android.R.attr.alertDialogIcon
         *
         * @param attrId ID of a theme attribute that points to a drawable resource.
         */
        fun setIconAttribute(@AttrRes attrId: Int): Builder {
            val out = TypedValue()
            // resolveAttribute with resolveRefs = true follows references to the final resource.
            // If the attribute is missing, out.resourceId stays 0, which leaves mIconId at 0.
            P.mContext.theme.resolveAttribute(attrId, out, true)
            // Writing mIconId here means a previously set resource icon is replaced. Per the
            // setIcon documentation, the resource id takes precedence over a Drawable set with
            // setIcon.
            P.mIconId = out.resourceId
            return this
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is pressed.
         *
         * @param textId       The resource id of the text to display in the positive button
         * @param listener     The [DialogInterface.OnClickListener] to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setPositiveButton(@StringRes textId: Int,
                              listener: DialogInterface.OnClickListener?
        ): Builder {
            // Each button stores its text and listener as a pair. Passing a null listener keeps
            // the button but gives it no click callback.
            P.mPositiveButtonText = P.mContext.getText(textId)
            P.mPositiveButtonListener = listener
            return this
        }

        fun setPositiveButton(text: CharSequence?,
                              listener: DialogInterface.OnClickListener?): Builder {
            P.mPositiveButtonText = text
            P.mPositiveButtonListener = listener
            return this
        }

        // The icon is stored separately from the text, so it can be combined with either
        // setPositiveButton overload.
        fun setPositiveButtonIcon(icon: Drawable?): Builder {
            P.mPositiveButtonIcon = icon
            return this
        }

        /**
         * Set a listener to be invoked when the negative button of the dialog is pressed.
         *
         * @param textId       The resource id of the text to display in the negative button
         * @param listener     The [DialogInterface.OnClickListener] to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setNegativeButton(@StringRes textId: Int,
                              listener: DialogInterface.OnClickListener?): Builder {
            P.mNegativeButtonText = P.mContext.getText(textId)
            P.mNegativeButtonListener = listener
            return this
        }

        fun setNegativeButton(text: CharSequence?,
                              listener: DialogInterface.OnClickListener?): Builder {
            P.mNegativeButtonText = text
            P.mNegativeButtonListener = listener
            return this
        }

        fun setNegativeButtonIcon(icon: Drawable?): Builder {
            P.mNegativeButtonIcon = icon
            return this
        }

        /**
         * Set a listener to be invoked when the neutral button of the dialog is pressed.
         *
         * @param textId       The resource id of the text to display in the neutral button
         * @param listener     The [DialogInterface.OnClickListener] to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setNeutralButton(@StringRes textId: Int,
                             listener: DialogInterface.OnClickListener?): Builder {
            P.mNeutralButtonText = P.mContext.getText(textId)
            P.mNeutralButtonListener = listener
            return this
        }

        fun setNeutralButton(text: CharSequence?,
                             listener: DialogInterface.OnClickListener?): Builder {
            P.mNeutralButtonText = text
            P.mNeutralButtonListener = listener
            return this
        }

        fun setNeutralButtonIcon(icon: Drawable?): Builder {
            P.mNeutralButtonIcon = icon
            return this
        }

        /**
         * Sets whether the dialog is cancelable or not.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setCancelable(cancelable: Boolean): Builder {
            // This value drives both setCancelable and, when true, cancel-on-outside-touch in
            // create().
            P.mCancelable = cancelable
            return this
        }

        /**
         * Sets the callback that will be called if the dialog is canceled.
         *
         *
         * Even in a cancelable dialog, the dialog may be dismissed for reasons other than
         * being canceled or one of the supplied choices being selected.
         * If you are interested in listening for all cases where the dialog is dismissed
         * and not just when it is canceled, see
         * [setOnDismissListener][.setOnDismissListener].
         *
         * @see setCancelable
         * @see setOnDismissListener
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setOnCancelListener(onCancelListener: DialogInterface.OnCancelListener?): Builder {
            P.mOnCancelListener = onCancelListener
            return this
        }

        /**
         * Sets the callback that will be called when the dialog is dismissed for any reason.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setOnDismissListener(onDismissListener: DialogInterface.OnDismissListener?): Builder {
            P.mOnDismissListener = onDismissListener
            return this
        }

        /**
         * Sets the callback that will be called if a key is dispatched to the dialog.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setOnKeyListener(onKeyListener: DialogInterface.OnKeyListener?): Builder {
            P.mOnKeyListener = onKeyListener
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content,
         * you will be notified of the selected item via the supplied listener.
         * This should be an array type i.e. R.array.foo
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setItems(@ArrayRes itemsId: Int,
                     listener: DialogInterface.OnClickListener?): Builder {
            // The array is read immediately from the themed context's resources. An invalid id
            // fails here, at the call, rather than at create().
            P.mItems = P.mContext.resources.getTextArray(itemsId)
            P.mOnClickListener = listener
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content,
         * you will be notified of the selected item via the supplied listener.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setItems(items: Array<CharSequence>?,
                     listener: DialogInterface.OnClickListener?): Builder {
            // Items, adapter and cursor setters all share mOnClickListener. The last call made
            // decides which listener is used.
            P.mItems = items
            P.mOnClickListener = listener
            return this
        }

        /**
         * Set a list of items, which are supplied by the given `adapter`, to be
         * displayed in the dialog as the content, you will be notified of the
         * selected item via the supplied listener.
         *
         * @param adapter  The [ListAdapter] to supply the list of items
         * @param listener The listener that will be called when an item is clicked.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setAdapter(adapter: ListAdapter?,
                      listener: DialogInterface.OnClickListener?): Builder {
            // The adapter is stored alongside any items or cursor already set. This setter does
            // not clear those fields.
            P.mAdapter = adapter
            P.mOnClickListener = listener
            return this
        }

        /**
         * Set a list of items, which are supplied by the given [Cursor] `cursor`, to be
         * displayed in the dialog as the content, you will be notified of the
         * selected item via the supplied listener.
         *
         * @param cursor The [Cursor] to supply the list of items
         * @param listener The listener that will be called when an item is clicked.
         * @param labelColumn The column name on the cursor containing the string to display
         * in the label.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setCursor(cursor: Cursor?, listener: DialogInterface.OnClickListener?,
                      labelColumn: String?): Builder {
            // The cursor path needs labelColumn to name the text column. The cursor is stored, not
            // read, here.
            P.mCursor = cursor
            P.mLabelColumn = labelColumn
            P.mOnClickListener = listener
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you will be notified of
         * the selected item via the supplied listener. The list will have a check mark displayed to
         * the right of the text for each checked item. Clicking on an item in the list will not
         * dismiss the dialog. Clicking on a button will dismiss the dialog.
         *
         * @param itemsId the resource id of an array i.e. R.array.foo
         * @param checkedItems specifies which items are checked. It should be null in which case no
         * items are checked. If non null it must be exactly the same length as the array of
         * items.
         * @param listener notified when an item on the list is clicked. The dialog will not be
         * dismissed when an item is clicked. It will only be dismissed if clicked on a
         * button, if no buttons are supplied it's up to the user to dismiss the dialog.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setMultiChoiceItems(@ArrayRes itemsId: Int, checkedItems: BooleanArray?,
                                listener: DialogInterface.OnMultiChoiceClickListener?
        ): Builder {
            // checkedItems, when not null, must match the item count. This setter does not check
            // the length. It also sets the multi-choice flag, which is never cleared by the other
            // list setters.
            P.mItems = P.mContext.resources.getTextArray(itemsId)
            P.mOnCheckboxClickListener = listener
            P.mCheckedItems = checkedItems
            P.mIsMultiChoice = true
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you will be notified of
         * the selected item via the supplied listener. The list will have a check mark displayed to
         * the right of the text for each checked item. Clicking on an item in the list will not
         * dismiss the dialog. Clicking on a button will dismiss the dialog.
         *
         * @param items the text of the items to be displayed in the list.
         * @param checkedItems specifies which items are checked. It should be null in which case no
         * items are checked. If non null it must be exactly the same length as the array of
         * items.
         * @param listener notified when an item on the list is clicked. The dialog will not be
         * dismissed when an item is clicked. It will only be dismissed if clicked on a
         * button, if no buttons are supplied it's up to the user to dismiss the dialog.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setMultiChoiceItems(items: Array<CharSequence>?,
                                checkedItems: BooleanArray?,
                                listener: DialogInterface.OnMultiChoiceClickListener?
        ): Builder {
            P.mItems = items
            P.mOnCheckboxClickListener = listener
            P.mCheckedItems = checkedItems
            P.mIsMultiChoice = true
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you will be notified of
         * the selected item via the supplied listener. The list will have a check mark displayed to
         * the right of the text for each checked item. Clicking on an item in the list will not
         * dismiss the dialog. Clicking on a button will dismiss the dialog.
         *
         * @param cursor the cursor used to provide the items.
         * @param isCheckedColumn specifies the column name on the cursor to use to determine
         * whether a checkbox is checked or not. It must return an integer value where 1
         * means checked and 0 means unchecked.
         * @param labelColumn The column name on the cursor containing the string to display in the
         * label.
         * @param listener notified when an item on the list is clicked. The dialog will not be
         * dismissed when an item is clicked. It will only be dismissed if clicked on a
         * button, if no buttons are supplied it's up to the user to dismiss the dialog.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setMultiChoiceItems(cursor: Cursor?, isCheckedColumn: String?, labelColumn: String?,
                                listener: DialogInterface.OnMultiChoiceClickListener?): Builder {
            // isCheckedColumn must hold integers, 1 for checked and 0 for unchecked. Multi-choice
            // clicks go to mOnCheckboxClickListener, not mOnClickListener.
            P.mCursor = cursor
            P.mOnCheckboxClickListener = listener
            P.mIsCheckedColumn = isCheckedColumn
            P.mLabelColumn = labelColumn
            P.mIsMultiChoice = true
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you will be notified of
         * the selected item via the supplied listener. The list will have a check mark displayed to
         * the right of the text for the checked item. Clicking on an item in the list will not
         * dismiss the dialog. Clicking on a button will dismiss the dialog.
         *
         * @param itemsId      the resource id of an array i.e. R.array.foo
         * @param checkedItem specifies which item is checked. If -1 no items are checked.
         * @param listener     notified when an item on the list is clicked. The dialog will not be
         * dismissed when an item is clicked. It will only be dismissed if clicked on a
         * button, if no buttons are supplied it's up to the user to dismiss the dialog.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setSingleChoiceItems(@ArrayRes itemsId: Int, checkedItem: Int,
                                 listener: DialogInterface.OnClickListener?): Builder {
            // checkedItem -1 means no selection. The single-choice flag set here stays set if a
            // later call switches to multi-choice, so both flags can end up true.
            P.mItems = P.mContext.resources.getTextArray(itemsId)
            P.mOnClickListener = listener
            P.mCheckedItem = checkedItem
            P.mIsSingleChoice = true
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you will be notified of
         * the selected item via the supplied listener. The list will have a check mark displayed to
         * the right of the text for the checked item. Clicking on an item in the list will not
         * dismiss the dialog. Clicking on a button will dismiss the dialog.
         *
         * @param cursor the cursor to retrieve the items from.
         * @param checkedItem specifies which item is checked. If -1 no items are checked.
         * @param labelColumn The column name on the cursor containing the string to display in the
         * label.
         * @param listener notified when an item on the list is clicked. The dialog will not be
         * dismissed when an item is clicked. It will only be dismissed if clicked on a
         * button, if no buttons are supplied it's up to the user to dismiss the dialog.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setSingleChoiceItems(cursor: Cursor?, checkedItem: Int, labelColumn: String?,
                                 listener: DialogInterface.OnClickListener?): Builder {
            // For cursor-backed single choice, checkedItem is a position in the cursor rows, and
            // labelColumn names the displayed text.
            P.mCursor = cursor
            P.mOnClickListener = listener
            P.mCheckedItem = checkedItem
            P.mLabelColumn = labelColumn
            P.mIsSingleChoice = true
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you will be notified of
         * the selected item via the supplied listener. The list will have a check mark displayed to
         * the right of the text for the checked item. Clicking on an item in the list will not
         * dismiss the dialog. Clicking on a button will dismiss the dialog.
         *
         * @param items the items to be displayed.
         * @param checkedItem specifies which item is checked. If -1 no items are checked.
         * @param listener notified when an item on the list is clicked. The dialog will not be
         * dismissed when an item is clicked. It will only be dismissed if clicked on a
         * button, if no buttons are supplied it's up to the user to dismiss the dialog.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setSingleChoiceItems(items: Array<CharSequence>?, checkedItem: Int,
                                 listener: DialogInterface.OnClickListener?): Builder {
            P.mItems = items
            P.mOnClickListener = listener
            P.mCheckedItem = checkedItem
            P.mIsSingleChoice = true
            return this
        }

        /**
         * Set a list of items to be displayed in the dialog as the content, you will be notified of
         * the selected item via the supplied listener. The list will have a check mark displayed to
         * the right of the text for the checked item. Clicking on an item in the list will not
         * dismiss the dialog. Clicking on a button will dismiss the dialog.
         *
         * @param adapter the adapter used to provide the items.
         * @param checkedItem specifies which item is checked. If -1 no items are checked.
         * @param listener notified when an item on the list is clicked. The dialog will not be
         * dismissed when an item is clicked. It will only be dismissed if clicked on a
         * button, if no buttons are supplied it's up to the user to dismiss the dialog.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setSingleChoiceItems(adapter: ListAdapter?, checkedItem: Int,
                                 listener: DialogInterface.OnClickListener?): Builder {
            // The adapter supplies the rows, and checkedItem is a position in it, with -1 for
            // none.
            P.mAdapter = adapter
            P.mOnClickListener = listener
            P.mCheckedItem = checkedItem
            P.mIsSingleChoice = true
            return this
        }

        /**
         * Sets a listener to be invoked when an item in the list is selected.
         *
         *
         * This should only be used when the dialog is displaying a
         * [ListView]. If the list has a custom [android.widget.ListAdapter]
         * (e.g.: [Spinner][android.R.attr.spinnerStyle]) set via
         * [.setSingleChoiceItems], etc. this listener will **not** replace
         * the adapter's [AdapterView.OnItemSelectedListener]. You must implement custom
         * listener callbacks from the adapter.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setOnItemSelectedListener(listener: AdapterView.OnItemSelectedListener?
        ): Builder {
            // This listener is only stored. It does not replace an OnItemSelectedListener that a
            // custom adapter installs itself.
            P.mOnItemSelectedListener = listener
            return this
        }

        /**
         * Sets a custom view resource to be placed in the dialog body. The
         * framework will take care of inserting the view into the dialog
         * layout.
         *
         * @param layoutResId resource identifier of a layout file that will be
         * used as the view to be placed in the dialog body
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setView(@LayoutRes layoutResId: Int): Builder {
            // A layout resource and a View are exclusive: the View is cleared when a layout id is
            // set, and spacing is reset to unspecified.
            P.mView = null
            P.mViewLayoutResId = layoutResId
            P.mViewSpacingSpecified = false
            return this
        }

        /**
         * Sets a custom view to be placed in the dialog body. The framework will
         * take care of inserting the view into the dialog layout.
         *
         *
         * Note: To make sure the view is properly laid out, its width and height
         * must be different than [android.view.ViewGroup.LayoutParams.WRAP_CONTENT].
         *
         * @param view the view to be placed in the dialog body
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        fun setView(view: View?): Builder {
            // Setting a View resets the layout id to 0 so only the View is used, and turns off
            // explicit spacing.
            P.mView = view
            P.mViewLayoutResId = 0
            P.mViewSpacingSpecified = false
            return this
        }

        /**
         * Sets a custom view to be placed in the dialog body. The framework will
         * take care of inserting the view into the dialog layout. This method
         * allows the spacing around the view to be specified.
         *
         * @param view the view to be placed in the dialog body
         * @param viewSpacingLeft Left padding in pixels.
         * @param viewSpacingTop Top padding in pixels.
         * @param viewSpacingRight Right padding in pixels.
         * @param viewSpacingBottom Bottom padding in pixels.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         *
         * Use [.setView] instead.
        */
        @kotlin.Deprecated(message = "")
        fun setView(view: View?, viewSpacingLeft: Int, viewSpacingTop: Int,
                    viewSpacingRight: Int, viewSpacingBottom: Int): Builder {
            // This is the only setter that marks spacing as specified. The four padding values are
            // in pixels and are stored as given.
            P.mView = view
            P.mViewLayoutResId = 0
            P.mViewSpacingSpecified = true
            P.mViewSpacingLeft = viewSpacingLeft
            P.mViewSpacingTop = viewSpacingTop
            P.mViewSpacingRight = viewSpacingRight
            P.mViewSpacingBottom = viewSpacingBottom
            return this
        }

        /**
         * Sets the alert dialog to use the inverse color scheme: the panel using the background
         * color from [android.R.attr.colorForeground] and the body text using
         * [android.R.attr.colorPrimary] from the current theme.
         *
         * @param useInverseBackground Whether to use the current theme's inverse color scheme.
         *
         * @return This Builder object to allow for chaining of calls to set methods
         */
        @kotlin.Deprecated(message = "This flag is only used for pre-Material themes. Instead,\n                      specify the window background using on the alert dialog\n                      theme.")
        fun setInverseBackgroundForced(useInverseBackground: Boolean): Builder {
            // This only sets a flag. Per its deprecation note, it matters only for pre-Material
            // themes.
            P.mForceInverseBackground = useInverseBackground
            return this
        }

        // This stores the flag for the controller, which the list view reads when created in
        // P.apply.
        fun setRecycleOnMeasureEnabled(enabled: Boolean): Builder {
            P.mRecycleOnMeasure = enabled
            return this
        }

        /**
         * Creates an [BaseAlertDialog] with the arguments supplied to this builder.
         *
         *
         * Calling this method does not display the dialog. If no additional
         * processing is needed, [.show] may be called instead to both
         * create and display the dialog.
         */
        fun create(): BaseAlertDialog {
            // The dialog is built from P.mContext, the themed wrapper, so the dialog's stored
            // mContext and viewContext are that wrapper, not the caller's original context.
            val dialog = BaseAlertDialog(P.mContext, mTheme)
            // All collected parameters are copied into the dialog's controller here. Setters
            // called on the Builder after create() do not affect an already created dialog.
            P.apply(dialog.mAlert)
            dialog.setCancelable(P.mCancelable)
            // A cancelable dialog is also made cancelable by touching outside. A non-cancelable
            // one keeps the platform default for outside touches.
            if (P.mCancelable) {
                dialog.setCanceledOnTouchOutside(true)
            }
            // Cancel and dismiss listeners are always assigned, so a null from the Builder clears
            // any listener. The key listener is only set when one was supplied.
            dialog.setOnCancelListener(P.mOnCancelListener)
            dialog.setOnDismissListener(P.mOnDismissListener)
            if (P.mOnKeyListener != null) {
                dialog.setOnKeyListener(P.mOnKeyListener)
            }
            return dialog
        }

        /**
         * Creates an [BaseAlertDialog] with the arguments supplied to this builder and
         * [Dialog.show]'s the dialog.
         */
        fun show(): BaseAlertDialog {
            // This calls the dialog's overridden show(), so Builder.show() also only hands the
            // dialog to PopupManager. The returned dialog may not be visible yet.
            val dialog = create()
            dialog.show()
            return dialog
        }
    }


    /**
     * Secondary constructors pass createContextThemeWrapper = false and a fresh DefaultPopupView.
     * They exist so Java callers and Builder.create can build the dialog without naming the popup
     * delegate.
     */
    constructor(
            mContext: Context,
            themeResId: Int
    ) : this(mContext, themeResId, false, DefaultPopupView())

    /**
     * The view context exposed through IPopupView is the Context passed to the constructor. It is
     * not the themed context used by the Builder.
     */
    override fun getViewContext(): Context = mContext

    /**
     * Same as the two-argument form, but the createContextThemeWrapper flag comes from the caller.
     * The popup delegate is still a new DefaultPopupView.
     */
    constructor(
            mContext: Context,
            themeResId: Int,
            createContextThemeWrapper: Boolean
    ) : this(mContext, themeResId, createContextThemeWrapper, DefaultPopupView())
}
