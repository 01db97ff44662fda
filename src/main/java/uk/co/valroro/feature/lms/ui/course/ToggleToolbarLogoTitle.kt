/*
 * Cross-fades the toolbar's navigation icon and title as the app bar collapses, and sets the logo
 * and a freshly read title on each offset change.
 */
package uk.co.valroro.feature.lms.ui.course

import android.view.animation.AccelerateInterpolator
import androidx.appcompat.widget.Toolbar
import com.google.android.material.appbar.AppBarLayout
import kotlin.math.abs
import timber.log.Timber
import uk.co.valroro.lib.design.appbar.LogoExt
import uk.co.valroro.lib.design.appbar.ToolbarExt

class ToggleToolbarLogoTitle(
  private val toolbar: Toolbar,
  private val titleProvider: () -> CharSequence,
) : AppBarLayout.OnOffsetChangedListener {

  private val interpolator = AccelerateInterpolator(5f)

  override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
    val totalScrollRange = appBarLayout.totalScrollRange
    // The offset runs from 0 down to minus the scroll range, so progress goes from 0 when expanded
    // to 1 when fully collapsed.
    val progress = abs(verticalOffset).toFloat() / totalScrollRange
    toolbar.logo = LogoExt.getLogo(context = toolbar.context)
    toolbar.title = titleProvider.invoke()

    // Factor 5 raises progress to the tenth power, so at progress 0.5 the title alpha is about
    // 0.001 and the icon alpha about 0.999; the fade happens near full collapse.
    val imageViewAlpha = 1f - interpolator.getInterpolation(progress)
    val titleViewAlpha = interpolator.getInterpolation(progress)
    ToolbarExt.getNavigationIconView(toolbar)?.alpha = imageViewAlpha
    ToolbarExt.getTitleView(toolbar)?.alpha = titleViewAlpha

    Timber.i(
      "appBarOffsetChanged: verticalOffset=$verticalOffset, totalScrollRange=$totalScrollRange, " +
          "progress=$progress imageViewAlpha=$imageViewAlpha titleViewAlpha=$titleViewAlpha"
    )
  }

  companion object
}
