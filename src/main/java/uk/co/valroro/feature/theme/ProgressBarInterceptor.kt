/*
 * Registers four ProgressBar color overrides, for the indeterminate, progress-background and
 * progress tints. Each one sets the matching tint as a single-color ColorStateList once the
 * interceptor has resolved a color for its attribute.
 */
package uk.co.valroro.feature.theme

import android.content.res.ColorStateList
import android.widget.ProgressBar

internal fun OverrideScope.overrideProgressBar() {
    // This indeterminateTint entry carries progressBarStyle so that, when the XML has no value and
    // no style attribute, the color can come from the theme's default progress bar style.
    entries += ResourceEntry(
        ProgressBar::class.java,
        android.R.attr.indeterminateTint,
        android.R.attr.progressBarStyle,
    ) { view, _, color ->
        (view as ProgressBar).indeterminateTintList = ColorStateList.valueOf(color)
    }

    entries += ResourceEntry(
        ProgressBar::class.java,
        android.R.attr.indeterminateTint,
        null,
    ) { view, _, color ->
        (view as ProgressBar).indeterminateTintList = ColorStateList.valueOf(color)
    }

    entries += ResourceEntry(
        ProgressBar::class.java,
        android.R.attr.progressBackgroundTint,
        null,
    ) { view, _, color ->
        (view as ProgressBar).progressBackgroundTintList = ColorStateList.valueOf(color)
    }

    entries += ResourceEntry(
        ProgressBar::class.java,
        android.R.attr.progressTint,
        null,
    ) { view, _, color ->
        (view as ProgressBar).progressTintList = ColorStateList.valueOf(color)
    }
}
