/*
 * Two entry points, a top-level function and a Context extension, both pass context, orientation
 * and the spec block to createDivider; the orientation defaults to vertical and the spec to an
 * empty block.
 */
package uk.co.valroro.lib.recyclerview

import android.content.Context
import androidx.recyclerview.widget.RecyclerView

/**
 * A divider between [RecyclerView] items, set up by [spec] (see [createDivider]).
 */
fun dividerItemDecoration(
    context: Context,
    orientation: Int = RecyclerView.VERTICAL,
    spec: DividerSpecs.() -> Unit = {}
): RecyclerView.ItemDecoration = createDivider(context, orientation, spec)

/**
 * Both functions compile to static methods taking a Context first, so the extension needs its own
 * JVM name to avoid a clash.
 */
@JvmName("contextDividerItemDecoration")
fun Context.dividerItemDecoration(
    orientation: Int = RecyclerView.VERTICAL,
    spec: DividerSpecs.() -> Unit = {}
): RecyclerView.ItemDecoration = createDivider(this, orientation, spec)
