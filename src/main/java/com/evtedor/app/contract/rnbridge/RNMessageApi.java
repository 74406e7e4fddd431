/*
 * String message names sent between native code and the RN side, plus the two allowed docType
 * values for a message body. The @StringDef on DocType lets lint limit annotated strings to FOLDER
 * and DOCUMENT.
 */
package com.evtedor.app.contract.rnbridge;

import androidx.annotation.StringDef;

/**
 * 和 RN 交互的 String 常量
 */
public interface RNMessageApi {

    /**
     * body 字段中的 docType
     */
    @StringDef({DocType.FOLDER, DocType.DOCUMENT})
    @interface DocType {
        /**
         * 目录
         */
        String FOLDER = "folder";
        /**
         * 文档
         */
        String DOCUMENT = "document";
    }

    /**
     * 打开文件
     */
    String OPEN_FILE = "openFile";


    /**
     * 关闭文件
     */
    String CLOSE_FILE = "closeFile";

    /**
     * 强制推送本地变更
     */
    String FORCE_PUSH_LOCAL_CHANGE = "forcePushLocalChange";

    /**
     * 新建文件或文件夹
     */
    String CREATE_FILE = "createFile";

    /**
     * 设置用户信息
     */
    String SET_USER_DATA = "setUserData";

    /**
     * 获取数据
     */
    String GET_DATA = "getData";


    /**
     * 初始化离线同步
     */
    String INIT_OFFLINE_SYNC = "initOfflineSync";

    /**
     * 设置离线同步是否启动网络同步
     */
    String SET_CLIENT_SYNC_NETWORK_ENABLED = "setClientSyncNetworkEnabled";

    /**
     * 提交本地offlineSync变更操作
     */
    String PUSH_CHANGE_EVENTS_WITH_CALLBACK = "pushChangeEventsWithCallback";

    /**
     * 强行同步一个文档的最新数据
     */
    String FORCE_SYNC_DOC = "forceSyncDoc";

    /**
     * 通知 js 文件被删除
     */
    String FILES_DELETED = "filesDeleted";

    /**
     * Has no description, unlike its neighbours; its value is the exact string shown, and it sits
     * with the other offline-sync names.
     */
    String CLEAR_OFFLINE_SYNC = "clearOfflineSync";
}
