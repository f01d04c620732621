// Stand-in for the colour picker library (top.defaults.colorpicker), which no registry here
// serves: own code written from its callers (CreateFrameActivity, PopupCustomColorBinding).
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** Sets the alpha of the bound colour, keeping its red, green and blue. */
public class AlphaSliderView extends ColorSliderView {
    public AlphaSliderView(Context context) {
        super(context);
    }

    public AlphaSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    @Override
    protected int apply(int color, float value) {
        return (color & 0x00FFFFFF) | (Math.round(value * 255) << 24);
    }
}
