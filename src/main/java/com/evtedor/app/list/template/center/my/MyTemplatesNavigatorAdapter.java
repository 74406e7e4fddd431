/*
 * Supplies the tab titles and the underline indicator for the magic-indicator navigator, one tab
 * per entry in the given name list. Clicking a title forwards that tab's index to the listener set
 * through setOnPageTabChangeListener, which MyTemplatesFragment uses to switch fragments.
 */
package com.evtedor.app.list.template.center.my;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.evtedor.app.list.R;
import com.evtedor.app.list.template.OnPageChangeListener;
import com.evtedor.app.util.ScreenUtil;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

public class MyTemplatesNavigatorAdapter extends CommonNavigatorAdapter {

    private static final String TAG = "MyTemplatesGroupAdapter";

    private OnPageChangeListener mOnTabChangeListener;

    private List<String> name;

    /**
     * Both colors are resolved once, in the constructor, from the context given there.
     */
    private final int indicatorLineColor;
    private final int colorNormal;

    public MyTemplatesNavigatorAdapter(List<String> name, Context context) {
        this.name = name;
        indicatorLineColor = ContextCompat.getColor(context, R.color.list_template_second_tab_line_color);
        colorNormal = ContextCompat.getColor(context, R.color.list_template_second_tab_normal_color);
    }

    @Override
    public int getCount() {
        // The tab count follows the names list, so titles and fragment indices must be given in
        // the same order.
        return name.size();
    }
    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        // 20dp converted to pixels, applied to the left and right only.
        int paddingLeftAndRight = UIUtil.dip2px(context, 20);
        simplePagerTitleView.setPadding(paddingLeftAndRight, 0, paddingLeftAndRight, 0);
        // Selected and normal titles share one color, so the indicator line alone marks the
        // current tab.
        simplePagerTitleView.setSelectedColor(colorNormal);
        simplePagerTitleView.setNormalColor(colorNormal);
        simplePagerTitleView.setText(this.name.get(index));
        // getDimension already returns pixels, so the text size is set in PX units to avoid
        // scaling it twice.
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.space_kit_font_16));
        simplePagerTitleView.setOnClickListener(v -> {
            // With no listener set, title clicks are ignored.
            if (mOnTabChangeListener != null) {
                mOnTabChangeListener.onPageChange(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // In exact mode the line keeps the fixed 24dp width set below instead of following the
        // title width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(indicatorLineColor);
        indicator.setLineHeight(ScreenUtil.dip2px(2));
        indicator.setLineWidth(ScreenUtil.dip2px(24));
        indicator.setRoundRadius(ScreenUtil.dip2px(1));
        return indicator;
    }

    public void setOnPageTabChangeListener(OnPageChangeListener onTabChangeListener) {
        this.mOnTabChangeListener = onTabChangeListener;
    }
}
