/*
 * Shows one poll option in a two-page switcher: page 0 is the tappable answer and page 1 is a
 * result bar with a percentage label. bind observes the view model's uiState under a lifecycle
 * owner, and each non-null state is rendered into one of the two pages. Each render resets the
 * click handlers, so only the page on screen reacts to taps. Handlers read vm when tapped, so
 * after release they do nothing.
 */
package uk.co.valroro.widgets.poll

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewSwitcher
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import kotlin.math.roundToInt
import top.defaults.drawabletoolbox.DrawableBuilder
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.kernel.Widget

class PollItemWidget @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ViewSwitcher(context, attrs), Widget<PollItemWidgetVM> {
    /**
     * Inflation has to come before the findViewById field initializers below, because Kotlin runs
     * initializers and init blocks in declaration order.
     */
    init {
        inflate(context, R.layout.y1, this)
        setInAnimation(context, R.anim.b)
        setOutAnimation(context, R.anim.c)
    }

    private val layoutView: View = findViewById(R.id.i8)
    private val questionText: TextView = findViewById(R.id.j8)
    private val optionText: TextView = findViewById(R.id.l8)
    private val clickContainer: ViewGroup = findViewById(R.id.m8)
    private val percentText: TextView = findViewById(R.id.n8)

    /**
     * This runs after clickContainer is assigned, which is why it sits in a second init block.
     */
    init {
        clickContainer.background = getPollQuestionBorder()
    }

    /**
     * The observer is kept in a field so that release can remove this same instance.
     */
    private val uiObserver: Observer<PollItemViewData> = Observer(::render)

    override var vm: PollItemWidgetVM? = null

    /**
     * Calling release first detaches from any previous view model, so a reused widget never
     * renders two sources.
     */
    override fun bind(owner: LifecycleOwner, vm: PollItemWidgetVM) {
        release()
        this.vm = vm
        vm.uiState.observe(owner, uiObserver)
    }

    override fun release() {
        vm?.uiState?.removeObserver(uiObserver)
        this.vm = null
    }

    private fun render(data: PollItemViewData?) {
        // A null LiveData value is ignored and the current page is left as it is.
        data ?: return
        when (data.showResults) {
            true -> showResultView(data)
            false -> showVotingView(data)
        }
    }

    private fun showResultView(data: PollItemViewData) {
        percentText.text = data.percentRounded.toString() + "%"
        optionText.text = data.content
        (layoutView.layoutParams as ConstraintLayout.LayoutParams).apply {
            // The bar width is a share of the parent, for example percent 0.25 gives a quarter of
            // the width. Assigning the params back makes the change take effect.
            matchConstraintPercentWidth = data.percent
            layoutView.layoutParams = this
        }

        // On the results page only the container is tappable, and the text listener is cleared.
        clickContainer.setOnClickListener { vm?.vote() }
        questionText.setOnClickListener(null)

        // The page changes only when it differs, so a repeated render does not switch again.
        if (displayedChild != 1) displayedChild = 1
    }

    private fun showVotingView(data: PollItemViewData) {
        if (displayedChild != 0) displayedChild = 0
        questionText.text = data.content
        // For premium options, tapping opens the paywall instead of voting.
        if (data.isPremium) {
            questionText.setOnClickListener { vm?.triggerPaywall() }
        } else {
            questionText.setOnClickListener { vm?.voteFromText() }
        }
        clickContainer.setOnClickListener(null)

        // A voted option is drawn filled, with text in the post background colour. Otherwise it is
        // outlined, with the normal text colour.
        if (data.voted) {
            questionText.background = getPollQuestionSolid()
            questionText.setTextColor(ThemeColor.POST_BACKGROUND.colorInt(context))
        } else {
            questionText.background = getPollQuestionBorder()
            questionText.setTextColor(ThemeColor.POST_TEXT.colorInt(context))
        }
    }

    /**
     * The 2dp and 4dp sizes are converted to whole pixels with the display density, for example at
     * density 3 they give 6px and 12px.
     */
    private fun getPollQuestionSolid(): Drawable {
        val density = Density(context)
        return DrawableBuilder()
            .v()
            .M(density.run { 2.dp.toPx() }.roundToInt())
            .C(ThemeColor.POST_TINT.colorInt(context))
            .j(density.run { 4.dp.toPx() }.roundToInt())
            .e()
    }

    private fun getPollQuestionBorder(): Drawable {
        val density = Density(context)
        return DrawableBuilder()
            .v()
            .J(density.run { 2.dp.toPx() }.roundToInt())
            .G(ThemeColor.POST_TINT.colorInt(context))
            .j(density.run { 4.dp.toPx() }.roundToInt())
            .e()
    }
}
