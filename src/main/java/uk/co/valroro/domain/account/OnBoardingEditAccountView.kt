/*
 * Adds an onboarding profile form to a fragment's container and drives it from that fragment's
 * lifecycle: a display name, an optional avatar, custom user fields and mailing-list choices. On
 * ON_CREATE it inflates and wires the views, gets its dependencies through a Hilt entry point,
 * attaches RegisterAccountVM observers and then starts the loads. Saving runs as a chain of
 * view-model events: update the user (after any avatar upload), submit the custom field values,
 * complete onboarding, then post a single navigation event on liveData. Text watchers and Rx
 * subscriptions collected along the way are released on ON_DESTROY.
 */
package uk.co.valroro.domain.account

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputType
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.children
import androidx.core.view.doOnLayout
import androidx.core.content.ContextCompat
import androidx.documentfile.provider.DocumentFile
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.gson.JsonObject
import com.lsjwzh.widget.materialloadingprogressbar.CircleProgressBar
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import javax.inject.Provider
import kotlin.math.roundToInt
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.kernel.model.entity.CustomUserField
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.feature.account.domain.OnAvatarUpload
import uk.co.valroro.feature.account.domain.OnAvatarUpload.ClientError
import uk.co.valroro.feature.mediapicker.PickFile
import uk.co.valroro.feature.onboarding.ui.EditAccountView
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.feature.upload.domain.FileUpload
import uk.co.valroro.lib.androidx.lifecycle.SingleUseEvent
import uk.co.valroro.lib.androidx.lifecycle.postEvent
import uk.co.valroro.lib.color.adjustAlpha
import uk.co.valroro.lib.dialog.createFragmentThemedDialog
import uk.co.valroro.theme.widget.themeFromContext
import uk.co.valroro.theme.widget.themeFromView
import uk.co.valroro.ui.Snackbars
import uk.co.valroro.validator.EditProfileFieldValidator
import uk.co.valroro.validator.UsernameValidator
import uk.co.valroro.view.hideKeyboard
import uk.co.valroro.view.setBackgroundTint

/**
 * Must be registered as an observer of a lifecycle whose ON_CREATE arrives after the fragment's
 * view exists, because form inflation calls requireView and then looks up containerId inside that
 * view.
 */
class OnBoardingEditAccountView(
    private val containerId: Int,
    private val fragment: Fragment,
    private val pickImages: PickFile
) : LifecycleEventObserver, EditAccountView {

    /**
     * Shared by every custom field view and by updateSaveButtonState, so a field's error shown
     * while typing and the enabled state of the save button come from the same checks.
     */
    private val fieldValidator = EditProfileFieldValidator()

    private lateinit var accountRepository: AccountRepository

    lateinit var viewModel: RegisterAccountVM

    private lateinit var progressBar: CircleProgressBar
    private lateinit var avatarUploadProgress: CircleProgressBar
    private lateinit var fieldsContainer: LinearLayout
    private lateinit var userNameLayout: TextInputLayout
    private lateinit var userNameHint: TextView
    private lateinit var userNameHelper: TextView
    private lateinit var userNameEditText: TextInputEditText
    private lateinit var tcText: TextView
    private lateinit var saveButton: TextView
    private lateinit var avatarImage: ImageView
    private lateinit var mailList: RecyclerView
    /**
     * Created eagerly so that a save click can read selectedItems() even if no mailing list has
     * arrived and the adapter was never attached to the RecyclerView.
     */
    private val mailingAdapter = MailingListAdapter()
    private lateinit var mailListLabel: TextView
    private lateinit var snackbars: Snackbars

    /**
     * Set by the avatar picker and then kept; on save, a non-null value sends the flow through the
     * avatar upload before the name is saved.
     */
    private var selectedFile: DocumentFile? = null
    /**
     * Assigned in configureUserName; watchers and the account observer use it only through a safe
     * call.
     */
    private var usernameValidator: UsernameValidator? = null
    /**
     * Every TextWatcher added by this class, keyed by the EditText it is attached to, so that
     * ON_DESTROY can detach each one.
     */
    private val fieldWatchers: MutableMap<EditText, TextWatcher> = mutableMapOf()

    /**
     * Holds the avatar upload subscription; ON_DESTROY disposes it, so a late upload result can no
     * longer touch the views.
     */
    private val disposables = CompositeDisposable()

    /**
     * Private mutable side of liveData; it receives one posted event, after onboarding has
     * completed.
     */
    private val mutableNavigation = MutableLiveData<SingleUseEvent<Unit>>()
    override val liveData: LiveData<SingleUseEvent<Unit>> = mutableNavigation

    /**
     * Only ON_CREATE and ON_DESTROY are handled. The LiveData observers registered with source are
     * removed by LiveData on its own when source is destroyed, so they are not cleared here.
     */
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            // Views must be bound before any configure step, because each one reads lateinit view
            // fields that bindViews sets.
            Lifecycle.Event.ON_CREATE -> {
                accountRepository = getDependencies().accountRepository

                // Because inflation attaches to the container, the returned view is the container,
                // so bindViews searches the container's whole subtree.
                val view = inflateForm(fragment)
                bindViews(view)

                configureUserName()
                bindAvatarClick()
                configureSaveButton()
                configureTcText()
                fieldsContainer.setOnClickListener { it?.hideKeyboard() }

                // The factory only runs if the fragment has no RegisterAccountVM yet; reading
                // value forces creation at this point, so viewModel is set before any click can
                // reach it.
                viewModel = fragment.viewModels<RegisterAccountVM> {
                    InitializerViewModelFactoryBuilder().apply {
                        addInitializer(RegisterAccountVM::class) {
                            getDependencies().viewModelProvider.get()
                        }
                    }.build()
                }.value.also { vm ->
                    observeViewModel(vm, source)

                    // Observers are attached first, then the three loads start; their results
                    // reach the form through the customUserFields, mailingList and accountResult
                    // observers.
                    vm.loadCustomUserFields()
                    vm.getMailingList()
                    vm.load()
                }
            }

            Lifecycle.Event.ON_DESTROY -> {
                fieldWatchers.forEach { (editText, watcher) ->
                    editText.removeTextChangedListener(watcher)
                }
                fieldWatchers.clear()
                // clear() disposes the running subscriptions but keeps the composite usable for
                // new ones.
                disposables.clear()
            }
            else -> Unit
        }
    }

    private fun bindViews(view: View) {
        progressBar = view.findViewById(R.id.W8)
        avatarUploadProgress = view.findViewById(R.id.R0)
        fieldsContainer = view.findViewById(R.id.O8)

        userNameLayout = view.findViewById(R.id.Ta)
        userNameHint = view.findViewById(R.id.ob)
        userNameHelper = view.findViewById(R.id.nb)
        userNameEditText = view.findViewById(R.id.Sa)
        tcText = view.findViewById(R.id.rb)
        avatarImage = view.findViewById(R.id.O0)
        saveButton = view.findViewById(R.id.sb)

        mailList = view.findViewById(R.id.r6)
        mailListLabel = view.findViewById(R.id.s6)

        snackbars = Snackbars(view)
    }

    /**
     * With attachToRoot set to true, LayoutInflater returns the root it was given, which here is
     * the container, not the layout's own top view.
     */
    private fun inflateForm(fragment: Fragment): View {
        val containerView = fragment.requireView().findViewById<ViewGroup>(containerId)
        val layoutInflater = LayoutInflater.from(fragment.requireView().context)
        return layoutInflater.inflate(R.layout.M1, containerView, true)
    }

    private fun bindAvatarClick() {
        avatarImage.setOnClickListener {
            // After a pick, the chosen file is remembered for the save click and shown right away
            // as a circle-cropped preview; nothing is uploaded until save.
            pickImages.single { documentFile ->
                selectedFile = documentFile
                loadAvatarRequest { it.load(documentFile.uri) }
            }
        }
    }

    private fun configureTcText() {
        // A transparent highlight stops the tapped link span from flashing a coloured background,
        // and LinkMovementMethod makes links in the text clickable.
        tcText.setHighlightColor(Color.TRANSPARENT)
        tcText.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * Resolved against the application context each time it is called, so every call goes back to
     * the singleton component.
     */
    private fun getDependencies() =
        EntryPoints.get(fragment.requireContext().applicationContext, Dependencies::class.java)

    /**
     * If validation fails, the click only re-runs the name validation and neither the progress bar
     * nor the mailing-list submit happens. Otherwise the mailing-list choices are submitted as
     * soon as the name or avatar step has started, without waiting for it to finish.
     */
    private fun configureSaveButton() {
        saveButton.setOnClickListener {
            val displayName = userNameEditText.text?.toString()

            if (!usernameValidator!!.validate(displayName, false)) {
                return@setOnClickListener
            }

            setProgressVisible(true)

            selectedFile.let {
                if (it != null) {
                    uploadAvatarMoveToNext(it)
                } else {
                    saveUsername()
                }
            }


            //SUBMIT MAILING LIST CHANGES
            viewModel.registerMailingList(mailingAdapter.selectedItems())
        }
    }

    /**
     * Reads the current text at call time, so a name edited during an avatar upload is the one
     * sent. Its success comes back through updatedAccount, which starts the custom field
     * submission.
     */
    private fun saveUsername() {
        val displayName = userNameEditText.text?.toString()

        viewModel.updateUser(null, null, null, displayName, null, true)
    }

    private fun configureUserName() {
        val ctx = userNameHelper.context
        userNameLayout.isHelperTextEnabled = false
        userNameLayout.isErrorEnabled = false
        // Both the "not active" and "active" states map to the same colour, so the tint stays the
        // same whatever the state. The colour is the theme's post detail colour with its alpha
        // scaled by 0.2.
        val color = adjustAlpha(ThemeColor.POST_DETAIL.colorInt(ctx), 0.2f).run {
            ColorStateList(
                arrayOf(
                    intArrayOf(-android.R.attr.state_active),
                    intArrayOf(android.R.attr.state_active)
                ),
                intArrayOf(this, this)
            )
        }

        userNameEditText.backgroundTintList = color
        usernameValidator = UsernameValidator(
            null,
            26,
            callback = object : UsernameValidator.Callback {
                // Undoes what onTooLong and onTooShort set: hides the helper and restores the
                // theme's text colour and the faded underline tint.
                override fun onValid() {
                    userNameHelper.visibility = View.GONE
                    userNameEditText.setTextColor(themeFromContext(userNameEditText.context).color("post_text"))
                    userNameEditText.setBackgroundTint(
                        adjustAlpha(
                            themeFromContext(userNameEditText.context).color(
                                "post_detail"
                            ), 0.2f
                        )
                    )
                }

                // Empty, so an unchanged name keeps whatever helper and colours were shown last.
                override fun onUnchanged() {}

                // onTooLong and onTooShort differ only in the helper message; both paint the text
                // and underline in R.color.a.
                override fun onTooLong() {
                    userNameHelper.visibility = View.VISIBLE
                    userNameHelper.text = ctx.getString(R.string.F0)
                    userNameEditText.setTextColor(
                        ContextCompat.getColor(
                            userNameEditText.context,
                            R.color.a
                        )
                    )
                    userNameEditText.setBackgroundTint(
                        ContextCompat.getColor(
                            userNameEditText.context,
                            R.color.a
                        )
                    )
                }

                override fun onTooShort() {
                    userNameHelper.visibility = View.VISIBLE
                    userNameHelper.text = ctx.getString(R.string.w0)
                    userNameEditText.setTextColor(
                        ContextCompat.getColor(
                            userNameEditText.context,
                            R.color.a
                        )
                    )
                    userNameEditText.setBackgroundTint(
                        ContextCompat.getColor(
                            userNameEditText.context,
                            R.color.a
                        )
                    )
                }
            }
        )

        userNameLayout.hint = ctx.getString(R.string.f6)
        userNameHint.text = ctx.getString(R.string.f6)
        userNameHelper.visibility = View.GONE
        userNameHelper.setTextColor(ContextCompat.getColor(ctx, R.color.a))
        // The two constants are separate bits, so adding them gives the same value as OR-ing them:
        // one line of text whose sentences start with a capital.
        userNameEditText.inputType = InputType.TYPE_CLASS_TEXT + InputType.TYPE_TEXT_FLAG_CAP_SENTENCES
        userNameEditText.maxLines = 1

        val watcher = object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
            }

            override fun beforeTextChanged(
                s: CharSequence?,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            // Each keystroke in the name recomputes the save button state, and that re-runs the
            // validator, which fires the styling callbacks above.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                usernameValidator?.let {
                    updateSaveButtonState(it)
                }
            }
        }

        userNameEditText.addTextChangedListener(watcher)
        // Recorded so that ON_DESTROY can remove this watcher.
        fieldWatchers[userNameEditText] = watcher
    }

    private fun observeViewModel(vm: RegisterAccountVM, lifecycleOwner: LifecycleOwner) {
        vm.customUserFields.observe(lifecycleOwner) { userFields ->
            if (fieldsContainer.childCount == 0) {
                // Field views are only added while the container is empty, so a second emission of
                // customUserFields does not add duplicate fields. Fields whose showOnOnboarding is
                // false are never shown.
                userFields
                    .filter { field -> field.showOnOnboarding }
                    .forEach { field ->
                        fieldsContainer.addView(createFieldView(fieldsContainer.context, field))
                    }
            }
        }

        vm.mailingList.observe(lifecycleOwner, Observer {
            // An empty list leaves the RecyclerView without an adapter, and the label and terms
            // text keep the visibility they had in the layout. Each non-empty list resubmits data
            // and sets a new layout manager and adapter.
            if (it.isNotEmpty()) {
                mailingAdapter.submitList(it)
                mailList.layoutManager = LinearLayoutManager(fragment.requireView().context)
                mailList.adapter = mailingAdapter

                mailListLabel.visibility = View.VISIBLE
                tcText.visibility = View.VISIBLE
            }
        })

        observeErrors(vm, lifecycleOwner)
        observeNavigation(vm, lifecycleOwner)
        observeAccount(vm, lifecycleOwner)
    }

    /**
     * Builds one custom field view with no value yet. Its watcher is recorded for cleanup like the
     * name watcher, and the field is validated again when it gains focus.
     */
    private fun createFieldView(context: Context, field: CustomUserField): View =
        UserFieldView2(context).apply {
            customField = field
            customValue = null
            usePlainColours = true
            inflateView()

            val watcher = object : TextWatcher {
                override fun afterTextChanged(s: Editable?) {
                    // Validates this one field so its own error shows, then rechecks the whole
                    // form so the save button matches.
                    fieldValidator.validateField(this@apply, true)

                    usernameValidator?.let {
                        updateSaveButtonState(it)
                    }
                }

                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }
            }

            textInputEditText.addTextChangedListener(watcher)
            fieldWatchers[textInputEditText] = watcher

            setFocusChangedListener { _, hasFocus ->
                if (hasFocus) {
                    fieldValidator.validateField(this, true)
                }
            }
        }

    /**
     * Starts the avatar upload and saves the name once it ends. If the repository has no latest
     * user instance it returns before the spinner is shown. Progress values are posted to the view
     * because doOnNext runs before observeOn, so it may run off the main thread; a progress of
     * 42.6 shows as 43.
     */
    private fun uploadAvatarMoveToNext(file: DocumentFile) {
        val fileUpload = getDependencies().fileUpload
        val uploadAvatar = getDependencies().avatarUpload
        val user = getDependencies().accountRepository.latestUserInstance() ?: return

        val path = file.uri.toString()
        avatarUploadProgress.visibility = View.VISIBLE
        // Emits upload progress into the avatar spinner and keeps only the last emitted item; if
        // the upload emits nothing, singleOrError fails and the error branch runs. Whichever
        // branch runs, the username is saved afterwards, so the form is never left waiting on the
        // avatar.
        fileUpload(path)
            .doOnSubscribe { avatarUploadProgress.post { avatarUploadProgress.progress = 0 } }
            .doOnNext { s -> avatarUploadProgress.post { avatarUploadProgress.progress = s.progress.roundToInt() } }
            .takeLast(1)
            .singleOrError()
            .flatMapCompletable { file -> uploadAvatar.invoke(file.awsName, user.id).toCompletable() }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(
                onComplete = {
                    avatarUploadProgress.visibility = View.GONE
                    saveUsername()
                },
                onError = { error ->
                    avatarUploadProgress.visibility = View.GONE
                    val context = avatarUploadProgress.context
                    when (error) {
                        is OnAvatarUpload.ClientError -> showAvatarUploadError(error, context)
                        else -> {
                            Timber.e(error)
                            snackbars.showErrorSnackbar(error)
                        }
                    }
                    saveUsername()
                }
            ).addTo(disposables)
    }

    /**
     * Known client error types get a fixed message; UNKNOWN falls back to the generic error
     * snackbar for the exception itself.
     */
    private fun showAvatarUploadError(e: OnAvatarUpload.ClientError, context: Context) {
        when (e.type) {
            ClientError.Type.USER_CANNOT_BE_ANONYMOUS -> {
                snackbars.showSnackbarNow(context.getString(R.string.u))
            }
            ClientError.Type.ASSETS_INVALID_CONTENT_TYPE -> {
                snackbars.showSnackbarNow(context.getString(R.string.z1))
            }
            ClientError.Type.ASSETS_DOES_NOT_EXIST -> {
                snackbars.showSnackbarNow(context.getString(R.string.d3))
            }
            ClientError.Type.ASSETS_INVALID_URL -> {
                snackbars.showSnackbarNow(context.getString(R.string.A1))
            }
            ClientError.Type.UNKNOWN -> {
                snackbars.showErrorSnackbar(e)
            }
        }
    }


    /**
     * Name update errors show a dialog and return focus to the name field. Failures to save the
     * custom field values show a toast. Both hide the progress bar so the user can try again.
     */
    private fun observeErrors(vm: RegisterAccountVM, lifecycleOwner: LifecycleOwner) {
        vm.updateError
            .observe(lifecycleOwner) { event ->
                event.consume()?.let { basicError ->
                    val errorCode = basicError.getError("display_name")

                    // Chooses strings from the server's display_name error code: "taken" and
                    // "not_available" share one title and message pair; "too_short" uses the same
                    // message as the onTooShort helper; any other code, null included, gets the
                    // generic title with the taken-style message.
                    val (title, message) = when (errorCode) {
                        "taken", "not_available" -> fragment.getString(R.string.A0) to fragment.getString(R.string.B0)
                        "too_short" -> fragment.getString(R.string.v5) to fragment.getString(R.string.w0)
                        else -> fragment.getString(R.string.v5) to fragment.getString(R.string.B0)
                    }

                    showInfoDialog(title, message)

                    setProgressVisible(false)
                    userNameEditText.requestFocus()
                }
            }

        vm.userValuesError
            .observe(lifecycleOwner) {
                setProgressVisible(false)

                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.v0),
                    Toast.LENGTH_LONG
                ).show()
            }
    }

    /**
     * Each successful step starts the next: an updated account submits the custom field values,
     * saved values complete onboarding, and completion hides the spinner and tells the host to
     * move on.
     */
    private fun observeNavigation(vm: RegisterAccountVM, lifecycleOwner: LifecycleOwner) {
        vm.updatedAccount.observe(lifecycleOwner) {
            collectAndSubmitFields()
        }

        vm.userValuesSaved.observe(lifecycleOwner) {
            vm.completeOnboarding()
        }

        vm.onboardingCompleted.observe(lifecycleOwner) {
            setProgressVisible(false)
            // A SingleUseEvent is posted, so a listener that observes again later does not
            // navigate a second time.
            mutableNavigation.postEvent(Unit)
        }
    }

    /**
     * Builds {"values": {...}}, and each UserFieldView2 in the container adds its own entry to the
     * inner object. Other children are skipped; with no fields an empty values object is sent.
     */
    private fun collectAndSubmitFields() {
        val json = JsonObject()
        fieldsContainer.children.forEach { view ->
            if (view is UserFieldView2) {
                view.addToJson(json)
            }
        }

        val values = JsonObject().apply {
            add("values", json)
        }

        viewModel.updateUserValues(values)
    }

    /**
     * On load, fills the name and requests the avatar version sized to the image view. A failure
     * is only logged and shown in a dialog, and the form stays usable.
     */
    private fun observeAccount(vm: RegisterAccountVM, lifecycleOwner: LifecycleOwner) {
        vm.accountResult.observe(lifecycleOwner, Observer { result ->
            result
                .onSuccess { account ->
                    setUserNameText(account.displayName)
                    // Runs once the view has been laid out, so the measured width and height used
                    // to pick the avatar version are real sizes, not zero.
                    avatarImage.doOnLayout {
                        loadAvatar(account.avatar?.getVersion(it.measuredWidth, it.measuredHeight)?.url)
                    }

                    // Sets the save button from the loaded name with a copy of the validator whose
                    // callback is UsernameValidator.Callback instead of the form's styling
                    // callback.
                    usernameValidator?.copy(callback = UsernameValidator.Callback)?.let {
                        updateSaveButtonState(it)
                    }
                }
                .onFailure { error ->
                    Timber.e(error, "Failed to load account data")
                    showInfoDialog(
                        title = fragment.getString(R.string.v5),
                        message = fragment.getString(R.string.Z3)
                    )
                }
        })
    }


    private fun setUserNameText(text: CharSequence?) {
        userNameEditText.setText(text, TextView.BufferType.EDITABLE)
    }

    private fun setProgressVisible(visible: Boolean) {
        progressBar.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The caller picks the source, a URL or a picked file's URI; each request gets the same themed
     * placeholder and a circle crop.
     */
    private fun loadAvatarRequest(request: (RequestManager) -> RequestBuilder<Drawable>) {
        request(Glide.with(avatarImage.context))
            .placeholder(themeFromView(avatarImage).drawableForShape("avatar_placeholder_post"))
            .apply(RequestOptions.circleCropTransform())
            .into(avatarImage)
    }

    private fun loadAvatar(url: String?) {
        // A null or empty URL skips Glide and shows the themed placeholder drawable directly.
        if (!url.isNullOrEmpty()) {
            loadAvatarRequest { it.load(url) }
        } else {
            avatarImage.setImageDrawable(themeFromView(avatarImage).drawableForShape("avatar_placeholder_post"))
        }
    }

    /**
     * Shows a dialog with only a negative, dismissing button.
     */
    private fun showInfoDialog(title: CharSequence, message: CharSequence) =
        fragment.createFragmentThemedDialog {
            this.title = title
            this.message = message
            this.negativeLabel = fragment.getString(uk.co.valroro.lib.dialog.R.string.a)
        }.show()

    /**
     * Both checks run before combining, so the group validation and the name validator's callbacks
     * fire on every call. The button is enabled only when the name and every field pass.
     */
    private fun updateSaveButtonState(validator: UsernameValidator) {
        val fieldsValidated = fieldValidator.validateGroup(fieldsContainer)
        val usernameValidated = validator.validate(userNameEditText.text?.toString(), false)

        saveButton.isEnabled = usernameValidated && fieldsValidated
    }

    /**
     * Looked up from the singleton component through the application context, since this class is
     * not injected itself. The view model comes through a Provider so the view-model factory can
     * build a fresh instance when it needs one.
     */
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    internal interface Dependencies {

        val viewModelProvider: Provider<RegisterAccountVM>

        val accountRepository: AccountRepository

        val fileUpload: FileUpload

        val avatarUpload: OnAvatarUpload
    }
}
