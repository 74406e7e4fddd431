package com.evtedor.app.editor.plugin.export.imagetype;

import com.evtedor.app.facade.mvp.MvpView;

import java.io.File;
import java.util.List;

public interface IExportImageView extends MvpView {

    /**
     * Reported in pixels after the right-side clip.
     */
    void onGetImageSize(int contentWidth, int contentHeight);

    /**
     * 返回截图张数
     * @param screenShotCount 截图张数
     * */
    void onGetScreenShotCount(int screenShotCount);

    /**
     * 生成图片文件成功
     * @param outputFile 生成的文件
     * @param segmentedImages 分片生成的文件
     */
    void onGetImageFile(File outputFile, List<File> segmentedImages, float outputScale);

    /** 保存成功 */
    void onSaveSucceed();

    /** 保存失败 */
    void onSaveFailed();

    /** 导出失败 */
    void onExportFailed(String errorCode, String errorMsg);

    /** 思维导图导出成功结果 */
    void onExportMindMapSucceed(String filePath, float outputScale);
}
