/*
 * Runs a dialog for changing the user's display name. A `ChangeNameDialogView` state moves only
 * through `onEvent`. A separate stream carries server-side error pairs. `updateName` calls the
 * settings repository and turns a non-200 response into a localized (title, message) pair. It
 * posts an account-update event on the bus for every mapped response, errors included. On the main
 * thread it then either updates the cached user and emits `NotifySuccess`, or posts the pair to
 * `errors`. Subscriptions are held in `dispo` until `onCleared`.
 */
package uk.co.valroro.domain.settings.name

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.Gson
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.kernel.model.value.ErrorResponseDto
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.settings.SettingsRepository
import uk.co.valroro.disciple.core.repository.settings.dto.ChangeDisplayNameResponseDto
import uk.co.valroro.disciple.core.repository.settings.model.value.NameChangeResponse
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent

class ChangeNameDialogVM(
    private val application: Application,
    private val eventBus: DiscipleEventBus,
    private val settingsRepository: SettingsRepository,
    private val accountRepository: AccountRepository
) : ViewModel() {

    val state = MutableLiveData<ChangeNameDialogView>()
    /**
     * Server error pairs go here rather than into `state`, so a rejected name leaves the current
     * view unchanged, for example still `Progress`.
     */
    private val errorEvents = MutableLiveData<SingleUseEvent<Pair<String, String>>>()
    val errors: LiveData<SingleUseEvent<Pair<String, String>>> = errorEvents

    /**
     * The view starts as a non-empty `Ready` so that `onEvent`, which drops events while `state`
     * has no value, has a view to move from.
     */
    init {
        with(state) {
            setValue(ChangeNameDialogView.Ready(false))
        }
    }

    private val dispo = CompositeDisposable()

    fun updateName(name: String?) {
        if (name == null) return
        // The first map reduces both outcomes to a `ChangeDisplayNameResponseDto`, so later steps
        // see only its `error` field.
        dispo += settingsRepository.changeName(name).map { response ->

            if (response.code() == 200) response.body()!!
            else {
                // A missing error body parses as "{}"; if `errors` is then null, `msg` and `field`
                // are null and the generic error pair is chosen.
                val err = Gson().fromJson(response.errorBody()?.string() ?: "{}", ErrorResponseDto::class.java).errors
                val msg = err?.getOrDefault("user", "")
                val field = err?.getOrDefault("display_name", "")
                // Server error codes are turned into a (title, message) pair for the dialog
                val errorPair =
                        when {
                            "display_name_change_unavailable" == msg -> Pair(
                                application.getString(R.string.change_name_error_title),
                                application.getString(R.string.change_name_unavailable_message)
                            )
                            "not_available" == msg -> Pair(
                                application.getString(R.string.change_name_not_available_title),
                                application.getString(R.string.change_name_not_available_message)
                            )
                            "not_available" == field -> Pair(
                                application.getString(R.string.change_name_not_available_title),
                                application.getString(R.string.change_name_not_available_message)
                            )
                            else -> Pair(
                                application.getString(R.string.change_name_error_title),
                                application.getString(R.string.change_name_error_message)
                            )
                        }
                ChangeDisplayNameResponseDto(errorPair)
            }

        }.map {
            eventBus.postEvent(InAppEvent.UpdateAccount())
            NameChangeResponse(it.error)
        }.observeOn(AndroidSchedulers.mainThread()).subscribeBy(
                {
                    // Stream failures such as network errors are logged and become `NotifyError`
                    // carrying the throwable's message, which moves any view except `Success` to
                    // `Error`.
                    Timber.e(it)
                    onEvent(ChangeNameDialogViewEvent.NotifyError().apply { message = it.message })
                },
                {
                    val error = it.error
                    if (error == null) {
                        // Updates the cached user's name in place, if one exists.
                        val latestUser = accountRepository.latestUserInstance()
                        latestUser?.displayName = name

                        onEvent(ChangeNameDialogViewEvent.NotifySuccess(name))
                    } else {
                        errorEvents.postEvent(error)
                    }

                })
    }

    override fun onCleared() {
        dispo.clear()
    }

    fun onEvent(event: ChangeNameDialogViewEvent) {
        // Each current view has its own transition table; `Success` ignores every event.
        val oldView = state.value ?: return

        val newView = when (oldView) {
            is ChangeNameDialogView.Ready -> event.eventToReadyView()

            is ChangeNameDialogView.Error -> event.eventToErrorView()

            is ChangeNameDialogView.Progress -> event.eventToProgressView(oldView)

            is ChangeNameDialogView.Success -> oldView
        }

        state.setValue(newView)
    }

    /**
     * From `Error` the same transitions as `Ready` apply, so the user can edit and retry.
     */
    private fun ChangeNameDialogViewEvent.eventToErrorView() =
        when (this) {
            is ChangeNameDialogViewEvent.UserInput ->
                ChangeNameDialogView.Ready(displayName == null && confirmation == null, displayName, confirmation = confirmation)
            is ChangeNameDialogViewEvent.Sending -> ChangeNameDialogView.Progress(name)
            is ChangeNameDialogViewEvent.NotifySuccess -> ChangeNameDialogView.Success(name)
            is ChangeNameDialogViewEvent.NotifyError -> ChangeNameDialogView.Error(message ?: "Unknown")
        }

    /**
     * While a request is in flight, input and repeated sends are ignored. Success keeps the
     * in-flight name: `Progress("Ann")` plus `NotifySuccess("Bob")` gives `Success("Ann")`.
     */
    private fun ChangeNameDialogViewEvent.eventToProgressView(oldView: ChangeNameDialogView.Progress) =
        when (this) {
            is ChangeNameDialogViewEvent.UserInput -> oldView
            is ChangeNameDialogViewEvent.Sending -> oldView
            is ChangeNameDialogViewEvent.NotifySuccess -> ChangeNameDialogView.Success(oldView.name)
            is ChangeNameDialogViewEvent.NotifyError -> ChangeNameDialogView.Error(message ?: "Unknown")
        }

    private fun ChangeNameDialogViewEvent.eventToReadyView() =
        when (this) {
            is ChangeNameDialogViewEvent.UserInput ->
                ChangeNameDialogView.Ready(displayName == null && confirmation == null, displayName, confirmation = confirmation)
            is ChangeNameDialogViewEvent.Sending -> ChangeNameDialogView.Progress(name)
            is ChangeNameDialogViewEvent.NotifySuccess -> ChangeNameDialogView.Success(name)
            is ChangeNameDialogViewEvent.NotifyError -> ChangeNameDialogView.Error(message ?: "Unknown")
        }

    companion object
}
