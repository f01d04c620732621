// Stand-in for the colour picker library (top.defaults.colorpicker), which no registry here
// serves: own code written from its callers (CreateFrameActivity, PopupCustomColorBinding).
package top.defaults.colorpicker;

/** Hears each colour a wheel or slider reports. */
public interface ColorObserver {
    /**
     * @param fromUser        the change came from a touch, not from setColor
     * @param shouldPropagate a slider that hears it passes its own colour on to its observers
     */
    void onColor(int color, boolean fromUser, boolean shouldPropagate);
}
