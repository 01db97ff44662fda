/*
 * Dialog that lets the user edit their username, checking each keystroke and submitting the new
 * name through ChangeNameDialogVM. The views are bound when the dialog is built. setupEditText
 * then wires the buttons and a text watcher around one UsernameValidator, which the submit handler
 * reuses. Validator failures go to the view model as UserInput events. The view model's state
 * LiveData then drives updateUi, which shows helper or error text, shows a toast, or returns the
 * name as the fragment result and dismisses. The starting name comes from the arguments bundle
 * that newInstance fills.
 */
package uk.co.valroro.domain.settings.name

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.TextWatcher
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.ColorInt
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.widget.doOnTextChanged
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.dialog.createFragmentThemedDialog
import uk.co.valroro.validator.UsernameValidator

@AndroidEntryPoint
internal class ChangeNameDialogFragment : Hilt_ChangeNameDialogFragment<String>() {

    @Inject
    lateinit var viewModelProvider: Provider<ChangeNameDialogVM>

    /**
     * Built lazily through the injected Provider. ViewModelProvider keeps one instance per
     * fragment ViewModelStore, so every access in this fragment reaches the same view model.
     */
    private val viewModel: ChangeNameDialogVM by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get)).get(ChangeNameDialogVM::class.java)
    }

    private var descriptionView: TextView? = null
    private var usernameInput: TextInputEditText? = null
    private var usernameLayout: TextInputLayout? = null
    private var cancelButton: View? = null
    private var submitButton: View? = null
    private var counterView: TextView? = null

    private var textWatcher: TextWatcher? = null

    override fun onDestroyView() {
        // Detaches the watcher installed in setupEditText, so text changes after the view is
        // destroyed no longer call validate, setSubmitEnabled or updateCounter.
        textWatcher?.let { usernameInput?.removeTextChangedListener(it) }
        textWatcher = null
        super.onDestroyView()
    }

    /**
     * Read from the arguments bundle on each access. It is null when newInstance was given null or
     * no arguments were set.
     */
    private val username: String? get() = arguments?.getString("username")

    private fun createValidator(): UsernameValidator {
        // The limit 26 must match the literal used in updateCounter. initialName gives the
        // validator the current name so it can report an unchanged entry.
        return UsernameValidator(
            initialName = username,
            maxLenght = 26,
            callback = object : UsernameValidator.Callback {
                override fun onTooShort() = postError(R.string.username_too_short)
                override fun onTooLong() = postError(R.string.username_too_long)
                override fun onUnchanged() = postError(R.string.username_unchanged)
                override fun onValid() {}
                // Each failure is forwarded as a UserInput event carrying the localized message;
                // onValid posts nothing.
                fun postError(@StringRes string: Int) {
                    viewModel.onEvent(
                        ChangeNameDialogViewEvent.UserInput(
                            confirmation = getString(
                                string
                            )
                        )
                    )
                }
            }
        )
    }

    /**
     * Uses the validator built in setupEditText, and only input that passes validate reaches
     * updateName. The view model's later state decides whether the dialog closes.
     */
    private fun onSubmitClicked(usernameValidator: UsernameValidator, view: View) {
        val newUsername = usernameInput?.text?.toString()

        if (usernameValidator.validate(newUsername)) {
            viewModel.updateName(newUsername)
        } else {
            Timber.tag("ChangeNameDialogFragment")
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        viewModel.state
            .observe(viewLifecycleOwner) { updateUi(it) }

        // Each error event is shown once as a themed dialog. Its pair is destructured into title
        // and message, and the dialog has only a negative button.
        viewModel.errors.observeSingleEvent(viewLifecycleOwner,
            { (title, message) ->
                createFragmentThemedDialog {
                    it.title(title)
                    it.message(message)
                    it.negativeLabel(getString(uk.co.valroro.lib.dialog.R.string.dialog_negative_label))
                }.show()
            })
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    private fun updateUi(view: ChangeNameDialogView) {

        // Ready enables submit only for non-empty input. Error shows a long toast and re-enables
        // submit so the user can retry. Success hands the name back through deliverResult before
        // dismissing. Any other state changes nothing.
        when (view) {
            is ChangeNameDialogView.Ready -> {
                setSubmitEnabled(!view.isEmpty)
                applyReadyState(view)
            }
            is ChangeNameDialogView.Error -> {
                Toast.makeText(activity, view.message, Toast.LENGTH_LONG).show()
                setSubmitEnabled(true)
            }
            is ChangeNameDialogView.Success -> {
                deliverResult(view.name)
                dismiss()
            }
            else -> {}
        }
    }

    private fun applyReadyState(view: ChangeNameDialogView.Ready) {
        // errorMessage takes priority over confirmation: with both set, the error is shown and the
        // helper text is hidden. With neither set, only the helper text is turned off.
        when {
            view.errorMessage == null && view.confirmation == null -> usernameLayout?.setHelperTextEnabled(false)
            view.errorMessage != null -> {
                usernameLayout?.setHelperTextEnabled(false)
                usernameLayout?.isErrorEnabled = true
                usernameLayout?.error = view.errorMessage
            }
            view.confirmation != null -> {
                usernameLayout?.isErrorEnabled = false
                usernameLayout?.setHelperTextEnabled(true)
                usernameLayout?.helperText = view.confirmation
            }
        }
    }

    /**
     * The views belong to the dialog returned by the base class, so they are looked up on it here.
     * setupEditText must run after this binding because it reads these fields.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            descriptionView = findViewById(R.id.description_view)
            usernameInput = findViewById(R.id.username_input)
            usernameLayout = findViewById(R.id.username_input_layout)
            cancelButton = findViewById(R.id.cancel_button)
            submitButton = findViewById(R.id.submit_button)
            counterView = findViewById(R.id.counter_view)
            usernameInput?.backgroundTintList = ColorStateList.valueOf(
                ContextCompat.getColor(
                    requireContext(),
                    R.color.input_background_tint
                )
            )
            val usernameValidator = setupEditText()
            // Submit starts enabled only if the prefilled text passes validation, and the counter
            // shows the starting length.
            setSubmitEnabled(usernameValidator.validate(usernameInput?.text.toString()))
            updateCounter()
        }
    }

    private fun setSubmitEnabled(enabled: Boolean) {
        submitButton?.isEnabled = enabled
    }

    private fun setupEditText(): UsernameValidator {
        val validator = createValidator()
        descriptionView?.text =
            HtmlCompat.fromHtml(
                getString(R.string.change_name_description, username),
                HtmlCompat.FROM_HTML_MODE_COMPACT
            )
        submitButton?.setOnClickListener { onSubmitClicked(validator, it) }
        cancelButton?.setOnClickListener { onCancelClicked(it) }
        // Every change, including the setText below, revalidates the text, toggles submit and
        // refreshes the counter.
        textWatcher = usernameInput?.doOnTextChanged { text: CharSequence?, _: Int, _: Int, _: Int ->
            val isValid = validator.validate(text?.toString())
            setSubmitEnabled(isValid)
            updateCounter()
        }
        // The text is set after the watcher is installed, so the initial name passes through the
        // same validation path. The cursor then goes to its end, or to 0 when there is no name.
        usernameInput?.setText(username)
        usernameInput?.setSelection(username?.length ?: 0)
        return validator
    }

    private fun updateCounter() {
        // Shows the length against the limit of 26 and switches colour once the limit is passed.
        // For example, 26 characters reads "26/26" in the default colour, while 27 reads "27/26"
        // in counter_limit_exceeded.
        val textLength = usernameInput?.text?.length ?: 0
        counterView?.text = "$textLength/26"
        val colorRes =
            if (textLength > 26) R.color.counter_limit_exceeded else R.color.counter_default
        @ColorInt val color = ContextCompat.getColor(requireContext(), colorRes)
        counterView?.setTextColor(color)
    }

    override fun getLayoutResId(): Int = R.layout.change_name_dialog_fragment

    companion object {

        /**
         * Stores the name under the same "username" key that the username getter reads. A null
         * name is allowed and leaves the field empty.
         */
        fun newInstance(username: String?) =
            ChangeNameDialogFragment().apply {
                arguments = Bundle().apply {
                    putString("username", username)
                }
            }
    }
}
