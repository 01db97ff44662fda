// Stand-in for the old support library's android.support.v4.view.ViewCompat (com.android.support:
// support-compat), which the served materialloadingprogressbar 0.5.8 (CircleProgressBar, shown by the
// comments screen) still calls: no jetifier runs here, and support-compat's resources would clash
// with AndroidX core's. Only the two members CircleProgressBar calls, doing the framework's work.
package android.support.v4.view;

import android.graphics.Paint;
import android.view.View;

public final class ViewCompat {
    private ViewCompat() {
    }

    /**
     * Support ViewCompat skips this below API 21; this stub always calls View.setElevation.
     */
    public static void setElevation(View view, float elevation) {
        view.setElevation(elevation);
    }

    public static void setLayerType(View view, int layerType, Paint paint) {
        view.setLayerType(layerType, paint);
    }
}
