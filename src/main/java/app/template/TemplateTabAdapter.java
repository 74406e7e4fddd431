/*
 * Supplies the tab strip of a MagicIndicator navigator: one title per entry in titles and a
 * rounded line under the selected tab. Colors are read once in the constructor. Each title view
 * gets an AdapterClickListener carrying its index, and setListener installs the IndexCallback that
 * onTitleClick forwards to.
 */
package app.template;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

import androidx.core.content.ContextCompat;
import app.ui.IndexCallback;
import com.evtedor.app.editor.adapter.AdapterClickListener;
import com.evtedor.app.list.R;
import com.evtedor.app.util.ScreenUtil;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;

import java.util.List;

public class TemplateTabAdapter extends CommonNavigatorAdapter {

    private IndexCallback listener;
    private List<String> titles;
    private final int lineColor;
    private final int normalColor;

    public TemplateTabAdapter(List<String> titles, Context context) {
        // The list is kept by reference, so getCount and getTitleView follow later changes to the
        // caller's list.
        this.titles = titles;
        this.lineColor = ContextCompat.getColor(context, R.color.list_template_second_tab_line_color);
        this.normalColor = ContextCompat.getColor(context, R.color.list_template_second_tab_normal_color);
    }

    // Click handler of a tab title: forwards the tab index to the listener.
    public static void onTitleClick(TemplateTabAdapter tabAdapter, int index, View view) {
        IndexCallback listener = tabAdapter.listener;
        if (listener != null) {
            listener.notifyIndex(index);
        }
    }

    @Override
    public int getCount() {
        return this.titles.size();
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
        linePagerIndicator.setMode(2);
        linePagerIndicator.setColors(this.lineColor);
        linePagerIndicator.setLineHeight(ScreenUtil.dp2px(2));
        linePagerIndicator.setLineWidth(ScreenUtil.dp2px(24));
        linePagerIndicator.setRoundRadius(ScreenUtil.dp2px(1));
        return linePagerIndicator;
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {
        ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
        // Gives each title 20dp of padding on both horizontal sides.
        int padding = UIUtil.dip2px(context, 20.0);
        colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
        // Selected and normal colors are the same, so titles keep one color and only the indicator
        // marks the selected tab.
        colorTransitionPagerTitleView.setSelectedColor(this.normalColor);
        colorTransitionPagerTitleView.setNormalColor(this.normalColor);
        colorTransitionPagerTitleView.setText(this.titles.get(index));
        // getDimension already returns pixels, so the size is applied in PX units to avoid scaling
        // it a second time.
        colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.space_kit_font_16));
        colorTransitionPagerTitleView.setOnClickListener(new AdapterClickListener(TemplateTabAdapter.this, index));
        return colorTransitionPagerTitleView;
    }

    /**
     * Until this is called, or if it is given null, title clicks are ignored by onTitleClick.
     */
    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }
}
