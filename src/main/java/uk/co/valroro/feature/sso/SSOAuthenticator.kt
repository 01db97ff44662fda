/*
 * Drives an AppAuth single-sign-on flow from an activity and shows its progress on a TextView. On
 * the activity's ON_CREATE, onStateChanged fetches the authorization service factory from Hilt and
 * the SSOViewModel, and bindToView's handlers read both afterwards. A click creates a fresh
 * service and asks the view model for a request, which is turned into an intent and launched. The
 * activity result is parsed and handed back to the view model, and its token result becomes
 * Authenticated or Failure. Every outcome is posted to authResult, which also enables or disables
 * the view.
 */
package uk.co.valroro.feature.sso

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import kotlin.properties.Delegates
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import net.openid.appauth.AuthorizationService
import timber.log.Timber
import uk.co.valroro.feature.account.R
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent

/**
 * Takes a function that registers an activity-result callback and returns the launcher; it runs
 * once, in init, so construction must happen while the activity can still register for results.
 */
class SSOAuthenticator(
    activityResultLauncher: ((ActivityResult) -> Unit) -> ActivityResultLauncher<Intent>,
) : LifecycleEventObserver {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface Dependencies {
        fun authorizationServiceFactory(): AuthorizationServiceFactory
    }

    /**
     * Both are set only on the owning activity's ON_CREATE; reading either before then throws
     * IllegalStateException from Delegates.notNull.
     */
    private var viewModel: SSOViewModel by Delegates.notNull()
    private var authorizationServiceFactory: AuthorizationServiceFactory by Delegates.notNull()

    /**
     * Replaced on each click and disposed after each result and on ON_DESTROY; the instance that
     * builds the intent must be the one for the current request.
     */
    private var authorizationService: AuthorizationService? = null
    private var resultLauncher: ActivityResultLauncher<Intent>? = null

    sealed interface AuthResult {
        object Loading : AuthResult
        object Cancelled : AuthResult
        object Authenticated : AuthResult
        data class Failure(val exception: Throwable) : AuthResult
    }

    /**
     * Each outcome is wrapped in a SingleUseEvent; toggleSSOControl reads its content to set the
     * view state.
     */
    private val mutableAuthResult: MutableLiveData<SingleUseEvent<AuthResult>> = MutableLiveData()
    val authResult: LiveData<SingleUseEvent<AuthResult>> = mutableAuthResult

    init {
        this.resultLauncher = activityResultLauncher(::handleAuthAttempt)
    }

    /**
     * With RESULT_OK, an exception extra yields Failure even when a response is also present,
     * because the error check comes first. A response alone goes to the view model for the token
     * exchange, and that outcome arrives through tokenData. Any other result code, such as the
     * user backing out, counts as Cancelled.
     */
    private fun handleAuthAttempt(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val resultData = result.data
            val response =
                resultData?.let { AuthorizationResponse.fromIntent(it) }
            val authError =
                resultData?.let { AuthorizationException.fromIntent(it) }
            when {
                authError != null -> emitAuthResult(AuthResult.Failure(authError))

                response != null -> viewModel.registerAuthorizationResponse(response)
                else -> {
                    emitAuthResult(
                        AuthResult.Failure(IllegalStateException("There is no authError and no authResponse"))
                    )
                }
            }
        } else {
            emitAuthResult(AuthResult.Cancelled)
        }
        // Disposed whatever the outcome; the next startAuthentication creates a new service.
        authorizationService?.dispose()
    }

    private fun observeAuthRequest(lifecycleOwner: LifecycleOwner) {
        viewModel.authRequestData.observe(lifecycleOwner) { resultData ->
            resultData
                .onSuccess { authCreatedRequest ->
                    val authIntent =
                        authorizationService?.getAuthorizationRequestIntent(authCreatedRequest)
                    // Nothing is launched if no service exists, such as for a request replayed
                    // after recreation; the launcher is null once the activity is destroyed.
                    if (authIntent != null) resultLauncher?.launch(authIntent)
                }
                .onFailure {
                    Timber.e(it, "Failed create SSO request")
                    emitAuthResult(AuthResult.Failure(it))
                }
        }
    }

    /**
     * Only this path produces Authenticated; the token data itself is not used here.
     */
    private fun observeRegisterAction(lifecycleOwner: LifecycleOwner) {
        viewModel.tokenData.observe(lifecycleOwner) { tokenData ->
            tokenData
                .onSuccess { authTokenData ->
                    emitAuthResult(AuthResult.Authenticated)
                }
                .onFailure {
                    emitAuthResult(AuthResult.Failure(it))
                }
        }
    }

    // Request SSO ----------------------------------------------------------------------

    fun bindToView(view: TextView) {
        // Throws if the view is not yet attached to a view tree that has a lifecycle owner.
        val lifecycleOwner = view.findViewTreeLifecycleOwner()
            ?: throw IllegalStateException("UI should be attached")

        // LifecycleRegistry replays earlier events to a new observer, so ON_CREATE still arrives
        // if the owner is already created. Calling bindToView again adds a second set of observers
        // and click listeners.
        lifecycleOwner.lifecycle.addObserver(
            LifecycleEventObserver { source, event ->
                if (event == Lifecycle.Event.ON_CREATE) {

                    observeAuthRequest(source)

                    observeRegisterAction(source)

                    observeSSOLabel(view, source)

                    toggleSSOControl(view, source)

                    view.setOnClickListener {
                        startAuthentication()
                    }
                }
            }
        )
    }

    private fun observeSSOLabel(
        view: TextView,
        lifecycleOwner: LifecycleOwner
    ) {
        viewModel.labelData.observe(lifecycleOwner) { label ->
            enableSSOControl(view, label)
        }
    }

    fun toggleSSOControl(view: TextView, lifecycleOwner: LifecycleOwner) {
        // Each label change re-subscribes to the auth results and pairs every later result with
        // that label. For example, a Failure after the label "Sign in" gives (Failure, "Sign in"),
        // which re-enables the view with that text. Nothing is emitted until both sources hold a
        // value.
        val isLoading =
            viewModel.labelData.switchMap { labelForType ->
                mutableAuthResult.map { authEvent ->
                    Pair(authEvent.content, labelForType)
                }
            }

        isLoading.observe(lifecycleOwner) { (authResult, label) ->
            when (authResult) {
                AuthResult.Authenticated, AuthResult.Loading -> {
                    disableSSOControl(view)
                }

                AuthResult.Cancelled, is AuthResult.Failure -> {
                    enableSSOControl(view, label)
                }

                else -> {}
            }
        }
    }

    fun disableSSOControl(view: TextView) {
        view.isEnabled = false
        view.setText(R.string.sso_loading)
    }

    fun enableSSOControl(view: TextView, label: String) {
        view.isEnabled = true
        view.text = label
    }

    private fun emitAuthResult(result: AuthResult) {
        mutableAuthResult.postEvent(result)
    }

    /**
     * The new service must exist before the view model's request reaches observeAuthRequest, since
     * the intent is built from it. Loading then disables the view until a result comes back.
     */
    private fun startAuthentication() {
        authorizationService?.dispose()
        authorizationService = authorizationServiceFactory.create()
        viewModel.createAuthRequest()
        emitAuthResult(AuthResult.Loading)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {

        // Only a ComponentActivity source is initialised; viewModels scopes the SSOViewModel to
        // that activity's ViewModelStore.
        if (event == Lifecycle.Event.ON_CREATE && source is ComponentActivity) {

            val dependencies =
                EntryPoints.get(source.applicationContext, Dependencies::class.java)

            authorizationServiceFactory = dependencies.authorizationServiceFactory()


            viewModel = source.viewModels<SSOViewModel>().value
        }

        // Clearing the launcher stops observeAuthRequest from launching into a destroyed activity.
        if (event == Lifecycle.Event.ON_DESTROY) {
            resultLauncher = null
            authorizationService?.dispose()
            authorizationService = null
        }
    }
}

/**
 * Must be called before the activity reaches STARTED, because registerForActivityResult in the
 * constructor throws after that. When the view shares the activity's lifecycle, adding this
 * observer before bindToView runs lets it set viewModel before the view's ON_CREATE handler reads
 * it.
 */
fun ComponentActivity.attachSSOAuthenticator(): SSOAuthenticator {
    val ssoAuthenticator = SSOAuthenticator {
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), it)
    }
    lifecycle.addObserver(ssoAuthenticator)
    return ssoAuthenticator
}
