/*
 * Inflates the shared dialog frame and fills its title and two buttons from Args, wiring the
 * buttons to the caller's callbacks. Each part is shown only when its text is not null or blank.
 */
package uk.co.valroro.lib.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible

class DialogViewContainer(private val context: Context) {
    interface Args {
        fun getTitle(): CharSequence?
        val actionButtonText: CharSequence?
        val cancelButtonText: CharSequence?

        companion object : Args {
            // The companion is a ready Args with every value null, which hides the title and both
            // buttons.
            override fun getTitle(): CharSequence? = null
            override val actionButtonText: CharSequence? = null
            override val cancelButtonText: CharSequence? = null
        }
    }

    fun createView(
        group: ViewGroup?,
        args: Args,
        onActionClick: () -> Unit,
        onCancelClick: () -> Unit,
    ): View {
        // Passing the group with attachToRoot false only gives layout parameters; the caller must
        // add the returned view, and a null group is accepted.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_view_container, group, false)
        view.background = view.context.createRoundedBackground()

        view.findViewById<TextView>(R.id.dialog_title)
            .also { titleView ->
                titleView.isVisible = !args.getTitle().isNullOrBlank()
                titleView.text = args.getTitle()
            }

        view.findViewById<TextView>(R.id.dialog_action)
            .also { actionView ->
                actionView.isVisible = !args.actionButtonText.isNullOrBlank()
                actionView.text = args.actionButtonText
                // Listeners are set even when the button is hidden, so a button made visible later
                // still calls back.
                actionView.setOnClickListener { onActionClick() }
            }

        view.findViewById<TextView>(R.id.dialog_cancel)
            .also { cancelView ->
                cancelView.isVisible = !args.cancelButtonText.isNullOrBlank()
                cancelView.text = args.cancelButtonText
                cancelView.setOnClickListener { onCancelClick() }
            }

        return view
    }
}
