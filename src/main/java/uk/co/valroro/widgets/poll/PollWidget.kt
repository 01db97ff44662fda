/*
 * Shows a whole poll: one PollItemWidget per question, a status switcher, and a result animator
 * whose page follows the poll state. bind observes the view model's uiData and hiddenEvent. Each
 * uiData value that differs from the last rendered copy reuses item widgets by question id, adds
 * missing ones and removes those whose ids are gone. Tapping the animator toggles results, tapping
 * the poll container refreshes it, and every hiddenEvent plays an animation on the animator.
 */
package uk.co.valroro.widgets.poll

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.ViewAnimator
import android.widget.ViewSwitcher
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.posts.model.value.PollDisplayState
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.kernel.Widget

class PollWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr), Widget<PollWidgetVM> {
    /**
     * Inflation must come before the findViewById fields below, which are initialized in
     * declaration order.
     */
    init {
        View.inflate(context, R.layout.y2, this)
        orientation = VERTICAL
    }

    override var vm: PollWidgetVM? = null
    private val optionsContainer: ViewGroup = findViewById(R.id.k8)
    private val pollContainer: ViewGroup = findViewById(R.id.o8)
    private val endDateText: TextView = findViewById(R.id.p8)
    private val statusSwitcher: ViewSwitcher = findViewById(R.id.q8)
    private val resultAnimator: ViewAnimator = findViewById(R.id.v9)
    /**
     * The owner is kept for binding item widgets during render. Until bind sets it, setUiData
     * renders nothing.
     */
    private var owner: LifecycleOwner? = null

    init {
        pollContainer.background = getPollQuestionSolid()
        resultAnimator.setOnClickListener { vm?.toggleResults() }
        pollContainer.setOnClickListener { vm?.refresh() }
    }

    private val uiObserver = Observer<PollWidgetUiData> { data -> setUiData(data) }
    /**
     * The Boolean value is ignored, and every emission plays the animation.
     */
    private val visibilityObserver = Observer<Boolean> {
        animateResult()
    }

    /**
     * Item widgets are keyed by question id, so a question keeps its widget and its place in the
     * container across renders.
     */
    private val itemWidgets = mutableMapOf<Long, PollItemWidget>()
    /**
     * This is a copy of the last rendered data, used to skip repeats.
     */
    private var uiData: PollWidgetUiData? = null

    override fun bind(owner: LifecycleOwner, vm: PollWidgetVM) {
        release()
        this.vm = vm
        this.owner = owner
        vm.uiData.observe(owner, uiObserver)
        vm.hiddenEvent.observe(owner, visibilityObserver)
    }

    override fun release() {
        vm?.uiData?.removeObserver(uiObserver)
        vm?.hiddenEvent?.removeObserver(visibilityObserver)
        vm = null
    }

    private fun setUiData(data: PollWidgetUiData?) {
        val owner = owner ?: return
        data ?: return
        // Equal data is skipped. The view model refills one map in place, so a copy of it is kept
        // to compare with.
        if (uiData != data) {
            render(owner, data)
            uiData = data.copy(questions = data.questions.toMap())
        }
    }

    private fun animateView(view: View) {
        view.startAnimation(AnimationUtils.loadAnimation(view.context, R.anim.d))
    }

    private fun animateResult() {
        animateView(resultAnimator)
    }

    private fun setAnimatorState(animator: ViewAnimator, state: Enum<*>) {
        // The page index is the enum ordinal, so the order of PollDisplayState constants must
        // match the order of the animator's children.
        animator.displayedChild = state.ordinal
    }

    private fun render(owner: LifecycleOwner, data: PollWidgetUiData) {
        val attachedIds = mutableSetOf<Long>()

        data.questions.forEach { (questionId, vm) ->
            itemWidgets[questionId]?.release()
            // A new widget is full width and 44dp tall with a 7dp bottom margin, and it is
            // appended at the end of the container. At density 2 that is 88px high with a 14px
            // margin.
            val view = itemWidgets[questionId] ?: PollItemWidget(context).also { itemWidget ->
                itemWidget.layoutParams = ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    Density(context).run { 44.dp.toPx() }.roundToInt()
                ).apply {
                    bottomMargin = Density(context).run { 7.dp.toPx() }.roundToInt()
                }
                optionsContainer.addView(itemWidget)
                itemWidgets[questionId] = itemWidget
            }

            // Rebinding each render points an existing widget at the view model now mapped to its
            // id.
            view.bind(owner, vm)
            attachedIds.add(questionId)
        }

        // Ids left over from earlier data are removed from both the container and the map.
        val removedKeys = itemWidgets.keys.filterNot { it in attachedIds }
        removedKeys.forEach { key ->
            optionsContainer.removeView(itemWidgets[key])
            itemWidgets.remove(key)
        }

        // Every state except the hidden one shows switcher page 0. The animator page comes from
        // the matching PollDisplayState.
        when (data.state) {
            PollWidgetStatus.SHOW_SELECTION -> {
                statusSwitcher.displayedChild = 0
                setAnimatorState(resultAnimator, PollDisplayState.VOTE_FOR)
            }
            PollWidgetStatus.SHOW_RESULT -> {
                statusSwitcher.displayedChild = 0
                setAnimatorState(resultAnimator, PollDisplayState.VOTED_RESULTS)
            }
            PollWidgetStatus.SHOW_RESULT_WITH_RETURN -> {
                statusSwitcher.displayedChild = 0
                setAnimatorState(resultAnimator, PollDisplayState.CANT_SEE_RESULTS_UNTIL_VOTE)
            }
            PollWidgetStatus.SHOW_POLL_HIDDEN_STATUS -> {
                // With no end date the text is set to null. Otherwise the date is formatted into
                // the string resource.
                endDateText.text = data.endDate?.let { context.getString(R.string.Y3, it) }
                statusSwitcher.displayedChild = 1
                setAnimatorState(resultAnimator, PollDisplayState.VOTED_NO_RESULTS)
            }
            PollWidgetStatus.SHOW_POLL_CLOSED -> {
                statusSwitcher.displayedChild = 0
                setAnimatorState(resultAnimator, PollDisplayState.FINISHED)
            }
        }
    }

    private fun getPollQuestionSolid(): Drawable {
        val density = Density(context)
        return DrawableBuilder()
            .v()
            .M(density.run { 2.dp.toPx() }.roundToInt())
            .C(ThemeColor.POST_TINT.colorInt(context))
            .j(density.run { 4.dp.toPx() }.roundToInt())
            .e()
    }
}
