/*
 * Shows a dialog whose body is a list of text switch items and returns the edited list to the
 * caller. newInstance stores the Args and the items in the fragment arguments. The Hilt view model
 * reads the items from its SavedStateHandle as LiveData. Adapter edits go through
 * DialogViewModel.update, and each new list is sent back to the adapter. The action button posts
 * the current list as a fragment result under the fragment's tag and closes the dialog; cancel
 * only closes it.
 */
package uk.co.valroro.lib.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.viewModels
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlin.properties.Delegates
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import uk.co.valroro.lib.recyclerview.dividerItemDecoration

abstract class TextSwitchDialogFragment : DialogFragment() {

    /**
     * Set in onCreateView; reading it before the first view is created throws.
     */
    private var viewContainer by Delegates.notNull<ViewContainer>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Scoped to the fragment, so the edited list survives configuration changes and is rebuilt
        // from saved state.
        val viewModel by viewModels<DialogViewModel>()
        // API 33 and later use the typed lookup. Missing arguments or a missing "args" key give an
        // Args with every text null.
        val args =
            (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                (arguments ?: Bundle.EMPTY).getParcelable("args", Args::class.java)
            } else {
                (arguments ?: Bundle.EMPTY).getParcelable("args")
            }) ?: Args()
        viewContainer = ViewContainer(inflater.context)
        // The result key is "$tag-ACTION_ON_SAVE", so listeners must register with the same tag
        // the fragment was shown with.
        return viewContainer.bind(
            group = container,
            args = args,
            onItemChanged = viewModel::update,
            onActionClick = {
                setFragmentResult(
                    "$tag-ACTION_ON_SAVE",
                    bundleOf(ON_SAVE_RESULT to ArrayList(viewModel.items.value.orEmpty()))
                )
                dismiss()
            },
            onCancelClick = { dismiss() },
        ).also {
            // Tied to the view lifecycle, so updates stop after the view is destroyed and start
            // again with the stored list when it is recreated.
            viewModel.items.observe(viewLifecycleOwner, viewContainer.adapter::submitList)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).also {
            // Replaces the window's default background so only the inflated dialog view is drawn.
            it.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

    companion object {

        private const val ON_SAVE_RESULT = "ON_SAVE_RESULT"

        /**
         * The returned fragment is always an EntryPoint, the subclass Hilt can inject.
         */
        fun newInstance(
            args: Args,
            items: List<TextSwitch>,
        ): TextSwitchDialogFragment =
            EntryPoint().apply {
                // The "items" key is the one DialogViewModel reads from its SavedStateHandle.
                arguments = bundleOf("args" to args, "items" to items)
            }

    }

    @HiltViewModel
    class DialogViewModel @Inject constructor(savedStateHandle: SavedStateHandle) : ViewModel() {

        val items = savedStateHandle.getLiveData<List<TextSwitch>>("items")

        fun update(item: TextSwitch) {
            val data = items.value.orEmpty().toMutableList()
            // For ids [a, b, c], updating b' gives position 1, and the list becomes [a, b', c]. An
            // unknown id gives -1, and nothing is changed or emitted.
            val position = data.indexOfFirst { it.id == item.id }
            if (position != -1) {
                data.removeAt(position)
                data.add(position, item)
                // Assigning a new list notifies observers and writes the value back to saved
                // state.
                items.value = data.toList()
            }
        }
    }

    private class ViewContainer(
        private val context: Context,
    ) {

        private val dialogViewContainer = DialogViewContainer(context)

        private var recyclerView by Delegates.notNull<RecyclerView>()
        /**
         * Replaced on every bind. onCreateView observes the list through this adapter.
         */
        var adapter by Delegates.notNull<TextSwitchAdapter>()

        fun bind(
            group: ViewGroup?,
            args: Args,
            onItemChanged: (TextSwitch) -> Unit,
            onActionClick: (() -> Unit),
            onCancelClick: (() -> Unit),
        ): View {
            val dialog = dialogViewContainer.createView(group, args, onActionClick, onCancelClick)
            adapter = TextSwitchAdapter(onItemChanged)
            recyclerView = RecyclerView(dialog.context).apply {
                // The fixed id lets the framework save and restore the RecyclerView's state.
                id = android.R.id.list
                layoutParams = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                )
                layoutManager = LinearLayoutManager(this@ViewContainer.context)
                adapter = this@ViewContainer.adapter
                addItemDecoration(
                    dividerItemDecoration(context) {
                        withThickness(8)
                    }
                )
            }
            // The list goes into the container with id dialogIdRes3 inside the view built by
            // DialogViewContainer.
            dialog.findViewById<ViewGroup>(R.id.dialogIdRes3).addView(recyclerView)
            return dialog
        }
    }

    @Parcelize
    data class Args(
        private val title: CharSequence? = null,
        override var actionButtonText: CharSequence? = null,
        override var cancelButtonText: CharSequence? = null,
    ) : Parcelable, DialogViewContainer.Args {
        override fun getTitle(): CharSequence? = title
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_TextSwitchDialogFragment_EntryPoint()
}
