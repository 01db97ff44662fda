/*
 * Runs a builder block against a LoadStateAdapterFactory bound to the receiving paging adapter,
 * and returns the ConcatAdapter that the block assembles.
 */
@file:JvmName("LoadStateAdapterFactoryKt")

package uk.co.valroro.feature.lms.ui.paging

import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.ConcatAdapter

fun PagingDataAdapter<*, *>.loadStateAdapters(build: LoadStateAdapterFactory.() -> ConcatAdapter): ConcatAdapter {
    val factory = LoadStateAdapterFactory(this)
    return factory.build()
}
