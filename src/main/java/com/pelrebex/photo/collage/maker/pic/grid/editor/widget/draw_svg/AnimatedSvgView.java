package com.pelrebex.photo.collage.maker.pic.grid.editor.widget.draw_svg;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The splash logo that traces and fills AppIconSVG's glyphs, as the animated-svg-view library has
 * it. The splash sets the colours with property syntax, which needs the getters, and passes the
 * glyphs as one array rather than varargs.
 */
public class AnimatedSvgView extends com.jaredrummler.android.widget.AnimatedSvgView {
    private int[] fillColors;
    private int[] traceColors;
    private int traceResidueColor;

    public AnimatedSvgView(Context context) {
        super(context);
    }

    public AnimatedSvgView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setGlyphStrings(String[] glyphStrings) {
        super.setGlyphStrings(glyphStrings);
    }

    public int[] getFillColors() {
        return fillColors;
    }

    @Override
    public void setFillColors(int[] colors) {
        fillColors = colors;
        super.setFillColors(colors);
    }

    public int[] getTraceColors() {
        return traceColors;
    }

    @Override
    public void setTraceColors(int[] colors) {
        traceColors = colors;
        super.setTraceColors(colors);
    }

    public int getTraceResidueColor() {
        return traceResidueColor;
    }

    @Override
    public void setTraceResidueColor(int color) {
        traceResidueColor = color;
        super.setTraceResidueColor(color);
    }
}
