/*
 * Room entity for the templates table: one row per template with its category id, optional URLs,
 * size, premium flag and sub-objects.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.db

import androidx.annotation.NonNull
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * templateId is the primary key, so two templates cannot share an id; downloadCount is 0 when not
 * given.
 */
@Entity(tableName = "templates")
data class Templates(
    @NonNull @PrimaryKey
    var templateId : String,
    var catId : String,
    var previewUrl : String?,
    var templateUrl : String?,
    var imageWidth : Int?,
    var imageHeight : Int?,
    var isPremium : Int?,
    var subObjects : List<TemplateSubObject>,
    var downloadCount : Int = 0
)
