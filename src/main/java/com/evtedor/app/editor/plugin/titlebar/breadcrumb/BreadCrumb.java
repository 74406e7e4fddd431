/*
 * Shows a breadcrumb path as a row of tappable text items, with a pop-out panel for items that do
 * not fit. onMeasure records the usable widths and full height once. setData prepends a home item,
 * and refresh lays out the collapsed row, swapping middle items for a "..." item when they
 * overflow. Tapping "..." rebuilds the row from every item, moves the rest into the expanded
 * container and plays the expand animation; any other tap reports the level and asks the drill
 * listener to go there. The retract icon animates the height back to the measured full height.
 */
package com.evtedor.app.editor.plugin.titlebar.breadcrumb;

import android.animation.AnimatorInflater;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.editor.animation.AnimationUpdateRouter;
import drill.BreadCrumbDrillHandler;

import com.google.android.flexbox.FlexboxLayout;
import com.evtedor.app.editor.R;
import com.evtedor.app.widgets.MaxSizeScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BreadCrumb extends RelativeLayout {

    /**
     * Zero doubles as the not-yet-measured marker for the width, height and limit fields, so a
     * width measured as zero is measured again on the next pass.
     */
    public static final int INVALID_VALUE = 0;

    private MaxSizeScrollView expandScrollView;
    ImageView retractIcon;
    /**
     * expandAnimation plays on the expanded container; collapseAnimator animates an int from the
     * current height to fullHeight.
     */
    private ValueAnimator collapseAnimator;
    private Animation expandAnimation;

    private BreadCrumbReporter analytics;

    /**
     * Usable widths are container widths minus horizontal padding. The text limits are derived
     * from them and cap truncated labels in buildItemText.
     */
    private int expandedWidth;
    private int collapsedWidth;
    private int textLimit;
    private int firstTextLimit;
    /**
     * fullHeight is the view height at the first non-zero measure and is the collapse target.
     * maxExpandHeight is set on the first expansion.
     */
    private int fullHeight;
    private int maxExpandHeight;

    private FlexboxLayout collapsedContainer;
    FlexboxLayout expandedContainer;
    /**
     * Holds the caller's list itself, with the home item prepended, not a copy.
     */
    private List<BreadCrumbItem> items;
    /**
     * Click handlers are attached to item views only when this is set. The click paths cast it to
     * BreadCrumbDrillHandler.
     */
    private BreadCrumbManager.ItemClickListener listener;

    //触发收缩的标志
    boolean shouldCollapse;

    public BreadCrumb(Context context) {
        this(context, null);
    }

    public BreadCrumb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BreadCrumb(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // Views and animations are looked up here, so setData, refresh and the click paths only
        // work after inflation has finished.
        super.onFinishInflate();
        collapsedContainer = findViewById(R.id.fb_collapse_bread_crumb);
        expandedContainer = findViewById(R.id.fb_expand_bread_crumb);
        retractIcon = findViewById(R.id.iv_retract);
        expandScrollView = findViewById(R.id.sv_expand_bread_crumb_container);

        expandAnimation = AnimationUtils
                .loadAnimation(getContext(), R.anim.editor_anim_bread_expand);
        expandAnimation.setAnimationListener(new BreadCrumbAnimationStartListener(this));

        collapseAnimator = (ValueAnimator) AnimatorInflater
                .loadAnimator(getContext(), R.animator.editor_anim_bread_collapse);
        collapseAnimator.addUpdateListener(new AnimationUpdateRouter(this));
        collapseAnimator.addListener(new BreadCrumbAnimationEndListener(this));

        retractIcon.setOnClickListener(v -> onRetractClick(this, v));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measures once as usual, then fills in any widths, limits and height that are still zero.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (collapsedWidth == INVALID_VALUE) {
            collapsedWidth =
                    collapsedContainer.getMeasuredWidth() - collapsedContainer.getPaddingStart()
                            - collapsedContainer.getPaddingEnd();
            // firstTextLimit comes from the collapsed width and textLimit from the expanded width;
            // buildItemText picks between them by its isFirstParent flag.
            firstTextLimit = BreadCrumbMeasurer.countCharsFitting(getContext(), collapsedWidth);
            // Data set before this first width was laid out for no width: lay it out again and
            // measure the new row.
            if (collapsedWidth != INVALID_VALUE && items != null) {
                refresh();
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }
        if (expandedWidth == INVALID_VALUE) {
            expandedWidth =
                    expandedContainer.getMeasuredWidth() - expandedContainer.getPaddingStart()
                            - expandedContainer.getPaddingEnd();
            textLimit = BreadCrumbMeasurer.countCharsFitting(getContext(), expandedWidth);
        }
        if (fullHeight == INVALID_VALUE) {
            fullHeight = getMeasuredHeight();
        }
    }

    public void setBreadCrumbAnalytic(BreadCrumbReporter analytics) {
        this.analytics = analytics;
    }

    public void setBreadCrumbListener(BreadCrumbManager.ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Inserts the home item into the caller's own list, so the caller sees it grow by one. An
     * empty list gets no home item, and refresh then leaves the row empty.
     */
    public void setData(List<BreadCrumbItem> items) {
        //添加根节点
        if (items.size() > 0) {
            BreadCrumbItem item = new BreadCrumbItem();
            item.setText(getContext().getString(R.string.MubuNative_Editor_Home));
            items.add(0, item);
        }
        this.items = items;
        refresh();
    }

    /**
     * Fits the collapsed row into collapsedWidth and returns early before setData has run. Item
     * widths are consumed left to right, and a width equal to what is left still fits.
     */
    public void refresh() {
        if (items == null) {
            return;
        }
        // limitItemsWidth runs before any getMaxWidth read. The copy below lets "..." be inserted
        // without touching items.
        BreadCrumbMeasurer.limitItemsWidth(getContext(), items);
        List<BreadCrumbItem> itemList = new ArrayList<>(items);
        int currentWidth = collapsedWidth;
        boolean notOverflow = true;
        for (BreadCrumbItem item : itemList) {
            if (currentWidth < item.getMaxWidth()) {
                notOverflow = false;
                break;
            } else {
                currentWidth = currentWidth - item.getMaxWidth();
            }
        }
        // 有溢出，则添加"..." item
        if (!notOverflow) {
            // onItemClick treats a "..." label whose id is null or empty as the expand trigger.
            BreadCrumbItem collapsedItem = new BreadCrumbItem();
            collapsedItem.setText("...");
            BreadCrumbMeasurer.limitItemWidth(getContext(), collapsedItem);
            itemList.add(1, collapsedItem);

            // Example: with width 300 and widths home 60, A 80, B 90, C 100, the first pass leaves
            // 70, so C overflows. With "..." at 30, 210 remains; C and B fit with 20 left and A
            // does not, giving home, ..., B, C.
            List<BreadCrumbItem> processingList = new ArrayList<>();
            int availableWidth = collapsedWidth;
            availableWidth =
                    availableWidth - itemList.get(0).getMaxWidth() - itemList.get(1).getMaxWidth();
            // The loop stops before index 1, so home and "..." are never reconsidered. Items
            // collected from the end are reversed back into path order.
            for (int i = itemList.size() - 1; i > 1; i--) {
                int itemWidth = itemList.get(i).getMaxWidth();
                if (itemWidth > availableWidth) {
                    break;
                }
                processingList.add(itemList.get(i));
                availableWidth = availableWidth - itemWidth;
            }

            Collections.reverse(processingList);
            processingList.add(0, itemList.get(0));
            processingList.add(1, itemList.get(1));

            itemList = processingList;
        }

        collapsedContainer.removeAllViews();

        // index is 1-based and is handed to the click listener. Every item but the last is fixed
        // at flexGrow 0, while the last keeps the layout's own value.
        int index = 0;
        for (BreadCrumbItem item : itemList) {
            index++;
            TextView itemView =
                    (TextView) inflate(getContext(), R.layout.editor_bread_crumb_item, null);
            //最后一个目录节点不需要下划线和箭头
            SpannableStringBuilder itemText;
            if (index < itemList.size()) {
                itemText = buildItemText(item.getText(), false, true, true);
            } else {
                itemText = buildItemText(item.getText(), false, true, false);
                itemView.setCompoundDrawables(null, null, null, null);
            }
            itemView.setText(itemText);
            if (listener != null) {
                itemView
                        .setOnClickListener(new BreadCrumbClickListener(this, item, index, itemList));
            }
            itemView.setMaxWidth(item.getMaxWidth());
            collapsedContainer.addView(itemView);
            if (index != itemList.size()) {
                FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) itemView.getLayoutParams();
                lp.setFlexGrow(0.0f);
            }
        }
        // While shouldCollapse is set, each rebuild also animates the view back to full height.
        if (shouldCollapse) {
            animateCollapse();
        }
    }

    /**
     * Reports the panel closing before collapsing; the collapse cancels any running expand
     * animation.
     */
    public static void onRetractClick(BreadCrumb view, View v) {
        if (view.analytics != null) {
            view.analytics.reportSwitchStatus("close");
        }
        view.animateCollapse();
    }

    /**
     * Handles taps on collapsed-row items. A "..." label with a null or empty id expands the
     * panel. Any other tap reports the level and drills to the item's id, passing true when it was
     * the last item in the row.
     */
    public static void onItemClick(BreadCrumb view, BreadCrumbItem item, int index,
            List<BreadCrumbItem> itemList, View v) {
        Log.d("BreadCrumb", "item text = " + item.getText() + ", item id = " + item.getId());
        TextView textView = (TextView) v;
        if (TextUtils.equals(textView.getText().toString().trim(), "...")
                && TextUtils.isEmpty(item.getId())) {
            if (view.items == null) {
                return;
            }
            if (view.analytics != null) {
                view.analytics.reportSwitchStatus("open");
            }
            List<BreadCrumbItem> items = view.items;
            //Recalculate view width
            int itemParent = view.collapsedWidth;
            view.collapsedContainer.removeAllViews();
            int position1 = 0;
            for (BreadCrumbItem item1 : items) {
                position1++;
                TextView itemView =
                        (TextView) inflate(view.getContext(), R.layout.editor_bread_crumb_item,
                                null);
                SpannableStringBuilder itemText = view.buildItemText(item1.getText(), true, true, true);
                itemView.setText(itemText);
                if (view.listener != null) {
                    final int itemIndex = position1;
                    itemView.setOnClickListener(
                            v1 -> onSubItemClick(view, item1, itemIndex, v1));
                }
                int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                itemView.measure(spec, spec);
                int width = itemView.getMeasuredWidth();
                if (width > itemParent) {
                    // After the loop, position1 is the count of items placed, since the item that
                    // did not fit is taken back off.
                    position1--;
                    break;
                }
                view.collapsedContainer.addView(itemView);
                itemParent -= width;
                FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) itemView.getLayoutParams();
                lp.setFlexGrow(0.0f);
            }
            ViewGroup parent = view.collapsedContainer;
            View lastChild = parent.getChildAt(parent.getChildCount() - 1);
            if (lastChild != null) {
                ((FlexboxLayout.LayoutParams) lastChild.getLayoutParams()).setFlexGrow(1.0f);
            }
            // Everything fit, so nothing is expanded and no animation runs.
            if (position1 == items.size()) {
                return;
            }
            // Items from position1 on fill the expanded container, each label cut to half of
            // textLimit. expandedParent tracks the width left on the current line.
            List<BreadCrumbItem> expandableItems = items.subList(position1, items.size());
            int expandedParent = view.expandedWidth;
            view.expandedContainer.removeAllViews();
            int positionExp = 0;
            for (BreadCrumbItem item1 : expandableItems) {
                positionExp++;
                TextView itemView =
                        (TextView) inflate(view.getContext(), R.layout.editor_bread_crumb_item,
                                null);
                SpannableStringBuilder itemText;
                if (positionExp < expandableItems.size()) {
                    itemText = view.buildItemText(item1.getText(), true, false, true);
                } else {
                    itemText = view.buildItemText(item1.getText(), true, false, false);
                    itemView.setCompoundDrawables(null, null, null, null);
                }
                itemView.setText(itemText);
                if (view.listener != null) {
                    itemView.setOnClickListener(
                            new BreadCrumbClickListener(view, item1, expandableItems, positionExp));
                }

                int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                itemView.measure(spec, spec);
                int w = itemView.getMeasuredWidth();
                // Example: with expandedWidth 400 and 100 left, a 150-wide label (75 ≤ 100) is
                // squeezed to 100 and the budget resets to 400. A 60-wide label just leaves 40.
                if (w > expandedParent && w / 2 <= expandedParent) {
                    //文本宽度超过容器剩余宽度，但不超过其 2 倍时，按容器宽度布置并另起一行
                    itemView.setWidth(expandedParent);
                    view.expandedContainer.addView(itemView);
                    FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) itemView.getLayoutParams();
                    lp.setFlexGrow(1.0f);
                    expandedParent = view.expandedWidth;
                } else {
                    view.expandedContainer.addView(itemView);
                    expandedParent -= w;
                }
                if (positionExp != expandableItems.size()) {
                    FlexboxLayout.LayoutParams lp = (FlexboxLayout.LayoutParams) itemView.getLayoutParams();
                    lp.setFlexGrow(0.0f);
                }
            }
            // Both animations are stopped and the expand one is reset, so it replays from its
            // start rather than racing a running collapse.
            view.expandAnimation.cancel();
            view.expandAnimation.reset();
            view.collapseAnimator.cancel();

            // Computed once, on the first expansion, as 7.5 times the collapsed row's height; a
            // 40-pixel row caps the scroll view at 300.
            if (view.maxExpandHeight == INVALID_VALUE) {
                view.maxExpandHeight = (int) (view.collapsedContainer.getMeasuredHeight() * 7.5f);
                view.expandScrollView.setViewMaxHeight(view.maxExpandHeight);
            }
            view.expandedContainer.startAnimation(view.expandAnimation);
        } else {
            // The home label maps to level 0. Any other item maps to its 1-based row position
            // minus one, so the second item reports 1.
            int targetIndex;
            if (TextUtils
                    .equals(textView.getText().toString().trim(),
                            view.getContext().getString(R.string.MubuNative_Editor_Home))) {
                targetIndex = 0;
            } else {
                targetIndex = index - 1;
            }
            if (view.analytics != null) {
                view.analytics.reportEnterLevel(String.valueOf(targetIndex));
            }
            ((BreadCrumbDrillHandler) view.listener).updateBreadCrumb(item.getId(), index == itemList.size());
        }
    }

    /**
     * Reached only when a listener is set, since the lambda is attached only then. It uses the
     * same level rule as onItemClick but always passes false for the last-item flag.
     */
    public static void onSubItemClick(BreadCrumb view, BreadCrumbItem item, int index, View v) {
        Log.d("BreadCrumb", "item text = " + item.getText() + ", item id = " + item.getId());
        TextView textView = (TextView) v;
        int targetIndex;
        if (TextUtils
                .equals(textView.getText().toString().trim(),
                        view.getContext().getString(R.string.MubuNative_Editor_Home))) {
            targetIndex = 0;
        } else {
            targetIndex = index - 1;
        }
        if (view.analytics != null) {
            view.analytics.reportEnterLevel(String.valueOf(targetIndex));
        }
        ((BreadCrumbDrillHandler) view.listener).updateBreadCrumb(item.getId(), false);
    }

    /**
     * Maps a position in a trailing sublist back to the full path. With 6 items, a 3-item sublist
     * and position 2, originalIndex is 5 and the reported level is 4. The flag is true for the
     * sublist's last item.
     */
    public static void onHiddenItemClick(BreadCrumb view, BreadCrumbItem item, List<BreadCrumbItem> list,
            int index, View v) {
        Log.d("BreadCrumb", "item text = " + item.getText() + ", item id = " + item.getId());
        int originalIndex = view.items.size() - list.size() + index;
        int targetIndex = originalIndex - 1;
        if (view.analytics != null) {
            view.analytics.reportEnterLevel(String.valueOf(targetIndex));
        }
        ((BreadCrumbDrillHandler) view.listener).updateBreadCrumb(item.getId(), index == list.size());
    }

    //isFirstParent: 第一个容器的文本节点
    private SpannableStringBuilder buildItemText(
            String text,
            boolean rangeList,
            boolean isFirstParent,
            boolean hasBackArrow) {
        // rangeList turns on truncation to half the chosen limit: a 22-character label with range
        // 20 becomes its first 10 characters plus "...". Blank text becomes one space, so the
        // spans cover at least one character.
        int range = isFirstParent ? firstTextLimit : textLimit;
        SpannableStringBuilder ssb = new SpannableStringBuilder(text.trim());
        if (ssb.length() == 0) {
            ssb.append(" ");
        }
        if (rangeList && ssb.length() > range / 2) {
            ssb.delete(range / 2, ssb.length());
            ssb.append("...");
        }
        // Italic is always applied and underline only when hasBackArrow is set. Both are applied
        // before the trailing space and, being exclusive at both ends, do not extend over it.
        StyleSpan italicSpan = new StyleSpan(Typeface.ITALIC);
        ssb.setSpan(italicSpan, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (hasBackArrow) {
            UnderlineSpan underSpan = new UnderlineSpan();
            ssb.setSpan(underSpan, 0, ssb.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        ssb.append(" ");
        return ssb;
    }

    /**
     * Stops both animations and then restarts the collapse from the current height, so repeated
     * calls restart rather than stack.
     */
    private void animateCollapse() {
        collapseAnimator.cancel();
        expandAnimation.cancel();
        collapseAnimator.setIntValues(getHeight(), fullHeight);
        collapseAnimator.start();
    }

    /**
     * Stops both animations so neither keeps running on a detached view.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        expandAnimation.cancel();
        collapseAnimator.cancel();
    }
}
