/*
 * Declares the persistence operations on ResourceModel records: update, bulk insert that returns
 * row ids, single and bulk delete, and lookup by file id.
 */
package com.evtedor.app.facade.web.resource.offline

import androidx.room.OnConflictStrategy
import androidx.room.Update

interface ResourceDataDao {

    /**
     * With REPLACE, an update that clashes with a constraint replaces the conflicting row instead
     * of failing.
     */
    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateResourceData(resourceModels: ResourceModel)

    fun insertResourceDatas(resourceModels: List<ResourceModel>): List<Long>

    fun deleteResourceData(resourceModel: ResourceModel)

    fun deleteAll(resourceModels: List<ResourceModel>): Int?

    fun loadResourceDataByFileId(fileId: String): ResourceModel?
}
