/*
 * Shows a vertical list of nine placeholder question and answer entries through FaqAdapter, with a
 * back button. onCreate sets the layout manager and mActivity before init attaches the adapter,
 * and the list is built anew on each creation.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.FaqAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivityFaqBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.models.FaqModel
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility

class FaqActivity : AppCompatActivity() {
    private lateinit var binding: ActivityFaqBinding
    lateinit var mActivity: Activity
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        Utility.changeStatusBarColor(this, Color.WHITE, Color.BLACK)
        Utility.changeLanguage(this)
        binding = ActivityFaqBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.rcFaq.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.ivBack.setOnClickListener(onClickListener())
        init()
    }

    /**
     * Builds entries 1 through 9 inclusive with numbered text, e.g. i = 3 gives title "Ques. 3"
     * and description "Ans. 3".
     */
    private fun init(){
        val list: ArrayList<FaqModel> = ArrayList()
        for (i in 1..9){
            val model = FaqModel()
            model.title = "Ques. $i"
            model.description = "Ans. $i"
            list.add(model)
        }
        binding.rcFaq.adapter = FaqAdapter(mActivity,list)
    }

    private fun onClickListener(): View.OnClickListener {
        return View.OnClickListener { v: View? ->
            if (!Utility.stopClick()) {
                return@OnClickListener
            }
            if (v === binding.ivBack) {
                onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
