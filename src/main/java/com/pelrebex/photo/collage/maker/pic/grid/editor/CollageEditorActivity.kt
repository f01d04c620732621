package com.pelrebex.photo.collage.maker.pic.grid.editor

import androidx.appcompat.app.AppCompatActivity

/** The collage editor: the photos picked in the gallery, in a layout of as many cells. */
class CollageEditorActivity : AppCompatActivity()
