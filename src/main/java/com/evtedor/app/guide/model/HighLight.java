package com.evtedor.app.guide.model;

import android.graphics.RectF;
import android.view.View;

/**
 * 高亮组件的接口
 */
public interface HighLight {

    /**
     * The outline cut out around a highlighted view; getRadius and getRound supply its size
     * values.
     */
    enum Shape {
        CIRCLE,         //圆形
        RECTANGLE,      //矩形或正方形
        OVAL,           //椭圆
        ROUND_RECTANGLE //圆角
    }

    /**
     * 获取高光组件Rect相对于开窗的RectF
     *
     * @param mTargetView 高光组件
     * @return RectF
     */
    RectF getRectF(View mTargetView);

    /**
     * 获取参数
     *
     * @return HighlightOptions
     */
    HighlightOptions getOptions();

    /**
     * 获取形状
     *
     * @return Shape
     */
    Shape getShape();

    /**
     * 获取圆角
     * @return radius
     */
    float getRadius();

    /**
     * 获取圆角值
     * @return round
     */
    int getRound();
}
