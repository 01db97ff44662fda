/*
 * Keeps a post's schedule controls in step with the scheduled time held by PostOnWallViewModel.
 * The companion factory attaches the view to the fragment's view lifecycle. On ON_CREATE it finds
 * the views, fills them from the launch args and wires the button, the value text and the toolbar
 * item to a date-time picker that writes its result to setScheduledAt. From then on the
 * scheduledAt LiveData drives visibility, icons and text. ON_CREATE must run before ON_RESUME,
 * because ON_RESUME reads scheduleButton.
 */
package uk.co.valroro.domain.wall.addpost

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import java.time.ZonedDateTime
import kotlin.properties.Delegates
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.post.ui.PostOnWallViewModel
import uk.co.valroro.lib.design.appbar.AppToolbar
import uk.co.valroro.lib.design.datepicker.DateTimePickerDialog
import uk.co.valroro.lib.design.datepicker.createDateTimePickerDialog

class SchedulePostView private constructor(
    private val rootView: View,
    private val viewModel: PostOnWallViewModel,
    private val canSchedule: () -> Boolean
) : LifecycleEventObserver {

    private var toolbar: AppToolbar? = null

    /**
     * Delegates.notNull throws IllegalStateException if this is read before ON_CREATE assigns it;
     * the same applies to scheduleButton.
     */
    private var dateTimePickerDialog by Delegates.notNull<DateTimePickerDialog>()

    val scheduleDateLiveData get() = viewModel.scheduledAt

    private var scheduleButton by Delegates.notNull<ImageView>()

    private fun findScheduleMenuItem() = toolbar?.menu?.findItem(R.id.l7)

    @DrawableRes
    private fun getScheduleIconRes(date: ZonedDateTime?): Int =
        if (date == null)
            R.drawable.l
        else
            R.drawable.k

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            dateTimePickerDialog = rootView.createDateTimePickerDialog()

            scheduleButton = rootView.findViewById(R.id.K9)

            val schedulePostInfo = rootView.findViewById<View>(R.id.N9)

            val scheduleClearButton = rootView.findViewById<View>(R.id.L9)

            val scheduleValue = rootView.findViewById<TextView>(R.id.M9)

            val scheduleAwareContent = rootView.findViewById<View>(R.id.R9)

            toolbar = rootView.findViewById(R.id.s8)

            scheduleButton.setOnClickListener { showPicker() }

            scheduleClearButton.setOnClickListener { viewModel.setScheduledAt(null) }

            scheduleValue.setOnClickListener { showPicker() }

            val scheduleTime = viewModel.args.scheduledAt

            schedulePostInfo.isVisible = scheduleTime != null

            findScheduleMenuItem()?.isVisible = scheduleTime != null

            // When the screen opens with a schedule, the info row stops taking weighted space and
            // the content wraps its height.
            if (scheduleTime != null) {
                schedulePostInfo.updateLayoutParams<ConstraintLayout.LayoutParams> {
                    verticalWeight = 0f
                }

                scheduleAwareContent.updateLayoutParams<ViewGroup.LayoutParams> {
                    height = ViewGroup.LayoutParams.WRAP_CONTENT
                }
            }

            // Fills the text from the args right away, before the LiveData's first value arrives.
            scheduleValue.text = scheduleTime?.let { scheduleValue.context.formatScheduleDate(it) }

            updateMenuItem(scheduleTime)

            // Observing with source removes the observer when the view lifecycle is destroyed.
            scheduleDateLiveData
                .observe(source) { scheduleDate ->
                    schedulePostInfo.isVisible = scheduleDate != null

                    scheduleButton.setImageResource(getScheduleIconRes(scheduleDate))

                    scheduleValue.text = scheduleDate
                        ?.let { scheduleValue.context.formatScheduleDate(it) }

                    updateMenuItem(scheduleDate)
                }
        }

        // Checked on every resume, so a change in canSchedule while the screen was paused shows up
        // on return.
        if (event == Lifecycle.Event.ON_RESUME) {
            scheduleButton.isVisible = canSchedule()
        }
    }

    private fun showPicker() {
        dateTimePickerDialog.show(viewModel::setScheduledAt)
    }

    /**
     * Does nothing when there is no toolbar or it has no schedule item.
     */
    private fun updateMenuItem(scheduleDate: ZonedDateTime?) {
        findScheduleMenuItem()?.apply {
            icon = ContextCompat.getDrawable(rootView.context, getScheduleIconRes(scheduleDate))

            setOnMenuItemClickListener {
                showPicker()
                true
            }
        }
    }

    companion object {

        /**
         * Call this only after the fragment's view exists, because requireView and
         * viewLifecycleOwner throw before then. An observer added later still receives the
         * catch-up events, ON_CREATE included.
         */
        operator fun invoke(fragment: Fragment, canSchedule: () -> Boolean): SchedulePostView {
            val viewModel by fragment.viewModels<PostOnWallViewModel>()

            return SchedulePostView(fragment.requireView(), viewModel, canSchedule)
                .also { fragment.viewLifecycleOwner.lifecycle.addObserver(it) }
        }

    }

}
