/*
 * Rx consumer that forwards to static LongScreenshotTask methods according to its index. Index 0
 * passes a Boolean result to onSuccess, and any other index passes a Throwable to onCaptureError.
 */
package app.screenshot;

/**
 * 0 -> 完成回调，其他 -> 失败回调
 */
public final class ScreenshotDisposeConsumer implements io.reactivex.functions.Consumer {
    public final int index;
    public final LongScreenshotTask receiver;

    public ScreenshotDisposeConsumer(final LongScreenshotTask receiver, final int index) {
        this.index = index;
        this.receiver = receiver;
    }

    @Override
    public void accept(final Object object) {
        // The cast depends on the index, so the object's type must match the slot.
        switch (this.index) {
            case 0: {
                LongScreenshotTask.onSuccess(this.receiver, (Boolean) object);
                break;
            }
            default: {
                LongScreenshotTask.onCaptureError(this.receiver, (Throwable) object);
                break;
            }
        }
    }
}
