/*
 * Draws a sticker from a drawable by keeping a bitmap copy at the sticker's width and height. On
 * each draw, that copy is tinted or patterned through a shared Paint and then drawn under the
 * sticker's matrix with the stored alpha. setColor and setPattern switch the shared paint between
 * two modes: a SRC_IN color filter, or a shader combined with a SRC_IN xfermode. Width and height
 * must be assigned before drawableToBitmap runs, because it sizes the copy from them. The
 * remaining fields hold frame and sticker identity, color choices and paths, which are read back
 * through getters.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.sticker;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.ColorInt;
import androidx.annotation.IntRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class DrawableStickerElement extends Sticker {
    public boolean isPattern = false;
    Paint paint;
    int color = -1;
    /**
     * Set once in the constructors to (0, 0, width, height) and not updated by setDrawable.
     */
    private Rect realBounds;
    /**
     * Kept next to its bitmap copy; drawing uses the copy, and setDrawable refreshes both.
     */
    private Drawable drawable;
    private Bitmap bitmap;
    private boolean forFrame = false;
    private boolean isEditFrame = false;
    private int alpha = 255;
    private int width, height;
    private int frameId = 0;
    private int frameColor = 0;
    private int stickerId;
    private String stickerPath = "";
    private String frameImagePath = "";
    private int currentRotation = 0;
    private int colorPos = -1, customColor = -1;

    public DrawableStickerElement(Drawable drawable) {
        this.drawable = drawable;
        // The sticker takes the drawable's own size.
        this.width = drawable.getIntrinsicWidth();
        this.height = drawable.getIntrinsicHeight();
        this.bitmap = drawableToBitmap(drawable);

        realBounds = new Rect(0, 0, getWidth(), getHeight());
        paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Uses the given size instead of the drawable's own, so the copy is stretched to width by
     * height.
     */
    public DrawableStickerElement(Drawable drawable, int width, int height, String stickerPath) {
        this.drawable = drawable;
        this.stickerPath = stickerPath;
        this.width = width;
        this.height = height;
        // Must follow the width and height assignments, since drawableToBitmap reads them.
        this.bitmap = drawableToBitmap(drawable);

        realBounds = new Rect(0, 0, getWidth(), getHeight());
        paint = new Paint();
        this.paint.setDither(true);
        this.paint.setFilterBitmap(true);
        this.paint.setStyle(Paint.Style.FILL);
    }

    /**
     * Returns a new ARGB_8888 bitmap of the sticker's size on every call, so transparency is kept
     * and the input is untouched. In pattern mode, the bitmap is copied as is and a rectangle is
     * painted over it with the shader paint; SRC_IN keeps the pattern only where the bitmap
     * already has pixels. Otherwise the color filter on the paint replaces each pixel's color with
     * the tint while keeping its alpha. A paint with neither a filter nor a shader leaves the copy
     * unchanged.
     */
    public Bitmap addGradient(Bitmap originalBitmap) {
        Bitmap updatedBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(updatedBitmap);
        if (this.isPattern) {
            canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, null);
            canvas.drawRect(0.0f, 0.0f, getWidth(), getHeight(), this.paint);
        } else {
            canvas.drawBitmap(originalBitmap, 0.0f, 0.0f, this.paint);
        }
        return updatedBitmap;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // The save and restore pair keeps the sticker's matrix from affecting later drawing on the
        // same canvas.
        canvas.save();
        canvas.concat(getMatrix());
        drawable.setBounds(realBounds);
        // Uses a fresh paint here so that alpha applies to the whole result and does not touch the
        // shared tint paint.
        Paint paint = new Paint();
        paint.setAlpha(alpha);

        // Recomputes the tint or pattern on every draw rather than caching it.
        canvas.drawBitmap(addGradient(bitmap), 0, 0, paint);
        canvas.restore();
    }

    public Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable) {
            BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
            if (bitmapDrawable.getBitmap() != null) {
                // Scaled with filtering off, so the bitmap is resized by nearest pixel to the
                // sticker's size.
                return Bitmap.createScaledBitmap(bitmapDrawable.getBitmap(), getWidth(), getHeight(), false);
            }
        }

        Bitmap bitmap;
        // Rendered at the sticker size, as a bitmap drawable is scaled to it. A sticker without a
        // size gets a 1x1 bitmap, which keeps createBitmap from failing.
        if (getWidth() <= 0 || getHeight() <= 0) {
            bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        } else {
            bitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, getWidth(), getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public int getAlpha() {
        return alpha;
    }

    public int getColor() {
        return color;
    }

    public int getColorPos() {
        return colorPos;
    }

    // Rotation in degrees, taken from the matrix's scale-x and skew-y entries.
    public int getCurrentRotation() {
        // For a rotation of 90 degrees at scale s, scale-x is 0 and skew-y is s, and atan2(s, 0)
        // gives 90. The result lies in -180 to 180, and a uniform scale leaves the angle
        // unchanged.
        float[] matrixValues = new float[9];
        getMatrix().getValues(matrixValues);
        // Overwrites the stored value, so a value set through setCurrentRotation is replaced on
        // the next read.
        currentRotation = (int) Math.round(Math.atan2(matrixValues[Matrix.MSKEW_Y],
                matrixValues[Matrix.MSCALE_X]) * (180 / Math.PI));
        return currentRotation;
    }

    public int getCustomColor() {
        return customColor;
    }

    @NonNull
    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public boolean getEditFrame() {
        return this.isEditFrame;
    }

    public int getFrameId() {
        return frameId;
    }

    @Nullable
    public String getFrameImagePath() {
        return frameImagePath;
    }

    @Override
    public int getHeight() {
        return height;
    }

    public int getInitFrameColor() {
        return this.frameColor;
    }

    public int getStickerId() {
        return stickerId;
    }

    @Nullable
    public String getStickerPath() {
        return stickerPath;
    }

    @Override
    public int getWidth() {
        return width;
    }

    public boolean isForFrame() {
        return this.forFrame;
    }

    @Override
    public void release() {
        // The base release runs first, and then the drawable reference is dropped.
        super.release();
        if (drawable != null) {
            drawable = null;
        }
    }

    @Override
    @NonNull
    public DrawableStickerElement setAlpha(@IntRange(from = 0, to = 255) int alpha) {
        // The stored value is what draw uses; the drawable receives it as well.
        this.alpha = alpha;
        this.drawable.setAlpha(alpha);
        return this;
    }

    @NonNull
    public DrawableStickerElement setColor(@ColorInt int color) {
        this.color = color;
        // Leaves pattern mode by clearing the xfermode, so addGradient takes the color-filter
        // branch.
        this.isPattern = false;
        this.paint.setXfermode(null);
        // With SRC_IN, every opaque pixel becomes this color at its own alpha.
        this.paint.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return this;
    }

    public void setColorPos(int colorPos) {
        this.colorPos = colorPos;
    }

    public void setCurrentRotation(int currentRotation) {
        this.currentRotation = currentRotation;
    }

    public void setCustomColor(int customColor) {
        this.customColor = customColor;
    }

    @Override
    public DrawableStickerElement setDrawable(@NonNull Drawable drawable) {
        this.drawable = drawable;
        this.bitmap = drawableToBitmap(drawable);
        return this;
    }

    public void setEditFrame(boolean isEditFrame) {
        this.isEditFrame = isEditFrame;
    }

    public void setForFrame(boolean forFrame) {
        this.forFrame = forFrame;
    }

    public void setFrameId(int frameId) {
        this.frameId = frameId;
    }

    public void setFrameImagePath(String frameImagePath) {
        this.frameImagePath = frameImagePath;
    }

    public void setInitFrameColor(int frameColor) {
        this.frameColor = frameColor;
    }

    public void setPattern(BitmapShader bitmapShader) {
        this.isPattern = true;
        // Removes the tint so that the shader alone colors the sticker; color is set to 0 so that
        // getColor reports no tint.
        this.paint.setColorFilter(null);
        this.paint.setShader(bitmapShader);
        this.color = 0;
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
    }

    public void setStickerId(int stickerId) {
        this.stickerId = stickerId;
    }

    public void setStickerPath(String stickerPath) {
        this.stickerPath = stickerPath;
    }
}
