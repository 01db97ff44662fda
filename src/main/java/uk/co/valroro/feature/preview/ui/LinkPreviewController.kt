/*
 * Watches an EditText for typed web addresses, asks a view model to fetch a preview for each
 * match, and drives a preview card from the view model's state. The controller is a lifecycle
 * observer: on create it adds its text watcher and observes state, on resume it reruns the last
 * query, and on destroy it removes the watcher. The view model keeps only one fetch running and
 * posts states whose onConsumed callback swaps in a follow-up state once the observer has handled
 * them.
 */
package uk.co.valroro.feature.preview.ui

import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.preview.R
import uk.co.valroro.feature.preview.domain.GetLinkPreview
import uk.co.valroro.feature.preview.domain.LinkPreview
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.ui.Snackbars

internal class LinkPreviewController(
    private val viewModel: PreviewViewModel,
    private val linkPreviewCard: LinkPreviewCard,
    private val editText: EditText
) :
    LifecycleEventObserver {

    private var textWatcher: TextWatcher? = null

    /**
     * Every state emission becomes a new SingleUseEvent, including follow-up states and ones with
     * null data.
     */
    fun onPreview(): LiveData<SingleUseEvent<LinkPreview?>> =
        viewModel.state.map { SingleUseEvent(it.data) }

    val previewUrl: String? get() = viewModel.currentPreviewUrl

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            addTextWatcher()
            val snackbars = Snackbars(editText)
            // The handler order matters: updateLoading may turn the spinner on for an error state,
            // and showError then turns it off.
            viewModel.state.observe(source) { state ->
                showPreview(state)
                updateLoading(state)
                handleClose(state)
                showError(state, snackbars)
                // Runs after all handlers so the follow-up replaces this state only once it is
                // shown; follow-ups carry no onConsumed, so this does not loop.
                state.onConsumed?.invoke()
            }
            linkPreviewCard.onClose.observeSingleEvent(source) {
                viewModel.onClose()
            }
        }
        if (event == Lifecycle.Event.ON_RESUME) {
            // currentQuery survives until onClose, so resuming refetches the last address.
            viewModel.onResume()
        }
        if (event == Lifecycle.Event.ON_DESTROY) {
            // Removing the watcher keeps the EditText from calling into this controller after
            // destroy.
            textWatcher?.let { editText.removeTextChangedListener(it) }
            textWatcher = null
        }
    }

    private fun addTextWatcher() {
        val textWatcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                Timber.d("editable=$s, start=$start, count=$count")
                if (!s.isNullOrBlank()) {
                    matchUrl(s, start, count)
                }
            }
        }
        editText.addTextChangedListener(textWatcher)
        this.textWatcher = textWatcher
    }

    /**
     * start and count mark the inserted characters. For example, typing "a" after "hi " gives
     * start 3 and count 1, so only "a" is checked, while a pasted address is checked whole.
     */
    private fun matchUrl(editable: CharSequence?, start: Int, count: Int) {
        // Extract only part of the editable text is being typed
        val query = editable.toString().substring(start, start + count)
        // match by standardized pattern
        val matcher = Patterns.WEB_URL.matcher(query)
        if (matcher.find()) {
            val url = matcher.group()
            Timber.d("matchByRegEx: url=$url")
            viewModel.onQuery(url)
        } else {
            Timber.d("matchByRegEx: NOMATCHES")
            // When the inserted fragment holds no URL, the word ending at a just-typed space is
            // used instead.
            matchBySpace(editable, start, count)
        }
    }

    private fun matchBySpace(editable: CharSequence?, start: Int, count: Int) {
        // Match url by taking text from editable after last space
        val text = editable.toString()
        // this detection should be done only if the last character is a space
        val end = (start + count - 1).coerceAtLeast(0)
        // Example: "see foo.com " with the space typed at index 11 gives end 11, the last earlier
        // space at 3, and the query "foo.com". With no earlier space the word is taken from index
        // 0. The word is sent without checking it against a URL pattern.
        if (text[end] == ' ') {
            val substring = text.substring(0, end)
            val indexOfLastSpace = substring.lastIndexOf(" ")
            val fromIndex = indexOfLastSpace.coerceAtLeast(0)
            val subSequence = text.subSequence(fromIndex, end)
            val toString = subSequence.trim { it <= ' ' }.toString()
            viewModel.onQuery(toString)
            Timber.d("matchBySpace: url=$toString")
        } else {
            Timber.d("matchBySpace: NOMATCHES")
        }
    }

    fun closePreviewCard() {
        linkPreviewCard.dismiss()
    }

    private fun showPreview(state: PreviewViewModel.State) {
        state.data?.let { linkPreviewCard.showPreview(it) }
    }

    private fun updateLoading(state: PreviewViewModel.State) {
        state.isLoading?.let { linkPreviewCard.setLoading(it) }
    }

    private fun handleClose(state: PreviewViewModel.State) {
        if (state.closePreview != null) {
            closePreviewCard()
        }
    }

    private fun showError(
        state: PreviewViewModel.State,
        snackbars: Snackbars
    ) {
        if (state.throwable != null) {
            snackbars.showSnackbarNow(editText.context.getString(R.string.open_link_error))
            linkPreviewCard.setLoading(false)
        }
    }

    @HiltViewModel
    internal class PreviewViewModel @Inject constructor(private val getLinkPreview: GetLinkPreview) :
        ViewModel() {

        /**
         * Starts disposed so the first dispose in onQuery does nothing.
         */
        private var disposable: Disposable = Disposables.disposed()
        val state: MutableLiveData<State> = MutableLiveData()

        private var currentQuery: String? = null
        /**
         * Null whenever the current state has no data, such as while loading.
         */
        val currentPreviewUrl: String? get() = state.value?.data?.url

        /**
         * Nullable fields mean "no change"; the controller acts only on fields that are set.
         */
        data class State(
            val data: LinkPreview? = null,
            val isLoading: Boolean? = null,
            val closePreview: Boolean? = null,
            val throwable: Throwable? = null,
            val onConsumed: (() -> State)? = null
        )

        public override fun onCleared() {
            disposable.dispose()
        }

        fun onQuery(query: String) {
            currentQuery = query
            // Disposing the previous fetch keeps results of older queries out of state.
            disposable.dispose()
            disposable = getLinkPreview.getPreview(query)
                .doOnSubscribe {
                    State(isLoading = true).let { s -> postNewState(s) { s } }
                }
                .subscribeBy(
                    {
                        // After the error is handled, the follow-up clears both flags so the
                        // snackbar is shown once.
                        State(
                            isLoading = true,
                            throwable = it
                        ).let { s ->
                            postNewState(s) {
                                s.copy(isLoading = null, throwable = null)
                            }
                        }
                    },
                    {
                        // Completion without a preview closes the card; the follow-up drops
                        // closePreview so a later delivery does not close it again.
                        State(closePreview = true).let { s -> postNewState(s) { s.copy(closePreview = null) } }
                    },
                    {
                        // The data is kept after consumption so currentPreviewUrl still returns
                        // its url.
                        State(data = it).let { s -> postNewState(s) { s } }
                    },
                )
        }

        fun onResume() {
            currentQuery?.let { onQuery(it) }
        }

        fun onClose() {
            // Clearing the query stops onResume from refetching; the empty state adds nothing to
            // the card.
            currentQuery = null
            State().let { s -> postNewState(s) { s } }
        }

        private fun postNewState(
            state: State,
            newStateProducer: () -> State
        ) {
            // Wraps the state with a callback that sets the producer's state, with onConsumed
            // removed, when the observer calls it.
            this.state.value = state.copy(onConsumed = {
                val newState = newStateProducer().copy(onConsumed = null)
                this.state.value = newState
                newState
            })
        }
    }
}
