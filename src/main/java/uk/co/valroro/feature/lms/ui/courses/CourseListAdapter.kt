/*
 * Shows paged courses as clickable cards in a RecyclerView, with paging work run on the
 * dispatchers from PagingDataDispatchers. Each view holder is built once with the click callback,
 * and every bind then stores the course for that holder's position.
 */
package uk.co.valroro.feature.lms.ui.courses

import android.content.res.ColorStateList
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt
import uk.co.valroro.feature.image.ui.loadImage
import uk.co.valroro.feature.image.ui.placeholderDrawable
import uk.co.valroro.feature.lms.databinding.ListCourseCardBinding
import uk.co.valroro.feature.lms.domain.Course
import uk.co.valroro.feature.lms.ui.paging.PagingDataDispatchers
import uk.co.valroro.feature.theme.ThemeColor

/**
 * Items match by id; a matched item whose fields differ is rebound in place.
 */
class CourseListAdapter(private val onCourseClick: (Course) -> Unit) : PagingDataAdapter<Course, CourseListAdapter.ViewHolder>(object : DiffUtil.ItemCallback<Course>() {
    override fun areItemsTheSame(oldItem: Course, newItem: Course): Boolean = oldItem.id == newItem.id
    override fun areContentsTheSame(oldItem: Course, newItem: Course): Boolean = oldItem == newItem
}, PagingDataDispatchers.mainDispatcher(),
   PagingDataDispatchers.defaultDispatcher()) {
    override fun onBindViewHolder(holder: CourseListAdapter.ViewHolder, position: Int) {
        // A null item is a not-yet-loaded placeholder, and the holder is then not rebound.
        getItem(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ListCourseCardBinding.inflate(LayoutInflater.from(parent.context), parent, false),
            onCourseClick
        )
    }

    class ViewHolder(
        private val binding: ListCourseCardBinding,
        private val onCourseClick: (Course) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        private lateinit var course: Course
        /**
         * Resolved once per holder and reused as the placeholder colour on every bind.
         */
        private val tintColor: Int = ThemeColor.POST_TINT.colorInt(itemView.context)

        init {
            // An alpha of 51 out of 255 gives the stroke about 20 percent opacity.
            binding.cardView.setStrokeColor(ColorStateList.valueOf(ThemeColor.POST_DETAIL.colorInt(itemView.context))
                .withAlpha(51.0.roundToInt()))
            binding.contentLayout.setOnClickListener {
                // A tap before the first bind would otherwise read an uninitialised course and
                // throw.
                if (this::course.isInitialized) onCourseClick.invoke(course)
            }
        }

        fun bind(course: Course) {
            this.course = course
            binding.title.text = course.name
            binding.image.loadImage(course.image, placeholderDrawable(itemView.context, color = tintColor))
            // Set on every bind so a recycled holder drops the tick of an earlier completed
            // course.
            binding.tickView.visibility = if (course.isCompleted) View.VISIBLE else View.GONE
        }
    }
}
