package com.pelrebex.photo.collage.maker.pic.grid.editor.db

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update

@Dao
interface DAOTemplateCategory {
    /**
     * getAll keeps the table's order; getAllData orders by catId.
     */
    @Query("SELECT * from TemplateCategory")
    fun getAll(): List<TemplateCategory>

    @Query("SELECT * from TemplateCategory ORDER BY catId")
    fun getAllData(): List<TemplateCategory>

    @Query("SELECT * from TemplateCategory where catId =:catId LIMIT 1")
    fun findById(catId: String): TemplateCategory?

    @Query("DELETE FROM TemplateCategory where catId NOT IN (:catId)")
    fun deleteAllNotIn(catId: Array<String>)

    @Update
    fun update(templateCategory: TemplateCategory): Int

    @Delete
    fun delete(templateCategory: TemplateCategory)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAll(vararg templateCategory: TemplateCategory)

    /**
     * Whole list runs in one transaction. The catch sits outside the loop, so after a failed
     * write the remaining categories are skipped while earlier writes are kept.
     */
    @Transaction
    fun insertOrUpdateList(templateCategories: ArrayList<TemplateCategory>) {
        try {
            for (templateCategory in templateCategories){
                if(findById(templateCategory.catId) != null) update(templateCategory) else insertAll(templateCategory)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Single-category form of the list method. A failed write is caught and printed, and nothing
     * is written.
     */
    @Transaction
    fun insertOrUpdate(templateCategory: TemplateCategory) {
        try {
            if(findById(templateCategory.catId) != null) update(templateCategory) else insertAll(templateCategory)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
