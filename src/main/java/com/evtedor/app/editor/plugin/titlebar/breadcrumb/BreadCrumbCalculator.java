package com.evtedor.app.editor.plugin.titlebar.breadcrumb;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.evtedor.app.editor.R;

import java.util.List;

/**
 * 面包屑宽度计算器
 
 *
 */

class BreadCrumbCalculator {

    /**
     * Item width cap in character widths: with a 14px text size, 6.5 × 14 = 91px.
     */
    private static final float MAX_LETTER_COUNT = 6.5f;

    /**
     * 计算item (字符数最大宽度)
     *
     * @param context Any context.
     * @return The maximum width of item in pixels.
     */
    private static float calculateItemMaxWidth(Context context) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.editor_bread_crumb_item, null);
        // The text size stands in for one character's width, so the result is an estimate, not a
        // measured width.
        return MAX_LETTER_COUNT * textView.getPaint().getTextSize();
    }

    /**
     * 计算多个item (字符数最大宽度)
     *
     * @param context Any context.
     * @param items   The items need to calculate.
     */
    static void calculateItemsWidth(@NonNull Context context, List<BreadCrumbItem> items) {
        float maxWidth = calculateItemMaxWidth(context);
        for (BreadCrumbItem item : items) {
            calculateItemWidth(context, item, maxWidth);
        }
    }

    /**
     * 计算 item (字符数最大宽度)
     *
     * @param context Any context.
     * @param item    The item need to calculate.
     */
    static void calculateItemWidth(@NonNull Context context, BreadCrumbItem item) {
        float maxWidth = calculateItemMaxWidth(context);
        calculateItemWidth(context, item, maxWidth);
    }

    /**
     * 计算 item (字符数最大宽度)
     *
     * @param context Any context.
     * @param item    The item need to calculate.
     */
    private static void calculateItemWidth(@NonNull Context context, BreadCrumbItem item, float maxWidth) {
        TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.editor_bread_crumb_item, null);
        // A trailing space is added so the measured width includes a gap after the text.
        String text = String.format("%s ", item.getText());
        textView.setText(text);
        // Unspecified spec with size 0 measures the text at its natural unwrapped width.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        textView.measure(widthSpec, widthSpec);
        int textWidth = textView.getMeasuredWidth();
        if (textWidth > maxWidth) {
            // Rounded up so a capped item never gets less than the computed limit, for example
            // 91.0 stays 91 and 90.3 becomes 91.
            item.setMaxWidth((int) Math.ceil(maxWidth));
        } else {
            item.setMaxWidth(textWidth);
        }
    }

    /**
     * 判断是否能放入所有的 item
     *
     * @param collapseLineWidth 收起行的宽度
     * @param items             收起的 item list
     * @return true 能 false 不能
     */
    static boolean checkIfCanPutAll(int collapseLineWidth, List<BreadCrumbItem> items) {
        for (BreadCrumbItem item : items) {
            if (collapseLineWidth >= item.getMaxWidth()) {
                collapseLineWidth = collapseLineWidth - item.getMaxWidth();
            } else {
                return false;
            }
        }
        return true;
    }

    /**
     * 计算在widthPixels长度行能放入多少个字符
     *
     * @param context     context
     * @param widthPixels 最大宽度
     * @return 字符数
     */
    @SuppressLint("InflateParams")
    static int calculateOneLineMaxLetters(@NonNull Context context, int widthPixels) {
        // Uses the text size as one character's width; for 300px at 14px this returns (int)21.4 =
        // 21.
        float singleWidth = ((TextView) LayoutInflater.from(context).inflate(R.layout.editor_bread_crumb_item,
                null)).getPaint().getTextSize();
        return (int) (widthPixels / singleWidth);
    }
}
