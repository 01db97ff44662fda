/*
 * Shows an invite title and link supplied by an InviteFragmentVM. On view creation it attaches the
 * message pipe handler, asks the view model to retry loading, and observes the model and
 * button-state live data. Clicks are forwarded to copyButton and shareClicked, and the view
 * model's share stream passes each message to ShareHelper. onDestroyView removes the observers,
 * then clears and replaces the disposable container so a recreated view can subscribe again.
 */
package uk.co.valroro.domain.invite

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.zhuinden.fragmentviewbindingdelegatekt.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.logger.captureException
import uk.co.valroro.disciple.databinding.InviteFragmentBinding
import uk.co.valroro.helpers.ShareHelper
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.kernel.messages.attachMessagePipeHandler
import uk.co.valroro.view.setViewGone
import uk.co.valroro.view.setViewVisible

abstract class InviteFragment : Fragment(R.layout.l0) {

    @Inject
    lateinit var viewModelProvider: Provider<InviteFragmentVM>

    private val binding by viewBinding(InviteFragmentBinding::bind)
    /**
     * Resolved on first use in onViewCreated, after injection has set viewModelProvider;
     * ViewModelProvider calls the factory only when no instance is already kept for this fragment.
     */
    private val vm by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get))
            .get(InviteFragmentVM::class.java)
    }
    /**
     * Built from the current binding on each access, so it is read only while the view exists.
     */
    private val messagePipeHandler
        get() = attachMessagePipeHandler(
            binding.coordinatorLayout,
            activity?.findViewById(android.R.id.content)
        )

    /**
     * A var because onDestroyView swaps in a fresh container after clearing the old one.
     */
    private var disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        messagePipeHandler.observe(viewLifecycleOwner, vm)

        // Runs on every view creation, so coming back to the fragment requests the data again.
        vm.retry()

        vm.getModelData().observe(viewLifecycleOwner, modelObserver)
        vm.getButtonState().observe(viewLifecycleOwner, stateObserver)

        // Disable focus on the edit text
        binding.inviteEditText.setFocusableInTouchMode(false)
        // With touch focus off, tapping the link field does not place a cursor or open the
        // keyboard.
        binding.inviteEditText.clearFocus()

        // Listen for copy button clicks
        binding.memberListLayout.setOnClickListener { vm.copyButton() }

        // Listen for share button clicks
        binding.footerLayout.setOnClickListener { vm.shareClicked() }

        // Share messages are delivered on the main thread, and each starts a share from the host
        // activity; errors are reported through captureException.
        vm.getShareSubject()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onNext = { message -> share(message) },
                onError = { throwable ->
                    InviteFragment::class.captureException(throwable, "InviteFragment#openShare")
                }
            )
            .addTo(disposables)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The same observer instances added in onViewCreated are removed here.
        vm.getModelData().removeObserver(modelObserver)
        vm.getButtonState().removeObserver(stateObserver)
        // Clearing stops share events from reaching a fragment that has no view.
        disposables.clear()
        disposables = CompositeDisposable()
    }

    private fun share(message: String) {
        ShareHelper().shareText("", requireActivity(), message)
    }

    private fun renderModel(model: InviteModel) = with(binding) {
        messageText.text = model.title
        inviteEditText.setText(model.link)
    }

    /**
     * LOADING swaps the title for a progress bar, while RETRY and COPY show the title, each with
     * its own text.
     */
    private fun renderCopyButton(state: InviteCopyButtonState) = with(binding) {
        when (state) {
            InviteCopyButtonState.LOADING -> {
                progressBar.setViewVisible()
                titleText.setViewGone()
            }
            InviteCopyButtonState.RETRY -> {
                progressBar.setViewGone()
                titleText.setViewVisible()
                titleText.setText(R.string.R4)
            }
            InviteCopyButtonState.COPY -> {
                progressBar.setViewGone()
                titleText.setViewVisible()
                titleText.setText(R.string.Q)
            }
        }
    }

    /**
     * Kept as fields so that onDestroyView can remove these exact instances.
     */
    private val modelObserver = Observer<InviteModel> { renderModel(it) }
    private val stateObserver = Observer<InviteCopyButtonState> { renderCopyButton(it) }

    companion object

    @AndroidEntryPoint
    class EntryPoint : Hilt_InviteFragment_EntryPoint()
}
