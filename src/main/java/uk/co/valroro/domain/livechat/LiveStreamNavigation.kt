/*
 * Starts a live stream from a fragment. It checks connectivity, shows a progress dialog and asks
 * the ViewModel whether the PubNub livestream channel already has occupants. A Started state
 * launches the broadcast activity through an activity-result launcher, whose result is passed to
 * the caller's callbacks, while Error or Failure states show a retry dialog. As a lifecycle
 * observer it must register the launcher at ON_CREATE and observe state from ON_START. The
 * callbacks are stored per call, so a later joinLiveStream call replaces the earlier callbacks.
 */
package uk.co.valroro.domain.livechat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContract
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import java.util.concurrent.CancellationException
import javax.inject.Provider
import uk.co.valroro.dialog.DiscipleProgressDialog
import uk.co.valroro.disciple.R
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.dialog.createFragmentThemedDialog
import uk.co.valroro.lib.dialog.R as UiR
import uk.co.valroro.lib.pubnub.PubNubClient
import uk.co.valroro.network.Network
import uk.co.valroro.ui.Snackbars

class LiveStreamNavigation internal constructor(
    private val fragment: Fragment,
    private val viewModel: ViewModel,
    private val network: Network
) : LifecycleEventObserver {

    /**
     * Hilt entry point that supplies the ViewModel provider and Network to the extension in
     * LiveStreamNavigationKt, which cannot use constructor injection on a Fragment.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun getLiveStreamViewModelProvider(): Provider<ViewModel>
        fun getNetwork(): Network
    }

    /**
     * Set by joinLiveStream and invoked by onRecordResult with the livestream id and group key
     * returned by the broadcast activity.
     */
    private var onSuccess: ((String?, String?) -> Unit)? = null
    private var onFailure: (() -> Unit)? = null
    /**
     * Null until ON_CREATE; a Started state arriving before then is dropped silently by the safe
     * call.
     */
    private var launcher: ActivityResultLauncher<String>? = null
    private var progressDialog: DiscipleProgressDialog? = null

    fun joinLiveStream(
        groupKey: String,
        onSuccess: ((String?, String?) -> Unit)? = null,
        onFailure: (() -> Unit)? = null,
    ) {
        this.onSuccess = onSuccess
        this.onFailure = onFailure
        val context = fragment.requireActivity()
        // When offline only a snackbar is shown: no progress dialog appears and neither callback
        // runs.
        if (network.isConnected()) {
            startLiveStream(groupKey)
        } else {
            Snackbars(context).showSnackbarNow(context.getString(R.string.u3))
        }
    }

    private fun observeLiveStreamState() {
        // Registered on each ON_START against the view lifecycle owner, which exists by then
        // because the fragment's view is created before it starts.
        viewModel.state.observeSingleEvent(fragment.viewLifecycleOwner) {
            // Dismissed before branching, so every outcome, including a retry, replaces the
            // spinner.
            progressDialog?.dismiss()
            when (it) {
                is ViewModel.State.Failure -> showRetryDialog(null, it.groupKey)
                is ViewModel.State.Started -> launcher?.launch(it.groupKey)
                is ViewModel.State.Error -> showRetryDialog(it.message, it.groupKey)
            }
        }
    }

    /**
     * The positive action restarts from startLiveStream, so a retry skips the connectivity check;
     * a null message falls back to a generic string.
     */
    private fun showRetryDialog(message: String?, groupKey: String) {
        val context = fragment.requireActivity()
        createFragmentThemedDialog(fragment) {
            setTitle(context.getString(R.string.U1))
            setMessage(message ?: context.getString(R.string.v5))
            setPositiveLabel(context.getString(R.string.R4))
            setNegativeLabel(context.getString(UiR.string.a))
            setPositiveAction { startLiveStream(groupKey) }
        }.show()
    }

    private fun startLiveStream(groupKey: String) {
        // The reference is kept so the state observer can dismiss this dialog when the ViewModel
        // answers.
        progressDialog = DiscipleProgressDialog.newInstance(false).also {
            it.show(fragment.childFragmentManager, "progress")
        }
        viewModel.initLiveStream(groupKey)
    }

    /**
     * A non-OK activity result arrives as a failure and only triggers onFailure; on success either
     * value may be null.
     */
    private fun onRecordResult(result: Result<Pair<String?, String?>>) {
        result.onSuccess { (liveStreamId, groupKey) ->
            onSuccess?.invoke(liveStreamId, groupKey)
        }
        result.onFailure {
            onFailure?.invoke()
        }
    }

    /**
     * registerForActivityResult must be called before the fragment reaches STARTED, which is why
     * the launcher is created at ON_CREATE rather than when a stream starts.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            launcher = fragment.registerForActivityResult(RecordLifeStreamContract()) {
                onRecordResult(it)
            }
        }
        if (event == Lifecycle.Event.ON_START) {
            observeLiveStreamState()
        }
    }

    /**
     * Fragment-scoped and built through the Hilt provider, so a pending hereNow check outlives
     * configuration changes; onCleared disposes it so no state is posted afterwards.
     */
    class ViewModel internal constructor(
        private val application: Application,
        private val pubNubClient: PubNubClient
    ) : androidx.lifecycle.ViewModel() {

        private val disposables = CompositeDisposable()

        sealed class State {
            data class Failure(val throwable: Throwable, val groupKey: String) : State()
            data class Error(val message: String, val groupKey: String) : State()
            data class Started(val groupKey: String) : State()
        }

        private val mutableState = MutableLiveData<SingleUseEvent<State>>()
        val state: LiveData<SingleUseEvent<State>> = mutableState

        override fun onCleared() {
            disposables.clear()
        }

        /**
         * Results are moved to the main thread because LiveData.value may only be set there.
         */
        fun initLiveStream(groupKey: String) {
            val channel = PubNubClient.ChannelName.Livestream
            disposables += pubNubClient
                .hereNow(listOf(channel))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(onError = {
                    mutableState.value = SingleUseEvent(
                        State.Error(it.message ?: "", groupKey)
                    )
                }, onSuccess = {
                    // A livestream channel that already has occupants cannot be started again
                    if ((it.associateBy { it.channel }[channel]?.occupancy ?: 0) > 0) {
                        // If hereNow reports occupancy 2 for the channel, this error is sent; if
                        // the channel is missing from the result, occupancy counts as 0 and
                        // Started is sent.
                        mutableState.value = SingleUseEvent(
                            State.Error(application.getString(R.string.F3), groupKey)
                        )
                    } else {
                        mutableState.value = SingleUseEvent(
                            State.Started(groupKey)
                        )
                    }
                })
        }

    }

    /**
     * The input is the group key handed to ArtistBroadcastActivity2; the output pairs the
     * livestream id with the group key read back from the result extras.
     */
    class RecordLifeStreamContract : ActivityResultContract<String, Result<Pair<String?, String?>>>() {
        override fun createIntent(context: Context, input: String): Intent {
            return ArtistBroadcastActivity2.createIntent(context, input)
        }

        override fun parseResult(resultCode: Int, intent: Intent?): Result<Pair<String?, String?>> {
            // RESULT_OK with a null intent still gives success, with both values null.
            return if (resultCode == Activity.RESULT_OK) {
                Result.success(
                    intent?.getStringExtra("livestream_id") to intent?.getStringExtra("group_key_param")
                )
            } else {
                Result.failure(CancellationException())
            }
        }
    }
}
