/*
 * Supplies the MagicIndicator CommonNavigator with one text tab per category section and a
 * fixed-size line under the selected tab. Tabs are rebuilt from the list given to setEntities. A
 * tab tap only forwards its index to the registered OnPageChangeListener, which handles the
 * scrolling and the selection. The colours are resolved once in the constructor from the given
 * context.
 */
package com.evtedor.app.list.template.center.recommend;

import android.content.Context;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

import com.evtedor.app.list.R;
import com.evtedor.app.list.template.OnPageChangeListener;
import com.evtedor.app.list.template.bean.CateGoryItemEntity;
import com.evtedor.app.util.ScreenUtil;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * @description: 推荐模板分组子导航栏
 */
public class RecommendTemplatesNavigatorAdapter extends CommonNavigatorAdapter {

    private static final String TAG = "TemplateGroupIndicator";

    /**
     * Starts empty so getCount returns 0 before any data arrives; setEntities swaps in the
     * caller's list reference.
     */
    private List<CateGoryItemEntity> entities = new ArrayList<>();
    /**
     * May be null; clicks are ignored until a listener is set.
     */
    private OnPageChangeListener pageChangeListener;

    private final int selectColor;
    private final int colorNormal;


    public RecommendTemplatesNavigatorAdapter(Context context) {
        selectColor = ContextCompat
                .getColor(context, R.color.list_template_second_tab_line_color);
        colorNormal = ContextCompat
                .getColor(context, R.color.list_template_second_tab_normal_color);
    }

    public void setOnPageChangeListener(OnPageChangeListener pageChangeListener) {
        this.pageChangeListener = pageChangeListener;
    }

    @Override
    public int getCount() {
        return entities.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, final int index) {
        // Returns no title view when there are no entities to label.
        if (entities == null || entities.size() <= 0) {
            return null;
        }
        SimplePagerTitleView simplePagerTitleView = new SimplePagerTitleView(context);
        int padding = UIUtil.dip2px(context, 20);
        simplePagerTitleView.setPadding(padding, 0, padding, 0);
        // The selected and normal text colours are both colorNormal, so the selected tab is marked
        // only by the line indicator.
        simplePagerTitleView.setSelectedColor(colorNormal);
        simplePagerTitleView.setNormalColor(colorNormal);
        simplePagerTitleView.setText(entities.get(index).getName());

        simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                context.getResources().getDimension(R.dimen.space_kit_font_16));
        // index is captured per tab, so each tab reports its own position to the listener.
        simplePagerTitleView.setOnClickListener((view) -> {
            if (pageChangeListener != null) {
                pageChangeListener.onPageChange(index);
            }
        });
        return simplePagerTitleView;
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        // MODE_EXACTLY makes the line use the fixed 24dp width set below instead of the title's
        // width.
        indicator.setMode(LinePagerIndicator.MODE_EXACTLY);
        indicator.setColors(selectColor);
        indicator.setLineHeight(ScreenUtil.dip2px(2));
        indicator.setLineWidth(ScreenUtil.dip2px(24));
        indicator.setRoundRadius(ScreenUtil.dip2px(1));
        return indicator;
    }

    /**
     * notifyDataSetChanged makes the navigator rebuild its tabs from the new list.
     */
    public void setEntities(List<CateGoryItemEntity> entities) {
        this.entities = entities;
        notifyDataSetChanged();
    }
}
