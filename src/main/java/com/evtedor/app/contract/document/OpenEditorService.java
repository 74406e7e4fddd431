package com.evtedor.app.contract.document;

import android.app.Activity;
import android.os.Bundle;

/**
 * 提供给外部工程直接打开编辑页面的接口
 */
public interface OpenEditorService {

    // ==============================
    //             开放回调
    // ==============================

    /**
     * 打开文档后将回调该接口
     * @param docId 打开的文档docId
     * @param activity 打开该文档的Activity
     */
    void onEditorPageOpen(String docId, Activity activity);

    /**
     * 关闭文档后将回调该接口
     * @param docId 关闭的文档docId
     * @param activity 关闭该文档的Activity
     */
    void onEditorPageClose(String docId, Activity activity);

    /**
     * 获取当前打开的编辑页面数量
     * @return 当前打开的编辑页面数量
     */
    int getOpenedPageNum();

    // ==============================
    //             打开文档
    // ==============================
    /**
     * 直接打开一个文档，需要确保传入的bundle满足条件
     * @param bundle 包含启动EditorActivity的必要参数
     */
    void openEditorPage(Bundle bundle);
}
