/*
 * Drives onboarding from a host Fragment or Activity: as a lifecycle observer it binds a Hilt view
 * model on ON_CREATE and observes that model's two single-use event streams. start or restart
 * stores the caller's callback and asks the view model to fetch onboarding state through
 * GetOnBoardingState. The posted result either launches OnBoardingActivity in ACCOUNT or
 * WALKTHROUGH mode or reports to the callback directly. The activity's result comes back through
 * the launcher built in init and is mapped to Onboarded or Cancelled, so start and restart only
 * reach the view model between ON_CREATE and ON_DESTROY.
 */
package uk.co.valroro.feature.onboarding.ui

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.webkit.WebViewFeature
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.onboarding.domain.GetOnBoardingState
import uk.co.valroro.feature.onboarding.domain.OnBoardingState
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import uk.co.valroro.ui.Snackbars

/**
 * The factory is called once, in init, with the handler for the activity's result, and returns the
 * launcher used for every later launch.
 */
class OnBoardingNavigation(activityResultLauncher: ((kotlin.Result<String?>) -> Unit) -> ActivityResultLauncher<OnBoardingActivity.Mode>) :
  LifecycleEventObserver {
  /**
   * Replaced on each start or restart, so only the latest caller hears the outcome; it is not
   * cleared on ON_DESTROY.
   */
  private var resultCallback: ((Result) -> Unit)? = null
  private var launcher: ActivityResultLauncher<OnBoardingActivity.Mode>? = null
  private var viewModel: OnBoardingNavViewModel? = null

  init {
    // A success becomes Onboarded carrying the returned string, which may be null, and any failure
    // becomes Cancelled; with no callback set yet the result is dropped.
    launcher = activityResultLauncher { result ->
      if (result.isSuccess) {
        val deepLink = result.getOrNull()
        resultCallback?.invoke(Result.Onboarded(deepLink))
      } else {
        resultCallback?.invoke(Result.Cancelled)
      }
    }
  }

  override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
    when (event) {
      Lifecycle.Event.ON_CREATE -> {
        if (source is Fragment) {
          val activity = source.requireActivity()
          // Inside a Fragment host, the view model is scoped to the fragment. Snackbars use the
          // fragment's activity, and state is observed against the fragment's lifecycle.
          val viewModel by source.viewModels<OnBoardingNavViewModel>()
          this.viewModel = viewModel
          this.observeState(viewModel, activity, source)
          this.observeDeepLink(viewModel, source)
        }
        // An activity host serves as both the snackbar context and the lifecycle owner.
        if (source is ComponentActivity) {
          val viewModel by source.viewModels<OnBoardingNavViewModel>()
          this.viewModel = viewModel
          this.observeState(viewModel, source, source)
          this.observeDeepLink(viewModel, source)
        }
      }
      // Every later use of launcher and viewModel is null-safe, so after this, launches and
      // reloads silently do nothing.
      Lifecycle.Event.ON_DESTROY -> {
        launcher = null
        viewModel = null
      }
      else -> Unit
    }
  }

  fun start(onResult: (Result) -> Unit) {
    resultCallback = onResult
    // Without WEB_MESSAGE_LISTENER the walkthrough cannot run, so the flow finishes at once with
    // no deep link and never queries state.
    val isWebMessageListenerSupported = WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER)

    if (isWebMessageListenerSupported) {
      // Before ON_CREATE the view model is null, so nothing is requested and the callback never
      // fires.
      this.viewModel?.checkWalkthroughDeeplink()
    } else {
      onResult(Result.Onboarded())
    }
  }

  /**
   * Unlike start, this takes the full state path, and its answer is handled by observeState and
   * navigateFromState.
   */
  fun restart(onResult: (Result) -> Unit) {
    resultCallback = onResult
    this.viewModel?.loadOnBoardingState()
  }

  /**
   * Check the OnBoardingState and launch the correct screens
   */
  private fun navigateFromState(state: OnBoardingState) {
    // The order of branches matters: a state with isAccountCreated false and isOnboardingComplete
    // true still launches ACCOUNT, because the first branch wins.
    when {
      // If the account isn't created, no further checks are needed: launch account creation
      !state.isAccountCreated -> launcher?.launch(OnBoardingActivity.Mode.ACCOUNT)

      // If the account is created and the onboarding is complete we can complete the flow
      state.isOnboardingComplete -> resultCallback?.invoke(Result.Onboarded())

      // If onboarding is not complete, check whether we can launch onboarding screens via webview
      WebViewFeature.isFeatureSupported(WebViewFeature.WEB_MESSAGE_LISTENER) -> launcher?.launch(OnBoardingActivity.Mode.WALKTHROUGH)

      // If not, complete onboarding to access the community
      else -> resultCallback?.invoke(Result.Onboarded())
    }
  }

  private fun observeDeepLink(model: OnBoardingNavViewModel, owner: LifecycleOwner) {
    // True launches the walkthrough and false finishes the flow; a lookup failure is only logged
    // and still counts as onboarded, so an error never blocks the user here.
    model.deepLink.observeSingleEvent(owner) { result ->
      result
        .onSuccess { shouldShowWalkthrough ->
          if (shouldShowWalkthrough) {
            launcher?.launch(OnBoardingActivity.Mode.WALKTHROUGH)
          } else {
            resultCallback?.invoke(Result.Onboarded())
          }
        }
        .onFailure { e ->
          Timber.e(e, "Failed to open deep link")
          resultCallback?.invoke(Result.Onboarded())
        }
    }
  }

  private fun observeState(model: OnBoardingNavViewModel, activity: Activity, owner: LifecycleOwner) {
    // Unlike the deep-link path, a failure here shows an error snackbar and cancels the flow.
    model.state.observeSingleEvent(owner) { result ->
      result
        .onSuccess { state -> navigateFromState(state) }
        .onFailure { e ->
          Snackbars(activity).showErrorSnackbar(e)
          resultCallback?.invoke(Result.Cancelled)
        }
    }
  }

  sealed interface Result {
    /**
     * deepLink stays null whenever the flow finishes without a result from OnBoardingActivity.
     */
    data class Onboarded(val deepLink: String? = null) : Result

    object Cancelled : Result
  }

  @HiltViewModel
  class OnBoardingNavViewModel @Inject constructor(
    private val getOnBoardingStateStatus: GetOnBoardingState
  ) :
    ViewModel() {
    private val _state = MutableLiveData<SingleUseEvent<kotlin.Result<OnBoardingState>>>()
    val state: LiveData<SingleUseEvent<kotlin.Result<OnBoardingState>>> = _state

    private val _deepLink = MutableLiveData<SingleUseEvent<kotlin.Result<Boolean>>>()
    val deepLink: LiveData<SingleUseEvent<kotlin.Result<Boolean>>> = _deepLink

    /**
     * Both disposables start already disposed, so the first dispose() in the load methods or
     * onCleared has nothing to cancel.
     */
    private var stateDisposable: Disposable = Disposables.disposed()

    private var deepLinkDisposable: Disposable = Disposables.disposed()

    override fun onCleared() {
      deepLinkDisposable.dispose()
      stateDisposable.dispose()
    }

    fun checkWalkthroughDeeplink() {
      // Disposing the previous subscription first means repeated calls do not stack and only the
      // latest lookup posts an event.
      deepLinkDisposable.dispose()
      // This stream carries only shouldShowWalkthrough, not the whole state.
      deepLinkDisposable = getOnBoardingStateStatus()
        .subscribeBy(
          onError = { throwable -> _deepLink.postEvent(kotlin.Result.failure(throwable)) },
          onSuccess = { onBoardingState -> _deepLink.postEvent(kotlin.Result.success(onBoardingState.shouldShowWalkthrough)) }
        )
    }

    /**
     * This uses the same source as checkWalkthroughDeeplink but posts the full state for
     * navigateFromState.
     */
    fun loadOnBoardingState() {
      stateDisposable.dispose()
      stateDisposable = getOnBoardingStateStatus()
        .subscribeBy(
          onError = { throwable -> _state.postEvent(kotlin.Result.failure(throwable)) },
          onSuccess = { resumeState -> _state.postEvent(kotlin.Result.success(resumeState)) }
        )
    }
  }
}
