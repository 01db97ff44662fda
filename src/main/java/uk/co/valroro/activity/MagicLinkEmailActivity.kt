/*
 * Validates the typed address and sends it through magicLinkLoginRequestCode on the io scheduler.
 * On success it opens the code screen with the email the request returned. The keyboard action and
 * the next button both call submitEmail. setLoading swaps the button for the progress bar and
 * disables the field while the request runs. Every subscription is collected in disposables so
 * that onDestroy can cancel it.
 */
package uk.co.valroro.activity

import android.os.Bundle
import android.util.Patterns
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.helpers.getDrawableResId
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.view.hideKeyboard

/**
 * First step of the magic-link sign-in: asks for the email, has the server send the link with its
 * code to it, then opens [MagicLinkCodeActivity] for that email.
 */
@AndroidEntryPoint
class MagicLinkEmailActivity : Hilt_MagicLinkEmailActivity() {

    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var navigationHandler: NavigationHandler

    /**
     * clear() in onDestroy disposes every request collected here and leaves the container usable.
     */
    private val disposables = CompositeDisposable()

    private lateinit var emailText: EditText
    private lateinit var emailLayout: TextInputLayout
    private lateinit var btnNext: View
    private lateinit var progressBar: ProgressBar
    private lateinit var snackbars: Snackbars

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_magic_link_email)

        emailText = findViewById(R.id.magic_link_email_text)
        emailLayout = findViewById(R.id.magic_link_email_layout)
        btnNext = findViewById(R.id.t1)
        progressBar = findViewById(R.id.S8)
        val imageBackground = findViewById<ImageView>(R.id.g5)
        val imageBackgroundOverlay = findViewById<ImageView>(R.id.h5)
        snackbars = Snackbars(this)

        // Any edit clears the previous validation error.
        emailText.doAfterTextChanged { emailLayout.error = null }
        // Both GO and DONE submit, so the form works whichever of the two actions the keyboard
        // reports. Returning true marks the action as handled.
        emailText.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_GO || actionId == EditorInfo.IME_ACTION_DONE) {
                submitEmail()
                true
            } else {
                false
            }
        }
        btnNext.setOnClickListener { submitEmail() }

        // If no drawable named background_splash is found, the lookup returns null and both
        // background images stay as inflated.
        getDrawableResId("background_splash")?.let { drawableId ->
            ImageUtils.loadBackground(drawableId, R.color.A, R.integer.c, imageBackground, imageBackgroundOverlay)
        }
        // Starts idle: the button is shown, the progress bar is hidden and the field is enabled.
        setLoading(false)
    }

    override fun onDestroy() {
        // A request still running must not touch the views of a finished activity.
        disposables.clear()
        super.onDestroy()
    }

    private fun submitEmail() {
        // The keyboard is hidden even when validation then fails.
        emailText.hideKeyboard()
        val email = emailText.text.toString().trim()
        // Only an address the platform pattern accepts is sent.
        if (!Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailLayout.error = getString(R.string.C0)
            return
        }
        // Hiding the button while the request runs keeps it from being tapped again.
        setLoading(true)
        // Both callbacks restore the idle state first, then either show the error or navigate.
        accountRepository.magicLinkLoginRequestCode(email)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onError = { error ->
                    Timber.e(error, "magicLinkLoginRequestCode")
                    setLoading(false)
                    snackbars.showErrorSnackbar(error)
                },
                onSuccess = { requestedEmail ->
                    setLoading(false)
                    // The code screen shows the address and takes the code sent to it.
                    navigationHandler.openMagicLinkCode(requestedEmail)
                }
            )
            .addTo(disposables)
    }

    private fun setLoading(isLoading: Boolean) {
        // The three views always switch together: the screen is either editable with the button,
        // or locked with the progress bar.
        btnNext.isVisible = !isLoading
        progressBar.isVisible = isLoading
        emailText.isEnabled = !isLoading
    }
}
