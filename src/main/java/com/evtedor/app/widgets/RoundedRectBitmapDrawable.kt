/*
 * Draws a bitmap scaled into a rectangle that a gravity places within the drawable's bounds. It
 * draws either a plain bitmap or, when corners are rounded or the shape is circular, a
 * rounded-rect path filled by a BitmapShader. Bounds changes and the gravity and circular setters
 * only raise the mApplyGravity flag. updateDstRect, called from draw and getOutline, then
 * recomputes the destination rect, the circular radius and the shader matrix once and clears the
 * flag. Whether the paint holds the shader selects the drawing branch in draw.
 */
package com.evtedor.app.widgets

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Matrix
import android.graphics.Outline
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.DisplayMetrics
import android.view.Gravity
import java.util.Arrays
import kotlin.math.max
import kotlin.math.min

class RoundedRectBitmapDrawable(res: Resources, bitmap: Bitmap) : Drawable() {
    private val DEFAULT_PAINT_FLAGS = Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG
    private var mBitmap: Bitmap? = null
    private val mPaint: Paint = Paint(DEFAULT_PAINT_FLAGS)
    /**
     * Replaced in init by the resources' density; it drives the intrinsic width and height.
     */
    private var mTargetDensity = DisplayMetrics.DENSITY_DEFAULT
    private var mBitmapWidth = 0
    private var mBitmapHeight = 0
    private var mBitmapShader: BitmapShader? = null
    private val mDstRect = Rect() // Gravity.apply() sets this
    private val mDstRectF = RectF()
    private val mShaderMatrix = Matrix()
    private var mApplyGravity = true
    private val mPath = Path()
    /**
     * Eight values, an x and y radius for each corner in the order Path.addRoundRect expects;
     * circular mode and the cornerRadius setter fill all eight with one value.
     */
    private val mCornerRadiusAry = FloatArray(8)
    private var mGravity = Gravity.FILL
    private var mCornerRadius = 0.0f
    private var mIsCircular = false
    /**
     * A bounds change re-derives the circular radius and marks the destination rect stale, so the
     * next draw or outline recomputes it.
     */
    override fun onBoundsChange(bounds: Rect) {
        super.onBoundsChange(bounds)
        if (mIsCircular) {
            updateCircularCornerRadius()
        }
        mApplyGravity = true
    }

    override fun getIntrinsicWidth(): Int {
        return mBitmapWidth
    }

    override fun getIntrinsicHeight(): Int {
        return mBitmapHeight
    }

    /**
     * Opaque only when the bitmap fills the bounds, has no alpha channel, the paint is fully
     * opaque and no rounding applies; any gap or rounded corner lets what lies behind show
     * through.
     */
    override fun getOpacity(): Int {
        return if (mGravity != Gravity.FILL || mIsCircular || mBitmap == null || mBitmap!!
                .hasAlpha() || mPaint.alpha < 255 || isGreaterThanZero(
                mCornerRadius
            )
        ) {
            PixelFormat.TRANSLUCENT
        } else {
            PixelFormat.OPAQUE
        }
    }

    val paint: Paint
        get() = mPaint
    val bitmap: Bitmap?
        get() = mBitmap

    /**
     * getScaledWidth rescales from the bitmap's own density to the target, e.g. a 100 px wide
     * bitmap at 160 dpi becomes 300 at a target of 480 dpi.
     */
    private fun computeBitmapSize() {
        mBitmapWidth = mBitmap!!.getScaledWidth(mTargetDensity)
        mBitmapHeight = mBitmap!!.getScaledHeight(mTargetDensity)
    }

    fun setTargetDensity(canvas: Canvas) {
        setTargetDensity(canvas.density)
    }

    fun setTargetDensity(metrics: DisplayMetrics) {
        setTargetDensity(metrics.densityDpi)
    }

    fun setTargetDensity(density: Int) {
        if (mTargetDensity != density) {
            // A density of 0 falls back to DENSITY_DEFAULT.
            mTargetDensity = if (density == 0) DisplayMetrics.DENSITY_DEFAULT else density
            if (mBitmap != null) {
                computeBitmapSize()
            }
            invalidateSelf()
        }
    }

    fun setCornerRadius(radii: FloatArray?) {
        if (radii == null) {
            Arrays.fill(mCornerRadiusAry, 0.0f)
        } else {
            // radii must hold at least 8 values or arraycopy throws; this path leaves
            // mCornerRadius unchanged, so getOutline and getOpacity do not see these radii.
            System.arraycopy(radii, 0, mCornerRadiusAry, 0, 8)
            mPaint.shader = mBitmapShader
        }
        invalidateSelf()
    }

    fun setGravity(gravity: Int) {
        if (mGravity != gravity) {
            mGravity = gravity
            mApplyGravity = true
            invalidateSelf()
        }
    }

    fun getGravity(): Int {
        return mGravity
    }

    fun setAntiAlias(aa: Boolean) {
        mPaint.isAntiAlias = aa
        invalidateSelf()
    }

    override fun setFilterBitmap(filter: Boolean) {
        mPaint.isFilterBitmap = filter
        invalidateSelf()
    }

    fun hasAntiAlias(): Boolean {
        return mPaint.isAntiAlias
    }

    override fun setDither(dither: Boolean) {
        mPaint.isDither = dither
        invalidateSelf()
    }

    /**
     * The outline uses the single cornerRadius value, not the per-corner array.
     */
    override fun getOutline(outline: Outline) {
        updateDstRect()
        outline.setRoundRect(mDstRect, cornerRadius)
    }

    /**
     * Does nothing without a bitmap.
     */
    fun setMipMap(mipMap: Boolean) {
        if (mBitmap != null) {
            mBitmap!!.setHasMipMap(mipMap)
            invalidateSelf()
        }
    }

    internal fun gravityCompatApply(
        gravity: Int,
        bitmapWidth: Int,
        bitmapHeight: Int,
        bounds: Rect?,
        outRect: Rect?
    ) {
        // Force the layout direction to LTR in order to not mirror the Gravity.START/END.
        Gravity.apply(gravity, bitmapWidth, bitmapHeight, bounds!!, outRect!!, 0 /* layoutDirection */)
    }

    internal fun updateDstRect() {
        if (mApplyGravity) {
            // Gravity places a square of the smaller bitmap side, then the rect is shrunk to a
            // centered square. Example: a 200x100 bitmap in 400x200 bounds with FILL gives a
            // 400x200 rect, so minDstSize is 200, radius 100, dx 100 and dy 0. That leaves a
            // 200x200 square in the middle. This radius replaces the one from
            // updateCircularCornerRadius.
            if (mIsCircular) {
                val minSize = min(mBitmapWidth, mBitmapHeight)
                gravityCompatApply(mGravity,  /* bitmapWidth */
                    minSize,  /* bitmapHeight */
                    minSize, bounds, mDstRect
                )
                val minDstSize = min(
                    mDstRect.width(),
                    mDstRect.height()
                )
                val radius = minDstSize * 0.5f
                val dx = max(
                    0, ((mDstRect.width() - minDstSize) / 2)
                )
                val dy = max(
                    0, ((mDstRect.height() - minDstSize) / 2)
                )
                mDstRect.inset(dx, dy)
                mCornerRadius = radius
                Arrays.fill(mCornerRadiusAry, radius)
            } else {
                gravityCompatApply(mGravity,  /* bitmapWidth */
                    mBitmapWidth,  /* bitmapHeight */
                    mBitmapHeight, bounds, mDstRect
                )
            }
            mDstRectF.set(mDstRect)
            // The matrix moves the shader to the rect's corner and stretches the raw bitmap pixels
            // to the rect's size; e.g. a 100x50 bitmap in a 200x100 rect scales by 2 on both axes.
            // The paint gets the shader back on every recompute.
            if (mBitmapShader != null) {
                mShaderMatrix.setTranslate(mDstRectF.left, mDstRectF.top)
                mShaderMatrix.preScale(
                    mDstRectF.width() / mBitmap!!.width,
                    mDstRectF.height() / mBitmap!!.height
                )
                mBitmapShader!!.setLocalMatrix(mShaderMatrix)
                mPaint.shader = mBitmapShader
            }
            mApplyGravity = false
        }
    }

    override fun draw(canvas: Canvas) {
        // A null bitmap draws nothing.
        val bitmap = mBitmap ?: return
        updateDstRect()
        // Without a shader the bitmap is drawn straight into mDstRect; with one, the rounded path
        // is filled and the shader supplies the pixels, clipped to the corners.
        if (mPaint.shader == null) {
            canvas.drawBitmap(bitmap, null, mDstRect, mPaint)
        } else {
            mPath.reset()
            mPath.addRoundRect(mDstRectF, mCornerRadiusAry, Path.Direction.CW)
            canvas.drawPath(mPath, mPaint)
        }
    }

    override fun setAlpha(alpha: Int) {
        if (alpha != mPaint.alpha) {
            mPaint.alpha = alpha
            invalidateSelf()
        }
    }

    override fun getAlpha(): Int {
        return mPaint.alpha
    }

    override fun setColorFilter(cf: ColorFilter?) {
        mPaint.colorFilter = cf
        invalidateSelf()
    }

    override fun getColorFilter(): ColorFilter? {
        return mPaint.colorFilter
    }

    var isCircular: Boolean
        get() = mIsCircular
        set(circular) {
            // Setting either value forces a recompute, so updateDstRect can derive the radius from
            // the placed rect. Turning circular mode off goes through cornerRadius, which drops
            // the shader.
            mIsCircular = circular
            mApplyGravity = true
            if (circular) {
                updateCircularCornerRadius()
                mPaint.shader = mBitmapShader
                invalidateSelf()
            } else {
                cornerRadius = 0.0f
            }
        }

    private fun updateCircularCornerRadius() {
        // The smaller intrinsic side is halved as an integer before the float conversion, so
        // 101x150 gives 50.0.
        mCornerRadius =
            (min(mBitmapHeight, mBitmapWidth) / 2).toFloat()
    }
    var cornerRadius: Float
        get() = mCornerRadius
        set(cornerRadius) {
            // Equal values return early. Radii at or below 0.05 count as zero and remove the
            // shader, so draw falls back to drawBitmap. Setting any radius also turns circular
            // mode off.
            if (mCornerRadius == cornerRadius) return
            mIsCircular = false
            if (isGreaterThanZero(cornerRadius)) mPaint.shader =
                mBitmapShader else mPaint.shader = null
            Arrays.fill(mCornerRadiusAry, cornerRadius)
            mCornerRadius = cornerRadius
            invalidateSelf()
        }

    fun hasMipMap(): Boolean {
        return mBitmap != null && mBitmap!!.hasMipMap()
    }

    private fun isGreaterThanZero(toCompare: Float): Boolean {
        return toCompare > 0.05f
    }

    init {
        mTargetDensity = res.displayMetrics.densityDpi
        mBitmap = bitmap
        if (mBitmap != null) {
            computeBitmapSize()
            mBitmapShader = BitmapShader(mBitmap!!, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
        } else {
            // A width and height of -1 is the Drawable convention for having no intrinsic size.
            mBitmapWidth = -1
            mBitmapHeight = mBitmapWidth
            mBitmapShader = null
        }
    }
}
