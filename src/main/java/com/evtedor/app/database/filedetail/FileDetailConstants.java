/*
 * Schema version and file name of the separate file-detail Realm.
 */
package com.evtedor.app.database.filedetail;

public interface FileDetailConstants {

    /**
     * 数据库版本，每升级一次schema，数据库版本加1
     */
    int DB_SCHEME_VERSION = 1;
    /**
     * 数据库名称，业务分割
     */
    String DB_FILE_NAME = "fileDetail.realm";

}
