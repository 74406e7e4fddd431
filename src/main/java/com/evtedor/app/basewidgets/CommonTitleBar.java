/*
 * Builds every child in code inside one frame, so the left group, title, right row and divider are
 * layered rather than placed side by side. Left taps go through a listener field that is read at
 * tap time. Each right action builds its view once, wires its click to performAction, and is
 * listed in adding order so findActionByTag can find it. Margins, the left text size and the
 * divider height are in pixels, unlike the padding setters.
 */
package com.evtedor.app.basewidgets;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.evtedor.app.R;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * The app's title bar: a back icon with a left text, a centred title, a row of right actions and
 * a bottom divider. Paddings given as plain numbers are dp; setters apply at once, and
 * {@link #refresh()} / {@link #applyChanges()} lay the bar out again after a batch of them.
 */
public class CommonTitleBar extends FrameLayout {

    private final LinearLayout leftLayout;
    private final ImageView leftIcon;
    private final TextView leftText;
    private final TextView titleView;
    private final LinearLayout rightContainer;
    private final View divider;
    /**
     * Holds the added actions in the same order as their views in rightContainer.
     * removeAllRightActions clears both together.
     */
    private final List<RightAction> rightActions = new ArrayList<>();
    /**
     * Read at tap time rather than bound to the icon, so the listener can be set or replaced at
     * any point after construction. Null makes the tap do nothing.
     */
    private OnClickListener leftClickListener;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int textColor = ContextCompat.getColor(context, R.color.base_title_bar_text_color);

        leftLayout = new LinearLayout(context);
        leftLayout.setOrientation(LinearLayout.HORIZONTAL);
        leftLayout.setGravity(Gravity.CENTER_VERTICAL);
        leftIcon = new ImageView(context);
        leftIcon.setImageResource(R.drawable.base_ic_title_bar_back);
        leftIcon.setOnClickListener(v -> {
            if (leftClickListener != null) {
                leftClickListener.onClick(v);
            }
        });
        // The back icon gets a 24 dp square. setLeftIconPadding later grows this box by its
        // padding.
        leftLayout.addView(leftIcon, new LinearLayout.LayoutParams(dp(24), dp(24)));
        leftText = new TextView(context);
        leftText.setTextColor(textColor);
        leftText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
        leftText.setTypeface(Typeface.DEFAULT_BOLD);
        leftText.setSingleLine();
        leftText.setEllipsize(TextUtils.TruncateAt.END);
        // Hidden until setLeftText gives it non-empty text.
        leftText.setVisibility(GONE);
        LinearLayout.LayoutParams leftTextParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        leftTextParams.leftMargin = dp(4);
        leftLayout.addView(leftText, leftTextParams);
        addView(leftLayout, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));

        titleView = new TextView(context);
        titleView.setTextColor(textColor);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setSingleLine();
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        titleView.setGravity(Gravity.CENTER);
        // Centred on the full bar width, however wide the left and right groups are.
        addView(titleView, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        rightContainer = new LinearLayout(context);
        rightContainer.setOrientation(LinearLayout.HORIZONTAL);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightContainer, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END | Gravity.CENTER_VERTICAL));

        divider = new View(context);
        divider.setBackgroundColor(ContextCompat.getColor(context, R.color.base_title_bar_divider_color));
        divider.setVisibility(GONE);
        // One pixel high but hidden. setDividerHeight shows it and sets its height.
        addView(divider, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1, Gravity.BOTTOM));

        setMinimumHeight(dp(48));
    }

    /**
     * Converts dp to px with the system display density, rounding to nearest by adding 0.5 before
     * the int cast. At density 2.75, dp(24) is 66, and dp(1) is 3.25 cut to 3. It needs no
     * context, so the static action classes use it too.
     */
    static int dp(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    // ---- title ----

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitle(int resId) {
        titleView.setText(resId);
    }

    public TextView getTitleView() {
        return titleView;
    }

    /** Title padding in dp: left, top, right (and bottom). */
    public void setTitlePadding(int left, int top, int right) {
        setTitlePadding(left, top, right, 0);
    }

    public void setTitlePadding(int left, int top, int right, int bottom) {
        // Pads the whole frame, so the left group, title, right row and divider all move inward,
        // not just the title.
        setPadding(dp(left), dp(top), dp(right), dp(bottom));
    }

    public void setTitleBarPadding(int left, int top, int right, int bottom) {
        setTitlePadding(left, top, right, bottom);
    }

    /**
     * Three-value padding in dp with a bottom of 0, the same as setTitlePadding(left, top, right).
     */
    public void setStyle(int left, int top, int right) {
        setTitlePadding(left, top, right);
    }

    /**
     * Takes a colour resource id, not a colour value, and resolves it with the view's context.
     */
    public void setBgColor(int colorRes) {
        setBackgroundColor(ContextCompat.getColor(getContext(), colorRes));
    }

    public void setDividerHeight(int px) {
        // The divider was added with layout params in the constructor, so they exist here. The
        // height is in pixels, and zero or less hides the divider.
        divider.getLayoutParams().height = px;
        divider.setVisibility(px > 0 ? VISIBLE : GONE);
        divider.requestLayout();
    }

    // ---- left side ----

    public void setLeftClickListener(OnClickListener listener) {
        leftClickListener = listener;
    }

    public void setLeftVisible(boolean visible) {
        // Hides the icon and the text together. GONE frees their space.
        leftLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    /**
     * Takes a View visibility constant: INVISIBLE keeps the icon's space, while GONE drops it.
     */
    public void setLeftIconVisibility(int visibility) {
        leftIcon.setVisibility(visibility);
    }

    public void setLeftText(CharSequence text) {
        leftText.setText(text);
        // Null or empty text hides the view, so it takes no space beside the icon.
        leftText.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setLeftTextSizePx(int px) {
        // A size of zero or less is ignored, and the current size stays.
        if (px > 0) {
            leftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, px);
        }
    }

    /** Left icon padding in dp: left, top, right (and bottom). */
    public void setLeftIconPadding(int left, int top, int right) {
        setLeftIconPadding(left, top, right, 0);
    }

    public void setLeftIconPadding(int left, int top, int right, int bottom) {
        // The cast holds because the constructor added the icon with LinearLayout params.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftIcon.getLayoutParams();
        // Padding eats into the view's box, so the box grows by the padding to leave the image its
        // 24 dp. For example, left 8 and right 8 at density 2 give 48 + 16 + 16 = 80 px.
        params.width = dp(24) + dp(left) + dp(right);
        params.height = dp(24) + dp(top) + dp(bottom);
        leftIcon.setPadding(dp(left), dp(top), dp(right), dp(bottom));
        leftIcon.setLayoutParams(params);
    }

    public void updateLeftIconLayout(int left, int top, int right) {
        setLeftIconPadding(left, top, right);
    }

    public void setLeftLayoutPadding(int left, int top, int right, int bottom) {
        leftLayout.setPadding(dp(left), dp(top), dp(right), dp(bottom));
    }

    public void setLeftContainerPadding(int left, int top, int right, int bottom) {
        setLeftLayoutPadding(left, top, right, bottom);
    }

    // ---- right side ----

    public void setRightContainerPadding(int left, int top, int right, int bottom) {
        // Pads inside the right row. Each action's leftMargin adds space between actions.
        rightContainer.setPadding(dp(left), dp(top), dp(right), dp(bottom));
    }

    public void setRightVisible(boolean visible) {
        rightContainer.setVisibility(visible ? VISIBLE : GONE);
    }

    public void addRightAction(RightAction action) {
        // A null action is skipped without error.
        if (action == null) {
            return;
        }
        // obtainView returns the action's cached view, so the same view object comes back each
        // time the action is added.
        View view = action.obtainView(getContext());
        // A view can have only one parent, so it is detached from any previous parent first.
        // Otherwise addView would throw IllegalStateException.
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // leftMargin is read here, in pixels, so setLeftMargin has to come before the action is
        // added.
        params.leftMargin = action.leftMargin;
        rightContainer.addView(view, params);
        rightActions.add(action);
    }

    public void addAction(RightAction action) {
        addRightAction(action);
    }

    public void addMenuItem(RightAction action) {
        addRightAction(action);
    }

    public void removeAllRightActions() {
        // The actions keep their cached views, so adding them again reuses the same views.
        rightContainer.removeAllViews();
        rightActions.clear();
    }

    /** The first right action with this tag ({@link Constants.ACTION_TAG}), or null. */
    public RightAction findActionByTag(String tag) {
        // Scans in adding order and returns the first match. TextUtils.equals treats two nulls as
        // equal, so a null tag matches an action whose tag is null.
        for (RightAction action : rightActions) {
            if (TextUtils.equals(tag, action.tag)) {
                return action;
            }
        }
        return null;
    }

    public void refresh() {
        // requestLayout remeasures after setters that change sizes, and invalidate redraws after
        // changes that only affect appearance.
        requestLayout();
        invalidate();
    }

    public void applyChanges() {
        refresh();
    }

    /**
     * A control on the right of the bar. A tap calls {@link #performAction(View)}, which calls
     * {@link #onClick(View)} unless a subclass overrides it.
     */
    public abstract static class RightAction {
        /**
         * Each action starts with the unspecified tag until a subclass constructor sets another.
         */
        String tag = Constants.ACTION_TAG.UNSPECIFIC;
        int leftMargin;
        /**
         * The view is made once by obtainView, or given up front by TitleMenuItem.
         */
        View view;

        protected abstract View createView(Context context);

        /**
         * Creates the view and its click wiring only on the first call. Clicks reach performAction
         * through the listener's onClicked.
         */
        final View obtainView(Context context) {
            if (view == null) {
                view = createView(context);
                view.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onClicked(View v) {
                        performAction(v);
                    }
                });
            }
            return view;
        }

        public void performAction(View view) {
            onClick(view);
        }

        /**
         * Does nothing by default, so an action that overrides neither this nor performAction
         * ignores taps.
         */
        public void onClick(View view) {
        }

        public String getTag() {
            return tag;
        }

        public void setLeftMargin(int px) {
            leftMargin = px;
        }
    }

    /** The newer callers' names for the right actions and their list. */
    public static class Action {

        /**
         * A LinkedList of actions with no added behaviour. Its subclasses only give it other
         * names.
         */
        public static class ActionList extends LinkedList<RightAction> {
        }

        public static class TitleActionList extends ActionList {
        }

        /** An icon action. */
        public abstract static class ImageAction extends RightAction {
            final int iconRes;

            public ImageAction(int iconRes) {
                this.iconRes = iconRes;
            }

            public ImageAction(int iconRes, String tag) {
                this.iconRes = iconRes;
                this.tag = tag;
            }

            @Override
            protected View createView(Context context) {
                ImageView imageView = new ImageView(context);
                imageView.setImageResource(iconRes);
                // The icon is centred without scaling, with 8 dp of side padding as tap area
                // around it.
                imageView.setScaleType(ImageView.ScaleType.CENTER);
                imageView.setPadding(dp(8), 0, dp(8), 0);
                return imageView;
            }
        }

        /** A text action; {@code colorRes} is a colour resource. */
        public abstract static class TextAction extends RightAction {
            final CharSequence text;
            final int colorRes;
            final Typeface typeface;
            /**
             * Text size is in sp and the side paddings are in px. The setters store these values
             * for createView, and also apply them at once if the view already exists.
             */
            int textSizeSp = 14;
            int paddingLeft = dp(8);
            int paddingRight = dp(8);

            public TextAction(CharSequence text, int colorRes) {
                this(text, colorRes, null);
            }

            public TextAction(CharSequence text, int colorRes, Typeface typeface) {
                this.text = text;
                this.colorRes = colorRes;
                this.typeface = typeface;
            }

            public void setTextSize(int sp) {
                textSizeSp = sp;
                // Before the view exists, only the stored size changes, and createView reads it
                // later.
                if (view instanceof TextView) {
                    ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
                }
            }

            public void setPaddingHorizontalInPixel(int px) {
                paddingLeft = px;
                paddingRight = px;
                applyPadding();
            }

            public void setHorizontalPadding(int px) {
                setPaddingHorizontalInPixel(px);
            }

            public void setPaddingRight(int px) {
                paddingRight = px;
                applyPadding();
            }

            /**
             * Applies both horizontal paddings together and sets the vertical ones to 0. With no
             * view yet, createView uses the stored values instead.
             */
            private void applyPadding() {
                if (view != null) {
                    view.setPadding(paddingLeft, 0, paddingRight, 0);
                }
            }

            @Override
            protected View createView(Context context) {
                TextView textView = new TextView(context);
                textView.setText(text);
                textView.setGravity(Gravity.CENTER);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizeSp);
                // A colorRes of 0 keeps the TextView's default colour, and a null typeface keeps
                // its default typeface.
                if (colorRes != 0) {
                    textView.setTextColor(ContextCompat.getColor(context, colorRes));
                }
                if (typeface != null) {
                    textView.setTypeface(typeface);
                }
                textView.setPadding(paddingLeft, 0, paddingRight, 0);
                return textView;
            }
        }

        /** An action shown as a view the caller made. */
        public static class TitleMenuItem<T extends View> extends RightAction {

            public TitleMenuItem(T view) {
                // The view is set here, so obtainView finds it non-null and never calls
                // createView. That is why the click listener is attached in this constructor
                // instead.
                this.view = view;
                view.setOnClickListener(new SafeClickListener() {
                    @Override
                    protected void onClicked(View v) {
                        performAction(v);
                    }
                });
            }

            @SuppressWarnings("unchecked")
            public T getView() {
                return (T) view;
            }

            @Override
            protected View createView(Context context) {
                return view;
            }
        }
    }

    /** The older callers' names for the same actions. */
    public static class Builder {

        /**
         * The Builder types only extend the Action types under other names: Action and ActionItem
         * are icon actions, and TitleMenuItem is a text action.
         */
        public static class ActionList extends CommonTitleBar.Action.ActionList {
        }

        /** An icon action, optionally tagged ({@link Constants.ACTION_TAG}). */
        public abstract static class Action extends CommonTitleBar.Action.ImageAction {
            public Action(int iconRes) {
                super(iconRes);
            }

            public Action(int iconRes, String tag) {
                super(iconRes, tag);
            }
        }

        public abstract static class ActionItem extends CommonTitleBar.Action.ImageAction {
            public ActionItem(int iconRes) {
                super(iconRes);
            }
        }

        public abstract static class TitleMenuItem extends CommonTitleBar.Action.TextAction {
            public TitleMenuItem(CharSequence text, int colorRes) {
                super(text, colorRes);
            }

            public TitleMenuItem(CharSequence text, int colorRes, Typeface typeface) {
                super(text, colorRes, typeface);
            }
        }
    }
}
