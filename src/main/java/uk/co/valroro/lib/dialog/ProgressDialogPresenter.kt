/*
 * Drives the view of a progress dialog. `create` inflates the layout, registers the presenter as
 * an observer of the owner's lifecycle and returns it. Each `showState` call writes the text and
 * progress into the view. Once progress reaches 100, a 200 ms timer posts `Unit` to
 * `dismissEvents` for its observers. On the owner's ON_DESTROY the pending timer is disposed, so
 * no late event is posted.
 */
package uk.co.valroro.lib.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.util.concurrent.TimeUnit

internal class ProgressDialogPresenter private constructor(val rootView: View) : LifecycleEventObserver {
    private val messageText: TextView = rootView.findViewById(R.id.dialogIdRes5)
    private val progressBar: ProgressBar = rootView.findViewById(R.id.dialogIdRes4)
    /**
     * Starts as an already-disposed placeholder, so `dispose` in `onStateChanged` does nothing if
     * no timer has ever started.
     */
    private var disposable: Disposable = Disposables.disposed()
    val dismissEvents = MutableLiveData<Unit>()

    fun showState(state: ProgressDialogState) {
        messageText.text = state.text
        progressBar.setProgress(state.progress, true)
        if (state.isComplete) {
            disposeWithDelay()
        }
    }

    /**
     * `showState` calls this only when the state is complete.
     */
    fun disposeWithDelay() {
        // The timer fires off the main thread, so the event is posted.
        disposable = Single.timer(200, TimeUnit.MILLISECONDS)
            .subscribeBy(
                onError = { Timber.e(it, "Failed to dismiss dialog after 200 millis") },
                onSuccess = { dismissEvents.postValue(Unit) }
            )
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            disposable.dispose()
        }
    }

    companion object {
        fun create(context: Context, viewOwner: LifecycleOwner): ProgressDialogPresenter {
            val rootView = LayoutInflater.from(context)
                .inflate(R.layout.dialogLayoutRes5, null)

            val presenter = ProgressDialogPresenter(rootView)
            // Observing here ties disposal of the timer to `viewOwner`'s ON_DESTROY. The private
            // constructor means callers must go through `create`.
            viewOwner.lifecycle.addObserver(presenter)
            return presenter
        }
    }
}
