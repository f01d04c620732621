/*
 * Lets the user choose the folder where photos are saved. On creation it gathers candidate folders
 * into a list: the writable, non-hidden subfolders of the public Pictures and DCIM directories,
 * plus a default directory from Utility below Android R. It passes that list to SavePathAdapter
 * and marks the stored save path as selected. Tapping a different folder, or creating one through
 * the new-folder dialog, opens a confirmation dialog. Confirming stores the path with
 * Utility.setSaveFile and leaves the screen. The list object is shared with the adapter, so later
 * additions must be followed by notifyDataSetChanged.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.text.TextUtils
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.OnItemSelect
import com.pelrebex.photo.collage.maker.pic.grid.editor.adapter.SavePathAdapter
import com.pelrebex.photo.collage.maker.pic.grid.editor.databinding.ActivitySavePathBinding
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import java.io.File

class SavePathActivity : AppCompatActivity() {
    private lateinit var binding: ActivitySavePathBinding
    /**
     * Assigned to this at the start of onCreate, and used as the context for dialogs and Utility
     * calls, including inside getPath.
     */
    lateinit var mActivity: Activity
    /**
     * Filled by getPath and handed by reference to the adapter, so newFolder's additions show up
     * in the list without building a new adapter.
     */
    lateinit var arrayList: ArrayList<File>
    lateinit var savePathAdapter: SavePathAdapter

    /**
     * Builds a new list each call. The default directory comes first, then the Pictures
     * subfolders, then the DCIM subfolders, and finally everything is sorted by name, so the
     * insertion order does not survive.
     */
    private fun getPath() {
        val strings = arrayOf<String>(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).path,
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).path
        )
        arrayList = java.util.ArrayList()
        // Only below Android 11 (R) is Utility's default directory offered as a choice.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) arrayList.add(
            Utility.getDefaultDirFile(
                mActivity
            )
        )
        for (string in strings) {
            val file = java.io.File(string)
            // A base directory that cannot be both read and written contributes nothing; listFiles
            // can still return null on an I/O error, which is checked below.
            if (file.canRead() && file.canWrite()) {
                val files = file.listFiles(FileFilter())
                if (files != null) {
                    arrayList.addAll(listOf(*files))
                }
            }
        }
        // The sort ignores case, so the names "Trips", "camera" and "Album" end up in the order
        // Album, camera, Trips. Folders appended later by newFolder are not re-sorted and appear
        // at the end.
        arrayList.sortWith { o1, o2 -> o1.name.compareTo(o2.name, ignoreCase = true) }
    }

    /**
     * Asks for a folder name, validates it, then creates the folder under Pictures and offers it
     * as the save path.
     */
    private fun newFolder() {
        val dialog = Dialog(this@SavePathActivity)
        dialog.setCanceledOnTouchOutside(false)
        // FEATURE_NO_TITLE has to be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_new_folder)
        val window = dialog.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val etFolderName = dialog.findViewById<EditText>(R.id.etFolderName)
        val tvNo = dialog.findViewById<AppCompatTextView>(R.id.tvNo)
        val tvYes = dialog.findViewById<AppCompatTextView>(R.id.tvYes)

        etFolderName.requestFocus()
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)

        val clickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Clicks for which Utility.stopClick returns false are ignored.
                if (!Utility.stopClick()) return
                if (v == tvYes) {
                    if (TextUtils.isEmpty(etFolderName.text)) {
                        Toast.makeText(
                            mActivity,
                            resources.getString(R.string.text_provide_folder_name),
                            Toast.LENGTH_SHORT
                        ).show()
                        etFolderName.requestFocus()
                        Utility.showKeyboard(mActivity, etFolderName)
                    } else if (!Utility.isValidFolderName(etFolderName.text.toString().trim())) {
                        Toast.makeText(
                            mActivity,
                            resources.getString(R.string.text_enter_proper_folder_name),
                            Toast.LENGTH_SHORT
                        ).show()
                        etFolderName.requestFocus()
                        Utility.showKeyboard(mActivity, etFolderName)
                    } else {
                        Utility.hideKeyboardFrom(mActivity, etFolderName)
                        dialog.dismiss()
                        // New folders are always made directly inside the public Pictures
                        // directory, never inside DCIM.
                        val file = java.io.File(
                            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                            etFolderName.text.toString().trim()
                        )
                        // An existing folder is not added again, so the list never holds it twice.
                        // Either way the user is still asked to confirm it as the save path; a
                        // folder that can't be made is neither listed nor offered.
                        if (!file.exists()) {
                            // mkdir creates only the last path element, and its false result
                            // covers any failure to create the folder.
                            if (!file.mkdir()) {
                                Toast.makeText(mActivity, resources.getString(R.string.msgSomethingWrongTryAgain), Toast.LENGTH_SHORT).show()
                                return
                            }
                            arrayList.add(file)
                            savePathAdapter.notifyDataSetChanged()
                        }
                        setFilePath(file)
                    }
                } else {
                    dialog.dismiss()
                }
            }
        }

        tvNo.setOnClickListener(clickListener)
        tvYes.setOnClickListener(clickListener)

        dialog.show()
    }

    /**
     * Returns a new listener on each call; it dispatches on which view was clicked, so the same
     * logic serves both the back and new-folder views.
     */
    private fun onClickListener(): View.OnClickListener {
        return object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!Utility.stopClick())
                    return
                when (v) {
                    binding.ivBack -> {
                        onBackPressedDispatcher.onBackPressed()
                    }

                    binding.llNewFolder -> {
                        newFolder()
                    }
                }
            }
        }
    }

    /**
     * Shows a confirmation dialog for the given folder. Only Yes saves the path and navigates
     * back; both buttons dismiss the dialog.
     */
    fun setFilePath(file: File) {
        val dialog = Dialog(mActivity)
        dialog.setCanceledOnTouchOutside(false)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.popup_custom_alert)
        val window = dialog.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        val tvTitle = dialog.findViewById<TextView>(R.id.tvTitle)
        val ivClose = dialog.findViewById<AppCompatImageView>(R.id.ivClose)
        val tvMsg = dialog.findViewById<TextView>(R.id.tvMsg)
        val tvNo = dialog.findViewById<AppCompatTextView>(R.id.tvNo)
        val tvYes = dialog.findViewById<AppCompatTextView>(R.id.tvYes)

        tvTitle.text = getString(R.string.text_save_path)
        // The leading character of the path is cut off, so "/storage/emulated/0/Pictures/Trips" is
        // shown as "storage/emulated/0/Pictures/Trips".
        tvMsg.text = String.format(getString(R.string.msg_photo_save), file.absolutePath.substring(1))
        tvYes.text = getString(R.string.text_ok)
        tvNo.text = getString(R.string.text_cancel)
        ivClose.visibility = View.GONE

        val clickListener: View.OnClickListener = object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!Utility.stopClick()) return
                if (v === tvYes) {
                    Utility.setSaveFile(mActivity, file.absolutePath)
                    // Saving happens before the back navigation, so the stored path is in place
                    // before this screen is left.
                    onBackPressedDispatcher.onBackPressed()
                }
                dialog.dismiss()
            }
        }

        tvNo.setOnClickListener(clickListener)
        tvYes.setOnClickListener(clickListener)
        Utility.setDimAmount(dialog)
        dialog.show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mActivity = this
        Utility.changeStatusBarColor(this@SavePathActivity, Color.WHITE, Color.BLACK)
        Utility.changeLanguage(this@SavePathActivity)
        binding = ActivitySavePathBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.rcFolder.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        binding.ivBack.setOnClickListener(onClickListener())
        binding.llNewFolder.setOnClickListener(onClickListener())

        // This has to run before the adapter is created, because arrayList is lateinit and the
        // adapter receives it directly.
        getPath()

        savePathAdapter = SavePathAdapter(mActivity, arrayList)
        binding.rcFolder.adapter = savePathAdapter
        // Matches the stored save path against each folder's absolute path. The first match is
        // selected and scrolled into view; with no match, the adapter's own default selection is
        // left unchanged.
        for (i in arrayList.indices) {
            if (Utility.getSaveFile(mActivity) == arrayList[i].absolutePath) {
                savePathAdapter.selectedPosition = i
                binding.rcFolder.scrollToPosition(i)
                break
            }
        }

        savePathAdapter.setOnItemSelect(object : OnItemSelect {
            override fun itemSelect(position: Int) {
                if (!Utility.stopClick()) return
                // Tapping the folder that is already selected does nothing, so the current path is
                // never re-confirmed.
                if (savePathAdapter.selectedPosition != position) {
                    setFilePath(arrayList[position])
                }
            }
        })
    }

    /**
     * Used by listFiles in getPath, so plain files, read-only folders and hidden folders never
     * appear in the list.
     */
    class FileFilter : java.io.FileFilter {
        override fun accept(file: File): Boolean {
            return file.isDirectory && file.canWrite() && !file.isHidden
        }
    }
}
