/*
 * Shows a page for deleting an account. On view creation it finds its views, starts loading the
 * page through the view model, wires the consent checkbox and buttons, and builds one confirmation
 * dialog. Each page result either shows the content, with optional subscription and
 * content-deletion sections, or hides it and offers a retry dialog that loads the page again.
 * Confirming deletion tells the view model whether the "delete all" option is checked. The views
 * must be bound before the page setup and listeners touch them.
 */
package uk.co.valroro.feature.settings.account.ui

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import javax.inject.Provider
import uk.co.valroro.feature.settings.R
import uk.co.valroro.lib.dialog.ThemedDialog

abstract class DeleteAccountFragment : Fragment(R.layout.b) {

    lateinit var viewModelProvider: Provider<DeleteAccountViewModel>

    lateinit var backNavigation: BackNavigation

    internal lateinit var deletePageDialogs: DeletePageDialogs

    /**
     * The factory reads viewModelProvider only when viewModel is first used, in setupPage, so the
     * provider must be set before onViewCreated runs.
     */
    private val viewModel: DeleteAccountViewModel by viewModels {
        DeleteAccountViewModel.factory(viewModelProvider)
    }

    /**
     * Null until the end of onViewCreated, and the click handler uses a safe call, so a click
     * before then shows nothing.
     */
    private var confirmDialog: ThemedDialog? = null

    private lateinit var deleteContentGroup: RadioGroup
    private lateinit var pageProgressBar: ContentLoadingProgressBar
    private lateinit var pageContent: View
    private lateinit var ctaConsent: CheckBox
    private lateinit var deleteMyAccount: Button
    private lateinit var keepMyAccount: Button
    private lateinit var subscriptionInstructions: ViewGroup
    private lateinit var deleteContentInstructions: ViewGroup
    private lateinit var instructionsHead: TextView
    private lateinit var cancelCta: TextView
    private lateinit var instructionsFooter: TextView
    private lateinit var deleteAll: RadioButton
    private lateinit var anonymise: RadioButton

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindViews(view)
        setupPage()
        setupListeners()
        confirmDialog = createConfirmDialog()
    }

    private fun createConfirmDialog(): ThemedDialog {
        return deletePageDialogs.confirmDialog(this) {
            onDeleteConfirmed()
        }
    }

    private fun onDeleteConfirmed() {
        // Content is deleted when the "delete all" option is selected
        val deleteContent = deleteContentGroup.checkedRadioButtonId == R.id.e
        viewModel.deleteAccount(deleteContent)
    }

    private fun bindViews(view: View) {
        view.findViewById<RadioGroup>(R.id.f).also {
            deleteContentGroup = it
        }
        view.findViewById<ContentLoadingProgressBar>(R.id.n).also {
            pageProgressBar = it
        }
        view.findViewById<View>(R.id.m).also {
            pageContent = it
        }
        view.findViewById<CheckBox>(R.id.d).also {
            ctaConsent = it
        }
        view.findViewById<Button>(R.id.h).also {
            deleteMyAccount = it
        }
        view.findViewById<Button>(R.id.k).also {
            keepMyAccount = it
        }
        view.findViewById<ViewGroup>(R.id.p).also {
            subscriptionInstructions = it
        }
        view.findViewById<ViewGroup>(R.id.g).also {
            deleteContentInstructions = it
        }
        view.findViewById<TextView>(R.id.j).also {
            instructionsHead = it
        }
        view.findViewById<TextView>(R.id.b).also {
            cancelCta = it
            // Lets links in this text respond to taps.
            it.movementMethod = LinkMovementMethod.getInstance()
        }
        view.findViewById<TextView>(R.id.i).also {
            instructionsFooter = it
        }
        view.findViewById<RadioButton>(R.id.e).also {
            deleteAll = it
        }
        view.findViewById<RadioButton>(R.id.a).also {
            anonymise = it
        }
    }

    private fun setupListeners() {
        ctaConsent.setOnCheckedChangeListener(::onConsentChanged)
        deleteMyAccount.setOnClickListener(::onDeleteClicked)
        keepMyAccount.setOnClickListener(::onKeepClicked)
    }

    private fun onConsentChanged(button: CompoundButton, isChecked: Boolean) {
        // The delete button's enabled state follows the consent checkbox.
        deleteMyAccount.isEnabled = isChecked
    }

    private fun onDeleteClicked(view: View) {
        confirmDialog?.show()
    }

    private fun onKeepClicked(view: View) {
        // Leaves the page without deleting anything.
        backNavigation.navigateBack(this)
    }

    private fun setupPage() {
        // isVisible is set alongside show() because ContentLoadingProgressBar may delay show() and
        // hide(). Setting isVisible changes the view at once.
        pageProgressBar.isVisible = true
        pageProgressBar.show()
        viewModel.loadPage()
        // The observer is tied to viewLifecycleOwner, so results stop arriving when the view is
        // destroyed. Every later load sends its result here too.
        viewModel.pageState.observe(viewLifecycleOwner, ::onPageResult)
    }

    private fun onPageResult(result: Result<DeleteAccountPage>) {
        pageProgressBar.hide()
        pageProgressBar.isVisible = false
        // On success the content is shown and each optional section is filled in or hidden. On
        // failure the content is hidden and a retry dialog is shown.
        result.fold(
            onSuccess = { page ->
                pageContent.isVisible = true
                ctaConsent.isVisible = page.showCtaSection
                page.subscriptionInstructions.also(::showSubscriptionInstructions)
                page.deleteContentInstructions.also(::showDeleteContentInstructions)
            },
            onFailure = { error ->
                pageContent.isVisible = false
                deletePageDialogs.retryLoading(this, error) {
                    // Retrying shows the progress bar again and calls loadPage. The observer
                    // registered in setupPage receives the new result, so onPageResult runs again.
                    resetProgressBar()
                }.show()
            }
        )
    }

    private fun resetProgressBar() {
        pageProgressBar.isVisible = true
        pageProgressBar.show()
        viewModel.loadPage()
    }

    private fun showSubscriptionInstructions(instructions: DeleteAccountPage.SubscriptionInstructions?) {
        // A null section hides its whole container.
        if (instructions == null) {
            subscriptionInstructions.isVisible = false
            return
        }
        subscriptionInstructions.isVisible = true
        instructionsHead.setText(instructions.header)
        // The cancel link is shown only when its text is non-null and not blank. For example, "  "
        // hides it. The text is still set in either case.
        cancelCta.isVisible = instructions.cancelCta?.isNotBlank() == true
        cancelCta.setText(instructions.cancelCta)
        instructionsFooter.setText(instructions.footer)
    }

    private fun showDeleteContentInstructions(instructions: DeleteAccountPage.DeleteContentInstructions?) {
        // A null section hides the container, including both radio buttons.
        if (instructions == null) {
            deleteContentInstructions.isVisible = false
            return
        }
        deleteContentInstructions.isVisible = true
        // Only the labels come from the page. Which button counts as "delete all" is fixed by its
        // view id.
        deleteAll.setText(instructions.deleteAll)
        anonymise.setText(instructions.anonymise)
    }
}
