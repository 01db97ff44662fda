/*
 * Supplies the AsyncDifferConfig for each diff callback through a replaceable process-wide default
 * factory.
 */
package uk.co.valroro.lib.recyclerview

import androidx.recyclerview.widget.AsyncDifferConfig
import androidx.recyclerview.widget.DiffUtil

/**
 * Creates the [AsyncDifferConfig] used for a [DiffUtil.ItemCallback].
 * */
interface AsyncDifferConfigFactory {

    companion object {
        /**
         * Mutable global: a new value affects only configs created after it is set.
         */
        var defaultFactory: AsyncDifferConfigFactory =
            NoOpAsyncDifferConfigFactory
    }

    fun <T> createConfig(diffCallback: DiffUtil.ItemCallback<T>): AsyncDifferConfig<T>
}
