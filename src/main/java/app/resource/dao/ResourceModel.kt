/*
 * Room entity for one row of the resourceModel table, tying a resource file id to its document,
 * remote URL and local cache path. Strings default to empty and numbers to zero.
 */
package app.resource.dao

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "resourceModel")
class ResourceModel {
    /**
     * With autoGenerate, the 0 default lets Room assign the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    @ColumnInfo(name = "resId")
    var resId: Long = 0L

    @ColumnInfo(name = "resSize")
    var resSize: Long = 0L

    @ColumnInfo(name = "createTime")
    var createTime: Long = 0L

    //资源文件id
    @ColumnInfo(name = "fileId")
    var fileId: String = ""

    //文档id
    @ColumnInfo(name = "docId")
    var docId: String = ""

    //资源文件的网络地址
    @ColumnInfo(name = "netUrl")
    var netUrl: String = ""

    //资源文件的本地缓存存储路径
    @ColumnInfo(name = "localPath")
    var localPath: String = ""

    @ColumnInfo(name = "resType")
    var resType: String = ""

    @ColumnInfo(name = "resName")
    var resName: String = ""

    @ColumnInfo(name = "localId")
    var localId: String = ""

}
