/*
 * Adapts chat messages to a list, picking the message row layout by live mode and using one
 * empty-state holder whose text depends on an empty flag. setEmpty stores that flag and redraws
 * every row. Binding passes the flag and the mode to the empty holder before the base class binds.
 */
package uk.co.valroro.domain.livechat

import uk.co.valroro.adapter.BaseEndlessListAdapter
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.list.EndlessList
import uk.co.valroro.domain.livechat.data.ChatMessage

class ChatAdapter(private val live:Boolean) :
  BaseEndlessListAdapter<ChatMessage>(
    emptyLayout = R.layout.n1 to ChatEmptyEndlessListViewHolder::class,
    customLayouts = listOf((if (live) R.layout.A0 else R.layout.z0) to ChatMessageViewHolder::class)) {

  /**
   * Read only when an empty-state holder is bound, and changed only through setEmpty.
   */
  private var empty = false
  override fun onBindViewHolder(holder: BaseEndlessListViewHolder<*>, position: Int) {
    if (holder is ChatEmptyEndlessListViewHolder) {
      holder.updateState(empty, live)
    }
    // The base binding runs after the state update, for every holder type.
    super.onBindViewHolder(holder, position)
  }

  fun setEmpty(value: Boolean) {
    empty = value
    notifyDataSetChanged()
  }

  // In live mode a ready but empty list still shows one row for the empty state
  override fun getItemCount(): Int =
      if (!live) super.getItemCount()
      else when (val l = list) {
        is EndlessList.Ready ->
          if (l.list.isNotEmpty()) l.list.size else 1
        else -> 0
      }
}
