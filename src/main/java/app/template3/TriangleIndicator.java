/*
 * Draws a tab indicator: a horizontal line along the bottom with a gap where an outlined triangle
 * rises, and the triangle's inside painted in a second color. The triangle's center follows page
 * scrolling, interpolated between the centers of the current and next entries in the position list
 * given to d(). Each scroll callback to a() triggers a redraw. The constructor sets default sizes,
 * and setters replace them before drawing.
 */
package app.template3;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

public class TriangleIndicator extends View implements wk.c_2 {

    private Paint     fillPaint;
    private Path      trianglePath;

    private Paint     strokePaint;
    private int       triangleStrokeWidth;
    private int       lineColor;
    private int       triangleColor;
    private int       lineHeight;
    private int       triangleWidth;
    private int       triangleHeight;
    private Interpolator startInterpolator;
    private float     yOffset;
    private float     indicatorX;
    /**
     * Tab bounds given through d(); the midpoint of each entry's a and c fields is used as that
     * tab's center.
     */
    private List<yk.a_2> positions;

    public TriangleIndicator(Context context) {
        super(context);
        trianglePath = new Path();
        startInterpolator = new LinearInterpolator();
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        fillPaint.setStyle(Paint.Style.FILL);
        // Default sizes come from g1.a_2.a. TemplateTabAdapter replaces all four through the
        // setters.
        lineHeight = g1.a_2.a(context, 3.0);
        triangleWidth = g1.a_2.a(context, 14.0);
        triangleHeight = g1.a_2.a(context, 8.0);
        triangleStrokeWidth = g1.a_2.a(context, 3.0);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    public void a(int position, float positionOffset, int positionOffsetPixels) {
        // With no positions yet there is nothing to track, and the previous indicatorX is kept.
        if (positions == null || positions.isEmpty()) {return;}
        yk.a_2 current = tk.a_2.g(positions, position);
        yk.a_2 next = tk.a_2.g(positions, position + 1);
        // Center is a plus half of (c minus a); for example, a=100 and c=300 give 200.
        float leftX = current.a + (current.c - current.a) / 2;
        float rightX = next.a + (next.c - next.a) / 2;
        // For example, centers 200 and 500 with positionOffset 0.5 and a linear interpolator put
        // the indicator at 350.
        indicatorX = leftX + (rightX - leftX) * startInterpolator.getInterpolation(positionOffset);
        invalidate();
    }

    @Override
    public void b(int position) {
    }

    @Override
    public void d(List<yk.a_2> data) {
        this.positions = data;
    }

    public int getLineColor() {
        return lineColor;
    }

    public int getLineHeight() {
        return lineHeight;
    }

    public Interpolator getStartInterpolator() {
        return startInterpolator;
    }

    public int getTriangleHeight() {
        return triangleHeight;
    }

    public int getTriangleWidth() {
        return triangleWidth;
    }

    public float getYOffset() {
        return yOffset;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        fillPaint.setColor(lineColor);
        // The left segment runs from x 0 to the triangle's left base corner. It is lineHeight
        // thick and raised by yOffset from the bottom edge.
        canvas.drawRect(0, getHeight() - lineHeight - yOffset,
                indicatorX - triangleWidth / 2, getHeight() - yOffset, fillPaint);

        // The right segment starts at the right base corner. Because triangleWidth / 2 is integer
        // division, an odd width of 19 leaves a gap of 18.
        canvas.drawRect(
                indicatorX + triangleWidth / 2,
                getHeight() - lineHeight - yOffset,
                getWidth(),
                getHeight() - yOffset,
                fillPaint
        );

        trianglePath.reset();

        // The outline uses lineColor so the triangle's sides join the line segments.
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(lineColor);
        strokePaint.setStrokeWidth(triangleStrokeWidth);

        trianglePath.moveTo(indicatorX - triangleWidth / 2,
                getHeight() - yOffset);
        trianglePath.lineTo(indicatorX, getHeight() - yOffset - triangleHeight);
        trianglePath.lineTo(indicatorX + triangleWidth / 2,
                getHeight() - yOffset);
        canvas.drawPath(trianglePath, strokePaint);

        trianglePath.reset();
        // The reset clears the stroke settings before the fill pass reuses the same Paint.
        strokePaint.reset();

        strokePaint.setStyle(Paint.Style.FILL);
        strokePaint.setColor(triangleColor);

        // The fill triangle is inset by the stroke width at the base and by half of it at the
        // apex, so the outline stays visible around it.
        trianglePath.moveTo(indicatorX - triangleWidth / 2 + triangleStrokeWidth,
                getHeight() - yOffset);
        trianglePath.lineTo(indicatorX, getHeight() - yOffset - triangleHeight +
                triangleStrokeWidth / 2);
        trianglePath.lineTo(indicatorX + triangleWidth / 2 -
                        triangleStrokeWidth,
                getHeight() - yOffset);

        canvas.drawPath(trianglePath, strokePaint);
    }

    public void setLineColor(int lineColor) {
        this.lineColor = lineColor;
    }

    public void setLineHeight(int lineHeight) {
        this.lineHeight = lineHeight;
    }

    /**
     * A null value falls back to linear, so a() always has an interpolator to call.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        this.startInterpolator = startInterpolator;
        if (startInterpolator == null) {
            this.startInterpolator = new LinearInterpolator();
        }
    }

    public void setTriangleColor(int triangleColor) {
        this.triangleColor = triangleColor;
    }


    public void setTriangleHeight(int triangleHeight) {
        this.triangleHeight = triangleHeight;
    }

    public void setTriangleStrokeWidth(int triangleStrokeWidth) {
        this.triangleStrokeWidth = triangleStrokeWidth;
    }

    public void setTriangleWidth(int triangleWidth) {
        this.triangleWidth = triangleWidth;
    }

    public void setYOffset(float yOffset) {
        this.yOffset = yOffset;
    }

    @Override
    public void c(int state) {

    }
}
