/*
 * Describes one color override: the view type, the attribute, an optional fallback style and the
 * callback.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View

internal data class ResourceEntry<T : View>(
  val expectedType: Class<T>,
  val targetResourceId: Int,
  val defStyleAttr: Int? = null,
  val modify: (T, AttributeSet, Int) -> Unit,
)
