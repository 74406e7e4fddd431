package com.evtedor.app.guide.listener;

import android.graphics.Canvas;
import android.graphics.RectF;

/**
 * Called once per highlight after it is drawn, for extra decoration on the same canvas.
 */
public interface OnHighlightDrewListener {
    /**
     * 对于每一个高亮组件绘制后额外回调
     *
     * @param canvas     用于绘制的画板
     * @param rectF      当前回调的高光组件位置
     */
    void onHighlightDrew(Canvas canvas, RectF rectF);
}
