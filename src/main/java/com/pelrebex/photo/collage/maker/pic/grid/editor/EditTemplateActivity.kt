package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity

/**
 * The template editor, opened by TemplatesActivity with the chosen template. Only the start is
 * written yet: it takes the template's category and id and whether an ad may be shown.
 */
class EditTemplateActivity : AppCompatActivity() {
    var catId: String = ""
    var templateId: String = ""
    var needToShowAdd = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        catId = intent.getStringExtra("catId") ?: ""
        templateId = intent.getStringExtra("templateId") ?: ""
        needToShowAdd = intent.getBooleanExtra("needToShowAdd", false)
    }
}
