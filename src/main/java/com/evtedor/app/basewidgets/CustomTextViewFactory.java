/*
 * Builds a text view for a font weight: MEDIUM and BOLD inflate their own layouts, and any other
 * value, NORMAL included, gets a plain AppCompatTextView.
 */
package com.evtedor.app.basewidgets;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.evtedor.app.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class CustomTextViewFactory {

    /**
     * @param context  context
     * @param viewType see {@link ViewType}
     */
    public static View createTextView(Context context, @ViewType int viewType) {
        if (viewType == ViewType.MEDIUM) {
            // Medium字重的layout
            return LayoutInflater.from(context).inflate(R.layout.basewidgets_medium_text, null);
        } else if (viewType == ViewType.BOLD) {
            // Bold字重的layout
            return LayoutInflater.from(context).inflate(R.layout.basewidgets_bold_text, null);
        } else {
            // 默认实例化AppCompatTextView
            return new AppCompatTextView(context);
        }
    }

    /**
     * With SOURCE retention this annotation is only a compile-time check.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface ViewType {
        int MEDIUM = 0;

        int BOLD = 1;

        int NORMAL = 2;
    }
}
