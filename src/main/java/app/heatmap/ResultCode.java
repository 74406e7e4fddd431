/*
 * Plain data holder with a shared UNKNOWN instance whose code is -1. The five-argument constructor
 * stores its color argument in depth and sets code to 0, while waitingText and icon start with
 * fixed defaults.
 */
package app.heatmap;

public class ResultCode {
    public final static ResultCode UNKNOWN = new ResultCode(-1);
    int hits = 0;
    String name;
    String label;
    String waitingText = "蓄势待发";
    String icon = "🏹";
    int width;
    int height;
    int depth;
    int code;
    boolean enabled;

    public ResultCode(int code) {
        this.code = code;
    }

    public ResultCode(String label, int code) {
        this.label = label;
        this.code = code;
    }

    public ResultCode(String name, int color, int width, int height, boolean enabled) {
        this.name = name;
        this.width = width;
        this.height = height;
        this.depth = color;
        this.code = 0;
        this.enabled = enabled;
    }
}
