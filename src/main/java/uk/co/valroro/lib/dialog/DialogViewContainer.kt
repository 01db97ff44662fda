package uk.co.valroro.lib.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible

internal class DialogViewContainer(private val context: Context) {
    interface Args {
        val title: CharSequence?
        val actionText: CharSequence?
        val cancelText: CharSequence?

        companion object : Args {
            // The companion is a default Args with everything null, which hides the title, action
            // and cancel views.
            override val title: CharSequence? = null
            override val actionText: CharSequence? = null
            override val cancelText: CharSequence? = null
        }
    }

    fun createView(
        group: ViewGroup?,
        args: Args,
        onActionClick: () -> Unit,
        onCancelClick: () -> Unit,
    ): View {
        // Inflated with the group for layout params but not attached; the caller adds the returned
        // view.
        val view = LayoutInflater.from(context)
            .inflate(R.layout.dialog_view_container, group, false)
        view.background = view.context.createRoundedBackground()

        view.findViewById<TextView>(R.id.dialog_title)
            .also { titleView ->
                titleView.isVisible = !args.title.isNullOrBlank()
                titleView.text = args.title
            }

        view.findViewById<TextView>(R.id.dialog_action)
            .also { actionView ->
                actionView.isVisible = !args.actionText.isNullOrBlank()
                actionView.text = args.actionText
                // Listeners are set even when the view is hidden; a hidden view just cannot be
                // clicked.
                actionView.setOnClickListener { onActionClick() }
            }

        view.findViewById<TextView>(R.id.dialog_cancel)
            .also { cancelView ->
                cancelView.isVisible = !args.cancelText.isNullOrBlank()
                cancelView.text = args.cancelText
                cancelView.setOnClickListener { onCancelClick() }
            }

        return view
    }
}
