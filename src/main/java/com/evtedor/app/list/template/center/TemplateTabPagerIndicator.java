/*
 * Draws a tab indicator: a line along the bottom with a gap, and a small upward triangle sitting
 * in that gap under the current tab. The triangle is painted twice, first as an outline in the
 * line color, then as a smaller filled shape in the triangle color inset inside it. The navigator
 * hands over tab bounds through onPositionDataProvide. onPageScrolled then moves the triangle's
 * anchor between tab centers and redraws. Setters change sizes and colors without redrawing, and
 * the anchor stays at x = 0 until the first scroll callback.
 */
package com.evtedor.app.list.template.center;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;

import java.util.List;

import net.lucode.hackware.magicindicator.FragmentContainerHelper;
import net.lucode.hackware.magicindicator.buildins.UIUtil;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

public class TemplateTabPagerIndicator extends View implements IPagerIndicator {

    /**
     * Colors and pixel sizes; init sets the size defaults, and the navigator adapter overwrites
     * them.
     */
    private int mLineColor;
    private int mTriangleColor;
    private int mLineHeight;
    private int mTriangleWidth;
    private int mTriangleHeight;
    private int mTriangleStrokeWidth;

    private Paint mLinePaint;
    /**
     * One path is reused for both triangle passes and is reset before each.
     */
    private Path mTrianglePath = new Path();
    private Paint mTrianglePaint;

    private Interpolator mStartInterpolator = new LinearInterpolator();
    /**
     * Null until onPositionDataProvide is called; scroll callbacks are ignored until then.
     */
    private List<PositionData> mPositionDataList;

    /**
     * 小三角的锚点x，y轴偏移
     */
    private float mAnchorX;
    private float mYOffset;

    public TemplateTabPagerIndicator(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setStyle(Paint.Style.FILL);

        mLineHeight = UIUtil.dip2px(context, 3);
        mTriangleWidth = UIUtil.dip2px(context, 14);
        mTriangleHeight = UIUtil.dip2px(context, 8);
        mTriangleStrokeWidth = UIUtil.dip2px(context, 3);

        mTrianglePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        //set line
        mLinePaint.setColor(mLineColor);

        // Left segment ends half a triangle width before the anchor, and the right one starts half
        // a width after it. With an anchor of 100 and a width of 18, they end at 91 and start at
        // 109, leaving the triangle's base open. The halving is integer division, so a width of 15
        // gives 7.
        canvas.drawRect(0, getHeight() - mLineHeight - mYOffset,
                mAnchorX - mTriangleWidth / 2, getHeight() - mYOffset, mLinePaint);

        canvas.drawRect(mAnchorX + mTriangleWidth / 2, getHeight() - mLineHeight - mYOffset,
                getWidth(), getHeight() - mYOffset, mLinePaint);

        mTrianglePath.reset();
        //set triangle outside line
        mTrianglePaint.setStyle(Paint.Style.STROKE);
        mTrianglePaint.setColor(mLineColor);
        mTrianglePaint.setStrokeWidth(mTriangleStrokeWidth);
        // The path is left open (two sloped edges, no base), so the stroke draws only the sides
        // and the gap in the line stays visible.
        mTrianglePath.moveTo(mAnchorX - mTriangleWidth / 2, getHeight() - mYOffset);
        mTrianglePath.lineTo(mAnchorX, getHeight() - mYOffset - mTriangleHeight);
        mTrianglePath.lineTo(mAnchorX + mTriangleWidth / 2, getHeight() - mYOffset);

        canvas.drawPath(mTrianglePath, mTrianglePaint);
        mTrianglePath.reset();
        // Resetting the paint also clears the stroke width and style before the fill pass.
        mTrianglePaint.reset();

        //set triangle inside
        mTrianglePaint.setStyle(Paint.Style.FILL);
        mTrianglePaint.setColor(mTriangleColor);

        // The fill is inset by the stroke width at the base corners and by half of it at the apex.
        // For example, with anchor 100, width 18, height 6 and stroke 3, the outline runs through
        // x = 91, 100, 109, and the fill through x = 94, 100, 106, with its apex 1 px lower (3 / 2
        // = 1).
        mTrianglePath.moveTo(mAnchorX - mTriangleWidth / 2 + mTriangleStrokeWidth,
                getHeight() - mYOffset);
        mTrianglePath.lineTo(mAnchorX,
                getHeight() - mYOffset - mTriangleHeight + mTriangleStrokeWidth / 2);
        mTrianglePath.lineTo(mAnchorX + mTriangleWidth / 2 - mTriangleStrokeWidth,
                getHeight() - mYOffset);

        canvas.drawPath(mTrianglePath, mTrianglePaint);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mPositionDataList == null || mPositionDataList.isEmpty()) {
            return;
        }
        // Position + 1 can be past the last tab; the library helper is relied on to return usable
        // data for that index.
        PositionData current = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position);
        PositionData next = FragmentContainerHelper.getImitativePositionData(mPositionDataList, position + 1);

        // Center of each tab. For tabs spanning 0–200 and 200–400, leftX is 100 and rightX is 300.
        float leftX = current.mLeft + (current.mRight - current.mLeft) / 2;
        float rightX = next.mLeft + (next.mRight - next.mLeft) / 2;

        // positionOffset runs from 0 to 1 across the swipe. With the default linear interpolator,
        // an offset of 0.25 puts the anchor at 100 + 200 × 0.25 = 150.
        mAnchorX = leftX + (rightX - leftX) * mStartInterpolator.getInterpolation(positionOffset);
        invalidate();

    }

    /**
     * The anchor moves only through onPageScrolled, so these callbacks are left empty.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPositionDataProvide(List<PositionData> dataList) {
        mPositionDataList = dataList;
    }

    public int getLineHeight() {
        return mLineHeight;
    }

    public void setLineHeight(int lineHeight) {
        mLineHeight = lineHeight;
    }

    public int getLineColor() {
        return mLineColor;
    }

    public void setLineColor(int lineColor) {
        mLineColor = lineColor;
    }

    public int getTriangleHeight() {
        return mTriangleHeight;
    }

    public void setTriangleHeight(int triangleHeight) {
        mTriangleHeight = triangleHeight;
    }

    public int getTriangleWidth() {
        return mTriangleWidth;
    }

    public void setTriangleWidth(int triangleWidth) {
        mTriangleWidth = triangleWidth;
    }

    public void setTriangleColor(int triangleColor) {
        mTriangleColor = triangleColor;
    }

    public void setTriangleStrokeWidth(int strokeWidth) {
        mTriangleStrokeWidth = strokeWidth;
    }

    public Interpolator getStartInterpolator() {
        return mStartInterpolator;
    }

    /**
     * Passing null restores linear motion, so onPageScrolled never calls getInterpolation on null.
     */
    public void setStartInterpolator(Interpolator startInterpolator) {
        mStartInterpolator = startInterpolator;
        if (mStartInterpolator == null) {
            mStartInterpolator = new LinearInterpolator();
        }
    }

    public float getYOffset() {
        return mYOffset;
    }

    /**
     * Lifts both the line and the triangle above the bottom edge by this many pixels, starting
     * from the next draw.
     */
    public void setYOffset(float yOffset) {
        mYOffset = yOffset;
    }
}
