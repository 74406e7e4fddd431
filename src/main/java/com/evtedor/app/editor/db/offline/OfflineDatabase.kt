/*
 * Room database with a single entity table at schema version 1, exposed as one lazily built
 * instance per process.
 */
package com.evtedor.app.editor.db.offline

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [OfflineEntity::class], version = 1, exportSchema = false)
abstract class OfflineDatabase : RoomDatabase() {
    abstract fun getOfflineDao(): OfflineDao

    companion object {
        @Volatile
        private var INSTANCE: OfflineDatabase? = null

        fun getDatabase(context: Context): OfflineDatabase {
            // Double-checked locking: the volatile read skips the lock once built, and the inner
            // check stops two racing threads each building a database.
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(context.applicationContext, OfflineDatabase::class.java, "offlineData.db")
                        .build().also { INSTANCE = it }
            }
        }
    }
}
