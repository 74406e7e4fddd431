/*
 * Breadcrumb path view with two rows. A collapsed flexbox row shows the first item, the trailing
 * items that fit, and a "..." item when the path is too wide. An expanded flexbox inside a
 * height-limited scroll view holds the items the collapsed row cannot. setData prepends a home
 * entry and calls refresh, which measures items against widths cached in onMeasure and renders the
 * collapsed row. Tapping "..." runs expand and its slide-in animation; the retract icon runs a
 * height animation back to the collapsed height, whose end clears the expanded row and calls
 * refresh again. Item taps reach BreadCrumbListener.onDrillNode with the item ID.
 */
package com.evtedor.app.editor.view.titlebar.breadcrumb;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.flexbox.FlexboxLayout;
import com.evtedor.app.editor.EditorResources;
import com.evtedor.app.editor.analytic.EditorAnalytic;
import com.evtedor.app.util.DensityUtils;
import com.evtedor.app.util.Logger;
import com.evtedor.app.widgets.MaxSizeScrollView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 面包屑控件
 */
public class BreadCrumb extends RelativeLayout {

    /**
     * 折叠态当前可显示区域的最大宽度
     */
    private int collapsedWidth;

    /**
     * 折叠态文本最大宽度
     */
    private int collapsedTextMaxWidth;

    /**
     * 扩展态文本最大宽度
     */
    private int expandedTextMaxWidth;

    /**
     * 折叠态面包屑容器
     */
    private FlexboxLayout collapsedContainer;

    /**
     * 扩展态面包屑容器
     */
    FlexboxLayout expandedContainer;

    /**
     * 扩展态面包屑-收起图标
     */
    ImageView retractIcon;

    /**
     * 当前是否处于扩展态
     */
    boolean expanded;

    /**
     * 展开动画
     */
    private Animation expandAnimation;

    /**
     * 收起动画
     */
    private ValueAnimator collapseAnimator;

    /**
     * 当前可显示区域的最大高度
     */
    private int collapsedHeight;

    /**
     * 扩展态面包屑最大高度
     */
    private int expandedMaxHeight;

    /**
     * 点击事件监听器
     */
    private BreadCrumbContract.BreadCrumbListener listener;

    /**
     * 扩展态当前可显示区域的最大宽度
     */
    private int expandedWidth;
    /**
     * Scroll view around the expanded row; expand gives it a maximum height once, so long paths
     * scroll instead of growing the view.
     */
    private MaxSizeScrollView expandedScrollView;


    /**
     * Full path including the prepended home item; null until setData, and refresh and expand do
     * nothing while it is null.
     */
    private List<BreadCrumbItem> items;

    /**
     * Optional; every report call is skipped while it is null.
     */
    private EditorAnalytic analytics;

    public BreadCrumb(Context context) {
        this(context, null);
    }

    public BreadCrumb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BreadCrumb(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Children, animations and the retract handler are bound here because the views come from XML;
     * the animation listeners cast getLayoutParams to LinearLayout.LayoutParams, so this view must
     * sit in a LinearLayout.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        collapsedContainer = (FlexboxLayout)findViewById(EditorResources.id.fb_collapse_bread_crumb);
        expandedContainer = (FlexboxLayout)findViewById(EditorResources.id.fb_expand_bread_crumb);
        retractIcon = (ImageView) findViewById(EditorResources.id.iv_retract);
        expandedScrollView = (MaxSizeScrollView) findViewById(EditorResources.id.sv_expand_bread_crumb_container);

        expandAnimation = AnimationUtils.loadAnimation(getContext(), EditorResources.anim.editor_anim_bread_expand);
        expandAnimation.setAnimationListener(new com.app.hubert.guide.b.a_2() {
            @Override
            public final void onAnimationStart(Animation animation) {
                // The expanded flag flips when the slide-in starts, not when it ends, so a refresh
                // during the slide-in already takes the collapse path.
                super.onAnimationStart(animation);
                expanded = true;
                ((LinearLayout.LayoutParams)getLayoutParams()).setMargins(0, 0, 0, 0);
                expandedContainer.setVisibility(VISIBLE);
                retractIcon.setVisibility(VISIBLE);
            }
        });

        collapseAnimator = (ValueAnimator)AnimatorInflater
                .loadAnimator(getContext(), EditorResources.animator.editor_anim_bread_collapse);
        collapseAnimator.addUpdateListener(this::onCollapseAnimationUpdate);
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public final void onAnimationStart(Animator animation) {
                // Collapse restores a 10dp bottom margin at its start; at its end it returns the
                // height to WRAP_CONTENT, empties the expanded row and re-renders the collapsed
                // row, and refresh sees expanded as false there, so it starts no further collapse.
                super.onAnimationStart(animation);
                ((LinearLayout.LayoutParams) getLayoutParams())
                        .setMargins(0, 0, 0, DensityUtils.dp2px(10));
            }

            @Override
            public final void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                expanded = false;
                getLayoutParams().height = LayoutParams.WRAP_CONTENT;
                expandedContainer.removeAllViews();
                expandedContainer.setVisibility(INVISIBLE);
                retractIcon.setVisibility(GONE);
                refresh();
            }
        });

        retractIcon.setOnClickListener(this::onRetractClicked);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Each width and the collapsed height is captured once, the first time it comes out
        // nonzero: the container's measured width minus its start and end padding. Later measures
        // reuse these values even if the view is resized.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // 获取父组件可用宽度与高度
        if (collapsedWidth == 0) {
            collapsedWidth = collapsedContainer.getMeasuredWidth()
                    - collapsedContainer.getPaddingStart()
                    - collapsedContainer.getPaddingEnd();

            collapsedTextMaxWidth = BreadCrumbMeasure.getMaxTextLength(getContext(), collapsedWidth);
            // Data set before this first width was laid out for no width: lay it out again and
            // measure the new row.
            if (collapsedWidth != 0 && items != null) {
                refresh();
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        }

        if (expandedWidth == 0) {
            expandedWidth = expandedContainer.getMeasuredWidth()
                    - expandedContainer.getPaddingStart()
                    - expandedContainer.getPaddingEnd();
            expandedTextMaxWidth = BreadCrumbMeasure.getMaxTextLength(getContext(), expandedWidth);
        }

        // The first measured height becomes the collapsed height, the target the collapse
        // animation shrinks back to.
        if (collapsedHeight == 0) {
            collapsedHeight = getMeasuredHeight();
        }

    }

    /**
     * 收起动画刷新回调
     */
    private void onCollapseAnimationUpdate(ValueAnimator animation) {
        // Each frame writes the animated int straight into the layout height, so the view's height
        // follows the animator from getHeight() down to collapsedHeight.
        getLayoutParams().height = (int)animation.getAnimatedValue();
        requestLayout();
    }

    /**
     * 扩展态收起图标点击回调
     */
    private void onRetractClicked(View v) {
        if(analytics != null) {
            analytics.reportBreadCrumbToggle("close");
        }
        startCollapseAnimation();
    }

    /**
     * 开启收起动画
     */
    private void startCollapseAnimation() {
        // Both animations are cancelled first so a running slide-in or earlier collapse stops;
        // cancelling a running ValueAnimator also fires its end callback, so that cleanup runs
        // before the new collapse starts from the current height.
        collapseAnimator.cancel();
        expandAnimation.cancel();
        collapseAnimator.setIntValues(getHeight(), collapsedHeight);
        collapseAnimator.start();
    }

    /**
     * 设置面包屑数据
     *
     * @param items 面包屑列表项
     */
    public void setData(List<BreadCrumbItem> items) {

        // The home entry is inserted into the caller's own list at index 0, and only when the list
        // is non-empty; items must not be null.
        if(items.size() > 0) {
            BreadCrumbItem breadCrumbItem = new BreadCrumbItem();
            breadCrumbItem.setText(getContext().getString(EditorResources.string.MubuNative_Editor_Home));
            items.add(0,breadCrumbItem);
        }

        this.items = items;
        refresh();
    }

    /**
     * 根据当前面包屑容器的宽度计算应该显示的面包屑列表项
     */
    public final void refresh() {
        if (items == null) {
            return;
        }
        // Item widths come from BreadCrumbMeasure; the copy keeps the ellipsis out of items.
        BreadCrumbMeasure.measureItems(getContext(), items);

        List<BreadCrumbItem> displayedItems = new ArrayList<>(items);

        // When the row is too wide, "..." goes in at index 1 and ellipsizeItems keeps the trailing
        // items that fit. Example: width 280, with items home 60, A 80, B 90, C 70 and an ellipsis
        // of 30, gives home, ..., B, C.
        if (!BreadCrumbMeasure.fitsInWidth(collapsedWidth, displayedItems)) {
            // 添加省略号
            BreadCrumbItem ellipsis = new BreadCrumbItem();
            ellipsis.setText("...");
            BreadCrumbMeasure.measureItem(getContext(), ellipsis);
            displayedItems.add(1, ellipsis);
            displayedItems = ellipsizeItems(displayedItems);
        }

        renderCollapsedItems(displayedItems);

        // While the expanded row is showing, new data closes it; the end of the collapse calls
        // refresh once more.
        if (expanded) {
            startCollapseAnimation();
        }
    }

    /**
     * 渲染折叠态文档项
     */
    private void renderCollapsedItems(List<BreadCrumbItem> displayedItems) {
        collapsedContainer.removeAllViews();
        TextView itemView;
        // Index is 1-based, so index == displayedItems.size() marks the last item, which gets no
        // underline and no compound drawables. Click handlers are attached only if a listener is
        // already set, so setBreadCrumbListener must be called before setData for these items to
        // be clickable.
        int index = 0;

        for (BreadCrumbItem item : displayedItems) {
            index ++;
            itemView = (TextView)LayoutInflater.from(getContext())
                    .inflate(EditorResources.layout.editor_bread_crumb_item, null);
            CharSequence itemText;
            // 除了最后一项外,其他的都显示下划线
            if (index < displayedItems.size()) {
                itemText = buildItemText(item.getText(), false, true, true);
            }
            else {
                itemText = buildItemText(item.getText(), false, true, false);
                itemView.setCompoundDrawables(null, null, null, null);
            }
            itemView.setText(itemText);
            if (listener != null) {
                int finalIndex = index;
                itemView.setOnClickListener((v) ->
                        onDisplayedItemClicked(item, finalIndex, displayedItems, v));
            }
            // 控制文本最大宽度,至少显示部分内容（文本截断）
            itemView.setMaxWidth(item.getMaxWidth());

            collapsedContainer.addView(itemView);

            // 除最后一项外，flex_grow都设置为0
            if (index != displayedItems.size()) {
                ((FlexboxLayout.a_2) itemView.getLayoutParams()).a = 0;
            }
        }
    }

    /**
     * 折叠态列表项点击回调
     *
     * @param item 被点击的列表项
     * @param index 被点击的列表项索引
     * @param displayedItems 折叠态面包屑当前显示的元素列表
     * @param clickedView 被点击的列表项View
     */
    private void onDisplayedItemClicked(BreadCrumbItem item, int index,
                                        List<BreadCrumbItem> displayedItems, View clickedView) {
        Logger.log("BreadCrumb",  "item text = " + item.getText() + ", item id = " + item.getId());
        TextView textView = (TextView) clickedView;
        // Only the item with text "..." and an empty ID expands. Any other tap reports 0 for the
        // home item and index - 1 otherwise, counted in the displayed list, so with home, ..., B,
        // C, tapping B reports 2. The boolean tells the listener whether the tapped item is the
        // last one shown.
        if (TextUtils.equals(textView.getText().toString().trim(), "...")
                && TextUtils.isEmpty(item.getId())) {
            expand();
        }
        else {
            if(analytics != null) {
                int ids = TextUtils.equals(textView.getText().toString().trim(), getContext().getString(EditorResources.string.MubuNative_Editor_Home))? 0 : index - 1;
                analytics.reportBreadCrumbClick(String.valueOf(ids));
            }
            listener.onDrillNode(item.getId(), index == displayedItems.size());
        }
    }

    /**
     * 计算展示的面包屑项
     */
    private List<BreadCrumbItem> ellipsizeItems(List<BreadCrumbItem> items) {
        List<BreadCrumbItem> result = new ArrayList<>();
        // 预留第一项和第二项的位置
        int width = collapsedWidth - (items.get(0).getMaxWidth() + items.get(1).getMaxWidth());
        // The width left after reserving items 0 and 1 is filled from the end backward and stops
        // at the first item that does not fit, so kept items are always a contiguous tail; the
        // list needs at least two entries.
        for (int i = items.size() - 1; i > 1; i -- ) {
            int currentItemWidth = items.get(i).getMaxWidth();
            // 每添加一个元素，将预留的空间也纳入考虑
            if (currentItemWidth <= width) {
                result.add(items.get(i));
                width -= currentItemWidth;
            }
            else {
                break;
            }
        }
        // 插入的顺序是从后到前，此处需要反转一下
        Collections.reverse(result);

        result.add(0, items.get(0));
        result.add(1, items.get(1));
        return result;
    }

    /**
     * 展开面包屑：折叠态容器放不下的项移入扩展态容器，并播放展开动画
     */
    private void expand() {
        if(items == null) {
            return;
        }

        if(analytics != null) {
            analytics.reportBreadCrumbToggle("open");
        }

        List<BreadCrumbItem> items = this.items;
        int width = collapsedWidth;
        TextView itemView;

        // The collapsed row is rebuilt from the full list using unconstrained measured widths.
        // Items are placed until the first one that does not fit, and index is stepped back on
        // that break so it ends as the count placed.
        collapsedContainer.removeAllViews();
        int index = 0;
        for (BreadCrumbItem item : items) {
            index++;
            itemView = (TextView) LayoutInflater.from(getContext())
                    .inflate(EditorResources.layout.editor_bread_crumb_item, null);
            CharSequence itemText = buildItemText(item.getText(), true, true, true);
            itemView.setText(itemText);

            if (listener != null) {
                int finalIndex = index;
                itemView.setOnClickListener((v) -> onCollapsedItemClicked(item, finalIndex, v));
            }
            itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int itemWidth = itemView.getMeasuredWidth();

            if (itemWidth <= width) {
                collapsedContainer.addView(itemView);
                width -= itemWidth;
                ((FlexboxLayout.a_2) itemView.getLayoutParams()).a = 0;
            }
            else {
                index-- ;
                break;
            }
        }
        // 折叠态面包屑最后一项flex-grow自适应
        itemView = (TextView)collapsedContainer
                .getChildAt(collapsedContainer.getChildCount() - 1);
        // The last child of the collapsed row is null only if no item fit.
        if (itemView != null) {
            ((FlexboxLayout.a_2) itemView.getLayoutParams()).a = 1;
        }
        // When every item fit in the collapsed row, nothing is expanded and no animation plays.
        if (index != items.size()) {
            // Items from position index onward, the ones that did not fit, move to the expanded
            // row.
            List<BreadCrumbItem> expandedItems = items.subList(index, items.size());
            // 生成扩展态文档内容
            expandedContainer.removeAllViews();
            width = this.expandedWidth;

            index = 0;
            for (BreadCrumbItem item : expandedItems) {
                index ++ ;
                itemView = (TextView)LayoutInflater.from(getContext())
                        .inflate(EditorResources.layout.editor_bread_crumb_item, null);
                CharSequence itemText;
                if (index < expandedItems.size()) {
                    itemText = buildItemText(item.getText(), true, false, true);
                }
                else {
                    itemText = buildItemText(item.getText(), true, false, false);
                    itemView.setCompoundDrawables(null, null, null, null);
                }
                itemView.setText(itemText);

                if (listener != null) {
                    int finalIndex = index;
                    itemView.setOnClickListener((v) ->
                            onExpandedItemClicked(item, expandedItems, finalIndex, v));
                }
                itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int itemWidth = itemView.getMeasuredWidth();

                // 单行放不下,且占满宽度小于一半
                if (itemWidth > width && (itemWidth / 2 <= width)) {
                    itemView.setWidth(width);
                    expandedContainer.addView(itemView);
                    ((FlexboxLayout.a_2) itemView.getLayoutParams()).a = 1;
                    width = this.expandedWidth;
                }
                else {
                    expandedContainer.addView(itemView);
                    width -= itemWidth;
                }
                // 最后一项自适应
                if (index != expandedItems.size()) {
                    ((FlexboxLayout.a_2) itemView.getLayoutParams()).a = 0;
                }
            }
            expandAnimation.cancel();
            // Reset lets the same Animation object be started again.
            expandAnimation.reset();
            collapseAnimator.cancel();

            // 扩展态最大高度取折叠态容器高度的7.5倍
            if (expandedMaxHeight == 0) {
                // Computed only on the first expand; for example, a 40px collapsed row gives
                // 300px.
                expandedMaxHeight =  (int)(collapsedContainer.getMeasuredHeight() * 7.5f);
                expandedScrollView.setMaxHeight(expandedMaxHeight);
            }

            expandedContainer.startAnimation(expandAnimation);
        }
    }

    /**
     * 折叠态列表项点击回调
     */
    private void onCollapsedItemClicked(BreadCrumbItem item, int index, View clickedView) {
        Logger.log("BreadCrumb",  "item text = " + item.getText() + ", item id = " + item.getId());
        TextView textView = (TextView) clickedView;
        // The home item reports 0 and the others report index - 1; the last-item flag passed to
        // onDrillNode is always false here.
        if(analytics != null) {
            int ids = TextUtils.equals(textView.getText().toString().trim(), getContext().getString(EditorResources.string.MubuNative_Editor_Home))? 0 : index - 1;
            analytics.reportBreadCrumbClick(String.valueOf(ids));
        }
        listener.onDrillNode(item.getId(), false);
    }

    /**
     * 扩展态列表项点击回调
     */
    private void onExpandedItemClicked(BreadCrumbItem item, List<BreadCrumbItem> currentItems,
                                       int index, View clickedView) {
        Logger.log("BreadCrumb",  "item text = " + item.getText() + ", item id = " + item.getId());
        if(analytics != null) {
            // Maps the expanded index back to a 0-based position in the full list: with 8 items
            // and 5 expanded, the second expanded item reports 8 - 5 + 2 - 1 = 4.
            int ids = items.size() - currentItems.size() + index - 1;
            analytics.reportBreadCrumbClick(String.valueOf(ids));
        }
        listener.onDrillNode(item.getId(), index == currentItems.size());
    }

    /**
     * 生成面包屑项文本内容
     */
    private SpannableStringBuilder buildItemText(String originText, boolean expand,
                                                 boolean collapsed, boolean underline) {
        StyleSpan italic;
        UnderlineSpan underlineSpan;
        // maxWidth is the BreadCrumbMeasure text length for the collapsed or expanded width; only
        // the expand path uses it, cutting the text to half of it.
        int maxWidth = collapsed ? collapsedTextMaxWidth : expandedTextMaxWidth;

        SpannableStringBuilder itemText = new SpannableStringBuilder(originText.trim());

        // Blank or whitespace-only text becomes one space, so the spans below cover a non-empty
        // range.
        if (itemText.length() == 0) {
            itemText.append(" ");
        }

        if (expand) {
            // 扩展态生成一行不成功的文本过长文本在行尾截断
            if (itemText.length() > maxWidth / 2) {
                itemText.delete(maxWidth / 2, itemText.length());
                itemText.append("...");
            }
        }

        // 斜体
        italic = new StyleSpan(android.graphics.Typeface.ITALIC);
        // The spans cover only the text written so far; because the bounds are exclusive, the
        // space appended afterwards is neither italic nor underlined.
        itemText.setSpan(italic, 0, itemText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (underline) {
            // 下划线
            underlineSpan = new UnderlineSpan();
            itemText.setSpan(underlineSpan, 0, itemText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        // 末尾添加空格
        itemText.append(" ");

        return itemText;
    }

    /**
     * 设置事件监听器
     */
    public void setBreadCrumbListener(BreadCrumbContract.BreadCrumbListener listener) {
        // Takes effect for rows rendered after this call; rows already built keep the handlers
        // they were given.
        this.listener = listener;
    }

    public void setBreadCrumbAnalytic(EditorAnalytic analytics) {
        this.analytics = analytics;
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops both animations; if the collapse animator was running, its end callback still runs
        // on cancel.
        super.onDetachedFromWindow();
        expandAnimation.cancel();
        collapseAnimator.cancel();
    }
}
