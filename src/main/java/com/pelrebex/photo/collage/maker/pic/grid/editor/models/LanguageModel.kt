/*
 * Holds a language's display name and shortName, both required and mutable.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.models

class LanguageModel (var name:String,var shortName:String)
