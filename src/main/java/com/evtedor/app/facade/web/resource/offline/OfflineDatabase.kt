/*
 * Defines a Room database stored in offlineData.db, with one table for ResourceModel, and exposes
 * it through a lazily built singleton. getDatabase uses double-checked locking on the volatile
 * INSTANCE, so at most one instance is built across threads. The builder registers the 1-to-2
 * migration, so existing version-1 files are upgraded in place.
 */
package com.evtedor.app.facade.web.resource.offline

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.resource.dao.ResourceDao
import app.resource.dao.ResourceModel

@Database(entities = [ResourceModel::class], version = 2, exportSchema = false)
abstract class OfflineDatabase : RoomDatabase() {
    abstract fun getResourceDao(): ResourceDao

    companion object {
        @Volatile
        private var INSTANCE: OfflineDatabase? = null

        fun getDatabase(context: Context): OfflineDatabase {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: run {
                    // Using applicationContext keeps the singleton from holding on to the caller's
                    // Activity.
                    val instance = Room.databaseBuilder(context.applicationContext, OfflineDatabase::class.java, "offlineData.db").addMigrations(MIGRATION_1_2).build()
                    INSTANCE = instance
                    instance
                }
            }
        }

        // 版本 1 -> 2：resourceModel 表新增 localId 列
        private val MIGRATION_1_2: Migration = object : Migration(1, 2) {
            override fun migrate(database: SupportSQLiteDatabase) {
                // The DEFAULT '' is what lets existing rows satisfy NOT NULL.
                database.execSQL("alter table `resourceModel` add `localId` TEXT NOT NULL DEFAULT ''")
            }
        }
    }
}
