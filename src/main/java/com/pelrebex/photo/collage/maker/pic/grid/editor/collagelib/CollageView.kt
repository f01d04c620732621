package com.pelrebex.photo.collage.maker.pic.grid.editor.collagelib

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.pelrebex.photo.collage.maker.pic.grid.editor.R
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutData
import com.pelrebex.photo.collage.maker.pic.grid.editor.retrofit.apiModel.LayoutSubData
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.FreeStyleBgAppCompatImageView
import com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker.StickerUtils
import java.io.File
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * The grid collage: lays the cells of one LayoutData over its size and draws photo i in cell i,
 * centre-cropped, with the user's pan and zoom. A cell is the rectangle x, y, width, height of its
 * LayoutSubData (fractions of the view), or the quadrilateral of its four corners when those are
 * set, cut by its shape mask when that file is on disk. space separates the cells (and the
 * edges), cornerRadius rounds them. Behind them: a colour (displayMode 0) or a blurred photo
 * (displayMode 1). A tap selects a cell.
 */
class CollageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    fun interface OnCellSelectListener {
        /** index of the tapped cell, or -1 for a tap between the cells. */
        fun onCellSelect(index: Int)
    }

    private class Cell(val polygon: FloatArray, val bounds: RectF, val path: Path, val mask: Bitmap?) {
        // Ray casting: a point is inside when a ray from it crosses the edges an odd number of times.
        fun contains(x: Float, y: Float): Boolean {
            var inside = false
            val n = polygon.size / 2
            for (i in 0 until n) {
                val x1 = polygon[i * 2]; val y1 = polygon[i * 2 + 1]
                val x2 = polygon[(i + 1) % n * 2]; val y2 = polygon[(i + 1) % n * 2 + 1]
                if ((y1 > y) != (y2 > y) && x < x1 + (y - y1) * (x2 - x1) / (y2 - y1)) inside = !inside
            }
            return inside
        }
    }

    /** The layouts that showLayout(position) picks from (the editor's list). */
    var layouts: List<LayoutData> = emptyList()
    private var layoutData: LayoutData? = null
    // The shape masks of layoutData's cells, read once per showLayout.
    private var masks: List<Bitmap?> = emptyList()
    private val cells = ArrayList<Cell>()

    // The unfiltered photos (the editor's own list) and the photos as shown (filtered).
    private var sources: MutableList<Bitmap> = ArrayList()
    private val shown = ArrayList<Bitmap>()
    // The user's pan and zoom of each photo, in view coordinates.
    private val userMatrices = ArrayList<Matrix>()

    var selectedShapeIndex = -1
        set(value) {
            field = value
            invalidate()
        }

    /** While false, taps on cells do not select them. */
    var selectionEnabled = true
    var onCellSelectListener: OnCellSelectListener? = null

    /** 0: the background is the colour of setBgColor; 1: the blurred photo of setBlurredBitmap. */
    var displayMode = DISPLAY_COLOR

    /** The photo behind the blur, unfiltered. */
    lateinit var originalBitmap: Bitmap
        private set

    /** Set before setBlurredBitmap with a filtered photo, so originalBitmap stays the unfiltered one. */
    var keepOriginal = false
    private var blurredBitmap: Bitmap? = null
    private var blurGeneration = 0
    private var bgColor = Color.WHITE

    /** Shown while a blur is worked out (setBlurredBitmap with showProgress). */
    var progressView: View? = null

    /** Pixels between the cells and between the cells and the edges. */
    var space = 0f
        set(value) {
            field = value
            buildCells()
        }

    var cornerRadius = 0f
        set(value) {
            field = value
            buildCells()
        }

    private var hideSelection = false
    private val photoPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)
    private val maskPaint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
    }
    private val selectPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = 2 * resources.displayMetrics.density
        color = ContextCompat.getColor(context, R.color.stickerBorderColor)
    }

    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var touchedIndex = -1
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var lastY = 0f
    private var moved = false
    private var oldDistance = 0f

    /** The photos, in cell order. The list is kept and shares removals, swaps and turns. */
    fun setBitmaps(bitmaps: MutableList<Bitmap>) {
        sources = bitmaps
        shown.clear()
        shown.addAll(bitmaps)
        userMatrices.clear()
        bitmaps.forEach { _ -> userMatrices.add(Matrix()) }
        invalidate()
    }

    /** Lays out layouts[position], with the photos back at their centre crop. */
    fun showLayout(position: Int) {
        val data = layouts[position]
        layoutData = data
        masks = data.subData.orEmpty().map { loadMask(it.shape) }
        userMatrices.forEach { it.reset() }
        selectedShapeIndex = -1
        buildCells()
        hideProgress()
    }

    fun hideProgress() {
        progressView?.visibility = GONE
    }

    fun setBgColor(color: Int) {
        bgColor = color
        invalidate()
    }

    /**
     * The background photo, blurred by radius. With showProgress the blur runs off the main
     * thread behind progressView; a later call wins over an earlier one still running.
     */
    fun setBlurredBitmap(radius: Int, showProgress: Boolean, bitmap: Bitmap) {
        if (!keepOriginal) originalBitmap = bitmap
        keepOriginal = false
        val generation = ++blurGeneration
        if (!showProgress) {
            blurredBitmap = FreeStyleBgAppCompatImageView.blur(bitmap, radius)
            invalidate()
            return
        }
        progressView?.visibility = VISIBLE
        Thread {
            val blurred = FreeStyleBgAppCompatImageView.blur(bitmap, radius)
            post {
                if (generation == blurGeneration) {
                    blurredBitmap = blurred
                    hideProgress()
                    invalidate()
                }
            }
        }.start()
    }

    /** Shows bitmap in cell index (e.g. filtered); the unfiltered photo stays. */
    fun setBitmapAt(index: Int, bitmap: Bitmap) {
        shown[index] = bitmap
        invalidate()
    }

    fun replaceSelectedBitmap(bitmap: Bitmap) {
        if (selectedShapeIndex in shown.indices) setBitmapAt(selectedShapeIndex, bitmap)
    }

    /** Drops photo index (from the photo list too) and the selection; the next showLayout fits the rest. */
    fun removeBitmap(index: Int) {
        if (index !in shown.indices) return
        shown.removeAt(index)
        if (index < sources.size) sources.removeAt(index)
        userMatrices.removeAt(index)
        selectedShapeIndex = -1
    }

    /** Swaps the photos of two cells; the second becomes the selected one. */
    fun swap(first: Int, second: Int) {
        if (first !in shown.indices || second !in shown.indices) return
        shown[first] = shown[second].also { shown[second] = shown[first] }
        sources[first] = sources[second].also { sources[second] = sources[first] }
        userMatrices[first].reset()
        userMatrices[second].reset()
        selectedShapeIndex = second
    }

    /** Turns the selected photo by degrees, its unfiltered photo too. */
    fun rotateSelected(degrees: Float) = transformSelected(Matrix().apply { postRotate(degrees) })

    fun flipSelected(horizontal: Boolean) =
        transformSelected(Matrix().apply { if (horizontal) postScale(-1f, 1f) else postScale(1f, -1f) })

    private fun transformSelected(matrix: Matrix) {
        val i = selectedShapeIndex
        if (i !in shown.indices) return
        shown[i] = Bitmap.createBitmap(shown[i], 0, 0, shown[i].width, shown[i].height, matrix, true)
        sources[i] = Bitmap.createBitmap(sources[i], 0, 0, sources[i].width, sources[i].height, matrix, true)
        userMatrices[i].reset()
        invalidate()
    }

    /** The collage as it will be saved: all but the selection outline. */
    fun createBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        hideSelection = true
        draw(Canvas(bitmap))
        hideSelection = false
        return bitmap
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        buildCells()
    }

    private fun buildCells() {
        cells.clear()
        val data = layoutData
        if (data != null && width > 0 && height > 0) {
            val half = space / 2f
            val w = width - space
            val h = height - space
            for ((i, sub) in data.subData.orEmpty().withIndex()) {
                val corners = corners(sub)
                for (k in corners.indices step 2) {
                    corners[k] = half + corners[k] * w
                    corners[k + 1] = half + corners[k + 1] * h
                }
                val polygon = inset(corners, half)
                val bounds = RectF()
                StickerUtils.trapToRect(bounds, polygon)
                cells.add(Cell(polygon, bounds, roundedPath(polygon, cornerRadius), masks[i]))
            }
        }
        invalidate()
    }

    // Clockwise from the left top, as fractions: the corners when any is set, else the rectangle.
    private fun corners(sub: LayoutSubData): FloatArray {
        val quad = floatArrayOf(
            sub.leftX, sub.leftY, sub.rightX, sub.rightY,
            sub.rightBottomX, sub.rightBottomY, sub.leftBottomX, sub.leftBottomY
        )
        if (quad.any { it != 0f }) return quad
        return floatArrayOf(
            sub.x, sub.y, sub.x + sub.width, sub.y,
            sub.x + sub.width, sub.y + sub.height, sub.x, sub.y + sub.height
        )
    }

    // The convex polygon with every edge moved d pixels inwards.
    private fun inset(p: FloatArray, d: Float): FloatArray {
        if (d == 0f) return p
        val n = p.size / 2
        val cx = (0 until n).map { p[it * 2] }.average().toFloat()
        val cy = (0 until n).map { p[it * 2 + 1] }.average().toFloat()
        // Each edge as a point on the moved line and a direction.
        val lines = Array(n) { i ->
            val x1 = p[i * 2]; val y1 = p[i * 2 + 1]
            val x2 = p[(i + 1) % n * 2]; val y2 = p[(i + 1) % n * 2 + 1]
            val len = max(hypot(x2 - x1, y2 - y1), 1e-3f)
            var nx = -(y2 - y1) / len
            var ny = (x2 - x1) / len
            if (nx * (cx - (x1 + x2) / 2) + ny * (cy - (y1 + y2) / 2) < 0) { nx = -nx; ny = -ny }
            floatArrayOf(x1 + nx * d, y1 + ny * d, x2 - x1, y2 - y1)
        }
        val out = FloatArray(p.size)
        for (i in 0 until n) {
            val a = lines[(i + n - 1) % n]
            val b = lines[i]
            val cross = a[2] * b[3] - a[3] * b[2]
            if (kotlin.math.abs(cross) < 1e-6f) {
                out[i * 2] = b[0]; out[i * 2 + 1] = b[1]
            } else {
                val t = ((b[0] - a[0]) * b[3] - (b[1] - a[1]) * b[2]) / cross
                out[i * 2] = a[0] + t * a[2]; out[i * 2 + 1] = a[1] + t * a[3]
            }
        }
        return out
    }

    // The polygon with each corner cut by a curve that starts r pixels before it.
    private fun roundedPath(p: FloatArray, r: Float): Path {
        val n = p.size / 2
        val path = Path()
        for (i in 0..n) {
            val c = i % n
            val x = p[c * 2]; val y = p[c * 2 + 1]
            val px = p[(c + n - 1) % n * 2]; val py = p[(c + n - 1) % n * 2 + 1]
            val nx = p[(c + 1) % n * 2]; val ny = p[(c + 1) % n * 2 + 1]
            val toPrev = hypot(px - x, py - y)
            val toNext = hypot(nx - x, ny - y)
            val rp = if (toPrev > 0) min(r, toPrev / 2) / toPrev else 0f
            val rn = if (toNext > 0) min(r, toNext / 2) / toNext else 0f
            val ax = x + (px - x) * rp; val ay = y + (py - y) * rp
            if (i == 0) path.moveTo(ax, ay) else path.lineTo(ax, ay)
            if (i < n) path.quadTo(x, y, x + (nx - x) * rn, y + (ny - y) * rn)
        }
        path.close()
        return path
    }

    // The shape mask of a cell: the file its shape URL is saved under, when it is there.
    private fun loadMask(shape: String): Bitmap? {
        val name = shape.substring(shape.lastIndexOf('/') + 1).split(".")[0]
        val file = File(context.filesDir, "CollageLayout/collageLayoutShape/$name.png")
        return if (name.isNotEmpty() && file.exists()) BitmapFactory.decodeFile(file.path) else null
    }

    override fun onDraw(canvas: Canvas) {
        val blurred = blurredBitmap
        if (displayMode == DISPLAY_BLUR && blurred != null) {
            canvas.drawColor(Color.WHITE)
            canvas.drawBitmap(blurred, centreCrop(blurred, RectF(0f, 0f, width.toFloat(), height.toFloat())), photoPaint)
        } else {
            canvas.drawColor(bgColor)
        }
        for ((i, cell) in cells.withIndex()) {
            if (i >= shown.size) break
            canvas.saveLayer(cell.bounds, null)
            canvas.clipPath(cell.path)
            val matrix = centreCrop(shown[i], cell.bounds)
            matrix.postConcat(userMatrices[i])
            canvas.drawBitmap(shown[i], matrix, photoPaint)
            cell.mask?.let { canvas.drawBitmap(it, null, cell.bounds, maskPaint) }
            canvas.restore()
        }
        if (!hideSelection && selectedShapeIndex in cells.indices) {
            canvas.drawPath(cells[selectedShapeIndex].path, selectPaint)
        }
    }

    private fun centreCrop(bitmap: Bitmap, bounds: RectF): Matrix {
        val scale = max(bounds.width() / bitmap.width, bounds.height() / bitmap.height)
        return Matrix().apply {
            postScale(scale, scale)
            postTranslate(bounds.centerX() - bitmap.width * scale / 2, bounds.centerY() - bitmap.height * scale / 2)
        }
    }

    private fun cellAt(x: Float, y: Float): Int =
        cells.indexOfFirst { it.contains(x, y) }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x; downY = event.y
                lastX = downX; lastY = downY
                moved = false
                touchedIndex = cellAt(downX, downY)
                if (touchedIndex >= shown.size) touchedIndex = -1
            }
            MotionEvent.ACTION_POINTER_DOWN -> if (event.pointerCount == 2) {
                oldDistance = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
                moved = true
            }
            MotionEvent.ACTION_MOVE -> if (touchedIndex >= 0) {
                if (hypot(event.x - downX, event.y - downY) > touchSlop) moved = true
                if (event.pointerCount >= 2 && oldDistance > 0f) {
                    // Pinch: zooms the photo about the fingers' midpoint.
                    val distance = hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1))
                    val scale = distance / oldDistance
                    userMatrices[touchedIndex].postScale(
                        scale, scale,
                        (event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2
                    )
                    oldDistance = distance
                } else if (moved) {
                    userMatrices[touchedIndex].postTranslate(event.x - lastX, event.y - lastY)
                }
                lastX = event.x; lastY = event.y
                invalidate()
            }
            MotionEvent.ACTION_POINTER_UP -> {
                oldDistance = 0f
                // The finger left down is the one that pans from here.
                val rest = if (event.actionIndex == 0) 1 else 0
                lastX = event.getX(rest); lastY = event.getY(rest)
            }
            MotionEvent.ACTION_UP -> if (!moved && selectionEnabled) {
                selectedShapeIndex = touchedIndex
                onCellSelectListener?.onCellSelect(touchedIndex)
            }
        }
        return true
    }

    companion object {
        const val DISPLAY_COLOR = 0
        const val DISPLAY_BLUR = 1
    }
}
