/*
 * Loads MediaStore mini thumbnails and turns them upright by a given rotation. getThumbnailBitmap
 * fetches the thumbnail, then hands it to rotateImage, which builds a rotated copy.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.provider.MediaStore;

public class GalleryUtility {


    public static Bitmap getThumbnailBitmap(Context ctx, long imageID, int rotate) {
        if (ctx == null) {
            return null;
        }
        Bitmap source = null;
        // Any failure from the content resolver is swallowed, so a missing image simply yields
        // null.
        try {
            source = MediaStore.Images.Thumbnails.getThumbnail(
                    ctx.getContentResolver(), imageID,
                    MediaStore.Images.Thumbnails.MINI_KIND, null);
        } catch (Exception e) {
        }
        if (source == null) {
            return null;
        } else {
            // rotateImage gives null for 0 degrees, so the unrotated thumbnail is kept. The source
            // is recycled only when a distinct copy exists, since recycling a returned bitmap
            // would spoil it.
            Bitmap result = rotateImage(source, rotate);
            if (result == null) {
                return source;
            } else if (result == source) {
                return result;
            }
            source.recycle();
            return result;
        }
    }
    
    private static Bitmap rotateImage(Bitmap src, int degree) {
        Matrix matrix = new Matrix();
        if (degree == 90) {
            matrix.postRotate(90);
        } else if (degree == 180) {
            matrix.postRotate(180);
        } else if (degree == 270) {
            matrix.postRotate(270);
        }
        // Only 0 skips the copy. Any other value, such as 45, leaves the matrix unrotated but
        // still creates a new bitmap.
        if (degree == 0) {
            return null;
        } else {
            // create a new bitmap from the original using the matrix to transform the result
            return Bitmap.createBitmap(src, 0, 0, src.getWidth(), src.getHeight(), matrix, true);
        }
    }



}
