/*
 * Supplies the titles and the indicator for a tab strip built on MagicIndicator's common
 * navigator. The constructor resolves the four colors from resources once. getCount and
 * getTitleView read the name list it is given. Each title is a text view half the screen wide
 * that, when tapped, passes its index to the registered OnPageChangeListener; nothing in this
 * class switches pages itself. getIndicator builds a TemplateTabPagerIndicator whose line and
 * triangle sizes replace that class's defaults.
 */
package com.evtedor.app.list.template.center;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.evtedor.app.list.R;
import com.evtedor.app.list.template.OnPageChangeListener;
import com.evtedor.app.util.ScreenUtil;
import com.evtedor.app.util.UIUtils;

import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 更多模板 tab adapter
 */
public class TemplateTabNavigatorAdapter extends CommonNavigatorAdapter {
    /**
     * Held by reference, not copied, and must not be null, because getCount calls size() on it.
     */
    private List<String> name;
    private final int lineColor;
    private final int triangleColor;
    private final int colorSelected;
    private final int colorNotSelected;
    private OnPageChangeListener mOnPageChangeListener;

    public TemplateTabNavigatorAdapter(List<String> name, Context context) {
        this.name = name;
        this.lineColor = ContextCompat.getColor(context, R.color.list_template_tab_line_color);
        this.triangleColor = ContextCompat.getColor(context, R.color.list_template_second_tab_bg_color);
        this.colorSelected = ContextCompat.getColor(context, R.color.list_template_tab_selected_color);
        this.colorNotSelected = ContextCompat.getColor(context, R.color.list_template_tab_unselected_color);
    }

    @Override
    public int getCount() {
        // This count decides how many times getTitleView is called, with index from 0 to size
        // minus 1.
        return name.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        simplePagerTitleView.setSelectedColor(colorSelected);
        simplePagerTitleView.setNormalColor(colorNotSelected);
        simplePagerTitleView.setText(name.get(index));
        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.space_kit_font_16));
        // Half the screen width lets exactly two titles fill the row; with three or more titles
        // the row is wider than the screen.
        simplePagerTitleView.setWidth(UIUtils.getScreenWidth() / 2);
        // The listener is read at click time, so it may be registered after the titles are built;
        // until then, a tap does nothing.
        simplePagerTitleView.setOnClickListener(view -> {
            if (mOnPageChangeListener != null) {
                mOnPageChangeListener.onPageChange(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        TemplateTabPagerIndicator indicator = new TemplateTabPagerIndicator(context);
        indicator.setLineColor(lineColor);
        indicator.setTriangleColor(triangleColor);
        // These replace the indicator's own defaults (3, 14, 8 and 3 dp) with a 1 dp line, an 18×6
        // dp triangle and a 1 dp outline.
        indicator.setLineHeight(ScreenUtil.dip2px(1));
        indicator.setTriangleWidth(ScreenUtil.dip2px(18));
        indicator.setTriangleHeight(ScreenUtil.dip2px(6));
        indicator.setTriangleStrokeWidth(ScreenUtil.dip2px(1));
        return indicator;
    }

    public void setOnPageChangeListener(OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }
}
