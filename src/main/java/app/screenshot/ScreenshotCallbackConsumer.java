/*
 * Routes Rx callbacks back to LongScreenshotCapturer according to a fixed index. Index 0 treats
 * the value as a page-drawing error, 1 as the Boolean result of the save step, and any other index
 * as a save-step error.
 */
package app.screenshot;

/**
 * 0 -> 截屏开始出错，1 -> 截屏完成，其他 -> 截屏结束出错
 */
public final class ScreenshotCallbackConsumer implements io.reactivex.functions.Consumer {
    public final int index;

    public final LongScreenshotCapturer receiver;

    public ScreenshotCallbackConsumer(final LongScreenshotCapturer receiver, final int index) {
        this.index = index;
        this.receiver = receiver;
    }

    @Override
    public void accept(final Object object) {
        // The cast depends on the index, so a consumer registered in the wrong slot throws
        // ClassCastException.
        switch (this.index) {
            case 0: {
                LongScreenshotCapturer.onCaptureStartError(this.receiver, (Throwable) object);
                break;
            }
            case 1: {
                LongScreenshotCapturer.onCaptureEnd(this.receiver, (Boolean) object);
                break;
            }
            default: {
                LongScreenshotCapturer.onCaptureEndError(this.receiver, (Throwable) object);
                break;
            }
        }
    }
}
