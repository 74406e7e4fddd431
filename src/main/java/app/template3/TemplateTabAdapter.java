/*
 * Supplies the template tab strip. It reports the tab count from the title list, builds a
 * TriangleIndicator styled with colors and sizes read at construction, and creates one title view
 * per index. Each title view is half the display width. A click goes through AdapterClickListener
 * and reaches onTabClicked, which forwards the index to the registered IndexCallback.
 */
package app.template3;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;

import com.evtedor.app.editor.adapter.AdapterClickListener;
import com.evtedor.app.list.R;
import com.evtedor.app.util.ScreenUtil;

import app.ui.IndexCallback;

import java.util.List;

import wk.d_2;

public class TemplateTabAdapter extends wk.a_2 {

    private IndexCallback listener;
    /**
     * The list is kept by reference, so a() and c() read its contents at the time they are called.
     */
    private List<String>  titles;
    private final int   lineColor;
    private final int   triangleColor;
    private final int   selectedColor;
    private final int   normalColor;

    public TemplateTabAdapter(List<String> titles, Context context) {
        this.titles = titles;
        // Colors are resolved once here from the given context, and the views reuse these values.
        this.lineColor = androidx.core.content.ContextCompat.getColor(context, R.color.list_template_tab_line_color);
        this.triangleColor = androidx.core.content.ContextCompat.getColor(context, R.color.list_template_second_tab_bg_color);
        this.selectedColor = androidx.core.content.ContextCompat.getColor(context, R.color.list_template_tab_selected_color);
        this.normalColor = androidx.core.content.ContextCompat.getColor(context, R.color.list_template_tab_unselected_color);
    }

    @Override
    public int a() {
        return this.titles.size();
    }

    @Override
    public wk.c_2 b(Context context) {
        TriangleIndicator indicator = new TriangleIndicator(context);
        indicator.setLineColor(lineColor);
        indicator.setTriangleColor(triangleColor);
        indicator.setLineHeight(ScreenUtil.dp2px(1));
        indicator.setTriangleWidth(ScreenUtil.dp2px(18));
        indicator.setTriangleHeight(ScreenUtil.dp2px(6));
        indicator.setTriangleStrokeWidth(ScreenUtil.dp2px(1));
        return indicator;
    }

    @Override
    public d_2 c(Context context, int index) {
        zk.a_2 titleView = new zk.a_2(context);
        titleView.setSelectedColor(selectedColor);
        titleView.setNormalColor(normalColor);
        titleView.setText(titles.get(index));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources()
                .getDimension(R.dimen.space_kit_font_16));
        // Half of the full system display width, whatever the parent's size; for example, 1080 px
        // gives 540 px per tab.
        int width = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
        titleView.setWidth(width);
        ((View) titleView).setOnClickListener(new AdapterClickListener(this, index));
        return titleView;
    }

    /**
     * The view argument is unused. With no listener set, a click does nothing.
     */
    public static void onTabClicked(TemplateTabAdapter adapter, int index, View view) {
        if (adapter.listener != null) {
            adapter.listener.notifyIndex(index);
        }
    }

    /**
     * Can be set after the views exist, because onTabClicked reads the field at click time.
     */
    public void setListener(IndexCallback listener) {
        this.listener = listener;
    }
}
