/*
 * Keeps the change-email dialog state in LiveData, starting at Ready(false). Input edits and
 * request results become events, and applyEvent reduces the current state plus the event into the
 * next state. Success is terminal, because it ignores later events. requestEmailChange calls the
 * settings repository, posts an account update on any successful response, and maps the outcome to
 * an event. The one subscription container is cleared on request from the fragment or when the
 * view model is cleared.
 */
package uk.co.valroro.domain.settings.email

import android.app.Application
import android.text.Editable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import io.reactivex.rxkotlin.subscribeBy
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus
import uk.co.valroro.disciple.core.kernel.eventbus.InAppEvent
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.disciple.core.repository.settings.SettingsRepository
import uk.co.valroro.disciple.core.repository.settings.model.value.Email
import uk.co.valroro.validator.RegistrationValidator

class ChangeEmailDialogVM(
  private val context: Application,
  private val discipleEventBus: DiscipleEventBus,
  private val accountRepository: AccountRepository,
  private val settingsRepository: SettingsRepository
) : ViewModel() {

  /**
   * Holds the change-email subscription so that clearDisposables, called from the fragment's
   * onPause, and onCleared can both drop it.
   */
  private val disposables: CompositeDisposable = CompositeDisposable()
  val viewState: MutableLiveData<ChangeEmailDialogView> = MutableLiveData()
  /**
   * Set by the fragment from its arguments; onEmailInputChanged treats input equal to it as
   * unchanged.
   */
  var initialEmail: String? = null

  /**
   * The non-null assertion relies on init having set a value. Once Success is reached it is
   * returned as is, so later input or a late error cannot replace it.
   */
  fun applyEvent(event: ChangeEmailDialogViewEvent) {
    viewState.setValue(
      when (val prevViewState = viewState.value!!) {
        is ChangeEmailDialogView.Ready -> toViewStateForReady(event)
        is ChangeEmailDialogView.Error -> toViewStateForError(event)
        is ChangeEmailDialogView.Success -> prevViewState
      }
    )
  }

  /**
   * Runs after viewState is initialised because init blocks execute in declaration order.
   */
  init {
    viewState.setValue(ChangeEmailDialogView.Ready(false))
  }

  override fun onCleared() {
    disposables.clear()
  }

  fun clearDisposables() {
    disposables.clear()
  }

  fun requestEmailChange(emailFromInput: String) {
    val disposable = settingsRepository
      .changeEmail(Email(emailFromInput))
      .observeOn(AndroidSchedulers.mainThread())
      .doOnSuccess {
        // Runs before onSuccess for every successful response, including one that still needs
        // confirmation.
        discipleEventBus.postEvent(InAppEvent.UpdateAccount())
      }.subscribeBy(
        onError = { throwable ->
          throwable.message?.let {
            applyEvent(ChangeEmailDialogViewEvent.NotifyError(it))
          }
        },
        onSuccess = { response ->
          if (response.requiresConfirmation) {
            // A response that needs confirmation is shown as an Error carrying R.string.x, and the
            // cached user's email is not changed.
            applyEvent(ChangeEmailDialogViewEvent.NotifyError(context.getString(R.string.x)))
          } else {
            // Only a change that takes effect at once updates the cached user instance, if there
            // is one.
            accountRepository.latestUserInstance()?.email = emailFromInput
            applyEvent(ChangeEmailDialogViewEvent.NotifySuccess(emailFromInput))
          }
        }
      )
    disposables += disposable
  }

  /**
   * From Ready or Error, UserInput becomes Ready with its validity and message, and NotifySuccess
   * or NotifyError map one-to-one to Success or Error.
   */
  private fun toViewStateForReady(event: ChangeEmailDialogViewEvent): ChangeEmailDialogView {
    return when (event) {
      is ChangeEmailDialogViewEvent.UserInput -> ChangeEmailDialogView.Ready(
        valid = event.valid,
        errorMessage = event.text
      )
      is ChangeEmailDialogViewEvent.NotifySuccess -> ChangeEmailDialogView.Success(event.email)
      is ChangeEmailDialogViewEvent.NotifyError -> ChangeEmailDialogView.Error(event.error)
    }
  }

  private fun toViewStateForError(event: ChangeEmailDialogViewEvent): ChangeEmailDialogView {
    return when (event) {
      is ChangeEmailDialogViewEvent.UserInput -> ChangeEmailDialogView.Ready(
        valid = event.valid,
        errorMessage = event.text
      )
      is ChangeEmailDialogViewEvent.NotifySuccess -> ChangeEmailDialogView.Success(event.email)
      is ChangeEmailDialogViewEvent.NotifyError -> ChangeEmailDialogView.Error(event.error)
    }
  }

  fun onEmailInputChanged(emailInput: Editable?) {
    val mailValid = RegistrationValidator.isValidEmail(emailInput.toString())
    val emailMessage = if (mailValid) {
      null
    } else {
      context.getString(R.string.C0)
    }
    val emailChanged = emailInput.toString() != initialEmail
    val nextEmail =
      ChangeEmailDialogViewEvent.UserInput(
        valid = mailValid && emailChanged,
        text = emailMessage
      )
    applyEvent(nextEmail)
  }
}
