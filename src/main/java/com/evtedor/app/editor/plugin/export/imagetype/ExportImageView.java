package com.evtedor.app.editor.plugin.export.imagetype;

import mvp.MvpView;

import java.io.File;
import java.util.List;

/**
 * What the image export reports to its screen: size progress, the number of screenshots a format
 * gives, the files it wrote, and failures with a code and message.
 */
public interface ExportImageView extends MvpView {

    /**
     * Reported in pixels after the right-side clip.
     */
    void updateProgress(int contentWidth, int contentHeight);

    /**
     * 返回截图张数
     * @param screenShotCount 截图张数
     * */
    void onFormatChanged(int screenShotCount);

    /**
     * 生成图片文件成功
     * @param outputFile 生成的文件
     * @param segmentedImages 分片生成的文件
     */
    void onExportFinished(File outputFile, List<File> segmentedImages, float outputScale);

    /** 保存成功 */
    void onRetry();

    /** 保存失败 */
    void onCancel();

    /** 导出失败 */
    void showError(String errorCode, String errorMsg);
}
