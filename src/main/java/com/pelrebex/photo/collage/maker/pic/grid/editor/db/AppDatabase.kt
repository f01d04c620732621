package com.pelrebex.photo.collage.maker.pic.grid.editor.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

/**
 * Version must rise whenever a listed entity's columns change. exportSchema = false means no
 * schema file is written.
 */
@Database(entities = [TemplateCategory::class, Templates::class, Elements::class, FontData::class], version = 4, exportSchema = false)
@TypeConverters(TemplateSubDataConverter::class)
abstract class AppDatabase : RoomDatabase() {
    abstract fun dAOTemplateCategory(): DAOTemplateCategory
    abstract fun dAOTemplate(): DAOTemplate
    abstract fun dAOElement(): DAOElement
    abstract fun dAOFontData(): DAOFontData


    companion object {
        private var instance: AppDatabase? = null

        /**
         * The first call builds the database and keeps it as the shared instance; later calls, from
         * any thread, return that one until destroyDatabaseInstance.
         */
        @Synchronized
        fun getLocalDatabase(context: Context): AppDatabase? {
            if (instance == null) {
                instance = Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "collageMaker").allowMainThreadQueries().build()
            }
            return instance
        }

        // Builds and returns a new in-memory database, apart from the shared instance
        fun getInMemoryDatabase(context: Context): AppDatabase? {
            return Room.inMemoryDatabaseBuilder(context.applicationContext, AppDatabase::class.java).allowMainThreadQueries().build()
        }

        /**
         * Closes the stored instance only if it is open, then always clears it, so a later
         * getLocalDatabase starts fresh.
         */
        @Synchronized
        fun destroyDatabaseInstance() {
            if (instance != null && instance!!.isOpen) {
                instance?.close()
            }
            instance = null
        }
    }
}
