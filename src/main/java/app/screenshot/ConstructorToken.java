/*
 * Package-private token that LongScreenshotCapturer's constructor requires, so only code in this
 * package can call that constructor.
 */
package app.screenshot;

/**
 * 构造函数受限工具
 *
 */
class ConstructorToken {

    public ConstructorToken() {
    }
}
