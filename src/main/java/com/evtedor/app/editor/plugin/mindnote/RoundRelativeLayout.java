/*
 * Clips a RelativeLayout's drawing to a rounded rectangle and derives its height from its width.
 * draw clips to a path whose rounded corners follow roundMode, and rebuilds that path only when
 * width, height or corner radius differ from the cached values. onMeasure sets the height to width
 * divided by aspectRatio, which is read from XML and defaults to 1.
 */
package com.evtedor.app.editor.plugin.mindnote;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.evtedor.app.editor.R;

import density.DensityUtils;

public class RoundRelativeLayout extends RelativeLayout {
    private int cornerRadius;
    private float aspectRatio = 1f;
    private Path path;
    // 圆角模式：0 不裁剪，1 四角，2 左侧，3 顶部，4 右侧，5 底部
    private int roundMode = 1;
    /**
     * Cache keys for the path; because they start at 0, the first draw builds it.
     */
    private int lastWidth;
    private int lastHeight;
    private int lastCornerRadius;

    public RoundRelativeLayout(Context context) {
        super(context);
        initAttributes(context, null);
    }

    public RoundRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        if (attrs != null) {
            // Read from the AspectRatioRelativeLayout styleable; without XML attributes the ratio
            // stays 1, giving a square.
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioRelativeLayout);
            aspectRatio = a.getFloat(R.styleable.AspectRatioRelativeLayout_aspectRatio, 1f);
            a.recycle();
        }
        path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);
        // Default radius of 6dp, converted to pixels.
        setCornerRadius((int) DensityUtils.dpToPx(6));
    }

    @Override
    public void draw(Canvas canvas) {
        if (roundMode == 0) {
            super.draw(canvas);
            return;
        }
        int save = canvas.save();
        if (getWidth() != lastWidth || getHeight() != lastHeight || lastCornerRadius != cornerRadius) {
            lastWidth = getWidth();
            lastHeight = getHeight();
            lastCornerRadius = cornerRadius;
            path.reset();
            // A mode outside 1 to 5 leaves the path empty, so the clip hides all drawing.
            switch (roundMode) {
                case 1:
                    path.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), (float) cornerRadius, (float) cornerRadius, Path.Direction.CW);
                    break;
                // Radii arrays list x,y pairs for top-left, top-right, bottom-right and
                // bottom-left, so mode 2 rounds the two left corners.
                case 2:
                    path.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{cornerRadius, cornerRadius, 0, 0, 0, 0, cornerRadius, cornerRadius}, Path.Direction.CW);
                    break;
                case 3:
                    path.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0, 0, 0}, Path.Direction.CW);
                    break;
                case 4:
                    path.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius, 0, 0}, Path.Direction.CW);
                    break;
                case 5:
                    path.addRoundRect(new RectF(0, 0, lastWidth, lastHeight), new float[]{0, 0, 0, 0, cornerRadius, cornerRadius, cornerRadius, cornerRadius}, Path.Direction.CW);
                    break;
            }
        }
        canvas.clipPath(path);
        // Exceptions from child drawing are swallowed so restoreToCount still runs and the clip
        // does not carry into later drawing.
        try {
            super.draw(canvas);
        } catch (Exception ignore) {
        }

        canvas.restoreToCount(save);
    }

    public void setCornerRadius(int cornerRadius) {
        this.cornerRadius = cornerRadius;
    }

    public void setRoundMode(int roundMode) {
        this.roundMode = roundMode;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int newWidthMeasureSpec = widthMeasureSpec;
        // Width passes through unchanged; height is width divided by aspectRatio, truncated and
        // exact regardless of the height spec, so 300px at ratio 1.5 gives 200px.
        int newHeightMeasureSpec = MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(newWidthMeasureSpec) / aspectRatio), MeasureSpec.EXACTLY);
        super.onMeasure(newWidthMeasureSpec, newHeightMeasureSpec);
    }
}
