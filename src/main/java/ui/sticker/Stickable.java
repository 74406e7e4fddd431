/*
 * Exposes a sticker element's position, rotation, scale and pivot so that drag and frame code can
 * read and update its transform.
 */
package ui.sticker;

/**
 * 支持贴纸的元素,兼容Sticker相关的方法
 */
public interface Stickable extends Sticker {

    float getX();

    void setX(float x);

    float getY();

    void setY(float y);

    float getRotation();

    void setRotation(float rotation);

    float getScale();

    void setScale(float scale);

    float getPivotX();

    float getPivotY();
}
