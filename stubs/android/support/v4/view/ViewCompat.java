// Stand-in for the one member of the old support library (com.android.support:support-compat,
// not on Maven Central) that the served animated-svg-view AAR calls.
package android.support.v4.view;

import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    public static void postInvalidateOnAnimation(View view) {
        view.postInvalidateOnAnimation();
    }
}
