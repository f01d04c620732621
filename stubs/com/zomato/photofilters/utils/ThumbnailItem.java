// Replacement for the photo filters library (com.zomato.photofilters), whose native build no
// registry here serves: own code written from its callers (FilterItemSelectListener, FilterAdapter).
package com.zomato.photofilters.utils;

import android.graphics.Bitmap;

import com.zomato.photofilters.imageprocessors.Filter;

/** One entry of a filter list: the filter and the thumbnail it shows. */
public class ThumbnailItem {
    public Bitmap image;
    public Filter filter;
}
