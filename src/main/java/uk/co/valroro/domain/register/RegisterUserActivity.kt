/*
 * Drives an email-and-password or single sign-on screen and routes an authenticated user through
 * optional paywall and onboarding to the main screen. onCreate binds views, then lets the view
 * model's configuration choose either the SSO form or the two text forms; subscribeToViewModel
 * wires every view-model stream to UI reactions. Both forms reuse the same primary and secondary
 * buttons, rebinding their text and click handlers on each switch. A successful authentication
 * runs authenticate, which sends legal documents, registers with GcmManager and then calls
 * continueToNextActivity. The views are lateinit, so form and listener methods must only run after
 * onCreate has bound them.
 */
package uk.co.valroro.domain.register

import android.app.Activity
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.PasswordTransformationMethod
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.ExecutionException
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.activity.BaseActivity
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.feature.onboarding.ui.AppOnBoardingNavigation
import uk.co.valroro.feature.onboarding.ui.attachOnBoardingNavigation
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.forActivity
import uk.co.valroro.feature.sso.SSOAuthenticator
import uk.co.valroro.feature.sso.attachSSOAuthenticator
import uk.co.valroro.gcm.GcmManager
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.helpers.ToastHelper
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.color.withAlpha
import uk.co.valroro.lib.dialog.createThemedDialog
import uk.co.valroro.theme.widget.themeFromActivity
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.validator.RegistrationValidator

abstract class RegisterUserActivity : BaseActivity() {

    @Inject lateinit var mToastHelper: ToastHelper
    private lateinit var loginRegisterTitle: TextView
    private lateinit var emailEditText: EditText
    private lateinit var passwordEditText: EditText
    private lateinit var passwordSubTest: TextView
    private lateinit var primaryAction: TextView
    private lateinit var secondaryAction: TextView
    private lateinit var progressBarContainer: RelativeLayout
    private lateinit var passwordTextInput: TextInputLayout
    private lateinit var snackBars: Snackbars

    /**
     * Set when a register error is an email error. It is cleared at the start of the next
     * login-error callback.
     */
    private var emailError: Boolean = false

    @Inject lateinit var viewModelProvider: Provider<@JvmSuppressWildcards RegisterViewModel>
    /**
     * Created on first access through a factory that wraps the injected Provider, so it must not
     * be read before injection; its first use is in onCreate after super.onCreate.
     */
    private val viewModel: RegisterViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get)).get(RegisterViewModel::class.java)
    }
    @Inject lateinit var appRepository: AppRepository
    @Inject lateinit var gcmManager: GcmManager
    @Inject lateinit var navigationHandler: NavigationHandler
    @Inject lateinit var loginErrors: LoginErrors
    private val paywallNavigation = forActivity()
    private val onBoardingNavigation = attachOnBoardingNavigation()
    private val ssoAuthenticator = attachSSOAuthenticator()

    /**
     * With a paywall, a successful paywall result waits for the onboarding result before opening
     * the main screen, and any other result cancels and closes the task's activities. Without a
     * paywall, it goes straight to waiting for onboarding. The progress overlay stays visible
     * until onboarding reports back.
     */
    private fun continueToNextActivity(onUserAuthenticated: RegisterViewModel.OnUserAuthenticated) {
        if (onUserAuthenticated.showPaywall) {
            progressBarContainer.visibility = View.VISIBLE
            paywallNavigation.launch(
                PaywallNavigation.Args(
                    PaywallNavigation.SourceType.STARTUP,
                    PaywallNavigation.SourceId.POST
                )
            ) { result ->
                if (result is PaywallNavigation.Result.Success) {
                    onBoardingNavigation.observeResult { args ->
                        progressBarContainer.visibility = View.GONE
                        navigationHandler.startMainActivity(args)
                    }
                } else {
                    setResult(Activity.RESULT_CANCELED)
                    finishAffinity()
                }
            }
        } else {
            onBoardingNavigation.observeResult { args ->
                progressBarContainer.visibility = View.GONE
                navigationHandler.startMainActivity(args)
            }
        }
    }

    // Shows the keyboard when a field gains focus and hides it when the field loses focus
    private val focusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
        if (!hasFocus) {
            val imm = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        } else {
            val imm = view.context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.showSoftInput(view, 0)
        }
    }

    /**
     * Both validators run before the check, so each field gets its own validation result even when
     * the other is invalid. Only the email is trimmed, and the password is sent exactly as typed.
     */
    fun register() {
        val goodEmail = RegistrationValidator.validateEmail(emailEditText)
        val goodPass = RegistrationValidator.validateSingleLine(passwordEditText)
        if (goodEmail && goodPass) {
            val email = emailEditText.text.toString().trim()
            val password = passwordEditText.text.toString()
            viewModel.register(email, password)
            showProgress()
        }
    }

    /**
     * Same flow as register, but the password goes through validatePasswordField instead of
     * validateSingleLine before viewModel.login is called.
     */
    fun login() {
        val goodEmail = RegistrationValidator.validateEmail(emailEditText)
        val goodPass = RegistrationValidator.validatePasswordField(passwordEditText)
        if (goodEmail && goodPass) {
            val email = emailEditText.text.toString().trim()
            val password = passwordEditText.text.toString()
            viewModel.login(email, password)
            showProgress()
        }
    }

    fun setupViews() {
        // The text selection action mode is only created while the password is masked, meaning
        // transformationMethod is a PasswordTransformationMethod. When the password is shown as
        // plain text, returning false suppresses the selection menu, and the other callbacks add
        // or handle no items.
        passwordTextInput.editText?.customSelectionActionModeCallback =
            object : ActionMode.Callback {
                override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                    return passwordTextInput.editText?.transformationMethod is PasswordTransformationMethod
                }

                override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                    return false
                }

                override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                    return false
                }

                override fun onDestroyActionMode(mode: ActionMode) {}
            }

        passwordTextInput.setEndIconTintList(
            ColorStateList.valueOf(themeFromActivity().getColorValue("wall_text")))
        // Both field hints use the theme's "wall_text" colour at half opacity, while the end icon
        // at 153 uses it at full opacity.
        val underlineColor = withAlpha(themeFromActivity().getColorValue("wall_text"), .5f)
        emailEditText.setHintTextColor(underlineColor)
        passwordEditText.setHintTextColor(underlineColor)

        passwordEditText.onFocusChangeListener = focusChangeListener
        emailEditText.onFocusChangeListener = focusChangeListener

        updatePrimaryEnabled()

        passwordEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    updatePrimaryEnabled()
                }
            }
        })

        // This overwrites the result of updatePrimaryEnabled above. Until either field changes,
        // the button depends only on the email being valid, even if the password is empty.
        primaryAction.isEnabled =
            RegistrationValidator.isValidEmail(emailEditText.text.toString().trim())

        emailEditText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                if (s != null) {
                    updatePrimaryEnabled()
                }
            }
        })
    }

    /**
     * Created disabled. Tapping the secondary action of the register form enables it, so Back
     * returns from the login form to the register form instead of leaving the activity.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(false) {

        override fun handleOnBackPressed() {
            showRegisterForm()
        }
    }

    /**
     * Used when registration is invitation-only. It shows the login form, disables the Back
     * override and hides the secondary action, so the user cannot switch forms.
     */
    fun cancelRegistration() {
        showLoginForm()
        onBackPressedCallback.isEnabled = false
        secondaryAction.visibility = View.GONE
    }

    /**
     * In this form the primary button calls login(), and the secondary button switches to
     * showLoginForm. Clearing both field errors stops messages from the previous form carrying
     * over.
     */
    fun showRegisterForm() {
        passwordSubTest.text = getString(R.string.b3)
        passwordSubTest.setOnClickListener { }
        loginRegisterTitle.text = getString(R.string.r5)
        emailEditText.hint = getString(R.string.q5)
        passwordEditText.hint = getString(R.string.t5)
        emailEditText.error = null
        passwordEditText.error = null
        primaryAction.visibility = View.VISIBLE
        primaryAction.setText(R.string.B4)
        primaryAction.setOnClickListener { login() }
        secondaryAction.visibility = View.VISIBLE
        secondaryAction.setText(R.string.s5)
        secondaryAction.setOnClickListener {
            onBackPressedCallback.isEnabled = true
            showLoginForm()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this activity as owner, so the callback is removed automatically when
        // the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackPressedCallback)
        setContentView(R.layout.o)

        // A missing intent or a missing extra both give false. True forces the password forms even
        // when OpenID Connect is usable.
        val forceLoginPassword = intent?.getBooleanExtra("FORCE_LOGIN_PASSWORD", false) ?: false

        snackBars = Snackbars(this)
        // UI bindings:
        loginRegisterTitle = findViewById(R.id.q6)
        emailEditText = findViewById(R.id.h9)
        passwordEditText = findViewById(R.id.k9)
        passwordSubTest = findViewById(R.id.Z7)
        primaryAction = findViewById(R.id.ma)
        secondaryAction = findViewById(R.id.la)
        progressBarContainer = findViewById(R.id.X8)
        passwordTextInput = findViewById(R.id.a8)

        // Each configuration emission picks the form. SSO needs a usable OpenID Connect
        // configuration and no forced password login; otherwise the text fields are wired, and
        // invitation-only configurations skip straight to the form produced by cancelRegistration.
        viewModel.configuration.observe(this) { configuration ->

            if (configuration.isOpenIdConnectUsable() && !forceLoginPassword) {
                showSsoForm()
            } else {
                setupViews()
                if (configuration.registrationInvitationOnly) {
                    cancelRegistration()
                } else {
                    showRegisterForm()
                }
            }
        }

        subscribeToViewModel()
    }

    /**
     * Hides every text-form widget and leaves only the primary button, which the authenticator
     * binds. Each auth result is handled once: Loading shows progress, Cancelled and Failure hide
     * it, Failure also shows and logs the error, and Authenticated asks the view model to refresh
     * the session.
     */
    private fun showSsoForm() {
        findViewById<View>(R.id.j9).visibility = View.GONE
        findViewById<View>(R.id.b8).visibility = View.GONE
        loginRegisterTitle.visibility = View.GONE
        emailEditText.visibility = View.GONE
        passwordEditText.visibility = View.GONE
        passwordSubTest.visibility = View.GONE
        primaryAction.visibility = View.VISIBLE
        secondaryAction.visibility = View.GONE
        progressBarContainer.visibility = View.GONE
        passwordTextInput.visibility = View.GONE
        ssoAuthenticator.bindToView(primaryAction)
        ssoAuthenticator.authResult.observeSingleEvent(this) { authResult ->
            when (authResult) {
                is SSOAuthenticator.AuthResult.Authenticated -> viewModel.refreshUserSession()
                is SSOAuthenticator.AuthResult.Failure -> {
                    hideProgress()
                    snackBars.showErrorSnackbar(authResult.exception)
                    Timber.e(authResult.exception, "SSO failed")
                }
                SSOAuthenticator.AuthResult.Cancelled -> hideProgress()
                SSOAuthenticator.AuthResult.Loading -> showProgress()
            }
        }
    }

    private fun showProgress() {
        progressBarContainer.visibility = View.VISIBLE
    }

    /**
     * In this form the primary button calls register(), the sub-text opens password reset, and the
     * secondary button goes through the back dispatcher. That means it reaches
     * onBackPressedCallback only when the callback is enabled.
     */
    fun showLoginForm() {
        loginRegisterTitle.text = getString(R.string.s5)
        passwordSubTest.text = getString(R.string.g2)
        emailEditText.error = null
        passwordEditText.error = null
        passwordSubTest.setOnClickListener { NavigationHandler.create(this).openPasswordReset(null) }
        primaryAction.visibility = View.VISIBLE
        primaryAction.setText(R.string.s5)
        primaryAction.setOnClickListener { register() }
        secondaryAction.visibility = View.VISIBLE
        secondaryAction.setText(R.string.r5)
        secondaryAction.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
    }

    private fun showToast(@StringRes message: Int) {
        mToastHelper.makeToast(this, getString(message), true, true).show()
    }

    /**
     * Legal documents are sent before push registration starts. Navigation continues whether
     * GcmManager succeeds or fails, and a failure is first passed to handleSignupError.
     */
    fun authenticate(onUserAuthenticated: RegisterViewModel.OnUserAuthenticated) {
        viewModel.sendLegalDocuments()
        gcmManager.register(object : GcmManager.GcmManagerListener {
            override fun onSuccess() {
                continueToNextActivity(onUserAuthenticated)
            }

            override fun onError(throwable: Throwable) {
                throwable?.let { handleSignupError(it) }
                continueToNextActivity(onUserAuthenticated)
            }
        })
    }

    fun subscribeToViewModel() {

        // Every session-user emission sends the current field contents to viewModel.register.
        // Unlike register(), this path does not trim the email.
        viewModel.sessionUser.observe(this) {
            val email = emailEditText.text.toString()
            val password = passwordEditText.text.toString()
            viewModel.register(email, password)
        }

        viewModel.registerError.observe(this) {
            hideProgress()
            when {
                // A taken email is an email error too, so it is tested first.
                it.emailAlreadyTaken() -> showToast(R.string.l0)
                // The flag is set, and register() is run again with the current fields, which
                // revalidates them before any new request.
                it.isEmailError() -> {
                    emailError = true
                    register()
                }
                it.isPwned() -> createThemedDialog {
                    it.setMessage(getString(R.string.G3))
                    it.setPositiveLabel(getString(android.R.string.ok))
                }.show()
            }
        }

        // Any login error puts the resolved message on the email field, focuses that field, hides
        // progress and shows a long toast.
        viewModel.loginError.observe(this) { throwable ->
            if (emailError) {
                emailError = false
            }
            emailEditText.error = loginErrors.resolveMessage(throwable, emailError)
            emailEditText.requestFocus()
            hideProgress()
            Toast.makeText(this, getString(R.string.a2), Toast.LENGTH_LONG).show()
        }

        viewModel.userAuthenticated.observe(this) { onUserAuthenticated -> authenticate(onUserAuthenticated) }

        // Error message display via snackbar.
        viewModel.basicError.observe(this) { error ->
            when (error) {
                else -> with(error.errorMessage) {
                    if (!this.isBlank()) {
                        snackBars.showSnackbarNow(this)
                    }
                }
            }
        }

        viewModel.toastMessage.observe(this) { showToast(it) }
    }

    private fun hideProgress() {
        progressBarContainer.visibility = View.GONE
    }

    /**
     * Only an ExecutionException is checked. The list contains() test needs its own message or its
     * cause's message to equal "TOO_MANY_REGISTRATIONS" exactly, not just include it. Any other
     * throwable, including a null result from the safe cast, is only logged as a warning.
     */
    private fun handleSignupError(e: Throwable) {
        when {
            (e as? ExecutionException)?.run { listOf(message, cause?.message) }?.contains("TOO_MANY_REGISTRATIONS") == true -> {
                snackBars.showMessageWithOk(getString(R.string.M5))
            }
            else -> Timber.w(e, "Failed to get Firebase token")
        }
    }

    private fun updatePrimaryEnabled() {
        val validEmail = RegistrationValidator.isValidEmail(
            emailEditText.text.toString().trim()
        )
        val passwordLength = passwordEditText.text.toString().length
        primaryAction.isEnabled = validEmail && passwordLength > 0
    }

    /**
     * The concrete, Hilt-injected subclass of this abstract activity; it adds no behaviour of its
     * own.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_RegisterUserActivity_EntryPoint()

    companion object {
    }
}
