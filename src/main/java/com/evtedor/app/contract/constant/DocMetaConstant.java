/*
 * Integer folder status codes and the root folder ID string.
 */
package com.evtedor.app.contract.constant;

public interface DocMetaConstant {

    /**
     * 文件夹状态
     */
    int NORMAL = 0;
    // 正常

    int TRASH = 1;
    // 到上级垃圾桶中

    int TRASH_ROOT = 2;
    // 真正的垃圾桶中

    int FOREVER = 4;
    // 永久删除,不可恢复

    String FOLDER_ROOT_ID = "0";

}
