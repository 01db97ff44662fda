/*
 * Loader row holder for the endless list; it adds nothing to BaseEndlessListViewHolder beyond its
 * own type.
 */
package uk.co.valroro.adapter

import android.view.View
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class LoaderEndlessListViewHolder<T: WithEntityId>(private val root: View, listener: (T, Int) -> Unit)
    : BaseEndlessListViewHolder<T>(root, listener)
