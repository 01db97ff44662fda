/*
 * Serves as the initial default factory, building each config straight from the callback with the
 * builder's defaults and no custom executor.
 */
package uk.co.valroro.lib.recyclerview

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

/**
 * Creates a regular [AsyncDifferConfig].
 * */
internal object NoOpAsyncDifferConfigFactory : AsyncDifferConfigFactory {
    override fun <T> createConfig(diffCallback: DiffUtil.ItemCallback<T>): AsyncDifferConfig<T> {
        return AsyncDifferConfig.Builder(diffCallback).build()
    }
}
