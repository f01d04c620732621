/*
 * Describes one grid cell: a folder name, an item count, a directory flag and the image used as
 * its thumbnail.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.gallerylib;

import android.app.Activity;
import android.graphics.Bitmap;

public class GridViewItem {
    
    int count;
    Activity context;
    long imageIdForThumb;
    private boolean isDirectory;
    int orientation;
    /**
     * Starts at zero and is not changed here.
     */
    int selectedItemCount = 0;
    private String folderName;
    
    
    public GridViewItem(Activity context, String folderName, int count, boolean isDirectory, long imageIDForThumb, int orientation) {
        
        this.folderName = folderName;
        this.isDirectory = isDirectory;
        this.count = count;
        this.context = context;
        this.imageIdForThumb = imageIDForThumb;
        this.orientation = orientation;
        
    }
    
    public String getFolderName() {
        return folderName;
    }
    
    /**
     * Loads the MediaStore thumbnail synchronously with the stored orientation. It returns null
     * when there is no context or the thumbnail cannot be read.
     */
    public Bitmap getImage() {
        
        return GalleryUtility.getThumbnailBitmap(context, imageIdForThumb, orientation);
        
    }
    
    public boolean isDirectory() {
        return isDirectory;
    }
}
