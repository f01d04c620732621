/*
 * Wraps a Drawable as a sticker that is drawn from a Bitmap rasterised once in init. draw applies
 * the sticker matrix, then either builds a free-style frame (a stroked border with the
 * corner-clipped photo shrunk inside it) or passes the bitmap through paint in addGradient. Both
 * paths draw their result with alphaPaint, so setAlpha controls the final opacity. getWidth and
 * getHeight read bitmap first, so every size here follows whatever setBitmap stores. getDrawable
 * and setAlpha dereference drawable, so they throw once release has cleared it.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import androidx.annotation.IntRange

class DrawableSticker(drawable: Drawable?) : Sticker() {
    private var drawable: Drawable?
    var bitmap: Bitmap?
        @JvmName("bitmapValue") set
    var bitmapCopy: Bitmap?
    var bitmapIndex: Int
    /**
     * Set once in init from the starting size, and reapplied to the drawable's bounds before each
     * draw.
     */
    private val realBounds: Rect
    private var alpha: Int
    private var borderColor: Int
    /**
     * addGradient uses it as a fill over the bitmap when isPattern is set, and otherwise as the
     * paint the bitmap is drawn with.
     */
    var paint: Paint
    /**
     * Carries the sticker's opacity into the final drawBitmap on the view canvas.
     */
    var alphaPaint: Paint?
    var paintBorder: Paint?
    private var isPattern = false
    var pos = 0
    /**
     * When true, draw takes the bordered, rounded-corner path instead of addGradient.
     */
    var isFreeStyle = false
    var id = 0
    /**
     * Sets the stroke width and also shrinks the photo inside the frame by this much on each side.
     */
    var borderWidth: Float
    private var cornerRadius = 0f
    /**
     * Throws NullPointerException after release has set drawable to null.
     */
    override fun getDrawable(): Drawable {
        return drawable!!
    }

    override fun setDrawable(drawable: Drawable): DrawableSticker {
        this.drawable = drawable
        return this
    }

    /**
     * Draws nothing while bitmap is null; save and restore keep the sticker matrix off later draws
     * on the same canvas.
     */
    override fun draw(canvas: Canvas) {
        if (bitmap != null) {
            canvas.save()
            canvas.concat(matrix)
            if (drawable != null) {
                drawable!!.bounds = realBounds
            }
            if (isFreeStyle) {
                // A new off-screen buffer the size of the bitmap is allocated on every frame.
                val stickerBitmap =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                val stickerCanvas = Canvas(stickerBitmap)
                // The rect is inset by half the stroke so the whole border stays inside the
                // buffer, e.g. width 500 with border 20 gives 10..490.
                val rectF = RectF(
                    (borderWidth / 2.0f),
                    (borderWidth / 2.0f),
                    (width - (borderWidth / 2.0f)),
                    (height - (borderWidth / 2.0f))
                )
                if (borderWidth != 0.0f) {
                    stickerCanvas.drawRoundRect(rectF, cornerRadius, cornerRadius, paintBorder!!)
                }
                val roundedCornerBitmap: Bitmap = getRoundedCornerBitmap(
                    bitmap!!
                )
                // Asks for a border's worth less on each side plus 2 px, keeping the aspect ratio:
                // 500x400 with border 20 requests 462x362 and resizeBitmap returns 452x362.
                val resizedBitmap = StickerUtils.resizeBitmap(
                    roundedCornerBitmap,
                    ((roundedCornerBitmap.width - borderWidth * 2.0f).toInt() + 2),
                    ((roundedCornerBitmap.height - borderWidth * 2.0f).toInt() + 2)
                )
                // Centres the shrunk photo, e.g. offsets (500-452)/2 = 24 and (400-362)/2 = 19.
                stickerCanvas.drawBitmap(
                    resizedBitmap,
                    (width - resizedBitmap.width) / 2.0f,
                    (height - resizedBitmap.height) / 2.0f,
                    null
                )
                canvas.drawBitmap(stickerBitmap, 0.0f, 0.0f, alphaPaint)
            } else {
                canvas.drawBitmap(addGradient(bitmap!!), 0.0f, 0.0f, alphaPaint)
            }
            canvas.restore()
        }
    }

    /**
     * SRC_IN keeps bitmap pixels only where the rounded rect is opaque. The mask is drawn opaque,
     * so a see-through border colour does not fade the photo.
     */
    private fun getRoundedCornerBitmap(bitmap: Bitmap): Bitmap {
        val roundPx = cornerRadius
        val output = Bitmap.createBitmap(bitmap.width, bitmap.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(output)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        paint.color = Color.BLACK
        val rectF = RectF(0f, 0f, width.toFloat(), height.toFloat())
        paint.isAntiAlias = true
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
        return output
    }

    /**
     * Falls back from bitmap to the drawable's intrinsic size, then to 1000; an intrinsic size can
     * be -1 for drawables that have none.
     */
    override fun getWidth(): Int {
        return if (bitmap != null) {
            bitmap!!.width
        } else if (drawable != null) {
            drawable!!.intrinsicWidth
        } else {
            1000
        }
    }

    override fun getHeight(): Int {
        return if (bitmap != null) {
            bitmap!!.height
        } else if (drawable != null) {
            drawable!!.intrinsicHeight
        } else {
            1000
        }
    }

    private fun addGradient(bitmap: Bitmap): Bitmap {
        val mutableColoredBitmap =
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mutableColoredBitmap)
        // With isPattern set, paint fills the whole rect on top of the bitmap; otherwise it only
        // filters the bitmap's own pixels.
        if (isPattern) {
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, null)
            canvas.drawRect(0.0f, 0.0f, width.toFloat(), height.toFloat(), paint)
        } else {
            canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint)
        }
        return mutableColoredBitmap
    }

    /**
     * A BitmapDrawable gives back its own bitmap; any other drawable is rendered at its intrinsic
     * size, or at 1x1 when either side is not positive.
     */
    private fun drawableToBitmap(drawable: Drawable): Bitmap {
        var newBitmap: Bitmap
        if (drawable is BitmapDrawable) {
            if (drawable.bitmap != null) {
                return drawable.bitmap
            }
        }
        if (drawable.intrinsicWidth <= 0 || drawable.intrinsicHeight <= 0) {
            newBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
        } else {
            newBitmap = Bitmap.createBitmap(
                drawable.intrinsicWidth, drawable.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )
        }
        val canvas = Canvas(newBitmap)
        drawable.setBounds(0, 0, width, height)
        drawable.draw(canvas)
        return newBitmap
    }

    /**
     * The bitmap is kept, so draw still works after the drawable is dropped.
     */
    override fun release() {
        super.release()
        if (drawable != null) {
            drawable = null
        }
    }

    fun getAlpha(): Int {
        return alpha
    }

    /**
     * Applies the value to both alphaPaint and the drawable.
     */
    override fun setAlpha(@IntRange(from = 0, to = 255) alpha: Int): DrawableSticker {
        this.alpha = alpha
        alphaPaint!!.alpha = alpha
        drawable!!.alpha = alpha
        return this
    }

    // The filters call setBitmap(...); the property's own setter is renamed so both forms compile.
    fun setBitmap(bitmap: Bitmap?) {
        this.bitmap = bitmap
    }

    fun setBorder(border: Float) {
        borderWidth = border
        paintBorder!!.strokeWidth = borderWidth
    }

    fun setBorderColor(color: Int) {
        borderColor = color
        paintBorder!!.color = borderColor
    }

    /**
     * Values for pos.
     */
    companion object {
        const val POS_CENTER = 0
        const val POS_TOP = 1
        const val POS_BOTTOM = 2
    }

    /**
     * bitmap must be assigned before realBounds, because width and height read it; a null drawable
     * argument throws at drawableToBitmap.
     */
    init {
        this.drawable = drawable
        bitmapIndex = -1
        alpha = 255
        borderColor = Color.WHITE
        // Borders default to 20 px of white, which applies only when isFreeStyle is set.
        borderWidth = 20.0f
        bitmap = drawableToBitmap(drawable!!)
        bitmapCopy = drawableToBitmap(this.drawable!!)
        realBounds = Rect(0, 0, width, height)
        paint =
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        paint.isDither = true
        paint.isFilterBitmap = true
        paint.style = Paint.Style.FILL
        alphaPaint =
            Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        alphaPaint!!.isDither = true
        alphaPaint!!.isFilterBitmap = true
        alphaPaint!!.alpha = alpha
        paintBorder =
            Paint(Paint.ANTI_ALIAS_FLAG)
        paintBorder!!.strokeCap = Paint.Cap.ROUND
        paintBorder!!.style = Paint.Style.STROKE
        paintBorder!!.color = borderColor
        paintBorder!!.strokeWidth = borderWidth
    }
}
