package uk.co.valroro.feature.theme

import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import com.lsjwzh.widget.materialloadingprogressbar.R as CircleProgressBarR

/**
 * Registers three color-attribute overrides for CircleProgressBar: background, progress and text.
 * Each callback writes the color value into the bar's private state through
 * CircleProgressBarCompat. An override does nothing if the reflective field was not found.
 */
fun OverrideScope.overrideCircleProgressBar() {
    overrideMatchingAttrColor<CircleProgressBar>(CircleProgressBarR.attr.mlpb_background_color) { view, value -> // background color
        view.apply {
            // The background goes into two places, the bar's own field and its progress drawable,
            // so both are set.
            CircleProgressBarCompat.setBackgroundColor(this, value)
            CircleProgressBarCompat.getProgressDrawable(this)?.setBackgroundColor(value)
        }
    }
    overrideMatchingAttrColor<CircleProgressBar>(CircleProgressBarR.attr.mlpb_progress_color) { view, value ->
        view.apply {
            CircleProgressBarCompat.getProgressDrawable(this)?.setColorSchemeColors(value)
        }
    }
    overrideMatchingAttrColor<CircleProgressBar>(CircleProgressBarR.attr.mlpb_progress_text_color) { view, value -> // text color
        view.apply {
            CircleProgressBarCompat.getTextPaint(this)?.setColor(value)
        }
    }
}
