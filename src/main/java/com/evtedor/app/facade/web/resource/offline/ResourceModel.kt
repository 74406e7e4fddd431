/*
 * Holds one resource record: its ids, remote URL, local path, size, type, name and creation time.
 */
package com.evtedor.app.facade.web.resource.offline

class ResourceModel {

    var resId: Long = 0L

    var fileId: String = ""

    var docId: String = ""

    var netUrl: String = ""

    var localPath: String = ""

    var resSize: Long = 0L

    var resType: String = ""

    var resName: String = ""

    var createTime: Long = 0L
}
