/*
 * Shows paged lesson elements as cards, diffing by lesson id on the paging dispatchers. Each
 * holder binds a title, struck through when the lesson's state is COMPLETED, an image with a
 * tinted fallback, the element's alpha on the divider, and a tick for completed lessons. Clicks
 * reach the callback set through setOnItemClick, together with the lesson bound last.
 */
package uk.co.valroro.feature.lms.ui.course

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import uk.co.valroro.feature.image.ui.bindImage
import uk.co.valroro.feature.image.ui.getFallbackDrawable
import uk.co.valroro.feature.lms.databinding.ListCourseLessonBinding
import uk.co.valroro.feature.lms.domain.Lesson
import uk.co.valroro.feature.lms.ui.paging.PagingDataDispatchers
import uk.co.valroro.feature.theme.ThemeColor

class LessonsAdapter : PagingDataAdapter<LessonElement, LessonsAdapter.ViewHolder>(
  diffCallback = LessonElement.ItemCallback(),
  mainDispatcher = PagingDataDispatchers.mainDispatcher(),
  workerDispatcher = PagingDataDispatchers.defaultDispatcher()
) {
  private var onItemClick: ((View, Lesson) -> Unit)? = null

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // The callback is copied into each holder when it is created, so setOnItemClick must run
    // before the list creates holders; holders made earlier keep the old callback.
    return ViewHolder(
      binding = ListCourseLessonBinding.inflate(
        LayoutInflater.from(parent.context), parent, false
      ),
      onClick = onItemClick,
    )
  }

  fun setOnItemClick(onItemClick: ((View, Lesson) -> Unit)?) {
    this.onItemClick = onItemClick
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    // With placeholders the item can be null, and then the holder keeps whatever it showed before.
    getItem(position)?.let { holder.bind(it) }
  }

  class ViewHolder(
    private val binding: ListCourseLessonBinding,
    private val onClick: ((View, Lesson) -> Unit)?
  ) : RecyclerView.ViewHolder(binding.root) {

    private val tintColor = ThemeColor.POST_TINT.colorInt(itemView.context)
    private var element: LessonElement? = null

    fun bind(element: LessonElement) {
      // Stored so that a click reports the lesson bound last; a click before any bind does
      // nothing.
      this.element = element

      val isCompleted = element.lesson.state == Lesson.State.COMPLETED

      binding.title.text = when {
        isCompleted -> SpannableStringBuilder().apply {
          // On a fresh builder the length is 0, so the span covers the whole name.
          val strikeStart = length
          append(element.lesson.name)
          setSpan(StrikethroughSpan(), strikeStart, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        else -> element.lesson.name
      }

      val placeholder = itemView.context.getFallbackDrawable(tintColor)
      binding.image.bindImage(element.lesson.image, placeholder)
      binding.divider.alpha = element.alpha

      binding.cardTick.isVisible = isCompleted
    }

    init {
      itemView.setOnClickListener { view -> handleClick(view) }
    }

    private fun handleClick(view: View) {
      element?.let { element ->
        onClick?.invoke(itemView, element.lesson)
      }
    }
  }


}
