/*
 * Hosts the bottom-navigation tabs and routes deep links, session ends and paywall checks into
 * them. Links from the starting intent, from onNewIntent and from the banner all go through
 * execute. execute builds a DeepLinkNavigationImpl and passes it to deepLinkExecutor with an
 * appWasDead flag. observeSession logs out on an Unauthenticated event. onAppState, fed by the
 * observer attached in init, launches at most one paywall at a time.
 */
package uk.co.valroro.activity

import android.content.Intent
import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.ViewModelProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import javax.inject.Provider
import timber.log.Timber
import uk.co.valroro.application.ClearAppDataAndLogout
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkArguments
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.domain.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.paywall.ui.forActivity
import uk.co.valroro.gcm.PushNotificationDeepLink
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.BaseViewModelFactory
import uk.co.valroro.lib.auth.SessionObserver

/**
 * The main screen: five bottom navigation tabs, each its own NavHostFragment on graph
 * R.navigation.a (see [BottomNavigationViewObserver]). It runs the deep link it was started with
 * (extra "PN", see [PushNotificationDeepLink]) and the ones the banner hands to it, logs out when
 * the session ends and shows the paywall again when a premium app has lost its plan.
 */
abstract class MainActivity : BaseActivity(), DeepLinkExecutor.Host {

    /**
     * A provider rather than an instance, so a BadgeViewModel is built only when the activity's
     * ViewModelStore has none.
     */
    @Inject
    lateinit var viewModelProvider: Provider<BadgeViewModel>
    @Inject
    lateinit var sessionObserver: SessionObserver
    @Inject
    lateinit var clearAppDataAndLogout: ClearAppDataAndLogout
    @Inject
    @DeepLinkExecutor.ActivityScoped
    lateinit var deepLinkExecutor: DeepLinkExecutor
    @Inject
    lateinit var navigationHandler: NavigationHandler
    @Inject
    lateinit var pushNotificationDeepLink: PushNotificationDeepLink

    /**
     * Created on first use, when onCreate passes it to the tab observer.
     */
    private val badgeViewModel: BadgeViewModel by lazy {
        ViewModelProvider(this, BaseViewModelFactory(viewModelProvider::get))[BadgeViewModel::class.java]
    }

    // Attached at construction: result launchers must be registered before the activity starts.
    private val paywallNavigation = forActivity()

    private lateinit var bottomNavigationViewObserver: BottomNavigationViewObserver
    // The check runs on every start, also when coming back from the paywall itself.
    private var paywallPending = false

    init {
        // Registered in the constructor, so the observer gets ON_CREATE and ON_START like any
        // lifecycle observer and hands results to onAppState.
        attachAppStateViewObserver { state -> onAppState(state) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main_bottom_nav)

        // The tabs are built on ON_CREATE, which the lifecycle delivers right after this method.
        bottomNavigationViewObserver = BottomNavigationViewObserver.create(this, badgeViewModel)

        // With this activity as owner, the callback is removed when the activity is destroyed. As
        // the most recently added callback, it is asked before earlier ones.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Back first pops inside the current tab; at its start the next handler (tab
                // switches on the fragment back stack, then finishing) takes over.
                if (!bottomNavigationViewObserver.canNavigateBack()) {
                    // Disabling this callback before dispatching again keeps it from receiving its
                    // own call. It is enabled again for the next press.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }
            }
        })

        observeSession()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)
        // A restored activity already ran its link; the extra is also removed once read.
        if (savedInstanceState == null) {
            executeIntentDeepLink(intent)
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replaces the stored intent so that intent returns the one that carried the newest link.
        setIntent(intent)
        executeIntentDeepLink(intent)
    }

    /**
     * Deep links tapped in the in-app banner while the app runs.
     */
    override fun executeDeeplink(arguments: DeepLinkArguments) {
        // appWasDead is false here because the app was already running when the banner was tapped.
        // Links from an intent pass true.
        execute(arguments, appWasDead = false)
    }

    private fun executeIntentDeepLink(intent: Intent) {
        // An intent without a push deep link yields null, and nothing runs.
        val arguments = pushNotificationDeepLink.extractArguments(intent) ?: return
        // The selected tab is attached by a pending transaction; run it so a NavController is found.
        supportFragmentManager.executePendingTransactions()
        execute(arguments, appWasDead = true)
    }

    private fun execute(arguments: DeepLinkArguments, appWasDead: Boolean) {
        // A new navigation wrapper is built for every link, while deepLinkExecutor is the
        // activity-scoped instance.
        deepLinkExecutor.execute(
            DeepLinkNavigationImpl.create(this, navigationHandler),
            appWasDead,
            arguments
        )
    }

    private fun observeSession() {
        // The event stream is app-wide and keeps its last value: an end of session signalled before
        // this screen existed was already handled by the logout that led here, so it is skipped.
        var skipStale = sessionObserver.events.value != null
        sessionObserver.events.observe(this) { event ->
            if (skipStale) {
                // Only the value present at subscription is skipped; every later event is handled.
                skipStale = false
                return@observe
            }
            if (event is SessionObserver.Event.Unauthenticated) {
                // Clears local data, logs out on the API and restarts from the startup screen.
                clearAppDataAndLogout.performLogout(this)
            }
        }
    }

    private fun onAppState(state: AppStateViewModel.State) {
        when (state) {
            is AppStateViewModel.State.PaywallRequired -> if (!paywallPending) {
                paywallPending = true
                paywallNavigation.launch(PaywallNavigation.Args()) { result ->
                    paywallPending = false
                    // Without a plan the app can't be used: the whole task closes.
                    if (result !is PaywallNavigation.Result.Success) {
                        // Every result other than Success, a cancelled paywall included, closes
                        // all activities of this task.
                        finishAffinity()
                    }
                }
            }
            is AppStateViewModel.State.Error -> Timber.e(state.throwable, "Failed to check app state")
            is AppStateViewModel.State.Ok -> Unit
        }
    }

    /**
     * A concrete subclass for Hilt, since MainActivity itself is abstract; it adds nothing of its
     * own.
     */
    @AndroidEntryPoint
    class EntryPoint : Hilt_MainActivity_EntryPoint()
}
