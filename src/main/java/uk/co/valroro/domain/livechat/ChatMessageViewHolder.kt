/*
 * Renders one chat message as a single text, with the author name, when present, in bold and
 * followed by a space before the message body.
 */
package uk.co.valroro.domain.livechat

import android.graphics.Typeface
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.View
import android.widget.TextView
import uk.co.valroro.adapter.BaseEndlessListViewHolder
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.livechat.data.ChatMessage

class ChatMessageViewHolder(root: View, onClick : (ChatMessage, Int) -> Unit) : BaseEndlessListViewHolder<ChatMessage>(root, onClick) {
  private val text = root.findViewById<TextView>(R.id.ub)

  override fun bind(element: ChatMessage) {
    // An empty user name gives an empty author, so no space is added before the message.
    val author = if(element.user.isNotEmpty()) element.user + " " else ""
    text.text = SpannableStringBuilder().apply {
      val authorSpan = StyleSpan(Typeface.BOLD)
      val start = length
      append(author)
      // The bold span covers only the author text, and its exclusive end keeps the appended
      // message out of the span.
      setSpan(authorSpan, start, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
      append(element.message)
    }
  }
}
