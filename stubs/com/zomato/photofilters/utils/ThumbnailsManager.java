// Replacement for the photo filters library (com.zomato.photofilters), whose native build no
// registry here serves: own code written from its callers (FilterItemSelectListener, FilterAdapter).
package com.zomato.photofilters.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.util.ArrayList;
import java.util.List;

/** Collects thumbnails, then filters each one's image with its own filter. */
public final class ThumbnailsManager {
    private static final List<ThumbnailItem> queue = new ArrayList<>();

    private ThumbnailsManager() {
    }

    public static void addThumb(ThumbnailItem item) {
        queue.add(item);
    }

    /**
     * Sets each queued item's image to a filtered copy of it, returns the items and empties the
     * queue. context: kept for the library's call form.
     */
    public static List<ThumbnailItem> processThumbs(Context context) {
        List<ThumbnailItem> items = new ArrayList<>(queue);
        queue.clear();
        for (ThumbnailItem item : items) {
            item.image = item.filter.processFilter(item.image.copy(Bitmap.Config.ARGB_8888, true));
        }
        return items;
    }
}
