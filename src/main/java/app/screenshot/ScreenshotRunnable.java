/*
 * Runnable that dispatches by index to static LongScreenshotTask methods. Index 0 runs
 * produceBitmaps and any other value runs cleanUp, so one class can serve as either task.
 */
package app.screenshot;

public final class ScreenshotRunnable implements Runnable
{
    public final int index;
    public final LongScreenshotTask receiver;
    
    public ScreenshotRunnable(final LongScreenshotTask receiver, final int index) {
        this.index = index;
        this.receiver = receiver;
    }
    
    @Override
    public void run() {
        switch (this.index) {
            case 0: {
                LongScreenshotTask.produceBitmaps(this.receiver);
                break;
            }
            default: {
                LongScreenshotTask.cleanUp(this.receiver);
                break;
            }
        }
    }
}
