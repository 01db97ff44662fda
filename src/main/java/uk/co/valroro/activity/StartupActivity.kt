/*
 * Startup screen that shows loading text while its view model loads, then routes the user by the
 * state the view model emits. Unauthenticated users see a welcome image or video, then optionally
 * terms and policy, then registration or a magic-link email screen. Authenticated users go to the
 * main activity after the onboarding result, with a paywall first when the state asks for it.
 * Every navigation first passes a force-upgrade check and then an OS-deprecation warning. The
 * intent is handed to the view model before load() so loading can use it.
 */
package uk.co.valroro.activity

import android.os.Bundle
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import javax.inject.Provider

import uk.co.valroro.disciple.R
import uk.co.valroro.domain.welcome.attachWelcomeImageNavigation
import uk.co.valroro.feature.onboarding.ui.attachOnBoardingNavigation
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.forActivity
import uk.co.valroro.feature.policy.ui.attachTermsPolicyNavigation
import uk.co.valroro.feature.startup.ui.ForceUpgradeDialogFactory
import uk.co.valroro.feature.welcome.ui.attachWelcomeVideoNavigation
import uk.co.valroro.gcm.PushNotificationDeepLink
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.kernel.ext.enableActivityImmersiveMode
import uk.co.valroro.lib.dialog.createThemedDialog
import uk.co.valroro.network.Network
import uk.co.valroro.ui.Snackbars

abstract class StartupActivity : BaseActivity() {

    @Inject
    lateinit var viewModelProvider: Provider<StartupViewModel>
    @Inject
    lateinit var navigationHandler: NavigationHandler
    @Inject
    lateinit var pushNotificationDeepLink: PushNotificationDeepLink
    @Inject
    lateinit var forceUpgradeDialogFactory: ForceUpgradeDialogFactory

    // navigation
    private val appOnBoardingNavigation = attachOnBoardingNavigation()
    /**
     * These navigation helpers are created as field initializers, so they exist before onCreate
     * runs.
     */
    private val paywallNavigation = forActivity()
    private val welcomeVideoNavigation = attachWelcomeVideoNavigation()
    private val welcomeImageNavigation = attachWelcomeImageNavigation()
    private val termsPolicyNavigation = attachTermsPolicyNavigation()

    // ui
    private lateinit var loadingTextView: TextView
    private lateinit var snackbars: Snackbars

    private lateinit var viewModel: StartupViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_startup)

        loadingTextView = findViewById(R.id.loading_text)
        snackbars = Snackbars(this)

        enableActivityImmersiveMode()

        // The factory wraps the injected provider, so the provider is only asked for a new
        // StartupViewModel when the ViewModelProvider holds none for this activity, and the same
        // instance survives configuration changes.
        viewModel = ViewModelProvider(
            this,
            BaseViewModelFactory(viewModelProvider::get)
        )[StartupViewModel::class.java]

        viewModel.state.observe(this) { state -> handleViewModelState(state) }
        viewModel.setIntent(intent)
        viewModel.load()
    }

    private fun handleViewModelState(state: StartupViewModel.State) {
        if (state is StartupViewModel.State.Loading) {
            loadingTextView.text = state.message
        } else if (state is StartupViewModel.State.UnauthenticatedUser.OpenImage) {
            // A true result moves on to the next onboarding step, and any other result closes the
            // startup screen.
            navigateOrShowWarnings { welcomeImageNavigation.launch { isFinish -> if (isFinish) loadNextOnBoardingState(state) else finish() } }
        } else if (state is StartupViewModel.State.UnauthenticatedUser.OpenVideo) {
            navigateOrShowWarnings { welcomeVideoNavigation.launch(state.videoUri) { isFinish -> if (isFinish) loadNextOnBoardingState(state) else finish() } }
        } else if (state is StartupViewModel.State.AuthenticatedUser.OpenHome) {
            navigateOrShowWarnings { openOnboardingOrHome() }
        } else if (state is StartupViewModel.State.AuthenticatedUser.OpenPaywall) {
            navigateOrShowWarnings {
                // Only a Success result continues to onboarding or home; any other result leaves
                // the user on this screen.
                paywallNavigation.launch(PaywallNavigation.Args()) { result ->
                    if (result is PaywallNavigation.Result.Success) {
                        openOnboardingOrHome()
                    }
                }
            }
        } else if (state is StartupViewModel.State.Error) {
            // The offline check does not depend on the retry action, so an offline error with a
            // retry action shows both the snackbar and the dialog.
            val hasNetwork = Network.isOnline(this)
            if (!hasNetwork) {
                snackbars.showErrorIndefinite()
            }
            if (state.retryAction != null) {
                showRetryDialog(state.retryAction)
            }
        }
    }

    /**
     * The terms and policy step appears only when hasOnboardingVideo is true; declining it
     * finishes the activity rather than navigating.
     */
    private fun loadNextOnBoardingState(userState: StartupViewModel.State.UnauthenticatedUser) {
        if (userState.hasOnboardingVideo) {
            termsPolicyNavigation.launch { isFinish ->
                if (isFinish) {
                    navigateFromUnauthenticatedUser(userState)
                } else {
                    finish()
                }
            }
        } else {
            navigateFromUnauthenticatedUser(userState)
        }
    }

    /**
     * The gates run in order: the force-upgrade dialog, then the OS warning, then block. Each gate
     * runs the next one only through its callback.
     */
    private fun navigateOrShowWarnings(block: () -> Unit) {
        showForceUpgradeDialog {
            showSystemUpdateWarning(block)
        }
    }

    /**
     * When the onboarding result has no arguments, deep-link arguments are resolved from the
     * launch intent. They are also written back into that intent before the main activity starts
     * and this screen finishes.
     */
    private fun openOnboardingOrHome() {
        appOnBoardingNavigation.observeResult { args ->
            var deepLinkArgs = args
            if (deepLinkArgs == null) {
                // parse deep link if not set
                deepLinkArgs = viewModel.resolveDeepLinkArguments(intent)
                intent?.let {
                    pushNotificationDeepLink.putArguments(it, deepLinkArgs)
                }
            }

            navigationHandler.startMainActivity(deepLinkArgs)
            finish()
        }
    }

    private fun showRetryDialog(retryAction: () -> Unit) {
        createThemedDialog {
            it.setTitle(getString(R.string.startup_error_title))
            it.setMessage(getString(R.string.startup_error_message))
            it.setPositiveLabel(getString(R.string.retry))
            it.setPositiveAction { retryAction() }
            it.setNegativeLabel(getString(uk.co.valroro.lib.dialog.R.string.cancel))
        }.show()
    }

    private fun showSystemUpdateWarning(block: () -> Unit) {
        // When the OS is deprecated, block runs only from the negative "continue" action.
        // Dismissing the dialog records that the warning was shown.
        if (viewModel.isOsDeprecated()) {
            createThemedDialog { builder ->
                builder.setTitle(getString(R.string.os_deprecated_title))
                builder.setMessage(getString(R.string.os_deprecated_message))
                builder.setNegativeLabel(getString(R.string.os_deprecated_continue))
                builder.setNegativeAction { block() }
                builder.setDismissAction {
                    viewModel.markOsDeprecationWarningShown()
                    it.setCancelable(false)
                    it.setCanceledOnTouchOutside(false)
                }
            }.show()
        } else {
            block()
        }
    }

    private fun showForceUpgradeDialog(block: () -> Unit) {
        val dialogBuilder = forceUpgradeDialogFactory.create(block)
        // A null builder means no upgrade dialog is needed, so block runs at once; otherwise block
        // is handed to the factory and the dialog is shown instead.
        dialogBuilder?.show() ?: block()
    }

    private fun navigateFromUnauthenticatedUser(userState: StartupViewModel.State.UnauthenticatedUser) {
        navigationHandler.run {
            // forceLoginPassword takes priority over useMagicLink. The first branch calls
            // openRegisterUser(true), and the else branch calls openRegisterUser(false), for
            // example when both flags are false.
            when {
                userState.forceLoginPassword -> openRegisterUser(userState.forceLoginPassword)
                userState.useMagicLink -> openMagicLinkEmail()
                else -> openRegisterUser(userState.forceLoginPassword)
            }
        }
        // Runs after every branch, so the startup screen closes once the unauthenticated route is
        // opened.
        finish()
    }

    // Concrete Hilt-injected activity for the abstract startup screen
    @AndroidEntryPoint
    class EntryPoint : Hilt_StartupActivity_EntryPoint()
}
