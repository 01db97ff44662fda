/*
 * Builds the user settings screen as a preference list inflated from an XML resource, then drives
 * its rows from three view model streams: view state (which rows exist), subscription state and
 * account data. onCreatePreferences caches each row and applies any view state already held;
 * onViewCreated then sets up view-bound helpers, starts the observers and wires the fixed click
 * listeners. Name, email and password-reset rows get their click listeners only from a successful
 * account emission, because those listeners capture the current account values. Taps lead to nav
 * graph destinations, edit dialogs, the navigation handler, the paywall or logout.
 */
package uk.co.valroro.domain.settings

import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.preference.Preference
import androidx.preference.PreferenceCategory
import androidx.preference.PreferenceFragmentCompat
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.disciple.R
import uk.co.valroro.domain.settings.email.ChangeEmailDialogFragment2
import uk.co.valroro.domain.settings.name.ChangeNameDialogFragment
import uk.co.valroro.feature.licenses.R as LicensesR
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction
import uk.co.valroro.feature.paywall.ui.attachRestoreSubscriptionsAction
import uk.co.valroro.feature.paywall.ui.forFragment
import uk.co.valroro.feature.policy.domain.LegalType
import uk.co.valroro.feature.webview.AppWebView
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.lib.network.ServerUrl
import uk.co.valroro.lib.version.VersionName
import uk.co.valroro.theme.widget.themeFromFragment
import uk.co.valroro.ui.Snackbars

abstract class UserSettingsFragment : PreferenceFragmentCompat() {

    override fun onCreateRecyclerView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): RecyclerView {
        val recycler = super.onCreateRecyclerView(inflater, parent, savedInstanceState)
        // With no item animator, rows whose visibility or summary changes on each LiveData
        // emission redraw at once instead of animating.
        recycler.itemAnimator = null
        return recycler
    }

    private val paywallNavigation = forFragment()

    /**
     * These three lateinit fields are first assigned in onViewCreated, so any use before that
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var navigationHandler: NavigationHandler

    private lateinit var snackbars: Snackbars

    private lateinit var restoreSubscriptions: RestoreSubscriptionsAction

    /**
     * Each row reference is nullable because findPreference returns null for a key missing from
     * the XML, and every use goes through ?. so such a row is silently skipped.
     */
    private var profilePreference: Preference? = null
    private var emailNavPreference: Preference? = null
    private var logoutPreference: Preference? = null
    private var helpPreference: Preference? = null
    private var subscribePreference: Preference? = null
    private var restorePreference: Preference? = null
    private var subscriptionCategory: PreferenceCategory? = null

    private var emailsPreference: Preference? = null
    private var namePreference: Preference? = null
    private var emailPreference: Preference? = null
    private var licensesPreference: Preference? = null
    private var versionPreference: Preference? = null
    private var privacyPreference: Preference? = null
    private var termsPreference: Preference? = null

    @Inject
    lateinit var clearAppDataAndLogout: ClearAppDataAndLogout

    @Inject
    lateinit var viewModelProvider: Provider<UserSettingsViewModel>

    @Inject
    @ServerUrl
    lateinit var serverUrl: String

    @Inject
    @VersionName
    lateinit var versionName: String

    /**
     * Created on first access, which can be onCreatePreferences; by then injection has set
     * viewModelProvider, and the model is scoped to this fragment.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get))
            .get(UserSettingsViewModel::class.java)
    }

    @AndroidEntryPoint
    class EntryPoint : Hilt_UserSettingsFragment_EntryPoint()

    /**
     * The helpers must be assigned before setupListeners, because the observers and click
     * listeners it installs call them.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        navigationHandler = NavigationHandler.from(requireActivity())
        snackbars = Snackbars(view)
        restoreSubscriptions = attachRestoreSubscriptionsAction()
        setupListeners()
        styleScreen(view)
    }

    private fun logout() {
        clearAppDataAndLogout.performLogout(requireActivity())
    }

    private fun observeAccount() {
        // Every successful emission replaces the three listeners, so each tap uses the latest
        // account values; until the first success, tapping these rows does nothing.
        viewModel.user.observe(viewLifecycleOwner) { result ->
            result.fold(
                onSuccess = { account ->
                    namePreference?.summary = account.displayName
                    namePreference?.setOnPreferenceClickListener {
                        startChangeNameDialog(account.displayName)
                        true
                    }
                    emailPreference?.summary = account.email
                    emailPreference?.setOnPreferenceClickListener {
                        startChangeEmailDialog(account.email)
                        true
                    }
                    emailNavPreference?.setOnPreferenceClickListener {
                        navigateTo(account.email)
                        true
                    }
                },
                onFailure = { error ->
                    snackbars.showErrorSnackbar(error)
                }
            )
        }
    }

    private fun observeSubscriptionState() {
        // Success always shows the subscription category, though observeViewState may hide it
        // again; whichever observer writes last decides its visibility.
        viewModel.subscriptionState.observe(viewLifecycleOwner) { result ->
            result.fold(
                onSuccess = { state ->
                    subscriptionCategory?.isVisible = true
                    subscribePreference?.title = state.title
                    subscribePreference?.summary = state.summary

                    subscribePreference?.onPreferenceClickListener = if (!state.isSubscribed) {
                        // The subscribe row opens the paywall only when not subscribed; for
                        // subscribers its listener is null, so a tap does nothing.
                        Preference.OnPreferenceClickListener {
                            launchPaywall()
                            return@OnPreferenceClickListener true
                        }
                    } else {
                        null
                    }
                    restorePreference?.setOnPreferenceClickListener {
                        restoreSubscriptions.startRestore()
                        return@setOnPreferenceClickListener true
                    }
                },
                onFailure = { throwable ->
                    subscriptionCategory?.isVisible = false
                    snackbars.showErrorSnackbar(throwable)
                }
            )
        }
    }

    private fun launchPaywall() {
        // Only a Success result reaches the view model; every other result is ignored, so
        // cancelling the paywall leaves the state unchanged.
        paywallNavigation.launch(PaywallNavigation.Args()) { result ->
            when (result) {
                is PaywallNavigation.Result.Success -> {
                    viewModel.onPurchaseSuccess()
                }
                else -> {}
            }
        }
    }

    private fun observeViewState() {
        // On failure the optional rows are hidden, and the name and email rows also lose their
        // listeners, so a hidden row cannot act on stale account data.
        viewModel.viewState.observe(viewLifecycleOwner) { result ->
            result.fold(
                onSuccess = { viewState ->
                    applyViewState(viewState)
                },
                onFailure = { throwable ->
                    subscriptionCategory?.isVisible = false
                    emailsPreference?.isVisible = false
                    termsPreference?.isVisible = false
                    privacyPreference?.isVisible = false
                    namePreference?.isVisible = false
                    namePreference?.onPreferenceClickListener = null
                    emailPreference?.isVisible = false
                    emailPreference?.onPreferenceClickListener = null
                    emailNavPreference?.isVisible = false
                    emailNavPreference?.onPreferenceClickListener = null
                    snackbars.showErrorSnackbar(throwable)
                }
            )
        }
    }

    /**
     * The name row is always shown, and magic-link accounts lose both email rows. Listeners
     * cleared by a failed view state come back only with the next account emission, not here.
     */
    private fun applyViewState(viewState: UserSettingsViewModel.ViewState) {
        subscriptionCategory?.isVisible = viewState.supportsSubscription
        emailsPreference?.isVisible = viewState.supportsEmailNotification
        termsPreference?.isVisible = viewState.supportsTermsAndConditions
        privacyPreference?.isVisible = viewState.supportsPrivacyPolicy
        namePreference?.isVisible = true
        emailPreference?.isVisible = !viewState.usesMagicLink
        emailNavPreference?.isVisible = !viewState.usesMagicLink
    }

    private fun styleScreen(view: View) {
        // Divider and background colours come from theme keys; the divider height is 1 pixel.
        setDivider(ColorDrawable(this.themeFromFragment.color("post_detail")))
        setDividerHeight(1)

        view.setBackgroundColor(this.themeFromFragment.color("post_background"))

        // The fragment's layout must contain a Toolbar with this id.
        view.findViewById<Toolbar>(R.id.toolbar).setTitle(R.string.settings)
    }

    private fun setupListeners() {
        // Observers are registered before the fixed listeners, but LiveData delivers values only
        // once the view lifecycle is started, so the defaults set below are written first.
        observeViewState()
        observeSubscriptionState()
        observeAccount()

        profilePreference?.setOnPreferenceClickListener {
            onProfileClicked()
            return@setOnPreferenceClickListener true
        }

        emailsPreference?.setOnPreferenceClickListener {
            openEmailsWebView()
            return@setOnPreferenceClickListener true
        }

        logoutPreference?.setOnPreferenceClickListener {
            logout()
            return@setOnPreferenceClickListener true
        }

        helpPreference?.setOnPreferenceClickListener {
            onHelpClicked()
            return@setOnPreferenceClickListener true
        }

        licensesPreference?.setOnPreferenceClickListener {
            onLicensesClicked()
            return@setOnPreferenceClickListener true
        }

        termsPreference?.setOnPreferenceClickListener {
            onTermsClicked()
            return@setOnPreferenceClickListener true
        }

        privacyPreference?.setOnPreferenceClickListener {
            onPrivacyClicked()
            return@setOnPreferenceClickListener true
        }

        // The notification settings and account deletion rows open their nav graph destinations.
        findPreference<Preference>("settingsKeyNotifications")?.setOnPreferenceClickListener {
            findNavController().navigate(R.id.settingsKeyNotifications)
            true
        }
        findPreference<Preference>("deleteAccountEntryFragment")?.setOnPreferenceClickListener {
            findNavController().navigate(R.id.deleteAccountEntryFragment)
            true
        }

        // This default title holds until a successful subscription state replaces it with
        // state.title.
        subscribePreference?.title = getString(R.string.buy_subscription)

        // The same string serves as this row's key and its title prefix; a versionName of 4.1.0
        // gives that string followed by " (v4.1.0)".
        versionPreference?.title = "${getString(R.string.pref_version)} (v$versionName)"
    }

    private fun onProfileClicked() {
        findNavController().navigate(R.id.userProfileFromSettings)
    }

    private fun onHelpClicked() {
        findNavController().navigate(R.id.helpFragment)
    }

    private fun onLicensesClicked() {
        findNavController().navigate(R.id.licensesFragment)
    }

    private fun onTermsClicked() {
        // Terms and privacy share the legalFragment destination and differ only in the LegalType
        // stored under the "LEGAL_TYPE" key.
        val args = bundleOf("LEGAL_TYPE" to LegalType.TERMS_CONDITIONS)
        findNavController().navigate(R.id.legalFragment, args)
    }

    private fun onPrivacyClicked() {
        val args = bundleOf("LEGAL_TYPE" to LegalType.PRIVACY_POLICY)
        findNavController().navigate(R.id.legalFragment, args)
    }

    override fun onCreatePreferences(bundle: Bundle?, s: String?) {
        // A null root key inflates the whole hierarchy from the resource.
        setPreferencesFromResource(R.xml.user_settings, null)

        // Keys are read from string resources, so each must match a key in the XML; the licenses
        // key comes from the licenses module's resources.
        profilePreference = findPreference(getString(R.string.pref_profile))
        emailNavPreference = findPreference(getString(R.string.pref_email_nav))
        logoutPreference = findPreference(getString(R.string.pref_logout))
        helpPreference = findPreference(getString(R.string.pref_help))
        subscribePreference = findPreference(getString(R.string.pref_subscribe))
        restorePreference = findPreference(getString(R.string.pref_restore))
        subscriptionCategory = findPreference(getString(R.string.pref_category_subscription))

        emailsPreference = findPreference(getString(R.string.pref_emails))
        namePreference = findPreference(getString(R.string.pref_change_display_name_dialog))
        emailPreference = findPreference(getString(R.string.pref_change_email_dialog))
        licensesPreference = findPreference(getString(LicensesR.string.pref_licenses))
        versionPreference = findPreference(getString(R.string.pref_version))
        privacyPreference = findPreference(getString(R.string.pref_privacy))
        termsPreference = findPreference(getString(R.string.pref_terms))

        // When the view model already holds a successful view state, for example after a
        // configuration change, row visibility is applied before the list is first shown; a stored
        // failure is ignored here and handled by the observer.
        viewModel.viewState.value?.getOrNull()?.let(::applyViewState)

    }

    private fun openEmailsWebView() {
        // The emails page path is appended directly to the injected server URL.
        val url = "$serverUrl/webview/profile/settings/emails"
        val bundle = WebViewFragment.Args(
            url = url,
            title = getString(R.string.pref_emails),
            scheme = AppWebView.ColorScheme.WALL
        ).toBundle()
        findNavController().navigate(
            R.id.action_user_profile_to_emails_web_view,
            bundle
        )
    }

    private fun startChangeEmailDialog(currentEmail: String) {
        // The callback updates only the summary; the row's click listener still holds the email
        // from the last account emission, so the next tap opens the dialog with that value until
        // the user stream emits again.
        val dialog = ChangeEmailDialogFragment2.newInstance(currentEmail)
        dialog.setResultCallback { result ->
            emailPreference?.summary = result
        }
        dialog.show(activity)
    }

    private fun startChangeNameDialog(currentName: String) {
        val dialog = ChangeNameDialogFragment.newInstance(currentName)
        dialog.setResultCallback { result ->
            namePreference?.summary = result
        }
        dialog.show(activity)
    }

    private fun navigateTo(email: String) {
        // Uses the email captured by the listener set in observeAccount, which is the value from
        // the last successful account emission.
        navigationHandler.openPasswordReset(email)
    }
}
