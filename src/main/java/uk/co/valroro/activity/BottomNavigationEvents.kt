/*
 * Lets screens send and receive home refresh requests through a view model held at activity scope.
 * Each instance observes a lifecycle and, on ON_CREATE, resolves the nested ViewModel. refreshHome
 * and refreshEvents both need that step first, because viewModel is lateinit.
 */
package uk.co.valroro.activity

import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.toLiveData
import com.jakewharton.rxrelay2.BehaviorRelay
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import timber.log.Timber
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

class BottomNavigationEvents : LifecycleEventObserver {

    fun refreshEvents(): LiveData<SingleUseEvent<Long>> = viewModel.flowable.toLiveData()

    fun refreshHome() = viewModel.issueRefresh()

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            viewModel = when (source) {
                is Fragment -> resolveFragmentViewModel(source.requireActivity().viewModels())
                is ComponentActivity -> resolveActivityViewModel(source.viewModels())
                else -> throw UnsupportedOperationException("can not access view model from source $source")
            }
        }
    }

    companion object {
        private fun resolveFragmentViewModel(lazy: Lazy<ViewModel>): ViewModel = lazy.value

        private fun resolveActivityViewModel(lazy: Lazy<ViewModel>): ViewModel = lazy.value
    }

    private lateinit var viewModel: ViewModel

    class ViewModel : androidx.lifecycle.ViewModel() {

        /**
         * BehaviorRelay replays the latest event to each new subscriber, and LATEST backpressure
         * keeps only the newest event when a consumer lags.
         */
        private val relay: BehaviorRelay<SingleUseEvent<Long>> = BehaviorRelay.create<SingleUseEvent<Long>>()
        val flowable: Flowable<SingleUseEvent<Long>> = relay.toFlowable(BackpressureStrategy.LATEST)

        fun issueRefresh() {
            // The payload is the current time in milliseconds, so refreshes at different moments
            // carry different values.
            val now = System.currentTimeMillis()
            Timber.d("Issued home refresh event=$now")
            relay.accept(SingleUseEvent(now))
        }
    }
}
