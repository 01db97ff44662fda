/*
 * A dialog asks the user to confirm their email address and shows the current user's email from
 * the repository. Its resend button calls the nested ViewModel, which sends the confirmation on
 * the io scheduler and posts the outcome as a SingleUseEvent; the fragment turns that event into a
 * snackbar and restores the button. The action button reloads the user through RefreshUserAccount
 * unless the email is already confirmed, then closes the dialog. Hilt fills the injected fields
 * through the EntryPoint subclass, and the Dependencies entry point lets code without injection
 * read CheckConfirmedEmail.
 */
package uk.co.valroro.feature.account.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.InstallIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.components.SingletonComponent
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.feature.account.data.CheckConfirmedEmail
import uk.co.valroro.feature.account.data.SendEmailConfirmation
import uk.co.valroro.helpers.Tools
import uk.co.valroro.helpers.getDrawableOrNull
import uk.co.valroro.helpers.getDrawableResId
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.observeSingleEvent
import uk.co.valroro.ui.Snackbars

/**
 * Abstract, so the dialog is shown through its EntryPoint subclass, which Hilt can inject.
 */
abstract class EmailConfirmationFragment : DialogFragment() {
    @Inject
    lateinit var accountRepository: AccountRepository

    @Inject
    lateinit var checkConfirmedEmail: CheckConfirmedEmail

    /**
     * Built on first access, so it must not be read before injection has filled viewModelProvider.
     * The provider's get is only called when this fragment's ViewModelStore holds no instance, so
     * the same ViewModel survives configuration changes.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get))
            .get(ViewModel::class.java)
    }

    /**
     * Lets ensureEmailConfirmed pull CheckConfirmedEmail from the application's singleton
     * component without an injected fragment.
     */
    @dagger.hilt.EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        val checkConfirmedEmail: CheckConfirmedEmail
    }

    @Inject
    lateinit var viewModelProvider: Provider<ViewModel>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater
            .inflate(R.layout.D, container, false)
        return view
    }

    /**
     * Assigned in onViewCreated; the result observer and button handlers rely on it being set by
     * then.
     */
    private lateinit var snackBars: Snackbars

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val actionButton: Button = view.findViewById(R.id.B1)
        val cancelButton: TextView = view.findViewById(R.id.d3)
        val resendButton: TextView = view.findViewById(R.id.f3)
        val progressBar: ProgressBar = view.findViewById(R.id.g3)
        val emailInfoTextView: TextView = view.findViewById(R.id.h3)
        val titleTextView: TextView = view.findViewById(R.id.S4)
        val logoImageView: ImageView = view.findViewById(R.id.P2)

        // A new instance is built for each created view and is only driven by the action button
        // below.
        val refreshUserAccount = RefreshUserAccount(accountRepository, checkConfirmedEmail)

        snackBars = Snackbars(view)

        // The logo is looked up by resource name; if either lookup yields null, the image view is
        // given null and shows no drawable.
        val splashOverride =
            view.context.getDrawableResId("large_logo")?.toInt()?.run { view.context.getDrawableOrNull(this) }
        logoImageView.setImageDrawable(splashOverride)

        // Dismisses right away without waiting for the reload to finish.
        actionButton.setOnClickListener {
            refreshUserAccount.refresh()
            dismiss()
        }

        titleTextView.text = getString(R.string.n0)

        // The email is read from the repository's latest user each time the view is created.
        emailInfoTextView.text = getString(R.string.p0, viewModel.userEmail)

        // Tied to viewLifecycleOwner so updates stop with the view; the resend button comes back
        // whatever the outcome, so the user can try again.
        viewModel.result.observeSingleEvent(viewLifecycleOwner) { result ->
            progressBar.visibility = View.INVISIBLE
            resendButton.visibility = View.VISIBLE

            // A success shows the same message whatever Boolean it carries.
            result.fold(
                onSuccess = { snackBars.showResourceWithOk(R.string.m0) },
                onFailure = { snackBars.showSnackbarNow(getString(R.string.v0)) }
            )
        }

        // The resend button is hidden while a send is running so it cannot be tapped again; the
        // result observer shows it again.
        resendButton.setOnClickListener {
            progressBar.visibility = View.VISIBLE
            resendButton.visibility = View.INVISIBLE
            viewModel.resendEmailConfirmation()
        }

        cancelButton.setOnClickListener {
            Tools.createEmailIntent(
                getString(R.string.g1),
                "",
                "",
                ""
            ).let { startActivity(it) }
            dismiss()
        }
    }

    class ViewModel @Inject constructor(
        private val accountRepository: AccountRepository,
        private val sendEmailConfirmation: SendEmailConfirmation,
    ) : androidx.lifecycle.ViewModel() {
        /**
         * Cleared in onCleared, which disposes any send still running when the ViewModel is
         * discarded.
         */
        private val disposables = CompositeDisposable()

        /**
         * postValue is used because the callbacks run on an io thread, and LiveData's setValue
         * must be called on the main thread.
         */
        private val mutableResult: MutableLiveData<SingleUseEvent<Result<Boolean>>> = MutableLiveData()
        val result: LiveData<SingleUseEvent<Result<Boolean>>> = mutableResult

        val userEmail: String?
            get() = accountRepository.latestUserInstance()?.email

        override fun onCleared() {
            disposables.clear()
        }

        /**
         * Each call starts a separate subscription; if two results are posted before the main
         * thread handles them, LiveData delivers only the latest.
         */
        fun resendEmailConfirmation() {
            sendEmailConfirmation
                .sendConfirmation()
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                    onError = {
                        mutableResult.postValue(SingleUseEvent(Result.failure(it)))
                    },
                    onSuccess = {
                        mutableResult.postValue(SingleUseEvent(Result.success(it)))
                    }
                )
                .addTo(disposables)
        }
    }

    /*
     * Reloads the user while the email is not confirmed; refreshes on resume and disposes on destroy
     */
    class RefreshUserAccount(
        private val accountRepository: AccountRepository,
        private val checkConfirmedEmail: CheckConfirmedEmail
    ) : LifecycleEventObserver {
        /**
         * Starts out already disposed, so ON_DESTROY can call dispose() even if refresh never ran.
         */
        private var disposable: Disposable = Disposables.disposed()

        /**
         * Does nothing once the email is confirmed; otherwise it reloads the user as a Completable
         * and turns load errors into completion.
         */
        fun refresh() {
            if (checkConfirmedEmail.isConfirmed())
                return

            disposable = accountRepository.loadUser()
                .toCompletable()
                .onErrorComplete()
                .subscribeBy(onError = { error ->
                    Timber.e(error, "Failed to refresh user")
                })
        }

        /**
         * Reloads on every resume and disposes the latest subscription on destroy.
         */
        override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
            if (event == Lifecycle.Event.ON_RESUME) {
                refresh()
            }
            if (event == Lifecycle.Event.ON_DESTROY) {
                disposable.dispose()
            }
        }
    }

    /**
     * The concrete class that ensureEmailConfirmed instantiates.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_EmailConfirmationFragment_EntryPoint()
}
