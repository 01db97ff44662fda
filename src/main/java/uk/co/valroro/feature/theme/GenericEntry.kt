/*
 * Holds one view rule: the View class it targets and a lambda that changes a matching view.
 */
package uk.co.valroro.feature.theme

import android.util.AttributeSet
import android.view.View

data class GenericEntry<V : View>(val expectedType: Class<V>, val modify: (V, AttributeSet?) -> Unit)
