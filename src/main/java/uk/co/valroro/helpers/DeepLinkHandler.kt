/*
 * Turns app-level navigation requests into deep-link URIs and hands them to the activity's
 * Navigation component. Most open methods build a path under a fixed scheme and pass it to
 * openUri. openUri either navigates on the current nav controller or, when selectTab is set,
 * switches the bottom navigation tab first and navigates after a short posted delay. A few methods
 * skip URIs: openLanding only changes the selected tab, openPremium shows a snackbar or the
 * paywall depending on subscription state, and openWebView goes through NavigationHandler. The
 * create factory supplies the repositories and paywall factory from Hilt, and the methods read
 * views and navigate, so they belong on the main thread.
 */
package uk.co.valroro.helpers

import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions
import com.google.android.material.bottomnavigation.BottomNavigationView
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.IDeepLinkHandler
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.disciple.core.repository.subscription.SubscriptionRepository
import uk.co.valroro.disciple.core.service.config.dto.SectionDto
import uk.co.valroro.domain.friendsandfollowers.FriendsListType
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.feature.webview.AppWebView
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.kernel.ext.findNavController2
import uk.co.valroro.navigation.navigateDeepLink
import uk.co.valroro.ui.Snackbars

class DeepLinkHandler(
    private val activity: FragmentActivity,
    private val appRepository: AppRepository,
    private val paywallNavigationFactory: PaywallNavigation.Factory,
    private val subscriptionRepository: SubscriptionRepository,
    private val navController: NavController?,
) : IDeepLinkHandler {

    companion object {
        /**
         * Looks up the three singletons through the Hilt entry point on the application context,
         * so a caller needs only the activity. navController defaults to null, and navigateToUri
         * uses it only when the activity has no controller of its own.
         */
        fun create(context: FragmentActivity, navController: NavController? = null): DeepLinkHandler {
            val dependencies = EntryPoints.get(context.applicationContext, Dependencies::class.java)
            return DeepLinkHandler(
                context,
                dependencies.appRepository(),
                dependencies.paywallNavigationFactory(),
                dependencies.subscriptionRepository(),
                navController
            )
        }
    }

    /**
     * Hilt generates an implementation of this interface in the singleton component, and create
     * reads it with EntryPoints.get.
     */
    @Suppress("unused")
    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun appRepository(): AppRepository
        fun paywallNavigationFactory(): PaywallNavigation.Factory
        fun subscriptionRepository(): SubscriptionRepository
    }

    /**
     * Every route string starts with this prefix, and each resulting URI must match a deep link in
     * the navigation graph, or openUri only logs it.
     */
    private var baseUri = "deeplink://"
    /**
     * Because this is a public var, the way Snackbars is built can be swapped. The default builds
     * a new Snackbars each time openPremium calls it.
     */
    var snackbarsProvider: () -> Snackbars = { Snackbars(activity) }

    /**
     * The paywall navigation is created on the first showPaywall call. NONE mode does no locking,
     * so it relies on being used from one thread.
     */
    private val paywallNavigation by lazy(LazyThreadSafetyMode.NONE) {
        paywallNavigationFactory.forActivity(activity)
    }

    override fun openArchive(id: Long, archiveSectionTag: String, selectTab: Boolean) {
        val uri = Uri.parse("${baseUri}archive/$archiveSectionTag/$id")
        openUri(uri, selectTab)
    }

    override fun openArticle(id: Long, selectTab: Boolean) {
        val uri = Uri.parse("${baseUri}articles/$id//true")
        openUri(uri, selectTab)
    }

    override fun openComment(postId: String, commentId: String, selectTab: Boolean) {
        val uri = Uri.parse("${baseUri}post/$postId/comments/$commentId")
        openUri(uri, selectTab)
    }

    override fun openEvent(id: Long, selectTab: Boolean) {
        val uri = Uri.parse("${baseUri}event/$id")
        openUri(uri, selectTab)
    }

    override fun openEvents(selectTab: Boolean) {
        val uri = Uri.parse("${baseUri}events")
        openUri(uri, selectTab)
    }

    override fun openFM(fmId: Int, selectTab: Boolean) {
        val uri = Uri.parse("${baseUri}fm/$fmId")
        openUri(uri, selectTab)
    }

    override fun openFMConversation(id: Long, selectTab: Boolean) {
        val uri = Uri.parse("${baseUri}messages/$id")
        openUri(uri, selectTab)
    }

    override fun openFriendsAndFollowersFollowers() {
        // There is no selectTab parameter, so openUri falls back to false and this always
        // navigates in the current tab. The enum value is inserted through its string form.
        val uri = Uri.parse("${baseUri}friendsAndFollowers/${FriendsListType.FOLLOWERS}")
        openUri(uri)
    }

    override fun openGroup(groupId: String, selectTab: Boolean) {
        val uri = Uri.parse("${baseUri}group/$groupId")
        openUri(uri, selectTab)
    }

    override fun openGroupDashboard(selectTab: Boolean) {
        val uri = Uri.parse("${baseUri}groupdashboard")
        openUri(uri, selectTab)
    }

    override fun openGroupImmersive(groupId: String, selectTab: Boolean) {
        val uri = Uri.parse("${baseUri}groupImmersive/$groupId")
        openUri(uri, selectTab)
    }

    override fun openLanding(selectTab: Boolean) {
        // selectTab is ignored here. Nothing happens if the bottom navigation view is not in the
        // layout.
        activity.findViewById<BottomNavigationView?>(R.id.g1)?.selectedItemId = R.id.T4
    }

    override fun openLive(selectTab: Boolean, streamId: String) {
        val uri = Uri.parse("${baseUri}live/$streamId")
        openUri(uri, selectTab)
    }

    override fun openMembersDirectory(selectTab: Boolean) {
        val uri = Uri.parse("${baseUri}members")
        openUri(uri, selectTab)
    }

    override fun openMembersSearch(query: String, selectTab: Boolean) {
        val uri = Uri.parse("${baseUri}search/members?query=$query")
        openUri(uri, selectTab)
    }

    override fun openMusicTrack(id: Long, selectTab: Boolean) {
        val uri = Uri.parse("${baseUri}music/$id")
        openUri(uri, selectTab)
    }

    override fun openOneFeed(selectTab: Boolean) {
        val home = appRepository.appSections().home()

        // When the home section is already the one feed, the landing tab shows it, so only that
        // tab is selected. A null home falls through to the group route.
        if (home?.type === SectionDto.SectionType.onefeed) {
            openLanding(selectTab)
        } else {
            val uri = Uri.parse("${baseUri}group/onefeed")
            openUri(uri, selectTab)
        }
    }

    override fun openPost(postId: String, selectTab: Boolean) {
        // Reuses openComment's route with -1 in the comment slot.
        val uri = Uri.parse("${baseUri}post/$postId/comments/-1")
        openUri(uri, selectTab)
    }

    override fun openPremium(selectTab: Boolean) {
        // selectTab is ignored. Subscribers get a snackbar with the q6 string, and only
        // non-subscribers see the paywall.
        if (subscriptionRepository.isSubscribed()) {
            snackbarsProvider().showResourceWithOk(R.string.q6)
        } else {
            showPaywall()
        }
    }

    override fun openSearch(query: String, selectTab: Boolean) {
        val uri = Uri.parse("${baseUri}search?query=$query")
        openUri(uri, selectTab)
    }

    override fun openWebView(url: String?, selectTab: Boolean) {
        // selectTab is passed on as isExternal rather than used to switch tabs. A null url becomes
        // an empty string, and each call builds a new NavigationHandler.
        NavigationHandler.create(activity).openWebView(
            WebViewFragment.Args(
                url = url ?: "",
                isExternal = selectTab,
                showDrawer = true,
                showControls = true,
                colorScheme = AppWebView.ColorScheme.POST
            )
        )
    }

    private fun showPaywall() {
        paywallNavigation.launch()
    }

    private fun openUri(uri: Uri, selectTab: Boolean = false) {
        if (selectTab) {
            selectTabAndNavigate(uri)
        } else {
            // The options carry no flags, so the back stack is left as is. If findNavController2
            // returns null, the request is dropped without logging.
            activity.findNavController2()?.let { navController ->
                val options = NavOptions.Builder()
                    .build()
                val request = NavDeepLinkRequest.Builder
                    .fromUri(uri)
                    .build()

                @Suppress("TooGenericExceptionCaught")
                try {
                    // navigate throws IllegalArgumentException when no destination in the graph
                    // matches the URI. That case is logged and the screen stays where it was.
                    navController.navigate(request, options)
                } catch (e: IllegalArgumentException) {
                    Timber.e(e, "Unsupported deep link=$uri")
                }
            }
        }
    }

    private fun selectTabAndNavigate(uri: Uri) {
        // The tab switch comes first so the navigation below runs against the newly selected tab.
        // If the view is missing, no tab changes but the navigation is still posted.
        activity.findViewById<BottomNavigationView?>(R.id.g1)?.selectedItemId = R.id.R7

        // navigate after a short delay, once the tab selection has been posted
        Handler(Looper.getMainLooper()).postDelayed({
            navigateToUri(uri)
        }, 10)
    }

    // The tab just selected holds the controller to navigate; the one this handler was made with
    // may belong to the tab that was on screen before.
    private fun navigateToUri(uri: Uri) {
        (activity.findNavController2() ?: navController)?.let { controller ->
            controller.navigateDeepLink(uri)
        }
    }
}
