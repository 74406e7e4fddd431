/*
 * Room DAO for resource rows. It offers a batch insert that replaces on conflict and returns row
 * ids, batch and single delete, update, and single-row lookups by file id or local id.
 */
package app.resource.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import java.util.List;

/**
 * Room access to the resourceModel table of the offline database.
 */
@Dao
public interface ResourceDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    List<Long> insertAll(List<ResourceModel> list);

    @Delete
    Integer deleteAll(List<ResourceModel> resList);

    @Delete
    void delete(ResourceModel model);

    @Update(onConflict = OnConflictStrategy.REPLACE)
    void update(ResourceModel model);

    /**
     * Yields null when no row matches; with several matches only the first row is read.
     */
    @Query("SELECT * FROM resourceModel WHERE fileId = :fileId")
    ResourceModel getByFileId(String fileId);

    @Query("SELECT * FROM resourceModel WHERE localId = :localId")
    ResourceModel getByLocalId(String localId);
}
