package app.resource.dao;

import androidx.room.Dao;

/**
 * Declares no queries; the database calls live in ResourceDaoImpl.
 */
@Dao
public interface ResourceDao {

}
