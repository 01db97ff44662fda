/*
 * Builds a differ config from an item callback with whichever default factory is set at call time.
 */
package uk.co.valroro.lib.recyclerview

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

fun <T> DiffUtil.ItemCallback<T>.asDifferConfig(): AsyncDifferConfig<T> =
    AsyncDifferConfigFactory.defaultFactory.createConfig<T>(this)
