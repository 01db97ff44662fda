/*
 * Holds the empty-state row of the chat list, made of an image and a message text. updateState
 * hides both views in live mode and picks one of two strings by the empty flag, setting the text
 * even while it is hidden.
 */
package uk.co.valroro.domain.livechat

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

class ChatEmptyEndlessListViewHolder<T : WithEntityId>(root: View, listener: (T, Int) -> Unit) : BaseEndlessListViewHolder<T>(root, listener) {
  private val image = root.findViewById<ImageView>(R.id.g6)
  private val message = root.findViewById<TextView>(R.id.h6)

  fun updateState(empty: Boolean, live: Boolean) {
    // In live mode the row still takes a list position but shows neither view.
    image.isVisible = !live
    message.isVisible = !live
    message.text = if (empty) itemView.context.getString(R.string.D) else itemView.context.getString(R.string.n)
  }
}
