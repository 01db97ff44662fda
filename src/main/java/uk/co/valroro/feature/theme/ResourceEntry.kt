package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View
import androidx.annotation.ColorInt

/**
 * One themable attribute: the view type it applies to, the attribute to read, an optional style
 * attribute to fall back on, and the setter.
 */
internal data class ResourceEntry<T : View>(
  val expectedType: Class<T>,
  val targetResourceId: Int,
  val styleAttrId: Int?,
  val modify: (View, AttributeSet, @ColorInt Int) -> Unit,
)
