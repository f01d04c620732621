/*
 * Room access to the elements table, where each row is keyed by categoryId. insertOrUpdate looks
 * the row up by categoryId inside one transaction and then updates or inserts it.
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
interface DAOElement {
    @Query("SELECT * from Elements")
    fun getAll(): List<Elements>

    @Query("DELETE FROM Elements where categoryId NOT IN (:categoryId)")
    fun deleteAllFormCategoryIdNotIn(categoryId: Array<String>)

    @Query("SELECT * from Elements where categoryId =:categoryId LIMIT 1")
    fun findByCatId(categoryId: String): Elements?

    @Update
    fun update(elements: Elements): Int

    @Delete
    fun delete(elements: Elements)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg elements: Elements)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(elements: Elements)

    @Transaction
    fun insertOrUpdate(elements: Elements) {
        try {
            // An exception from the lookup or the write is printed and swallowed, so the caller
            // gets no sign that the element was not saved.
            if(findByCatId(elements.categoryId) != null) update(elements) else insert(elements)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
