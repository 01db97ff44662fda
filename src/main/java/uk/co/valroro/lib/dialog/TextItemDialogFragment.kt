/*
 * Shows a dialog of tappable text items inside a DialogViewContainer layout. newInstance packs the
 * Args and a copy of the item list into the arguments bundle; onCreateView reads them back,
 * falling back to empty Args and an empty list, and adds a subtitle and a RecyclerView to the
 * container's content group. Tapping an item sets a fragment result keyed on this fragment's tag
 * and dismisses; the action and cancel buttons only dismiss. The window background is made
 * transparent so only the container's own background shows.
 */
package uk.co.valroro.lib.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.parcelize.Parcelize

/**
 * A list of text items; a tap posts the item as the result "$tag-ACTION_ON_SELECTED" (key
 * "ON_ITEM_SELECTED") and closes the dialog. See TextItemDialog.
 */
class TextItemDialogFragment : DialogFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val arguments = arguments ?: Bundle.EMPTY
        // From API 33 the typed getParcelable is used; older versions fall back to the deprecated
        // untyped call.
        val args = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelable("args", Args::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelable("args")
        }) ?: Args()
        val items = (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments.getParcelableArrayList("items", TextItem::class.java)
        } else {
            @Suppress("DEPRECATION")
            arguments.getParcelableArrayList<TextItem>("items")
        }).orEmpty()

        val containerArgs = object : DialogViewContainer.Args {
            override fun getTitle(): CharSequence? = args.title
            override val actionButtonText: CharSequence? = args.actionText
            override val cancelButtonText: CharSequence? = args.cancelText
        }
        val view = DialogViewContainer(inflater.context).createView(
            group = container,
            args = containerArgs,
            onActionClick = { dismiss() },
            onCancelClick = { dismiss() },
        )
        // requireNotNull throws if the container's view has no dialogIdRes3 group, which is where
        // the subtitle and list are added.
        val content = requireNotNull(view.findViewById<ViewGroup>(R.id.dialogIdRes3))

        val subtitleView = TextView(view.context).apply {
            // Hidden when the subtitle is null, empty or only whitespace, so no blank row takes
            // space above the list.
            isVisible = !args.subtitle.isNullOrBlank()
            text = args.subtitle
        }
        // The result key is built from the tag the fragment was shown under, so a listener must
        // use that tag; e.g. shown as "sort", a tap posts to "sort-ACTION_ON_SELECTED".
        val adapter = TextItemAdapter { item ->
            setFragmentResult("$tag-ACTION_ON_SELECTED", bundleOf(ON_ITEM_SELECTED to item))
            dismiss()
        }
        val recyclerView = RecyclerView(view.context).apply {
            // A fixed id lets the view hierarchy save and restore the list's scroll state.
            id = android.R.id.list
            layoutManager = LinearLayoutManager(view.context)
            this.adapter = adapter
        }
        content.addView(LinearLayout(view.context).apply {
            orientation = LinearLayout.VERTICAL
            addView(subtitleView)
            addView(recyclerView, LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ))
        })
        adapter.submitList(items)
        return view
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also {
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    @Parcelize
    data class Args(
        var title: CharSequence? = null,
        var subtitle: CharSequence? = null,
        var actionText: CharSequence? = null,
        var cancelText: CharSequence? = null,
    ) : Parcelable

    companion object {
        private const val ON_ITEM_SELECTED = "ON_ITEM_SELECTED"

        /**
         * The items are copied into an ArrayList because putParcelableArrayList accepts only that
         * type.
         */
        fun newInstance(args: Args, items: List<TextItem>): TextItemDialogFragment =
            TextItemDialogFragment().apply {
                arguments = Bundle().apply {
                    putParcelable("args", args)
                    putParcelableArrayList("items", ArrayList(items))
                }
            }
    }
}
