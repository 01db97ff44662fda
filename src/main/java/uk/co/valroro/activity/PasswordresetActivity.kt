/*
 * Lets a user ask for a password reset by email. The typed address is checked against the platform
 * email pattern, and only a match goes to the account repository while a loader is shown. When the
 * request completes, the view switcher moves to its next child and shows a message. Which message
 * appears depends on whether an email came in through the launch extras that createArgs builds.
 * Every subscription goes into one composite that onDestroy clears, which disposes any request
 * still pending when the screen is destroyed. The continue button just closes the activity.
 */
package uk.co.valroro.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.ViewSwitcher

import com.google.android.material.textfield.TextInputLayout

import dagger.hilt.android.AndroidEntryPoint

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import javax.inject.Inject

import timber.log.Timber

import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.helpers.getDrawableResId
import uk.co.valroro.view.showKeyboard

@AndroidEntryPoint
class PasswordresetActivity : Hilt_PasswordresetActivity() {
    private lateinit var emailTextView: EditText
    private lateinit var emailContainer: View
    private lateinit var message: TextView
    private lateinit var btn: Button
    private lateinit var btnContinue: Button
    private lateinit var loader: ProgressBar
    private lateinit var switcher: ViewSwitcher
    private lateinit var resetPasswordBackgroundView: ImageView
    private lateinit var resetPasswordBackgroundOverlayView: ImageView
    private lateinit var emailLayout: TextInputLayout
    /**
     * Set only by a completed reset request; onCreate reads it to decide whether to advance the
     * switcher.
     */
    private var requestSent: Boolean = false

    /**
     * Taken from the launch extras in onCreate; null or empty is treated as no preloaded email,
     * which picks the default message and button text.
     */
    private var preloadedEmail: String? = null

    @Inject
    internal lateinit var accountRepository: AccountRepository
    private val disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The parameter is ignored; tapping anywhere on the container moves focus into the email field
     * and raises the keyboard.
     */
    private fun focusEmailField(@Suppress("UNUSED_PARAMETER") emailContainer: View) {
        //set focus on email.
        emailTextView.requestFocus()
        emailTextView.showKeyboard()
    }

    /**
     * Only the GO action submits and returns true to consume the event; any other action returns
     * false, so the editor's default handling still runs.
     */
    private fun onEmailEditorAction(textView: TextView, actionId: Int, event: KeyEvent?): Boolean {
        when (actionId) {
            EditorInfo.IME_ACTION_GO -> {
                validateAndSubmit()
                return true
            }
        }
        return false
    }

    private fun onSubmitClicked(@Suppress("UNUSED_PARAMETER") submitButton: View) {
        validateAndSubmit()
    }

    private fun onContinueClicked(@Suppress("UNUSED_PARAMETER") continueButton: View) {
        finish()
    }

    /**
     * Results are moved to the main thread because both callbacks touch views. Both paths hide the
     * loader, but only completion switches views and sets requestSent, so after an error the form
     * stays in place for another try.
     */
    private fun requestPasswordReset(email: String) {
        val disposable = accountRepository
            .requestPasswordReset(email)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = {
                    loader.visibility = View.GONE
                    Timber.e(it, "requestPasswordReset")
                },
                onComplete = {
                    loader.visibility = View.GONE
                    switcher.showNext()
                    requestSent = true
                    if (preloadedEmail.isNullOrEmpty())
                        message.setText(R.string.O4)
                    else
                        message.setText(R.string.P4)
                }
            )

        disposable.addTo(disposables)
    }

    /**
     * The keyboard is hidden before validation, whichever branch follows. For example, an empty
     * field fails the pattern and only sets the layout error, so no request is sent.
     */
    private fun validateAndSubmit() {
        val inputMethodManager = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(emailTextView.windowToken, 0)
        val email = emailTextView.editableText.toString()
        val matcher = android.util.Patterns.EMAIL_ADDRESS.matcher(email)

        when (matcher.matches()) {
            false -> {
                // The error stays until the next edit, when the text watcher set up in onCreate
                // clears it.
                emailLayout.error = resources.getString(R.string.C0)
            }
            true -> {
                loader.visibility = View.VISIBLE
                requestPasswordReset(email)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.p)

        val args = intent.extras
        // The key is present only when the activity was started with the bundle from createArgs.
        if (args != null && args.containsKey(keyPreloadedEmail))
            preloadedEmail = args.getString(keyPreloadedEmail)

        emailTextView = findViewById(R.id.c3)
        emailLayout = findViewById(R.id.e3)
        emailContainer = findViewById(R.id.i9)
        btn = findViewById(R.id.w1)
        btnContinue = findViewById(R.id.p1)
        loader = findViewById(R.id.n6)
        message = findViewById(R.id.r7)
        switcher = findViewById(R.id.Jb)
        resetPasswordBackgroundView = findViewById(R.id.q9)
        resetPasswordBackgroundOverlayView = findViewById(R.id.r9)

        emailContainer.setOnClickListener { emailView ->
            focusEmailField(emailView)
        }

        // Clears any validation error on every change to the text, so a stale error never outlives
        // an edit.
        emailTextView.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {}

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                emailLayout.error = null
            }
        })

        emailTextView.setOnEditorActionListener { textView, actionId, keyEvent -> onEmailEditorAction(textView, actionId, keyEvent) }

        btn.setOnClickListener { view ->
            onSubmitClicked(view)
        }

        btnContinue.setOnClickListener { view ->
            onContinueClicked(view)
        }

        // Moves the switcher to the post-request view when a request has already been sent.
        if (requestSent)
            switcher.showNext()

        getDrawableResId("background_splash")?.let {
            ImageUtils.loadBackground(
                it,
                R.color.z,
                R.integer.b,
                resetPasswordBackgroundView,
                resetPasswordBackgroundOverlayView
            )
        }

        // A preloaded address fills the field and replaces the submit button's text.
        if (!preloadedEmail.isNullOrEmpty()) {
            emailTextView.setText(preloadedEmail)
            btn.setText(R.string.A)
        }
    }

    override fun onDestroy() {
        // Disposing before super stops pending request callbacks from touching this activity's
        // views.
        disposables.clear()
        super.onDestroy()
    }

    companion object {
        const val keyPreloadedEmail = "preloadedEmail"

        /**
         * A null email still stores the key, so containsKey in onCreate is true but getString
         * yields null, which behaves like no preloaded email.
         */
        fun createArgs(email: String?): Bundle {
            return Bundle().apply { putString(keyPreloadedEmail, email) }
        }
    }
}
