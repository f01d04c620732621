/*
 * Reads and writes string, boolean and int values in one private preferences file, named
 * CollageMaker, fetched from the given Context on each call. Each getter returns the caller's
 * default when the key is missing. Each setter writes through apply, so the next read sees the
 * value at once.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.utility

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's one preferences file. Writes use apply, so they are visible to reads at once and
 * reach the disk later.
 */
object SharedPreferenceHelper {

    private fun prefs(context: Context): SharedPreferences =
        context.getSharedPreferences("CollageMaker", Context.MODE_PRIVATE)

    /**
     * Reading a key that was stored under another type throws ClassCastException.
     */
    fun getSharedPreferenceString(context: Context, key: String, defValue: String): String? =
        prefs(context).getString(key, defValue)

    fun setSharedPreferenceString(context: Context, key: String, value: String) {
        prefs(context).edit().putString(key, value).apply()
    }

    fun getSharedPreferenceBoolean(context: Context, key: String, defValue: Boolean): Boolean =
        prefs(context).getBoolean(key, defValue)

    fun setSharedPreferenceBoolean(context: Context, key: String, value: Boolean) {
        prefs(context).edit().putBoolean(key, value).apply()
    }

    fun getSharedPreferenceInt(context: Context, key: String, defValue: Int): Int =
        prefs(context).getInt(key, defValue)

    fun setSharedPreferenceInt(context: Context, key: String, value: Int) {
        prefs(context).edit().putInt(key, value).apply()
    }
}
