/*
 * Sizes breadcrumb labels by inflating the item layout into an unattached TextView and measuring
 * it. The width cap is 6.5 times the layout's text size, and each item gets the smaller of its
 * measured label width and that cap as its max width.
 */
package com.evtedor.app.editor.plugin.titlebar.breadcrumb;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.evtedor.app.editor.R;

import java.util.List;

class BreadCrumbMeasurer {
    /**
     * 获取默认的最大名称宽度，为字号的6.5倍
     */
    private static float getMaxCrumbWidth(Context context) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.editor_bread_crumb_item, null);
        return (view.getPaint().getTextSize() * 6.5f);
    }

    /**
     * 限制单个名字的宽度
     */
    static void limitItemWidth(Context context, BreadCrumbItem item) {
        float maxWidth = getMaxCrumbWidth(context);
        applyMaxWidth(context, item, maxWidth);
    }

    private static void applyMaxWidth(Context context, BreadCrumbItem item, float maxWidth) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.editor_bread_crumb_item, null);
        // The trailing space is counted in the measured width.
        view.setText(String.format("%s ", item.getText()));
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(spec, spec);

        int width = view.getMeasuredWidth();
        // Example: text size 40 px gives a cap of 260; a label measuring 300 gets 260, and one
        // measuring 120 keeps 120.
        if (width > maxWidth) {
            item.setMaxWidth((int) Math.ceil(maxWidth));
        } else {
            item.setMaxWidth(width);
        }
    }

    /**
     * 限制列表中全部名字的宽度
     */
    static void limitItemsWidth(Context context, List<BreadCrumbItem> itemsToAdd) {
        // A fresh view is inflated on every cap lookup, so the cap is read once for the whole
        // list.
        float maxWidth = getMaxCrumbWidth(context);
        for (BreadCrumbItem item : itemsToAdd) {
            applyMaxWidth(context, item, maxWidth);
        }
    }

    /**
     * 计算给定宽度可容纳的字符数
     */
    static int countCharsFitting(Context context, int width) {
        TextView view = (TextView) LayoutInflater.from(context).inflate(R.layout.editor_bread_crumb_item, null);
        float singleChar = view.getPaint().getTextSize();
        // Uses the text size as the width of one character and truncates, so 300 px at size 40
        // gives 7.
        return (int) (width / singleChar);
    }

    public BreadCrumbMeasurer() {}
}
