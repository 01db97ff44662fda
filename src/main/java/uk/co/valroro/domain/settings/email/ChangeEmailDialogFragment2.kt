/*
 * Runs a dialog where the user enters a new email address and submits it as a change request. The
 * current email comes from the fragment arguments and is given to the view model before any view
 * is set up. Each text edit goes to the view model, and each state it publishes (Ready, Error,
 * Success) comes back through updateUi. Accept sends the request only after the input validates
 * again. Pausing the dialog drops any request still in flight.
 */
package uk.co.valroro.domain.settings.email

import android.app.Dialog
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.whenNotNull
import uk.co.valroro.disciple.core.kernel.whenNull
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.validator.RegistrationValidator

@AndroidEntryPoint
class ChangeEmailDialogFragment2 : Hilt_ChangeEmailDialogFragment2<String>() {

  /**
   * Filled by Hilt injection and used only through the factory below, so that ViewModelProvider
   * creates the view model and scopes it to this fragment.
   */
  @Inject
  lateinit var viewModelProvider: Provider<ChangeEmailDialogVM>
  /**
   * Lazy, so the factory is built on first use, after injection has set viewModelProvider; later
   * reads return the same fragment-scoped instance.
   */
  private val viewModel: ChangeEmailDialogVM by lazy {
    val key = ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get))
    key.get(ChangeEmailDialogVM::class.java)
  }
  /**
   * Each view lookup is lazy and nullable, searching the base class's dialogView on first access,
   * which first happens inside onCreateDialog after super.onCreateDialog; a missing id yields null
   * and every use is null-safe.
   */
  private val subtitle: TextView? by lazy { dialogView.findViewById<TextView>(R.id.Ea) }

  private val emailTextInputEdit: TextInputEditText? by lazy { dialogView.findViewById<TextInputEditText>(R.id.Sa) }
  private val emailTextInputLayout: TextInputLayout? by lazy { dialogView.findViewById<TextInputLayout>(R.id.Ta) }

  private val dialogCancelButton: ViewGroup? by lazy { dialogView.findViewById<ViewGroup>(R.id.L2) }
  private val dialogAcceptButton: ViewGroup? by lazy { dialogView.findViewById<ViewGroup>(R.id.M2) }

  override fun getLayoutResId() = R.layout.z

  private fun setAcceptEnabled(enabled: Boolean) {
    dialogAcceptButton?.isEnabled = enabled
  }

  private fun updateAcceptEnabled(enabled: Boolean) {
    dialogAcceptButton?.isEnabled = enabled
  }

  override fun onCreateDialog(bundle: Bundle?): Dialog {
    val dialog = super.onCreateDialog(bundle)
    // Must happen before initViews, since the subtitle is formatted with initialEmail and the view
    // model compares every edit against it to decide whether Accept is allowed.
    viewModel.initialEmail = arguments?.getString(EXTRA_EMAIL)
    initViews()
    setupClickListeners()
    // Accept starts enabled only when the current input is already a valid email
    val emailValid = emailTextInputEdit?.text?.toString()?.let { RegistrationValidator.isValidEmail(it) } ?: false
    updateAcceptEnabled(emailValid)
    return dialog
  }

  private fun initViews() {
    val colorStateList =
      ColorStateList.valueOf(ContextCompat.getColor(requireActivity(), R.color.e))
    emailTextInputEdit?.backgroundTintList = colorStateList
    // LiveData replays the current value when the fragment starts, so updateUi also receives the
    // initial Ready(false) published by the view model.
    viewModel.viewState.observe(this) {
      updateUi(it)
    }
    emailTextInputLayout?.hint = getString(R.string.X)
    subtitle?.text = getString(R.string.Y, viewModel.initialEmail)
    emailTextInputLayout?.isCounterEnabled = false

    // Only afterTextChanged is used, and every edit is forwarded; the view model answers with a
    // Ready state that sets Accept and the field error.
    emailTextInputEdit?.addTextChangedListener(object : TextWatcher {
      override fun afterTextChanged(s: Editable?) {
        viewModel.onEmailInputChanged(s)
      }

      override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

      override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
    })
  }

  private fun setupClickListeners() {
    dialogAcceptButton?.setOnClickListener { onAcceptClicked(it) }
    dialogCancelButton?.setOnClickListener { onCancelClicked(it) }
  }

  private fun onAcceptClicked(view: View) {
    val emailFromInput = emailTextInputEdit?.text.toString()
    // Input is validated again at click time rather than relying only on the enabled state of
    // Accept.
    if (RegistrationValidator.isValidEmail(emailFromInput)) {
      // Disabled before sending so repeated taps cannot submit duplicates; an Error state or
      // showMessage enables it again.
      dialogAcceptButton?.isEnabled = false
      viewModel.requestEmailChange(emailFromInput)
    } else {
      Timber.d("Username is not valid")
    }
  }

  private fun onCancelClicked(view: View) {
    dismiss()
  }

  /**
   * Disposing the subscription means a request still running delivers neither Success nor Error to
   * this dialog.
   */
  override fun onPause() {
    super.onPause()
    cancelPendingRequests()
  }

  private fun showMessage(message: String) {
    dialogAcceptButton?.setEnabled(true)
    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
  }

  private fun cancelPendingRequests() {
    viewModel.clearDisposables()
  }

  companion object {
    private const val EXTRA_EMAIL = "email"

    /**
     * A null email is accepted; it is stored under EXTRA_EMAIL and read back as initialEmail in
     * onCreateDialog.
     */
    fun newInstance(email: String?): ChangeEmailDialogFragment2 {
      val fragment = ChangeEmailDialogFragment2()
      val args = Bundle().apply {
        putString(EXTRA_EMAIL, email)
      }
      fragment.arguments = args
      return fragment
    }
  }

  /**
   * Ready enables Accept from valid and shows the error text when one is present, otherwise turns
   * field errors off; Error toasts the message and re-enables Accept so the user can retry;
   * Success passes the email to deliverResult, toasts a confirmation built from it and closes the
   * dialog.
   */
  private fun updateUi(viewState: ChangeEmailDialogView) {
    when (viewState) {
      is ChangeEmailDialogView.Ready -> {
        setAcceptEnabled(viewState.valid)
        viewState.errorMessage.whenNotNull {
          emailTextInputLayout?.error = it
          emailTextInputLayout?.isErrorEnabled = true
        }.whenNull {
          emailTextInputLayout?.isErrorEnabled = false
        }
      }
      is ChangeEmailDialogView.Error -> {
        Toast.makeText(activity, viewState.message, Toast.LENGTH_LONG).show()
        setAcceptEnabled(true)
      }
      is ChangeEmailDialogView.Success -> {
        deliverResult(viewState.email)
        showMessage(getString(R.string.y, viewState.email))
        dismiss()
      }
    }
  }
}
