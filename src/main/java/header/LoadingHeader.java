/*
 * Builds a refresh header whose only child is a spinner centred in it and 24 dp square, with the
 * header at least 60 dp tall. The spinner keeps its default tint until setAccentColor gives it
 * one.
 */
package header;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * Pull-down header of a refresh layout: a spinner, tinted with the accent colour, while a page
 * loads.
 */
public class LoadingHeader extends SimpleComponent implements RefreshHeader {

    private final ProgressBar progressBar;

    public LoadingHeader(Context context) {
        super(context, null, 0);
        // Density turns dp into pixels: at density 2.0 the spinner is 48 px and the header at
        // least 120 px. The casts drop any fraction.
        float density = context.getResources().getDisplayMetrics().density;
        progressBar = new ProgressBar(context);
        int size = (int) (24 * density);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(size, size);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(progressBar, params);
        setMinimumHeight((int) (60 * density));
    }

    public void setAccentColor(int color) {
        progressBar.setIndeterminateTintList(ColorStateList.valueOf(color));
    }
}
