/*
 * Forwards the broadcaster's current viewer counts to a reporting use case while a stream id is
 * known, following the host's lifecycle. attach registers the monitor as a lifecycle observer, and
 * ON_CREATE resolves two view models from the owner. The broadcaster's id callback then sets the
 * stream id from the broadcast view model's live data. Each current-viewer update goes into a
 * subject whose subscriber calls UpdateViewerCount. ON_PAUSE clears the id, so later counts pass
 * through unreported until it is set again.
 */
package uk.co.valroro.domain.livechat.monitor

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

import com.bambuser.broadcaster.BroadcastStatus
import com.bambuser.broadcaster.Broadcaster
import com.bambuser.broadcaster.CameraError
import com.bambuser.broadcaster.ConnectionError

import dagger.hilt.android.lifecycle.HiltViewModel

import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.subjects.BehaviorSubject

import javax.inject.Inject

import kotlin.LazyThreadSafetyMode

import timber.log.Timber

import uk.co.valroro.domain.livechat.ArtistBroadcastActivityVM
import uk.co.valroro.domain.livechat.domain.UpdateViewerCount

/**
 * Implements both broadcaster observer interfaces, but only onBroadcastIdAvailable and
 * onCurrentViewersUpdated have bodies.
 */
internal class ViewerCountMonitor private constructor() :
  Broadcaster.ViewerCountObserver,
  Broadcaster.Observer,
  LifecycleEventObserver {

  companion object {
    /**
     * addObserver brings a new observer up to the current lifecycle state, so attaching after
     * creation still delivers ON_CREATE and the view models get resolved.
     */
    fun attach(activity: FragmentActivity): ViewerCountMonitor {
      return ViewerCountMonitor().also {
        activity.lifecycle.addObserver(it)
      }
    }
  }

  /**
   * Both stay null until ON_CREATE, so broadcaster callbacks that arrive earlier are dropped by
   * the safe calls.
   */
  private var viewModel: ViewModel? = null
  private var broadcastViewModel: ArtistBroadcastActivityVM? = null

  /**
   * The id passed in is not used; the stream id comes from the broadcast view model's live data,
   * and nothing happens while that value is null.
   */
  override fun onBroadcastIdAvailable(broadcastId: String?) {
    broadcastViewModel?.liveData?.value?.let { liveBroadcast ->
      viewModel?.apply {
        startMonitoring(liveBroadcast)
      }
    }
  }

  override fun onBroadcastInfoAvailable(broadcastId: String?, viewerCountUrl: String?) {}

  override fun onCameraError(broadcastError: CameraError?) {}

  override fun onCameraPreviewStateChanged() {}

  override fun onChatMessage(message: String?) {}

  override fun onConnectionError(broadcastError: ConnectionError?, message: String?) {}

  override fun onConnectionStatusChange(broadcastStatus: BroadcastStatus?) {}

  /**
   * Only publishes the count; whether it is reported depends on the view model's stream id when
   * the subscriber handles it.
   */
  override fun onCurrentViewersUpdated(currentViewerCount: Long) {
    viewModel?.apply {
      publishViewerCount(currentViewerCount)
    }
  }

  override fun onResolutionsScanned() {}

  /**
   * Only ON_CREATE and ON_PAUSE are handled; resuming does not restart reporting, which waits for
   * the next onBroadcastIdAvailable.
   */
  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    if (event == Lifecycle.Event.ON_CREATE) {
      viewModel = source.createViewModel()
      broadcastViewModel = source.createBroadcastViewModel()
    }

    if (event == Lifecycle.Event.ON_PAUSE) {
      viewModel?.apply {
        stopMonitoring()
      }
    }
  }

  override fun onStreamHealthUpdate(health: Int) {}

  override fun onTotalViewersUpdated(totalViewerCount: Long) {}

  // Resolves the view model the way `by viewModels()` does for activities and fragments.
  private fun LifecycleOwner.createBroadcastViewModel(): ArtistBroadcastActivityVM? {
    // A FragmentActivity supplies its own store, factory and extras; a Fragment goes through
    // createViewModelLazy with itself as owner; any other owner gets null, which leaves monitoring
    // off.
    return when (this) {
      is FragmentActivity -> ViewModelLazy(
        ArtistBroadcastActivityVM::class,
        { this.viewModelStore },
        { this.defaultViewModelProviderFactory },
        { this.defaultViewModelCreationExtras }
      ).unwrapActivityBroadcastVM()

      is Fragment -> {
        val ktx: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
        createViewModelLazy(
          ArtistBroadcastActivityVM::class,
          { ktx.viewModelStore },
          {
            when (val owner = ktx) {
              is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
              else -> CreationExtras.Empty
            }
          },
          {
            when (val owner = ktx) {
              is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory
              else -> this.defaultViewModelProviderFactory
            }
          }
        ).unwrapFragmentBroadcastVM()
      }

      else -> null
    }
  }

  /**
   * Reading value forces the lazy, so the view model is created or fetched from the store right
   * away during ON_CREATE.
   */
  private fun Lazy<ArtistBroadcastActivityVM>.unwrapActivityBroadcastVM() = this.value
  private fun Lazy<ArtistBroadcastActivityVM>.unwrapFragmentBroadcastVM() = this.value

  /**
   * Resolves the nested ViewModel the same way as createBroadcastViewModel, from the same owner's
   * store.
   */
  private fun LifecycleOwner.createViewModel(): ViewModel? {
    return when (this) {
      is FragmentActivity -> ViewModelLazy(
        ViewModel::class,
        { this.viewModelStore },
        { this.defaultViewModelProviderFactory },
        { this.defaultViewModelCreationExtras }
      ).unwrapActivityViewModel()

      is Fragment -> {
        val ktx: ViewModelStoreOwner by lazy(LazyThreadSafetyMode.NONE) { this }
        createViewModelLazy(
          ViewModel::class,
          { ktx.viewModelStore },
          {
            when (val owner = ktx) {
              is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
              else -> CreationExtras.Empty
            }
          },
          {
            when (val owner = ktx) {
              is HasDefaultViewModelProviderFactory -> owner.defaultViewModelProviderFactory
              else -> this.defaultViewModelProviderFactory
            }
          }
        ).unwrapFragmentViewModel()
      }

      else -> null
    }
  }

  private fun Lazy<ViewModel>.unwrapActivityViewModel() = this.value
  private fun Lazy<ViewModel>.unwrapFragmentViewModel() = this.value

  @HiltViewModel
  internal class ViewModel @Inject constructor(private val updateViewerCount: UpdateViewerCount) :
    androidx.lifecycle.ViewModel() {

    /**
     * Null means reporting is off; startMonitoring sets it, and stopMonitoring and onCleared clear
     * it.
     */
    private var streamId: Long? = null

    /**
     * The subscription made in init handles each count as it arrives, so a count handled while
     * streamId is null is not reported again once an id is set.
     */
    private val viewerCounts = BehaviorSubject.create<Long>()
    /**
     * Starts as an already-disposed value so the field is never null before init replaces it.
     */
    private var subscription = Disposables.disposed()

    init {
      // switchMapSingle cancels an unfinished report when a newer count arrives: counts 10 then 12
      // in quick succession leave only 12 reported. A failed report is logged, completed and
      // re-emits its count, so one failure does not end the stream.
      subscription = viewerCounts.doOnSubscribe {
        Timber.i("started view counter monitor for streamId=$streamId")
      }.switchMapSingle {
        reportViewerCount(it).doOnError { e ->
          Timber.w(e, "Failed to report counter update")
        }.onErrorComplete().andThen(Single.just(it))
      }.subscribeBy(onError = {
        Timber.w(it, "Failed to report counter update")
      })
    }

    fun publishViewerCount(viewerCount: Long) {
      viewerCounts.onNext(viewerCount)
    }

    // Counts are only reported while a stream id is known.
    private fun reportViewerCount(count: Long): Completable {
      // Copied to a local so the null check smart-casts; the mutable field could change between
      // check and use.
      val id = streamId
      return if (id != null) {
        updateViewerCount.updateViewerCount(id, count)
      } else {
        Completable.complete()
      }
    }

    /**
     * Clears the id first so no new report starts, then disposing ends the subscription made in
     * init.
     */
    override fun onCleared() {
      stopMonitoring()
      subscription.dispose()
    }

    fun startMonitoring(streamId: Long) {
      this.streamId = streamId
    }

    fun stopMonitoring() {
      streamId = null
      Timber.i("viewer counter monitor stopped")
    }
  }
}
