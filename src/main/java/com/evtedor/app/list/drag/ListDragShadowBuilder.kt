/*
 * Draws a drag shadow that is a scaled-down snapshot of the dragged view, with the touch point
 * placed by layout mode. The metrics shrink the view's size by scale, and the drawing renders the
 * view at full size into an offscreen bitmap, then paints it through a scale matrix.
 */
package com.evtedor.app.list.drag

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Point
import android.view.View

class ListDragShadowBuilder(v: View, private val scale: Float, private val isGrid: Boolean? = false) :
    View.DragShadowBuilder(v) {

    /**
     * The shadow keeps the view's proportions: each side comes from the view's side times scale, so a
     * view 200 x 100 px at scale 0.5 gives a 100 x 50 shadow.
     */
    override fun onProvideShadowMetrics(size: Point, touch: Point) {
        val width = (view.width * scale).toInt()
        val height = (view.height * scale).toInt()

        size.set(width, height)
        // A null isGrid counts as false. Grid mode holds the shadow at 80% across and 30% down, so
        // a 100 x 50 shadow gives touch (80, 15); list mode gives (50, 10).
        if (isGrid == true) {
            touch.set(
                (width * 0.80f).toInt(),
                (height * 0.30f).toInt()
            )
        } else {
            touch.set(
                (width * 0.50f).toInt(),
                (height * 0.20f).toInt()
            )
        }
    }

    override fun onDrawShadow(canvas: Canvas) {
        val shadowBitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        val shadowCanvas = Canvas(shadowBitmap)
        val paint = Paint()
        val matrix = Matrix()
        // The view is drawn unscaled first, and the matrix then shrinks it to the size reported in
        // the metrics.
        view.draw(shadowCanvas)
        matrix.postScale(scale, scale)
        paint.isAntiAlias = true
        canvas.drawBitmap(shadowBitmap, matrix, paint)
    }

}
