/*
 * A main-thread runnable with two uses, chosen by its constructor. The fragment constructor sets
 * kind 0, which passes the message, fragment and handler to the handler's updateSegmentProgress.
 * The TurboPngCallback constructor sets kind 1, which reports the error code and message to that
 * callback's presenter through notifyScreenShotFailed.
 */
package com.evtedor.app.editor.plugin.export.imagetype;

public final class ExportTask implements Runnable {

    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ((ExportImageFragment.ExportImageSegmentedHandler) second)
                        .updateSegmentProgress((ExportImageFragment.ExportImageMessage) target,
                                (ExportImageFragment) first,
                                (ExportImageFragment.ExportImageSegmentedHandler) second);
                return;
            default:
                ((TurboPngCallback) target).presenter
                        .notifyScreenShotFailed((String) first, (String) second);
        }
    }

    public ExportTask(ExportImageFragment.ExportImageMessage target, ExportImageFragment first,
            ExportImageFragment.ExportImageSegmentedHandler second) {
        this.kind = 0;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    public ExportTask(TurboPngCallback target, String first, String second) {
        this.kind = 1;
        this.target = target;
        this.first = first;
        this.second = second;
    }
}
