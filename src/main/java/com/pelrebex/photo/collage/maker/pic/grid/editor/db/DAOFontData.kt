/*
 * Room access to the fontsData table, keyed by fontName. insertOrUpdate first looks the font up by
 * name inside one transaction, then updates the existing row or inserts a new one.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface DAOFontData {
    @Query("SELECT * from fontsData")
    fun getAll(): List<FontData>

    @Query("DELETE FROM fontsData where fontName NOT IN (:fontName)")
    fun deleteAllFormFontNotIn(fontName: Array<String>)

    @Query("SELECT * from fontsData where fontName =:fontName LIMIT 1")
    fun findByName(fontName: String): FontData?

    @Update
    fun update(fontData: FontData): Int

    @Delete
    fun delete(fontData: FontData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg fontData: FontData)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(fontData: FontData)

    @Transaction
    fun insertOrUpdate(fontData: FontData) {
        try {
            // Any exception is printed and swallowed, so a failed save looks the same to the
            // caller as a successful one.
            if(findByName(fontData.fontName) != null) update(fontData) else insert(fontData)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
