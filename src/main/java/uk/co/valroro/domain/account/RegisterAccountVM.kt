/*
 * Exposes account operations from AccountRepository to the UI as LiveData. Each public method
 * starts one Rx call on the repository, moves its result to the Android main thread and writes the
 * outcome into a matching LiveData field that the screen observes. Every subscription is added to
 * one CompositeDisposable, which onCleared clears. Error handling differs by call: some post a
 * BasicError, load posts a Result, and the list loaders only log.
 */
package uk.co.valroro.domain.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.google.gson.JsonObject
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.DateTime
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.disciple.core.kernel.model.entity.CustomUserField
import uk.co.valroro.disciple.core.repository.account.model.entity.MailingItem
import uk.co.valroro.disciple.core.kernel.model.value.BasicError
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent

class RegisterAccountVM(
    private val accountRepository: AccountRepository
) : ViewModel() {

    /**
     * Holds every subscription this ViewModel starts, so onCleared can dispose them together and
     * stop callbacks from writing LiveData after the screen is gone.
     */
    private val disposables = CompositeDisposable()

    val userValuesSaved: MutableLiveData<Boolean> = MutableLiveData()
    val userValuesError: MutableLiveData<BasicError> = MutableLiveData()
    val customUserFields: MutableLiveData<ArrayList<CustomUserField>> = MutableLiveData()
    val mailingList: MutableLiveData<List<MailingItem>> = MutableLiveData()
    val onboardingCompleted: MutableLiveData<SingleUseEvent<Boolean>> = MutableLiveData()
    val updatedAccount: MutableLiveData<Account?> = MutableLiveData()
    /**
     * Shared by updateUser and completeOnboarding, so an observer cannot tell from this field
     * alone which call failed.
     */
    val updateError: MutableLiveData<SingleUseEvent<BasicError>> = MutableLiveData()
    /**
     * Carries both the success and the failure of load as a Kotlin Result, instead of using
     * separate success and error fields.
     */
    val accountResult = MutableLiveData<Result<Account>>()

    fun registerMailingList(ids: List<String>) {
        // The emitted result is ignored; the subscription is kept only so that onCleared disposes
        // it.
        accountRepository.registerMailingList(ids)
            .subscribe()
            .addTo(disposables)
    }

    fun updateUser(dateOfBirth: DateTime?, firstName: String?, lastName: String?, email: String?, phone: String?, optin: Boolean) {
        // LiveData.value may only be set on the main thread, so results are moved there before the
        // callbacks run.
        accountRepository.updateUser(dateOfBirth, firstName, lastName, email, phone, optin)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    updateError.value = SingleUseEvent(BasicError(it))
                },
                onSuccess = { account ->
                    updatedAccount.value = account
                }
            )
            .addTo(disposables)
    }

    fun updateUserValues(params: JsonObject) {
        accountRepository.updateCustomUserValues(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    userValuesError.value = BasicError(it)
                },
                onSuccess = {
                    userValuesSaved.value = true
                }
            ).addTo(disposables)
    }

    override fun onCleared() {
        disposables.clear()
    }

    fun completeOnboarding() {
        // Success is signalled on completion rather than by an emitted value, as an event carrying
        // true.
        accountRepository.completeOnboarding()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it)
                    updateError.value = SingleUseEvent(BasicError(it))
                },
                onComplete = {
                    onboardingCompleted.value = SingleUseEvent(true)
                }
            )
            .addTo(disposables)
    }

    fun getMailingList() {
        // Failures are only logged, so mailingList keeps its previous value, or stays unset if it
        // was never loaded.
        accountRepository.getMailingList()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { mailingList.value = it }
            )
            .addTo(disposables)
    }

    fun load() {
        accountRepository.loadUser()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { accountResult.value = Result.failure(it) },
                onSuccess = { accountResult.value = Result.success(it) }
            )
            .addTo(disposables)
    }

    fun loadCustomUserFields() {
        accountRepository.loadCustomUserFields()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { Timber.e(it) },
                onSuccess = { customUserFields.value = it }
            )
            .addTo(disposables)
    }

}
