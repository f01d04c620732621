/*
 * A custom View that paints or erases freehand strokes into an offscreen ARGB bitmap and keeps an
 * undo/redo history of them. Touch events build a smoothed Path. onDraw renders that path into
 * resultBitmap through the member canvas, then draws the bitmap and a cursor ring on screen. When
 * a stroke ends, resetPath records a step index and storeStep writes a PNG snapshot under the
 * app's files folder. undo and redo move indices between two lists, and restoreStep reloads the
 * top snapshot off the UI thread. setBitmap, reached from onSizeChanged or setSize, must run
 * before drawing or history calls, because canvas and resultBitmap are lateinit.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.widget

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import com.pelrebex.photo.collage.maker.pic.grid.editor.utility.Utility
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.FileOutputStream
import kotlin.math.abs
import kotlin.math.sqrt

/**
 * The context must be an Activity, because loadStep casts it to post results back on the UI
 * thread; its filesDir also holds the step images.
 */
class DrawView(private val mContext: Context) : View(mContext) {

    var onDrawViewSizeChange: OnDrawViewSizeChange? = null
        /**
         * The JVM name keeps this generated setter from clashing with the explicit
         * setOnDrawViewSizeChange below; drawColor uses the same device.
         */
        @JvmName("onDrawViewSizeChangeValue") set
    /**
     * Angle from getLastDegree, returned again unchanged when reading the second pointer throws.
     */
    var lastDegree = 0f

    /**
     * Distance from pointerDistance, reused the same way when the second pointer cannot be read.
     */
    var lastDistance = 0f

    /**
     * While true, onDraw skips the cursor ring, so the saved output shows no cursor.
     */
    var isSave = false
    var blankBitmap: Bitmap? = null
    /**
     * Set from the first onSizeChanged, or from setSize; a zero width means the view has not been
     * sized yet.
     */
    var mHeight = 0
    lateinit var inverseZoomMatrix : Matrix
    var mWidth = 0
    var onTouch: OnTouch? = null
    /**
     * Target of every stroke; restoreStep swaps in a decoded bitmap, and the member canvas is
     * re-pointed to it.
     */
    lateinit var resultBitmap: Bitmap
    // Counts the step loads started; a load that lands after a later one started is dropped.
    private var loadCount = 0
    private var isTouch = false
    /**
     * True during a two-finger gesture in BRUSH or ERASE; while set, onDraw does not render the
     * path and ACTION_MOVE does not extend it.
     */
    private var isZoom = false
    private var ivRedo: BottomAppCompatImageView? = null
    private var ivReset: BottomAppCompatImageView? = null
    private var ivUndo: BottomAppCompatImageView? = null

    var cursorY = 0f

    /**
     * Set by quadTo once the path really moved; resetPath stores a step only when it is set, so a
     * plain tap adds no history.
     */
    var flagDraw = false

    var cursorX = 0f

    /**
     * NONE makes onTouchEvent return false; ZOOM only tracks the pinch state; BRUSH paints the
     * colour; ERASE clears pixels to transparent.
     */
    enum class EraseMode {
        NONE,
        ZOOM,
        BRUSH,
        ERASE
    }

    /**
     * Both callbacks fire only while mode is not NONE.
     */
    interface OnTouch {
        fun onTouchDown()
        fun onTouchUp()
    }

    /**
     * Step indices. resetPath appends the current size, so this list always reads 0, 1, …, n-1.
     * The redo list holds popped indices with the next redo last.
     */
    var arrayListUndo : ArrayList<Int> = ArrayList()
    var arrayListRedo : ArrayList<Int> = ArrayList()
    var zoomMatrix = Matrix()
    var savedZoomMatrix = Matrix()
    /**
     * 1 once a start matrix and point are saved, 2 once a pinch midpoint is recorded;
     * ACTION_POINTER_DOWN checks it so it does not save the start point twice.
     */
    var flagZoomTouch = 0

    var startPoint : PointF = PointF()
    var midPoint = PointF()
    var pinchDistance = 1.0f
    var pointerCoords: FloatArray? = null
    var startAngle = 0.0f
    var rotateValue = 0.0f
    /**
     * Vertical offset between the finger and the stroke point. Both the path and the cursor sit
     * this many pixels above the touch; with 0 they sit under the finger.
     */
    var eraserPosition = 0
    /**
     * Brush radius; the stroke width is 2 × strokeSize − shadowRadius, so 14.5 gives 29.
     */
    var strokeSize = 14.5f
    var scaleValue = 0.0f

    private var shadowRadius: Int = 0

    /**
     * BRUSH drops any transfer mode so strokes paint colour; ERASE sets CLEAR so strokes wipe
     * pixels. ZOOM and NONE keep the current one. Assigning mode to itself re-applies this and
     * redraws.
     */
    var mode: EraseMode = EraseMode.NONE
        set(value) {
            field = value
            if (value == EraseMode.BRUSH) {
                paint.setXfermode(null)
            } else if (value == EraseMode.ERASE) {
                paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.CLEAR))
            }
            invalidate()
        }

    /**
     * Last touch position, used as the cursor centre before the offset is applied.
     */
    var circleX = 60.0f
    var circleY = 150.0f

    var paint: Paint

    /**
     * Used to draw the bitmap when no stroke is active, with filtering off.
     */
    private var paintBitmap: Paint

    /**
     * Complementary colour of the stroke colour, used for the cursor outline so it stays visible.
     */
    var oppColor = 0

    var cursorPaint: Paint
    var path: Path

    /**
     * The getter reads straight from paint; the setter also recomputes oppColor.
     */
    var drawColor: Int
        get() = paint.color
        @JvmName("drawColorValue") set(color) {
            paint.setColor(color)
            oppColor = Utility.getComplementaryColor(paint.color)
            invalidate()
        }

    // Callers use both forms: drawColor = c and setDrawColor(c), likewise for onDrawViewSizeChange.
    fun setDrawColor(color: Int) {
        drawColor = color
    }

    fun setOnDrawViewSizeChange(listener: OnDrawViewSizeChange?) {
        onDrawViewSizeChange = listener
    }

    /**
     * True when any history exists, the same test reset() uses to decide whether to do anything.
     */
    val isReset: Boolean
        get() = this.arrayListUndo.isNotEmpty() || arrayListRedo.isNotEmpty()

    lateinit var canvas: Canvas
    /**
     * Folder "stepErase" under filesDir; storeStep creates it on the first write.
     */
    var fileStoreStep: File
        private set

    init {
        paint = Paint()
        paint.setAntiAlias(true)
        paint.setDither(true)
        paint.setStyle(Paint.Style.STROKE)
        paint.setStrokeJoin(Paint.Join.ROUND)
        paint.setStrokeCap(Paint.Cap.ROUND)
        paint.setStrokeWidth(strokeSize * 2 - shadowRadius)
        paint.setColor(Color.parseColor("#ff758f"))
        paintBitmap = Paint(Paint.ANTI_ALIAS_FLAG)
        // Anti-aliasing is turned off again here, even though the constructor flag enabled it.
        paintBitmap.setAntiAlias(false)
        paintBitmap.setFilterBitmap(false)
        oppColor = Utility.getComplementaryColor(paint.color)
        cursorPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        cursorPaint.strokeCap = Paint.Cap.ROUND
        cursorPaint.style = Paint.Style.FILL

        cursorPaint.strokeWidth = 2f

        path = Path()
        fileStoreStep = File(mContext.filesDir, "stepErase")
        setLayerType(LAYER_TYPE_HARDWARE, paint)
    }


    /**
     * Euclidean distance between pointers 0 and 1, e.g. (0,0) and (30,40) give 50. With fewer than
     * two pointers the read throws, and the previous value is returned.
     */
    private fun pointerDistance(motionEvent: MotionEvent): Float {
        try {
            lastDistance = sqrt((((motionEvent.getX(0) - motionEvent.getX(1)) * (motionEvent.getX(0)
                - motionEvent.getX(1))) + ((motionEvent.getY(0) - motionEvent.getY(1))
                * (motionEvent.getY(0) - motionEvent.getY(1)))))
        } catch (e: Exception) {

        }
        return lastDistance
    }

    // Loads the saved step image on a background thread and hands it back on the UI thread.
    private fun loadStep(step: String, onStoreCnt: OnStoreCnt) {
        Thread(Runnable {
            // Must match the IMG_<step>.png name that storeStep writes.
            val file = File(fileStoreStep, "IMG_$step.png")
            if (file.exists()) {
                val options = BitmapFactory.Options()
                // A mutable result is needed, because restoreStep hands it to Canvas.setBitmap as
                // the new drawing target.
                options.inMutable = true
                try {
                    options.inMutable = true
                    val bitmap = FileInputStream(file).use { BitmapFactory.decodeStream(it, null, options) }

                    (mContext as Activity).runOnUiThread { onStoreCnt.onStore(bitmap) }
                } catch (e: FileNotFoundException) {
                    (mContext as Activity).runOnUiThread { onStoreCnt.onStore(null) }
                    e.printStackTrace()
                }
            } else {
                (mContext as Activity).runOnUiThread { onStoreCnt.onStore(null) }
            }
        }).start()

    }

    var mX = 0f
    var mY = 0f


    /**
     * Starts a fresh path at the touch point and clears flagDraw, so nothing counts as drawn yet.
     */
    private fun moveTo(x: Float, y: Float) {
        flagDraw = false
        path.reset()
        path.moveTo(x, y)
        mX = x
        mY = y
    }

    private fun setMidPoint(point: PointF, motionEvent: MotionEvent) {
        // The index-set form calls PointF.set with the average of the two pointers, e.g. (100,200)
        // and (300,400) give (200,300).
        point[(motionEvent.getX(0) + motionEvent.getX(1)) / 2.0f] =
            (motionEvent.getY(0) + motionEvent.getY(1)) / 2.0f
    }

    /**
     * Smooths the stroke: the previous point becomes the control point, and the curve ends midway
     * to the new point. Moves under 4 px on both axes are ignored; from (10,10), (12,13) adds
     * nothing, while (10,20) adds a curve ending at (10,15).
     */
    private fun quadTo(x: Float, y: Float) {
        val dx = abs(x - mX)
        val dy = abs(y - mY)
        if (dx >= 4.0f || dy >= 4.0f) {
            flagDraw = true
            path.quadTo(mX, mY, (mX + x) / 2.0f, (mY + y) / 2.0f)
            mX = x
            mY = y
        }
    }

    /**
     * Restores the step now on top of the undo list, i.e. the state right after that stroke.
     * Loading is asynchronous, so the swap shows in a later frame, and a null result keeps the
     * current bitmap, as does a load overtaken by a later undo, redo or reset. With an empty list,
     * the blank copy in blankBitmap is painted back at once.
     */
    private fun restoreStep() {
        // Captures this load's number so the callback can see whether a later load started.
        val load = ++loadCount
        if (arrayListUndo.size > 0) {
            loadStep("" + arrayListUndo.get(arrayListUndo.size - 1), object :
                OnStoreCnt {
                override fun onStore(bitmap: Bitmap?) {
                    if (bitmap != null && load == loadCount) {
                        resultBitmap = bitmap
                        canvas.setBitmap(resultBitmap)
                        invalidate()
                    }
                }
            })
        } else {
            // Resets the canvas transform so the clear and the blank copy cover the whole bitmap.
            canvas.setMatrix(Matrix())
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR)
            canvas.drawBitmap(blankBitmap!!, 0.0f, 0.0f, null)
        }
    }

    /**
     * Ends a stroke. A snapshot is stored only if quadTo actually extended the path. The new step
     * index equals the current undo size, so indices stay 0..n-1. After an undo, the next stroke
     * reuses and overwrites the undone index's file, which is consistent because ACTION_DOWN has
     * already cleared the redo list.
     */
    private fun resetPath() {
        // The path is drawn into resultBitmap during onDraw, so the snapshot below holds what
        // earlier frames already rendered.
        path.lineTo(mX, mY)
        if (flagDraw) {
            val i = arrayListUndo.size
            arrayListUndo.add(i)
            storeStep("" + i)
        }

        flagDraw = false

        path.reset()
        // setIvUndoRedo sets all three buttons together, so checking ivUndo is enough before using
        // the others.
        if (ivUndo != null) {
            ivUndo!!.setEnabled(!arrayListUndo.isEmpty())
            ivRedo!!.setEnabled(!arrayListRedo.isEmpty())
            ivReset!!.setEnabled(ivUndo!!.isEnabled() || ivRedo!!.isEnabled())
            ivUndo!!.setSelection(ivUndo!!.isEnabled())
            ivRedo!!.setSelection(ivRedo!!.isEnabled())
            ivReset!!.setSelection(ivReset!!.isEnabled())
        }
    }

    /**
     * Needs a positive size. Builds a blank transparent bitmap, clears both histories and keeps an
     * immutable copy of the blank state for restoreStep when no steps remain.
     */
    private fun setBitmap() {
        if (mWidth >= 1 && mHeight >= 1) {
            val createBitmap = Bitmap.createBitmap(mWidth, mHeight, Bitmap.Config.ARGB_8888)
            // The working bitmap is a copy made by Utility; the first allocation is recycled right
            // after.
            resultBitmap = Utility.getCopyBitmap(createBitmap)
            createBitmap.recycle()
            canvas = Canvas(resultBitmap)

            inverseZoomMatrix = Matrix()

            zoomMatrix.invert(inverseZoomMatrix)

            arrayListUndo.clear()
            arrayListRedo.clear()
            // Bumping the counter makes any pending restoreStep load ignore its result.
            loadCount++
            blankBitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, false)
            invalidate()
        }
    }

    // Saves a copy of the current result bitmap, taken now, as IMG_<step>.png in the step folder on
    // a background thread.
    private fun storeStep(step: String) {
        // Replaces any existing file for this index. Errors are swallowed, so a missing step file
        // later makes restoreStep keep the current bitmap.
        val bitmap = resultBitmap.copy(Bitmap.Config.ARGB_8888, false)
        Thread {
            val dir = fileStoreStep
            if (!dir.exists()) {
                dir.mkdir()
            }
            val file = File(dir, "IMG_" + step + ".png")
            if (file.exists()) {
                file.delete()
            }

            try {
                file.createNewFile()
                val outputStream = FileOutputStream(file.absolutePath)
                // PNG is lossless; the quality argument does not affect it.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream)
                outputStream.flush()
                outputStream.close()
            } catch (e: Exception) {

            }
        }.start()

    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (this::resultBitmap.isInitialized) {
            cursorX = circleX

            if ((mode == EraseMode.BRUSH || mode == EraseMode.ERASE)&&!isZoom) {
                // The cumulative path is drawn into the offscreen bitmap every frame, and the
                // bitmap is then drawn to the screen.
                this.canvas.drawPath(path, paint)
                canvas.drawBitmap(resultBitmap, 0.0f, 0.0f, null)
                if (!isSave) {
                    cursorY = circleY - eraserPosition
                    // BRUSH shows a filled disc in the stroke colour plus an outline; ERASE shows
                    // only the outline in oppColor.
                    if (mode == EraseMode.BRUSH) {
                        cursorPaint.style = Paint.Style.FILL
                        cursorPaint.color = paint.color

                        canvas.drawCircle(cursorX, cursorY, strokeSize, cursorPaint)

                    }
                    cursorPaint.color = oppColor
                    cursorPaint.style = Paint.Style.STROKE
                    canvas.drawCircle(cursorX, cursorY, strokeSize, cursorPaint)

                }
            } else {
                // Reached in NONE and ZOOM and during a pinch; the bitmap is shown as is, with no
                // path rendered.
                canvas.drawBitmap(resultBitmap, 0.0f, 0.0f, paintBitmap
                )
            }
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        if (onDrawViewSizeChange != null) {
            onDrawViewSizeChange!!.onSizeChange(width, height)
        }
        // Only the first layout creates the bitmap; later size changes keep it and its history,
        // while setSize rebuilds on every call.
        if (mWidth == 0) {
            mWidth = w
            mHeight = h
            circleX = w / 2.0f
            circleY = h / 2.0f + eraserPosition
            setBitmap()

        }
    }

    override fun onTouchEvent(motionEvent: MotionEvent): Boolean {

        // In NONE the event is not consumed, so views beneath can handle it.
        if (mode != EraseMode.NONE) {
            circleX = motionEvent.x
            circleY = motionEvent.y

            var y = circleY
            val x = circleX

            // Shifts the stroke point up by eraserPosition, matching the cursorY offset in onDraw.
            y -= eraserPosition.toFloat()
                // Other masked actions only move the cursor and redraw.
                when (motionEvent.action and MotionEvent.ACTION_MASK) {
                    MotionEvent.ACTION_DOWN -> {
                        isTouch = true
                        if (onTouch != null) {
                            onTouch!!.onTouchDown()
                        }

                        if (mode == EraseMode.ZOOM) {
                            isZoom = false
                            savedZoomMatrix.set(zoomMatrix)
                            startPoint.set(motionEvent.x, motionEvent.y)
                            flagZoomTouch = 1
                        } else {

                            // A new stroke drops the redo history; resetPath's reuse of step
                            // indices depends on this.
                            if (!arrayListRedo.isEmpty()) {
                                arrayListRedo.clear()
                            }

                            if (mode == EraseMode.BRUSH || mode == EraseMode.ERASE)
                                moveTo(x, y)
                            isZoom = false
                        }
                    }

                    MotionEvent.ACTION_UP -> {
                        isTouch = false

                        if (onTouch != null) {
                            onTouch!!.onTouchUp()
                        }

                        if (mode == EraseMode.BRUSH || mode == EraseMode.ERASE) {
                            // Ends a pinch when the finger lifts, refreshes the inverse matrix and
                            // re-applies the transfer mode.
                            if (isZoom) {
                                zoomMatrix.invert(inverseZoomMatrix)
                                mode = mode
                            }
                            resetPath()
                        }
                        isZoom = false
                    }

                    MotionEvent.ACTION_MOVE -> {

                        // After a pinch, when one finger remains, the path restarts at that
                        // finger, so no segment joins the point from before the pinch.
                        if ((mode == EraseMode.BRUSH || mode == EraseMode.ERASE) && motionEvent.pointerCount == 1) {
                            if (isZoom) {
                                zoomMatrix.invert(inverseZoomMatrix)
                                moveTo(x, y)
                                isZoom = false
                                mode = mode
                            }
                        }

                        if (mode != EraseMode.ZOOM && !isZoom && (mode == EraseMode.BRUSH || mode == EraseMode.ERASE)) {
                            quadTo(x, y)
                        }
                    }

                    MotionEvent.ACTION_POINTER_DOWN -> {

                        // A second finger in BRUSH or ERASE ends the current stroke, storing a
                        // step if it moved, and switches into pinch handling.
                        if (motionEvent.pointerCount > 1) {
                            if (!isZoom) {
                                isZoom = true
                                if (this.flagZoomTouch != 1) {
                                    savedZoomMatrix.set(zoomMatrix)
                                    this.startPoint.set(motionEvent.x, motionEvent.y)
                                    this.flagZoomTouch = 1
                                }
                                if (mode == EraseMode.BRUSH || mode == EraseMode.ERASE)
                                    resetPath()
                            }

                        }
                        // Records the pinch start: the distance, the midpoint if the fingers are
                        // over 10 px apart, the raw coordinates as [x0, x1, y0, y1] and the
                        // starting angle.
                        if (mode == EraseMode.ZOOM || isZoom) {
                            pinchDistance = pointerDistance(motionEvent)
                            if (pinchDistance > 10.0f) {
                                savedZoomMatrix.set(zoomMatrix)
                                setMidPoint(midPoint, motionEvent)
                                flagZoomTouch = 2
                            }
                            this.pointerCoords = FloatArray(4)
                            this.pointerCoords!![0] = motionEvent.getX(0)
                            this.pointerCoords!![1] = motionEvent.getX(1)
                            this.pointerCoords!![2] = motionEvent.getY(0)
                            this.pointerCoords!![3] = motionEvent.getY(1)
                            startAngle = getLastDegree(motionEvent)
                        }
                    }
                }
            invalidate()
            return true
        } else {
            return false
        }
    }

    /**
     * Moves the last redone index back onto the undo list and loads its snapshot; returns false
     * when there is nothing to redo.
     */
    fun redo(): Boolean {
        if (!this.arrayListRedo.isEmpty()) {
            arrayListUndo.add(this.arrayListRedo.removeAt(this.arrayListRedo.size - 1))
            restoreStep()
            invalidate()
            if (ivUndo != null) {
                ivUndo!!.setEnabled(!arrayListUndo.isEmpty())
                ivRedo!!.setEnabled(!arrayListRedo.isEmpty())
                ivReset!!.setEnabled(ivUndo!!.isEnabled() || ivRedo!!.isEnabled())
                ivUndo!!.setSelection(ivUndo!!.isEnabled())
                ivRedo!!.setSelection(ivRedo!!.isEnabled())
                ivReset!!.setSelection(ivReset!!.isEnabled())
            }
            return true
        }

        return false
    }

    /**
     * Does nothing and returns false when there is no history. Otherwise it resets both matrices,
     * clears the histories and rebuilds a blank bitmap. Step files stay on disk until later
     * strokes overwrite them.
     */
    public fun reset(): Boolean {
        if ( this.arrayListUndo.isEmpty() && arrayListRedo.isEmpty()) {
            return false
        }
        zoomMatrix = Matrix()
        savedZoomMatrix = Matrix()

        arrayListUndo.clear()
        arrayListRedo.clear()
        setBitmap()
        if (ivUndo != null) {
            ivUndo!!.setEnabled(!arrayListUndo.isEmpty())
            ivRedo!!.setEnabled(!arrayListRedo.isEmpty())
            ivReset!!.setEnabled(ivUndo!!.isEnabled() || ivRedo!!.isEnabled())
            ivUndo!!.setSelection(ivUndo!!.isEnabled())
            ivRedo!!.setSelection(ivRedo!!.isEnabled())
            ivReset!!.setSelection(ivReset!!.isEnabled())
        }
        mode = mode
        return true
    }

    /**
     * Invalidates, so the cursor appears or disappears in the next frame.
     */
    fun setIsSave(isSave: Boolean) {
        this.isSave = isSave
        invalidate()
    }

    /**
     * strokeSize comes from Utility.getSeekbarProgress, with 5 and 24 passed as bounds; the stroke
     * width is then set to twice that size minus shadowRadius.
     */
    fun setEraseSize(seekBar: SeekBar) {
        strokeSize = Utility.getSeekbarProgress(
            seekBar.max,
            seekBar.progress,
            5.0f,
            24.0f
        )
        paint.setStrokeWidth(strokeSize * 2 - shadowRadius)
        invalidate()
    }

    /**
     * All three views must be non-null, because the calls below use !!. All buttons start disabled
     * and unselected.
     */
    fun setIvUndoRedo(
        ivUndo: BottomAppCompatImageView?,
        ivReset: BottomAppCompatImageView?,
        ivRedo: BottomAppCompatImageView?
    ) {
        this.ivUndo = ivUndo
        this.ivReset = ivReset
        this.ivRedo = ivRedo
        this.ivUndo!!.setEnabled(false)
        this.ivUndo!!.setSelection(false)
        this.ivReset!!.setEnabled(false)
        this.ivReset!!.setSelection(false)
        this.ivRedo!!.setEnabled(false)
        this.ivRedo!!.setSelection(false)
    }

    /**
     * Unlike onSizeChanged, this always rebuilds the bitmap and clears the history, even when the
     * view was already sized.
     */
    fun setSize(w: Int, h: Int) {
        mWidth = w
        mHeight = h
        circleX = w / 2.0f
        circleY = h / 2.0f + eraserPosition
        setBitmap()

    }

    /**
     * Moves the top index to the redo list and restores the step below it. With [0,1,2], undo
     * leaves [0,1], puts 2 in redo and loads IMG_1.png; undoing the last step paints the blank
     * copy back.
     */
    fun undo(): Boolean {
        if (!this.arrayListUndo.isEmpty()) {
            arrayListRedo.add(this.arrayListUndo.removeAt(this.arrayListUndo.size - 1))
            restoreStep()
            invalidate()
            if (ivUndo != null) {
                ivUndo!!.setEnabled(!arrayListUndo.isEmpty())
                ivRedo!!.setEnabled(!arrayListRedo.isEmpty())
                ivReset!!.setEnabled(ivUndo!!.isEnabled() || ivRedo!!.isEnabled())
                ivUndo!!.setSelection(ivUndo!!.isEnabled())
                ivRedo!!.setSelection(ivRedo!!.isEnabled())
                ivReset!!.setSelection(ivReset!!.isEnabled())
            }
            return true
        }
        return false
    }

    /**
     * Angle of the vector from pointer 1 to pointer 0, in degrees from -180 to 180; pointer 0 at
     * (10,10) and pointer 1 at (0,0) give 45. On failure the previous angle is returned.
     */
    private fun getLastDegree(motionEvent: MotionEvent): Float {
        try {
            this.lastDegree = Math.toDegrees(
                Math.atan2(
                    (motionEvent.getY(0) - motionEvent.getY(1)).toDouble(),
                    (motionEvent.getX(0) - motionEvent.getX(1)).toDouble()
                )
            ).toFloat()
        } catch (e: Exception) {
        }
        return lastDegree
    }
}
