/*
 * Holds one app icon as SVG path strings, each paired by index with a color, plus the drawing's
 * width and height.
 */
package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.draw_svg;

import android.graphics.Color;

public enum AppIconSVG {

    /**
     * The first path is a square with arc-rounded corners; the other two are single line segments,
     * all inside the 239.57 by 239.57 size given below.
     */
    AppIcon(new String[]{
            "M81.85,44.87L157.7,44.87A36.99,36.99 0,0 1,194.69 81.86L194.69,157.71A36.99,36.99 0,0 1,157.7 194.7L81.85,194.7A36.99,36.99 0,0 1,44.86 157.71L44.86,81.86A36.99,36.99 0,0 1,81.85 44.87z",
            "M131.54,44.87L85.89,194.7",
            "M194.68,143.24L109.41,117.5"
    }
            , new int[]{Color.parseColor("#171752"), Color.parseColor("#171752"), Color.parseColor("#171752")}
            , 239.57f
            , 239.57f
    ),
    ;


    /**
     * Colors pair with glyphs by index, so both arrays need equal length.
     */
    AppIconSVG(String[] glyphs, int[] colors, float width, float height) {
        this.glyphs = glyphs;
        this.colors = colors;
        this.width = width;
        this.height = height;
    }

    public final String[] glyphs;
    public final int[] colors;
    public final float width;
    public final float height;
}
