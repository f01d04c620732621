/*
 * Loads each Typeface once by name, from the app's assets or from a file path, and returns the
 * cached object on later calls. One lock on the map covers both the lookup and the load.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.utility

import android.content.Context
import android.graphics.Typeface
import java.util.Hashtable

object FontCache {

    private val cache = Hashtable<String, Typeface>()

    @JvmStatic
    fun get(c: Context, name: String?, isLocal: Boolean): Typeface? {
        synchronized(cache) {
            if (name == null || name.isEmpty() || name.compareTo("") == 0)
                return null

            // A failed load stores nothing, so this call returns null and the next call with that
            // name tries again.
            if (!cache.containsKey(name)) {
                try {
                    if (isLocal) {
                        cache[name] = Typeface.createFromAsset(c.assets, name)
                    } else {
                        cache[name] = Typeface.createFromFile(name)
                    }
                } catch (_: Exception) {
                }

            }

            return cache[name]
        }
    }
}
