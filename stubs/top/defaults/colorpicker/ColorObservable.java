// Stand-in for the colour picker library (top.defaults.colorpicker), which no registry here
// serves: own code written from its callers (CreateFrameActivity, PopupCustomColorBinding).
package top.defaults.colorpicker;

import java.util.ArrayList;
import java.util.List;

/** A source of colours that sliders bind to and observers subscribe to. */
public interface ColorObservable {
    void subscribe(ColorObserver observer);

    int getColor();

    /** The observers of one observable, told of each change in the order they subscribed. */
    final class Observers {
        private final List<ColorObserver> list = new ArrayList<>();

        void add(ColorObserver observer) {
            if (observer != null && !list.contains(observer)) list.add(observer);
        }

        void notify(int color, boolean fromUser, boolean shouldPropagate) {
            for (ColorObserver observer : new ArrayList<>(list)) {
                observer.onColor(color, fromUser, shouldPropagate);
            }
        }
    }
}
