// Replacement for the photo filters library (com.zomato.photofilters), whose native build no
// registry here serves: own code written from its callers (FilterItemSelectListener, FilterAdapter).
package com.zomato.photofilters.imageprocessors;

import android.graphics.Bitmap;
import android.graphics.ColorMatrix;

/**
 * A chain of colour changes (brightness, contrast, saturation, colour overlay), kept as one
 * colour matrix that processFilter applies to every pixel. A new Filter changes nothing.
 */
public class Filter {
    private final ColorMatrix matrix = new ColorMatrix();

    /** Adds delta (-255..255) to red, green and blue. */
    public Filter brightness(int delta) {
        return then(new float[]{
                1, 0, 0, 0, delta,
                0, 1, 0, 0, delta,
                0, 0, 1, 0, delta,
                0, 0, 0, 1, 0});
    }

    /** Scales each channel's distance from mid-grey by factor (1 keeps the image). */
    public Filter contrast(float factor) {
        float shift = 128 * (1 - factor);
        return then(new float[]{
                factor, 0, 0, 0, shift,
                0, factor, 0, 0, shift,
                0, 0, factor, 0, shift,
                0, 0, 0, 1, 0});
    }

    /** 0 gives grey, 1 keeps the image, above 1 strengthens the colours. */
    public Filter saturation(float level) {
        ColorMatrix step = new ColorMatrix();
        step.setSaturation(level);
        matrix.postConcat(step);
        return this;
    }

    /** Blends every pixel towards color (its alpha ignored) by amount (0..1). */
    public Filter colorOverlay(int color, float amount) {
        float keep = 1 - amount;
        return then(new float[]{
                keep, 0, 0, 0, ((color >> 16) & 0xFF) * amount,
                0, keep, 0, 0, ((color >> 8) & 0xFF) * amount,
                0, 0, keep, 0, (color & 0xFF) * amount,
                0, 0, 0, 1, 0});
    }

    private Filter then(float[] step) {
        matrix.postConcat(new ColorMatrix(step));
        return this;
    }

    /**
     * Filters the image's pixels in place and returns it; an immutable image is copied first.
     */
    public Bitmap processFilter(Bitmap inputImage) {
        Bitmap image = inputImage.isMutable()
                ? inputImage : inputImage.copy(Bitmap.Config.ARGB_8888, true);
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getPixels(pixels, 0, width, 0, 0, width, height);
        float[] m = matrix.getArray();
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int a = p >>> 24, r = (p >> 16) & 0xFF, g = (p >> 8) & 0xFF, b = p & 0xFF;
            pixels[i] = channel(m, 15, r, g, b, a) << 24 | channel(m, 0, r, g, b, a) << 16
                    | channel(m, 5, r, g, b, a) << 8 | channel(m, 10, r, g, b, a);
        }
        image.setPixels(pixels, 0, width, 0, 0, width, height);
        return image;
    }

    private static int channel(float[] m, int row, int r, int g, int b, int a) {
        float v = m[row] * r + m[row + 1] * g + m[row + 2] * b + m[row + 3] * a + m[row + 4];
        return v <= 0 ? 0 : v >= 255 ? 255 : Math.round(v);
    }
}
