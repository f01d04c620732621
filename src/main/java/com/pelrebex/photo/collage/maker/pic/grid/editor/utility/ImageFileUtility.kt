/*
 * Turns image Uris into file paths, shrinks and EXIF-rotates a picked image into a JPEG in the app
 * cache, and builds the cache and files-dir locations for backgrounds, patterns, layout shapes,
 * layout previews and saved bitmaps. compressImage drives the main path. getPath resolves the Uri,
 * a bounds-only decode sizes the image, and calculateInSampleSize picks the subsample. The bitmap
 * is then scaled onto a canvas, rotated, and written under the cache photo folder with a name from
 * getFilename. Directory helpers create their folders with mkdirs when they are missing, so
 * callers can write to the returned paths straight away, and the object holds no mutable state.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.utility

import android.annotation.SuppressLint
import android.content.ContentUris
import android.content.Context
import android.database.Cursor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import android.media.ExifInterface
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Date
import java.util.TimeZone
import kotlin.math.roundToInt

object ImageFileUtility {

    const val PNG = ".png"
    const val JPG = ".jpg"

    /**
     * Picks the decode subsample factor from the bounds already stored in options. It starts from
     * the smaller rounded ratio of source to requested size, then raises it until the subsampled
     * pixel count is at most twice the requested area. For a 4000x3000 source and a 960x720
     * request both ratios round to 4, and 12,000,000 / 16 = 750,000 is under the 1,382,400 cap, so
     * 4 is returned. A source within the request keeps 1 unless it passes the cap.
     */
    private fun calculateInSampleSize(
        options: BitmapFactory.Options,
        reqWidth: Int,
        reqHeight: Int
    ): Int {
        val height = options.outHeight
        val width = options.outWidth

        var inSampleSize = 1
        if (height > reqHeight || width > reqWidth) {
            val heightRatio = (height.toFloat() / reqHeight).roundToInt()
            val widthRatio = (width.toFloat() / reqWidth).roundToInt()

            inSampleSize = minOf(heightRatio, widthRatio)
        }

        val totalPixels = width * height.toFloat()
        val totalReqPixelsCap = reqWidth * reqHeight * 2.toFloat()
        while (totalPixels / (inSampleSize * inSampleSize) > totalReqPixelsCap) inSampleSize++

        return inSampleSize
    }

    /**
     * Shared by getFilename and deleteCachePhoto; saveBitmap builds the same path inline.
     */
    private fun getCachePhotoDir(context: Context): File {
        return File(context.cacheDir.path, "/Collage Maker - Photo Editor/Photo")
    }

    private fun getCollageLayoutShapeFile(context: Context): File {
        return File(getCollageLayoutFile(context), "collageLayoutShape").let {
            if (!it.exists()) {
                it.mkdirs()
            }
            it
        }
    }

    /**
     * Reads the _data column of the first row matched at the given Uri. No row, a null cursor or
     * any exception, including a null uri, yields null, and an opened cursor is closed in every
     * case.
     */
    private fun getDataColumn(
        context: Context,
        uri: Uri?,
        selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection = arrayOf(column)
        try {
            cursor = context.contentResolver.query(uri!!, projection, selection, selectionArgs, null)
            if (cursor != null && cursor.moveToFirst()) {
                val columnIndex = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(columnIndex)
            }
        } catch (ex: Exception) {
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Names have one-second resolution from getTimeStamp, so two calls in the same second return
     * the same path.
     */
    private fun getFilename(context: Context): String {
        val file = getCachePhotoDir(context)
        if (!file.exists()) {
            file.mkdirs()
        }
        return file.absolutePath + "/IMG_" + getTimeStamp() + JPG
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is DownloadsProvider.
     */
    private fun isDownloadsDocument(uri: Uri): Boolean {
        return "com.android.providers.downloads.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is ExternalStorageProvider.
     */
    private fun isExternalStorageDocument(uri: Uri): Boolean {
        return "com.android.externalstorage.documents" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is Google Photos.
     */
    private fun isGooglePhotosUri(uri: Uri): Boolean {
        return "com.google.android.apps.photos.content" == uri.authority
    }

    /**
     * @param uri The Uri to check.
     * @return Whether the Uri authority is MediaProvider.
     */
    private fun isMediaDocument(uri: Uri): Boolean {
        return "com.android.providers.media.documents" == uri.authority
    }

    /**
     * Returns the written path, or null when the image cannot be read, the target bitmap cannot be
     * allocated, EXIF reading or rotation fails, or the write fails.
     */
    fun compressImage(context: Context, imageUri: Uri): String? {
        val imagePath = getPath(context, imageUri)
        val maxHeight = 1280.0f
        val maxWidth = 960.0f

        val options = BitmapFactory.Options().apply {
            inJustDecodeBounds = true
        }

        // Bounds-only decode: fills outWidth and outHeight without allocating pixels.
        var bmp = BitmapFactory.decodeFile(imagePath, options)

        var actualHeight = options.outHeight
        var actualWidth = options.outWidth
        // Dimensions below 1 mean no image could be read at imagePath.
        if (actualWidth < 1 || actualHeight < 1) {
            return null
        }

        val imgRatio = actualWidth.toFloat() / actualHeight
        // Fits the image inside 960x1280 with its aspect ratio kept, and only when it is larger;
        // 0.75 is the box's own ratio. Taller images pin the height, so 1500x3000 (ratio 0.5)
        // becomes 640x1280. Wider ones pin the width, so 4000x3000 becomes 960x720.
        if (actualHeight > maxHeight || actualWidth > maxWidth) {
            when {
                imgRatio < 0.75f -> {
                    actualWidth = (maxHeight / actualHeight * actualWidth).toInt()
                    actualHeight = maxHeight.toInt()
                }

                imgRatio == 0.75f -> {
                    actualHeight = maxHeight.toInt()
                    actualWidth = maxWidth.toInt()
                }

                else -> {
                    actualHeight = (maxWidth / actualWidth * actualHeight).toInt()
                    actualWidth = maxWidth.toInt()
                }
            }
        }

        options.apply {
            // Switches to a real pixel decode, subsampled against the fitted size worked out
            // above.
            inSampleSize = calculateInSampleSize(options, actualWidth, actualHeight)
            inJustDecodeBounds = false
            inTempStorage = ByteArray(16 * 1024)
        }

        try {
            bmp = BitmapFactory.decodeFile(imagePath, options)
        } catch (exception: Exception) {
            exception.printStackTrace()
        }

        val scaledBitmap: Bitmap

        try {
            scaledBitmap = Bitmap.createBitmap(actualWidth, actualHeight, Bitmap.Config.ARGB_8888)
        } catch (exception: Exception) {
            exception.printStackTrace()
            return null
        }

        // After the pixel decode, outWidth and outHeight hold the subsampled size, so these ratios
        // stretch the decoded bitmap to the target. For example, 4000x3000 decoded at sample 4
        // gives 1000x750, and 960/1000 = 0.96 on both axes.
        val ratioX = actualWidth / options.outWidth.toFloat()
        val ratioY = actualHeight / options.outHeight.toFloat()
        val middleX = actualWidth / 2.0f
        val middleY = actualHeight / 2.0f

        val scaleMatrix = Matrix().apply {
            setScale(ratioX, ratioY, middleX, middleY)
        }

        val canvas = Canvas(scaledBitmap)
        canvas.apply {
            setMatrix(scaleMatrix)
            // Drawing centred on the canvas middle, with the scale pivoting on that same point,
            // makes the scaled bitmap fill the target.
            drawBitmap(bmp, (middleX - bmp.width / 2.0f), (middleY - bmp.height / 2.0f),
                Paint(Paint.FILTER_BITMAP_FLAG)
            )
        }

        val exif: ExifInterface?
        val rotatedBitmap: Bitmap
        try {
            exif = ExifInterface(imagePath!!)
            // A missing tag reads as 0 and, like the flip orientations, leaves the identity
            // matrix, so the bitmap is copied unrotated.
            val orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0)
            val matrix = Matrix().apply {
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_180 -> postRotate(180f)
                    ExifInterface.ORIENTATION_ROTATE_90 -> postRotate(90f)
                    ExifInterface.ORIENTATION_ROTATE_270 -> postRotate(270f)
                }
            }

            // For 90 or 270 degrees the result swaps width and height, so 960x720 becomes 720x960.
            rotatedBitmap = Bitmap.createBitmap(scaledBitmap, 0, 0, scaledBitmap.width, scaledBitmap.height, matrix, true)
        } catch (exception: Exception) {
            exception.printStackTrace()
            return null
        }

        val filename = getFilename(context)
        try {
            // use closes the stream even when compress throws.
            FileOutputStream(filename).use { out ->
                rotatedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
            return null
        }
        return filename
    }

    fun deleteCachePhoto(context: Context) {
        Utility.deleteDir(getCachePhotoDir(context))
    }

    /**
     * Keeps only the part after the last '/' and before the first '.'. For example, "a/b/rose.jpg"
     * with type "thumb" gives BG/<catName>/IMG_thumb_rose.png under the cache. A URL with no '/'
     * uses the whole string, since lastIndexOf returns -1.
     */
    fun getBgFileName(context: Context, catName: String, type: String, fileUrl: String): File {
        val file = File(context.cacheDir.path, "/Collage Maker - Photo Editor/BG/$catName")
        val index = fileUrl.lastIndexOf('/')
        val fileName = fileUrl.substring(index + 1)
        val name = fileName.split(".")[0]

        if (!file.exists()) file.mkdirs()

        return File(file.absolutePath + "/IMG_" + type + "_" + name + PNG)
    }

    /**
     * Sits under filesDir rather than cacheDir, so layout assets persist apart from the cache; the
     * shape and preview folders are created inside it.
     */
    fun getCollageLayoutFile(context: Context): File {
        return File(context.filesDir.path, "//CollageLayout").let {
            if (!it.exists()) {
                it.mkdirs()
            }
            it
        }
    }

    /**
     * Uses the same name rule as getBgFileName, with no prefix: "x/grid1.png" gives
     * collageLayoutShape/grid1.png.
     */
    fun getCollageLayoutFileName(context: Context, fileUrl: String): File {
        val index = fileUrl.lastIndexOf('/')
        val fileName = fileUrl.substring(index + 1)
        val name = fileName.split(".")[0]

        return File(getCollageLayoutShapeFile(context).absolutePath + "/$name" + PNG)
    }

    fun getCollageLayoutPreviewFile(context: Context): File {
        return File(getCollageLayoutFile(context), "collageLayoutPreview").let {
            if (!it.exists()) {
                it.mkdirs()
            }
            it
        }
    }

    /**
     * Same naming as getCollageLayoutFileName, but in the preview folder.
     */
    fun getCollageLayoutPreviewFileName(context: Context, fileUrl: String): File {
        val index = fileUrl.lastIndexOf('/')
        val fileName = fileUrl.substring(index + 1)
        val name = fileName.split(".")[0]

        return File(getCollageLayoutPreviewFile(context).absolutePath + "/$name" + PNG)
    }

    /**
     * Get a file path from a Uri.
     */
    @SuppressLint("NewApi")
    fun getPath(context: Context, uri: Uri): String? {
        var contentUri: Uri? = null
        var selection: String? = null
        val selectionArgs: Array<String>?

        if (DocumentsContract.isDocumentUri(context, uri)) {
            when {
                isExternalStorageDocument(uri) -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":").toTypedArray()
                    // For "primary:DCIM/a.jpg" the result is the external storage root plus
                    // "/DCIM/a.jpg"; other volumes fall through to null.
                    if ("primary".equals(split[0], ignoreCase = true)) {
                        return Environment.getExternalStorageDirectory().toString() + "/" + split[1]
                    }
                }
                isDownloadsDocument(uri) -> {
                    val id = DocumentsContract.getDocumentId(uri)
                    val contentUriPath = Uri.parse("content://downloads/public_downloads")
                    // Expects a numeric document id; any other id gives null.
                    contentUri = ContentUris.withAppendedId(contentUriPath, id.toLongOrNull() ?: return null)
                    return getDataColumn(context, contentUri, null, null)
                }
                isMediaDocument(uri) -> {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":").toTypedArray()
                    // For "image:42" this queries the Images table with _id=42. An unknown type
                    // leaves contentUri null, and getDataColumn then returns null.
                    when (split[0]) {
                        "image" -> {
                            contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                        }
                        "video" -> {
                            contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                        }
                        "audio" -> {
                            contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                        }
                    }
                    selection = "_id=?"
                    selectionArgs = arrayOf(split[1])
                    return getDataColumn(context, contentUri, selection, selectionArgs)
                }
            }
        } else {
            if ("content".equals(uri.scheme, ignoreCase = true)) {
                // Google Photos content Uris return their last path segment rather than a queried
                // path; other content Uris are looked up through the _data column.
                return if (isGooglePhotosUri(uri)) uri.lastPathSegment else getDataColumn(context, uri, null, null)
            } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                // A file Uri already carries the filesystem path.
                return uri.path
            }
        }
        return null
    }

    /**
     * Same name rule as getBgFileName: "p/dots.jpg" gives Pattern/IMG_dots.png in the cache.
     */
    fun getPatternFileName(context: Context, fileUrl: String): File {
        val file = File(context.cacheDir.path, "/Collage Maker - Photo Editor/Pattern")
        val index = fileUrl.lastIndexOf('/')
        val fileName = fileUrl.substring(index + 1)
        val name = fileName.split(".")[0]

        if (!file.exists()) file.mkdirs()

        return File(file.absolutePath + "/IMG_" + name + PNG)
    }

    fun getTimeStamp(): String {
        // Produces eight date digits, an underscore and six time digits in the device's time zone.
        val simpleDateFormat: DateFormat = SimpleDateFormat("yyyyMMdd_HHmmss")
        simpleDateFormat.timeZone = TimeZone.getDefault()

        return simpleDateFormat.format(Date())
    }

    /**
     * Writes into the same cache photo folder as compressImage, as IMG_<fileName><extension>, and
     * returns that path.
     */
    fun saveBitmap(
        context: Context,
        bitmap: Bitmap,
        fileName: String,
        extension: String
    ): String {
        val file = File(context.cacheDir.path, "/Collage Maker - Photo Editor/Photo")
        if (!file.exists()) {
            file.mkdirs()
        }
        val filePath = file.absolutePath + "/IMG_" + fileName + extension

        try {
            FileOutputStream(filePath).use { outputStream ->
                if (extension == PNG) {
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                } else {
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                }
            }
        } catch (exception: FileNotFoundException) {
            exception.printStackTrace()
        }
        return filePath
    }

}
