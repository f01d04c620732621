/*
 * Mutable, Serializable description of one element placed on a template: size, position, rotation,
 * a type code, text with its font and spacing, colors, flips and shadow. Every field is nullable,
 * so a JSON record missing a key leaves that field null. TemplateSubDataConverter turns lists of
 * these into JSON and back with Gson, which matches JSON keys to these field names.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.db

import java.io.Serializable

class TemplateSubObject: Serializable {
    /**
     * Size and position are Double while rotation, text size and shadow values are Float; renaming
     * any field changes its JSON key, so stored rows would no longer fill it.
     */
    var subObjectWidth : Double? = null
    var subObjectHeight : Double? = null
    var subObjectX: Double? = null
    var subObjectY: Double? = null
    var subObjectRotation: Float? = null
    var subObjectType: Int? = null
    var subObjectText: String? = null
    var subObjectUrl: String? = null
    var subObjectColor: String? = null
    var subObjectId: String? = null
    var fontName: String? = null
    var textAlignment: Int? = null
    var letterSpacing: Int? = null
    var linSpacing: Int? = null
    var textCaseStyle: Int? = null
    var textAlpha: Int? = null
    var flipHorizontal: Int? = null
    var flipVertical: Int? = null
    var textSize: Float? = null
    var shadowRadius : Float? = null
    var shadowColor: String? = null
    var shadowX : Float? = null
    var shadowY: Float? = null

    /**
     * Takes only non-null values and copies each into its matching field, so an object built here
     * has no null field.
     */
    constructor(
        subObjectWidth: Double,
        subObjectHeight: Double,
        subObjectX: Double,
        subObjectY: Double,
        subObjectRotation: Float,
        subObjectType: Int,
        subObjectText: String,
        subObjectUrl: String,
        subObjectColor: String,
        subObjectId: String,
        fontName: String,
        textAlignment: Int,
        letterSpacing: Int,
        linSpacing: Int,
        textCaseStyle: Int,
        textAlpha: Int,
        flipHorizontal: Int,
        flipVertical: Int,
        textSize: Float,
        shadowRadius: Float,
        shadowColor: String,
        shadowX: Float,
        shadowY: Float
    ) {
        this.subObjectWidth = subObjectWidth
        this.subObjectHeight = subObjectHeight
        this.subObjectX = subObjectX
        this.subObjectY = subObjectY
        this.subObjectRotation = subObjectRotation
        this.subObjectType = subObjectType
        this.subObjectText = subObjectText
        this.subObjectUrl = subObjectUrl
        this.subObjectColor = subObjectColor
        this.subObjectId = subObjectId
        this.fontName = fontName
        this.textAlignment = textAlignment
        this.letterSpacing = letterSpacing
        this.linSpacing = linSpacing
        this.textCaseStyle = textCaseStyle
        this.textAlpha = textAlpha
        this.flipHorizontal = flipHorizontal
        this.flipVertical = flipVertical
        this.textSize = textSize
        this.shadowRadius = shadowRadius
        this.shadowColor = shadowColor
        this.shadowX = shadowX
        this.shadowY = shadowY
    }

    /**
     * Leaves every field null; Gson uses it when reading JSON and then sets only the keys present.
     */
    constructor()

    /**
     * Prints every field in declaration order for logging; a null field prints as null.
     */
    override fun toString(): String {
        return "TemplateSubObject(subObjectWidth=$subObjectWidth, subObjectHeight=$subObjectHeight, subObjectX=$subObjectX, subObjectY=$subObjectY, subObjectRotation=$subObjectRotation, subObjectType=$subObjectType, subObjectText=$subObjectText, subObjectUrl=$subObjectUrl, subObjectColor=$subObjectColor, subObjectId=$subObjectId, fontName=$fontName, textAlignment=$textAlignment, letterSpacing=$letterSpacing, linSpacing=$linSpacing, textCaseStyle=$textCaseStyle, textAlpha=$textAlpha, flipHorizontal=$flipHorizontal, flipVertical=$flipVertical, textSize=$textSize, shadowRadius=$shadowRadius, shadowColor=$shadowColor, shadowX=$shadowX, shadowY=$shadowY)"
    }
}
