/*
 * Runs the magic-link sign-in screen, which takes a login code from the link that opened the
 * activity or from the user's input and submits it through the RegisterViewModel. The email passed
 * in through createArgs is shown in the subtitle. Two LiveData observers drive the outcome. On
 * authentication it registers with the GcmManager, then goes through the paywall (when asked) and
 * onboarding before starting the main activity. On a login error it shows a snackbar and clears
 * the loading state.
 */
package uk.co.valroro.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject
import javax.inject.Provider

import timber.log.Timber

import uk.co.valroro.disciple.R
import uk.co.valroro.domain.register.LoginErrors
import uk.co.valroro.domain.register.RegisterViewModel
import uk.co.valroro.feature.onboarding.ui.attachOnBoardingNavigation
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.forActivity
import uk.co.valroro.gcm.GcmManager
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.helpers.getDrawableResId
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.ui.Snackbars

@AndroidEntryPoint
class MagicLinkCodeActivity : Hilt_MagicLinkCodeActivity() {

    @Inject
    lateinit var viewModelProvider: Provider<RegisterViewModel>

    @Inject
    lateinit var loginErrors: LoginErrors

    @Inject
    lateinit var navigationHandler: NavigationHandler

    @Inject
    lateinit var gcmManager: GcmManager

    /**
     * Built lazily so the injected Provider is set by first use; the factory creates the model
     * through that Provider.
     */
    private val viewModel: RegisterViewModel by lazy {
        ViewModelProvider(
            this,
            BaseViewModelFactory(viewModelProvider::get),
        )[RegisterViewModel::class.java]
    }

    private val appOnBoardingNavigation = attachOnBoardingNavigation()
    private val paywallNavigation = forActivity()

    private lateinit var etCode: TextView
    private lateinit var imageBackground: ImageView
    private lateinit var imageBackgroundOverlay: ImageView
    private lateinit var progressBar: ProgressBar
    private lateinit var subtitle: TextView
    private lateinit var btnNext: View
    private lateinit var email: String
    private lateinit var snackbars: Snackbars

    /**
     * Loading stays on until onboarding returns its args, so the button can't be pressed again
     * while navigation is pending.
     */
    private fun continueToNextActivity(user: RegisterViewModel.OnUserAuthenticated) {
        if (user.showPaywall) {
            // check for open paywalls
            setLoading(true)
            paywallNavigation.launch(
                PaywallNavigation.Args(
                    sourceType = PaywallNavigation.SourceType.STARTUP,
                    sourceId = PaywallNavigation.SourceId.GROUP,
                )
            ) { result ->
                if (result is PaywallNavigation.Result.Success) {
                    // paywall passed, continue with onboarding
                    appOnBoardingNavigation.observeResult { args ->
                        setLoading(false)
                        navigationHandler.startMainActivity(args)
                    }
                } else {
                    // otherwise cancel and close the whole task
                    setResult(Activity.RESULT_CANCELED)
                    // Finishes this activity and those below it in the task that share its
                    // affinity.
                    finishAffinity()
                }
            }
        } else {
            // just show onboarding
            appOnBoardingNavigation.observeResult { args ->
                setLoading(false)
                navigationHandler.startMainActivity(args)
            }
        }
    }

    private fun submitCode() {
        val code = etCode.text.toString()
        // An empty code is ignored without showing the loading state.
        if (code.isEmpty()) return

        // Cleared again by the loginError observer, or once onboarding reports its result.
        setLoading(true)
        viewModel.loginMagicLink(code)
    }

    private fun setCodeText(code: String) {
        etCode.text = code
    }

    // the code is taken from the fragment part of the link's URI
    private fun handleIntentCode(intent: Intent?) {
        // A null intent or one without a data URI leaves the current field text unchanged.
        if (intent == null) return

        val uri = intent.data ?: return

        val data = uri.toString()
        if (data.contains("#")) {
            val code = data.substring(data.indexOf("#") + 1)
            setCodeText(code)
        }
    }

    /**
     * The next button and the progress bar are always shown one at a time.
     */
    private fun setLoading(isLoading: Boolean) {
        btnNext.isVisible = !isLoading
        progressBar.isVisible = isLoading
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra gives an empty email.
        email = intent.extras?.getString(KEY_EMAIL, "").orEmpty()

        setContentView(R.layout.X)
        btnNext = findViewById(R.id.t1)
        etCode = findViewById(R.id.k3)
        imageBackground = findViewById(R.id.g5)
        imageBackgroundOverlay = findViewById(R.id.h5)
        progressBar = findViewById(R.id.S8)
        subtitle = findViewById(R.id.Ea)
        snackbars = Snackbars(this)

        // Fills the field from the launching link; onNewIntent does the same for links that arrive
        // while this activity is reused.
        handleIntentCode(intent)

        btnNext.setOnClickListener { submitCode() }

        getDrawableResId("background_splash")?.let { drawableId ->
            ImageUtils.loadBackground(
                drawableId,
                R.color.A,
                R.integer.c,
                imageBackground,
                imageBackgroundOverlay
            )
        }

        subtitle.text = resources.getString(R.string.j2, email)

        viewModel.userAuthenticated.observe(this) { user ->
            gcmManager.register(null)
            continueToNextActivity(user)
        }

        viewModel.loginError.observe(this) { error ->
            val errorMessage = with(loginErrors) { resolveMessage(error) }
            if (errorMessage != null) {
                snackbars.showSnackbarNow(errorMessage)
            } else {
                Timber.e(error)
                snackbars.showErrorSnackbar(error)
            }
            // Reset on every error, so the user can retry.
            setLoading(false)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        handleIntentCode(intent)
    }

    companion object {
        private const val KEY_EMAIL = "magic_link_email"

        /**
         * Use these extras to start this activity; onCreate reads the email back under the same
         * key.
         */
        fun createArgs(email: String): Bundle {
            return Bundle().apply { putString(KEY_EMAIL, email) }
        }
    }
}
