/*
 * Mutable holder of an image position, scale and rotation, used as the value type for homing
 * animations.
 */
package app.homing;

/**
 * IMG 归位逻辑实现，包括坐标 旋转 缩放三个基本变换.
 */
public class HomingState {

    public float x;
    public float y;
    public float scale;
    public float rotate;

    public HomingState(float x, float y, float scale, float rotate) {
        this.x = x;
        this.y = y;
        this.scale = scale;
        this.rotate = rotate;
    }

    /**
     * 将目标状态应用到当前
     *
     * @param s 状态
     */
    public void applyDelta(HomingState s) {
        // Multiplies scale and subtracts the offset, leaving rotate unchanged: scale 2, x 10 with
        // s.scale 0.5 and s.x 3 becomes scale 1, x 7.
        scale *= s.scale;
        x -= s.x;
        y -= s.y;
    }

    @Override
    public String toString() {
        return new StringBuilder("IMGHoming{x=").append(x).append(", y=").append(y).append(", scale=").append(scale)
                .append(", rotate=").append(rotate).append('}').toString();
    }
}
