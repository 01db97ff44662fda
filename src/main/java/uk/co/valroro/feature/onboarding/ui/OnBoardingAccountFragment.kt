/*
 * Runs the account step of on-boarding. Each event from the inflated account-edit view triggers a
 * state load in the view model, and that event is paired with the loaded result. A success either
 * finishes the activity with RESULT_OK or swaps in the walkthrough fragment, and a failure shows
 * an error snackbar.
 */
package uk.co.valroro.feature.onboarding.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.onboarding.domain.GetOnBoardingState
import uk.co.valroro.feature.onboarding.domain.OnBoardingState
import uk.co.valroro.ui.Snackbars

internal abstract class OnBoardingAccountFragment : Fragment(R.layout.fragment_on_boarding_account) {
    @Inject
    lateinit var editAccountViewInflator: EditAccountView.Inflator
    lateinit var editAccountView: EditAccountView

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Has to come first, because the observers below read the lateinit editAccountView.
        editAccountView = editAccountViewInflator.inflate(R.id.edit_account_container)
        // Scoped to this fragment, so the model and its last result outlive a configuration
        // change.
        val model: OnBoardingAccountViewModel by viewModels()

        val snackbars = Snackbars(view)
        // Starts a new load for every account-view event, and the outcome comes back through
        // model.result instead.
        editAccountView.liveData.observe(viewLifecycleOwner) { model.load() }
        whenUserFinishesWalkthrough(model).observe(viewLifecycleOwner) { (consumeableNextEvent, result) ->
            result
                .onSuccess { onBoardingState ->
                    consumeableNextEvent.consume()?.let {
                        // Only runs when consume() returns non-null, so a successful result on its
                        // own does not navigate.
                        onBoardingState.applyState()
                    }
                }
                .onFailure { t -> snackbars.showErrorSnackbar(t) }
        }
    }

    fun OnBoardingState.applyState() {
        if (isFinished) {
            requireActivity().setResult(Activity.RESULT_OK)
            requireActivity().finish()
        } else {
            parentFragmentManager.beginTransaction()
                .replace(android.R.id.content, OnBoardingWalkthroughFragment.EntryPoint())
                .commit()
        }
    }

    // Pairs every finish event of the account view with the latest on-boarding state result.
    fun whenUserFinishesWalkthrough(model: OnBoardingAccountViewModel) =
        editAccountView.liveData.switchMap { nextEvent ->
            val combined = model.result.map { result ->
                nextEvent to result
            }
            // Each new event re-subscribes to result, which replays its current value at once. So
            // the previous load's result is delivered with the new event before the new load ends.
            combined
        }

    @AndroidEntryPoint
    class EntryPoint : Hilt_OnBoardingAccountFragment_EntryPoint()

    @HiltViewModel
    class OnBoardingAccountViewModel @Inject constructor(
        private val getOnOnBoardingState: GetOnBoardingState,
    ) : ViewModel() {
        private val mutableResult = MutableLiveData<Result<OnBoardingState>>()
        val result: LiveData<Result<OnBoardingState>> = mutableResult
        /**
         * Starts out disposed, so onCleared does no harm before any load has run.
         */
        private var loadDisposable: Disposable = Disposables.disposed()

        override fun onCleared() {
            loadDisposable.dispose()
        }

        fun load() {
            // Results are set on the main thread, as the LiveData value setter requires, and the
            // old value stays in place until a new one arrives.
            loadDisposable = getOnOnBoardingState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onSuccess = { mutableResult.value = Result.success(it) },
                    onError = { mutableResult.value = Result.failure(it) },
                )
        }
    }
}
