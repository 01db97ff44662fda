/*
 * Drives a screen that shows a legal document and records the user's acceptance of it. On creation
 * it takes the first configuration emission and picks a URL by the legal type held in saved state.
 * It then compares the account's agreed versions with the configured ones and publishes the
 * resulting State, wrapped in a Result, through stateLiveData. acceptPolicy reports acceptance and
 * publishes a one-shot OnAcceptPolicy event. Both subscriptions share one CompositeDisposable,
 * which is cleared in onCleared.
 */
package uk.co.valroro.feature.policy.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.feature.configuration.domain.Configuration
import uk.co.valroro.feature.configuration.domain.GetConfiguration
import uk.co.valroro.feature.policy.data.ReportLegalDocuments
import uk.co.valroro.feature.policy.domain.LegalType

@HiltViewModel
class TermsPolicyViewModel @Inject constructor(
    private val savedStateHandle: SavedStateHandle,
    private val accountRepository: AccountRepository,
    private val reportLegalDocuments: ReportLegalDocuments,
    getConfiguration: GetConfiguration,
) : ViewModel() {

    /**
     * Outcome event of acceptPolicy: either accepted or throwable is set. Calling onConsume
     * replaces the value with an empty instance, so an observer that sees it again does not act
     * twice.
     */
    data class OnAcceptPolicy(
        val accepted: Boolean? = null,
        val throwable: Throwable? = null,
        val onConsume: (() -> Unit)? = null,
    )

    sealed interface State {
        data class AnonymousUser(val url: String) : State
        data class AuthenticatedUser(
            val url: String,
            val needsToAccept: List<LegalType>,
        ) : State {
            /**
             * Merges the pending types: both pending gives BOTH, one alone gives that type, none
             * gives null. For example, needsToAccept of [TERMS_CONDITIONS] returns
             * TERMS_CONDITIONS.
             */
            fun getLegalType(): LegalType? {
                val acceptsPrivacy = needsToAccept.contains(LegalType.PRIVACY_POLICY)
                val acceptTerms = needsToAccept.contains(LegalType.TERMS_CONDITIONS)
                return when {
                    acceptsPrivacy && acceptTerms -> LegalType.BOTH
                    acceptsPrivacy -> LegalType.PRIVACY_POLICY
                    acceptTerms -> LegalType.TERMS_CONDITIONS
                    else -> null
                }
            }
        }
        /**
         * Published when the URL for the requested legal type is null or blank.
         */
        object NoLegalInfo : State
    }

    val disposables: CompositeDisposable = CompositeDisposable()
    val stateLiveData: MutableLiveData<Result<State>> = MutableLiveData()
    val acceptPolicyLiveData: MutableLiveData<OnAcceptPolicy> = MutableLiveData()


    init {
        // take(1) followed by firstOrError yields the first configuration as a Single. If the
        // stream completes without emitting, onError receives a NoSuchElementException.
        getConfiguration()
            .take(1)
            .firstOrError()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    stateLiveData.value = Result.failure(it)
                    Timber.e(it)
                },
                onSuccess = { configuration ->
                    val account = accountRepository.latestUserInstance()
                    val url = getPolicyUrl(configuration)
                    val state: State = if (url.isNullOrBlank()) {
                        State.NoLegalInfo
                    } else {
                        buildState(
                            url = url,
                            configuration = configuration,
                            account = account,
                        )
                    }
                    stateLiveData.value = Result.success(state)
                })
            .addTo(disposables)
    }

    override fun onCleared() {
        // Disposing here stops pending configuration and report callbacks from writing to the
        // LiveData after the view model is gone.
        disposables.clear()
    }

    fun acceptPolicy() {
        // Each call starts a new report subscription, and its result is delivered on the main
        // thread.
        reportLegalDocuments.report()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    Timber.e(it, "Failed to report legal documents")
                    acceptPolicyLiveData.value =
                        OnAcceptPolicy(throwable = it) {
                            acceptPolicyLiveData.value = OnAcceptPolicy()
                        }
                },
                onComplete = {
                    acceptPolicyLiveData.value =
                        OnAcceptPolicy(accepted = true) {
                            acceptPolicyLiveData.value = OnAcceptPolicy()
                        }
                },
            ).addTo(disposables)
    }

    /**
     * A policy counts as accepted when the agreed version is at least the configured one: agreed 3
     * against version 3 is accepted, agreed 2 against 3 is not.
     */
    private fun isVersionAccepted(policy: Configuration.Policy, agreedVersion: Int) =
        agreedVersion >= policy.version

    private fun buildState(
        url: String,
        configuration: Configuration,
        account: Account?,
    ): State {
        // With no account, nothing is checked for acceptance and only the URL is carried.
        if (account == null) {
            return State.AnonymousUser(url = url)
        }

        // A signed-in account with no agreement record is given an empty needsToAccept rather than
        // both documents.
        val agreedVersions = account.agreedLegal ?: return State.AuthenticatedUser(
            url = url,
            needsToAccept = emptyList(),
        )

        val configTermsConditions = configuration.termsConditions
        val configPrivacyPolicy = configuration.privacyPolicy

        val needsToAccept = mutableListOf<LegalType>()
        // A document missing from the configuration is never required. Terms are added before
        // privacy, though getLegalType does not depend on that order.
        if (
            configTermsConditions != null &&
            !isVersionAccepted(configTermsConditions, agreedVersions.termsConditionsVersion)
        ) {
            needsToAccept += LegalType.TERMS_CONDITIONS
        }
        if (
            configPrivacyPolicy != null &&
            !isVersionAccepted(configPrivacyPolicy, agreedVersions.privacyPolicyVersion)
        ) {
            needsToAccept += LegalType.PRIVACY_POLICY
        }

        return State.AuthenticatedUser(
            url = url,
            needsToAccept = needsToAccept,
        )
    }

    fun getLegalType(): LegalType {
        // Falls back to BOTH when no "LEGAL_TYPE" entry is stored.
        return savedStateHandle.get<LegalType>("LEGAL_TYPE") ?: LegalType.BOTH
    }

    // Combined documents are served from the onboarding policy
    private fun getPolicyUrl(configuration: Configuration): String? = when (getLegalType()) {
        // A missing configuration section gives a null URL, which init turns into NoLegalInfo.
        LegalType.TERMS_CONDITIONS -> configuration.termsConditions?.url
        LegalType.PRIVACY_POLICY -> configuration.privacyPolicy?.url
        LegalType.BOTH -> configuration.onboarding?.url
    }
}
