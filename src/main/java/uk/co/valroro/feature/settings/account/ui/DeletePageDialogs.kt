/*
 * Builds the dialogs for deleting an account: a confirmation dialog whose submit button unlocks
 * only after the user types a set phrase, a success dialog that logs the user out, and a retry
 * dialog for loading failures. In confirmDialog, the dialog's views are stored in local variables
 * once its content is inflated. Submitting swaps the form for a progress bar. The view model's
 * result then either restores the form with a snackbar or replaces the dialog with the success
 * dialog. Any throwable is mapped to one of two messages by its type.
 */
package uk.co.valroro.feature.settings.account.ui

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import java.io.IOException
import javax.inject.Provider
import uk.co.valroro.feature.settings.R
import uk.co.valroro.feature.settings.account.domain.DeleteAccountResult
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.lib.dialog.ThemedDialog
import uk.co.valroro.lib.dialog.createFragmentDialog
import uk.co.valroro.lib.dialog.createFragmentThemedDialog
import uk.co.valroro.ui.Snackbars

internal class DeletePageDialogs(
    private val viewModelProvider: Provider<DeleteAccountViewModel>,
    private val backNavigation: BackNavigation,
    private val logOutAction: LogOutAction,
) {

    fun confirmDialog(
        fragment: Fragment,
        onSubmit: () -> Unit,
    ): ThemedDialog {
        // Built before the result observer so the Ok branch can show it straight away.
        val successDialog = deleteSuccessDialog(fragment, logOutAction)
        // Lazy delegate; the view model is first resolved at the observe call below, built from
        // the injected provider through the factory.
        val viewModel by fragment.viewModels<DeleteAccountViewModel> {
            DeleteAccountViewModel.factory(viewModelProvider)
        }
        // These stay null until the content is inflated; the actions and the observer use safe
        // calls, so they do nothing before then or after cleanUp.
        var progress: ProgressBar? = null
        var content: LinearLayout? = null
        var watcher: TextWatcher? = null
        var input: EditText? = null

        // requireView throws if the fragment has no view, so this must run after the fragment's
        // view is created.
        val snackbars = Snackbars(fragment.requireView())
        val dialog = fragment.createFragmentDialog { builder ->
            fun cleanUp() {
                progress = null
                // Detaches the watcher so it no longer toggles the button after the dialog is
                // cancelled.
                watcher?.let { input?.removeTextChangedListener(it) }
                watcher = null
                content = null
            }
            builder.addContent { container ->
                val rootView =
                    LayoutInflater.from(container.context).inflate(R.layout.a, container, false)
                input = rootView.findViewById(R.id.c)
                progress = rootView.findViewById(R.id.o)
                content = rootView.findViewById(R.id.l)
                val positiveButton =
                    (container.parent as ViewGroup).findViewById<TextView>(uk.co.valroro.lib.dialog.R.id.dialogPositiveButton)
                positiveButton.isEnabled = false
                // The positive button is enabled only while the typed text matches the confirmation phrase
                watcher = object : TextWatcher {
                    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                        // Exact, case-sensitive match, so text with an extra trailing space keeps
                        // the button disabled.
                        positiveButton.isEnabled = s.toString() == fragment.getString(R.string.f)
                    }
                    override fun afterTextChanged(s: Editable?) {}
                }.also { input!!.addTextChangedListener(it) }
                container.addView(rootView)
            }
            builder.setNegativeAction { cleanUp() }
            builder.setPositiveLabel(fragment.getString(R.string.h))
            builder.setNegativeLabel(fragment.getString(R.string.i))
            builder.setTitle(fragment.getString(R.string.d))
            builder.setPositiveAction {
                // Hides the form while the request runs; the result observer undoes this on an
                // Error result.
                progress?.visibility = View.VISIBLE
                content?.visibility = View.GONE
                onSubmit()
            }
        }
        // Bound to the view lifecycle owner, so delivery stops once the fragment's view is
        // destroyed.
        viewModel.result.observeSingleEvent(fragment.viewLifecycleOwner) { result ->
            result
                .onFailure { error ->
                    snackbars.showSnackbarNow(message = errorMessage(fragment, error))
                }
                .onSuccess { deleteAccountResult ->
                    when (deleteAccountResult) {
                        is DeleteAccountResult.Error -> {
                            // The server answered with an error, so the form comes back for
                            // another attempt and the status appears in the snackbar text.
                            progress?.visibility = View.GONE
                            content?.visibility = View.VISIBLE
                            snackbars.showSnackbarNow(
                                message = fragment.getString(R.string.m, deleteAccountResult.status.toString())
                            )
                        }
                        DeleteAccountResult.Ok -> {
                            // The confirmation dialog is dismissed first, so the success dialog is
                            // shown on its own.
                            dialog.dismiss()
                            successDialog.show()
                        }
                    }
                }
        }
        return dialog
    }

    private fun deleteSuccessDialog(
        fragment: Fragment,
        action: LogOutAction,
    ): ThemedDialog {
        return fragment.createFragmentThemedDialog {
            it.setTitle(fragment.getString(R.string.g))
            it.setPositiveLabel(fragment.getString(R.string.e))
            // Makes the dialog non-cancelable, so only its positive button, which logs out, closes
            // it.
            it.setDismissAction { dialog ->
                dialog.setCanceledOnTouchOutside(false)
                dialog.setCancelable(false)
            }
            it.setPositiveAction {
                val activity = fragment.requireActivity()
                // requireActivity throws if the fragment is no longer attached.
                action.logOut(activity)
            }
        }
    }

    fun retryLoading(fragment: Fragment, throwable: Throwable, action: () -> Unit): ThemedDialog {
        val message = errorMessage(fragment, throwable)
        return fragment.createFragmentThemedDialog {
            it.setTitle(message)
            it.setPositiveLabel(fragment.getString(R.string.k))
            it.setNegativeLabel(fragment.getString(R.string.d))
            // Declining a retry leaves the screen instead of leaving it without data.
            it.setNegativeAction { backNavigation.navigateBack(fragment) }
            it.setPositiveAction { action() }
            // Non-cancelable, so the user must choose between retrying and going back.
            it.setDismissAction { dialog ->
                dialog.setCancelable(false)
                dialog.setCanceledOnTouchOutside(false)
            }
        }
    }

    private fun errorMessage(fragment: Fragment, e: Throwable): String {
        // IOException and its subclasses get the network message; any other throwable gets the
        // generic one.
        return when (e) {
            is IOException -> fragment.getString(R.string.j)
            else -> fragment.getString(R.string.l)
        }
    }

    companion object
}
