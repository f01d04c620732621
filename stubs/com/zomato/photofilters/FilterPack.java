// Replacement for the photo filters library (com.zomato.photofilters), whose native build no
// registry here serves: own code written from its callers (FilterItemSelectListener, FilterAdapter).
package com.zomato.photofilters;

import android.content.Context;
import android.graphics.Color;

import com.zomato.photofilters.imageprocessors.Filter;

import java.util.ArrayList;
import java.util.List;

/** The filters the editors offer. The first is the empty filter, which gives the photo back. */
public final class FilterPack {
    private FilterPack() {
    }

    /** context: kept for the library's call form; these filters need no assets. */
    public static List<Filter> getFilterPack(Context context) {
        List<Filter> filters = new ArrayList<>();
        filters.add(new Filter());
        filters.add(new Filter().brightness(40));
        filters.add(new Filter().brightness(-40));
        filters.add(new Filter().contrast(1.4f));
        filters.add(new Filter().contrast(0.7f).brightness(20));
        filters.add(new Filter().saturation(1.6f));
        filters.add(new Filter().saturation(0f));
        filters.add(new Filter().saturation(0f).colorOverlay(Color.rgb(112, 66, 20), 0.35f));
        filters.add(new Filter().colorOverlay(Color.rgb(255, 150, 40), 0.2f));
        filters.add(new Filter().colorOverlay(Color.rgb(40, 110, 255), 0.2f));
        return filters;
    }
}
