/*
 * Shows a paragraph bound to a ParagraphWidgetVM in either a collapsed or an expanded TextView,
 * with a toggle to switch between them. bind observes the model's textData and writes each value
 * into whichever view the current type shows, and release detaches that observer. Tapping the
 * toggle asks the model, which flips the type only when unlocked and otherwise reports an expand
 * request to its controller. The toggle shows only in short mode, and only once layout shows that
 * the collapsed text runs past its maximum lines.
 */
package uk.co.valroro.widgets.paragraph

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.span.ClickableMovementMethod
import uk.co.valroro.disciple.core.kernel.span.orDelegateTo
import uk.co.valroro.kernel.Widget
import uk.co.valroro.theme.widget.themeFromContext
import uk.co.valroro.theme.widget.withStyleable

class ParagraphWidget @JvmOverloads constructor(
    context: Context,
    set: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, set, defStyle), Widget<ParagraphWidgetVM> {

    override var vm: ParagraphWidgetVM? = null

    private val observer: Observer<CharSequence> = Observer { setParagraphText(it) }

    private var paragraphType: Int = SHORT_PARAGRAPH

    private val collapsedView: TextView
    private val expandedView: TextView
    private val toggleButton: TextView

    init {
        // The paragraphType attribute picks the starting mode, defaulting to short.
        context.withStyleable (set, R.styleable.ParagraphWidget){ typedArray ->
            paragraphType = typedArray.getInt(R.styleable.ParagraphWidget_paragraphType, SHORT_PARAGRAPH)
        }
        View.inflate(context, R.layout.widget_paragraph, this)
        collapsedView = findViewById(R.id.paragraph_collapsed)
        expandedView = findViewById(R.id.paragraph_expanded)
        toggleButton = findViewById(R.id.paragraph_toggle)
        toggleButton.visibility = View.GONE
        setParagraphType(paragraphType)
        toggleButton.setOnClickListener {
            // The lambda runs only when the model is unlocked; it flips between the two types,
            // which also refreshes the text and the toggle.
            vm?.toggleExpanded {
                setParagraphType(if (paragraphType == SHORT_PARAGRAPH) REGULAR_PARAGRAPH  else SHORT_PARAGRAPH)
            }
        }
    }

    override fun bind(owner: LifecycleOwner, vm: ParagraphWidgetVM) {
        // Dropping the old binding first keeps the single observer instance from staying attached
        // to a previous model.
        release()
        this.vm = vm
        vm.textData.observe(owner, observer)
    }

    override fun release() {
        vm?.textData?.removeObserver(observer)
        vm = null
    }

    /**
     * lineCount is only meaningful after layout, so this is checked from a posted runnable.
     */
    fun isOverflowing(view: TextView): Boolean {
        return view.lineCount > view.maxLines
    }

    fun setParagraphType(@Style type: Int) {
        paragraphType = type
        if (type == SHORT_PARAGRAPH) {
            expandedView.visibility = View.GONE
            collapsedView.visibility = View.VISIBLE
            collapsedView.setLinkTextColor(context.themeFromContext().color("post_tint"))
        } else {
            expandedView.visibility = View.VISIBLE
            collapsedView.visibility = View.GONE
            expandedView.setLinkTextColor(context.themeFromContext().color("post_tint"))
        }
        // Re-renders the model's current text into the newly shown view, or empty text when no
        // model is bound.
        setParagraphText(vm?.textData?.value ?: "")
        toggleButton.visibility = if (paragraphType == SHORT_PARAGRAPH) View.VISIBLE else View.GONE
    }

    private fun setParagraphText(text: CharSequence) {
        val view: TextView
        if (paragraphType == SHORT_PARAGRAPH) {
            collapsedView.text = text
            // Deferred until after layout, so it runs after setParagraphType's own visibility
            // change and hides the toggle when the text fits.
            collapsedView.post {
                toggleButton.visibility =
                        if (isOverflowing(collapsedView)) View.VISIBLE
                        else View.GONE
            }
            view = collapsedView
        } else {
            expandedView.text = text
            view = expandedView
        }
        // Only a view that already has a movement method gets it wrapped with
        // ClickableMovementMethod through orDelegateTo.
        view.movementMethod = view.movementMethod?.let { ClickableMovementMethod().orDelegateTo(it) }
    }

    companion object {
        const val REGULAR_PARAGRAPH = 2
        const val SHORT_PARAGRAPH = 1

        @IntDef(REGULAR_PARAGRAPH, SHORT_PARAGRAPH)

        @Retention(AnnotationRetention.BINARY)
        annotation class Style
    }
}
