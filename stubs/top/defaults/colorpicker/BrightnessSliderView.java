// Stand-in for the colour picker library (top.defaults.colorpicker), which no registry here
// serves: own code written from its callers (CreateFrameActivity, PopupCustomColorBinding).
package top.defaults.colorpicker;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

/** Sets the brightness (HSV value) of the bound colour, keeping its hue, saturation and alpha. */
public class BrightnessSliderView extends ColorSliderView {
    public BrightnessSliderView(Context context) {
        super(context);
    }

    public BrightnessSliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    protected int apply(int color, float value) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = value;
        return Color.HSVToColor(Color.alpha(color), hsv);
    }
}
