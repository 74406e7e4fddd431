/*
 * Callbacks through which the screenshot classes report a finished image, a failure code, or
 * black-row retry counts.
 */
package com.evtedor.app.editor.plugin.export.screenshot;

import java.io.File;
import java.util.List;

public interface ScreenshotListener {

    void onReportBlackRow(int count, int excuteCount);

    void onSuccess(File longImage, List<File> segmentedImages, float scale);

    void onFailed(String errCode, String errMsg);
}
