/*
 * Stand-in for the device's media store (authority "media"), for Robolectric: every png/jpg/jpeg
 * under a folder of this machine is an image, its sub-folder its bucket (album), ids 1..n in path
 * order; a thumbnail is its image. It answers the queries the gallery and the editors make (query with "column = ?"
 * selections and a sort by a numeric column, openFile, getType). Tests and the start run register it
 * with Robolectric.buildContentProvider(FolderMediaProvider::class.java).create("media").
 */
package media

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import java.io.File
import java.io.FileNotFoundException

class FolderMediaProvider : ContentProvider() {
    companion object {
        /** The folder whose images the media store holds. */
        lateinit var root: File
        private val ALL = arrayOf(Media._ID, Media.DISPLAY_NAME, Media.DATA, Media.BUCKET_ID, Media.BUCKET_DISPLAY_NAME,
            Media.ORIENTATION, Media.DATE_ADDED, Media.DATE_MODIFIED, Media.DATE_TAKEN, Media.MIME_TYPE, Media.SIZE,
            Media.WIDTH, Media.HEIGHT)
    }

    private fun files() = root.walkTopDown()
        .filter { it.isFile && it.extension.lowercase() in setOf("png", "jpg", "jpeg") }.sortedBy { it.path }.toList()

    private fun fileFor(uri: Uri) =
        uri.lastPathSegment?.toLongOrNull()?.let { files().getOrNull(it.toInt() - 1) } ?: throw FileNotFoundException("$uri")

    private fun mime(f: File) = if (f.extension.lowercase() == "png") "image/png" else "image/jpeg"

    private fun value(column: String, id: Long, f: File): Any? = when (column) {
        Media._ID -> id
        Media.DISPLAY_NAME -> f.name
        Media.DATA -> f.absolutePath
        Media.BUCKET_ID -> f.parentFile!!.absolutePath.lowercase().hashCode().toString()
        Media.BUCKET_DISPLAY_NAME -> f.parentFile!!.name
        Media.ORIENTATION -> 0
        MediaStore.Images.Thumbnails.IMAGE_ID -> id
        MediaStore.Images.Thumbnails.KIND -> MediaStore.Images.Thumbnails.MINI_KIND
        Media.DATE_ADDED, Media.DATE_MODIFIED -> f.lastModified() / 1000
        Media.DATE_TAKEN -> f.lastModified()
        Media.MIME_TYPE -> mime(f)
        Media.SIZE -> f.length()
        Media.WIDTH, Media.HEIGHT -> BitmapFactory.Options().run {
            inJustDecodeBounds = true
            BitmapFactory.decodeFile(f.path, this)
            if (column == Media.WIDTH) outWidth else outHeight
        }
        else -> null
    }

    override fun onCreate() = true

    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sortOrder: String?): Cursor {
        val columns = projection ?: ALL
        val one = uri.lastPathSegment?.toLongOrNull()
        // Only "column = ?" terms are matched, against args in order; other clauses are ignored,
        // unlike the real media store, which runs the full SQL selection.
        val equal = selection?.let { Regex("""(\w+)\s*=\s*\?""").findAll(it).map { m -> m.groupValues[1] }.toList() }.orEmpty()
        var rows = files().mapIndexed { i, f -> (i + 1L) to f }
            .filter { (id, f) -> (one == null || one == id) && equal.withIndex().all { (i, column) -> value(column, id, f)?.toString() == args?.get(i) } }
        sortOrder?.trim()?.split(Regex("""\s+"""))?.let { order ->
            rows = rows.sortedBy { (id, f) -> value(order[0], id, f)?.toString()?.toLongOrNull() ?: id }
            if (order.getOrNull(1).equals("DESC", true)) rows = rows.reversed()
        }
        return MatrixCursor(columns).apply { rows.forEach { (id, f) -> addRow(columns.map { value(it, id, f) }.toTypedArray()) } }
    }

    override fun getType(uri: Uri) =
        if (uri.lastPathSegment?.toLongOrNull() != null) mime(fileFor(uri)) else "vnd.android.cursor.dir/image"

    /**
     * mode is ignored: files always open read-only, unlike the real provider, which honours write
     * modes.
     */
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor =
        ParcelFileDescriptor.open(fileFor(uri), ParcelFileDescriptor.MODE_READ_ONLY)

    /**
     * Nothing is stored here: insert gives null, and delete and update give 0, unlike the real
     * media store, which adds and changes entries.
     */
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null

    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0

    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
