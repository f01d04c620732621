/*
 * Room access to the Templates table, with lookups by category, by templateId or by both. Two bulk
 * deletes remove rows whose templateId or catId is not in a given array. insertOrUpdate checks for
 * an existing row inside one transaction before choosing update or insert.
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
interface DAOTemplate {
    @Query("SELECT * from Templates")
    fun getAll(): List<Templates>

    /**
     * Returns every template in the category, or an empty list when it has none;
     * TemplateViewAdapter shows its empty-data text in that case.
     */
    @Query("SELECT * from Templates where catId =:catId")
    fun findByCatId(catId: String): List<Templates>

    @Query("SELECT * from Templates where templateId =:templateId LIMIT 1")
    fun findById(templateId: String): Templates?

    @Query("SELECT * from Templates where catId =:catId AND templateId =:templateId LIMIT 1")
    fun findByCatIdAndTemplateId(catId: String, templateId: String): Templates?

    @Query("DELETE FROM Templates where templateId NOT IN (:templateId)")
    fun deleteAllFormTemplateIdNotIn(templateId: Array<String>)

    @Query("DELETE FROM Templates where catId NOT IN (:catId)")
    fun deleteAllFormCatIdNotIn(catId: Array<String>)

    @Update
    fun update(template: Templates): Int

    @Delete
    fun delete(template: Templates)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg templates: Templates)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(templates: Templates)

    @Transaction
    fun insertOrUpdate(template: Templates) {
        try {
            // Existence is checked by templateId alone, whatever the catId; failures are printed
            // and swallowed.
            if(findById(template.templateId) != null) update(template) else insert(template)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
