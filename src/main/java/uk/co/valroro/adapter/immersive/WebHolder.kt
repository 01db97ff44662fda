/*
 * Handles a click on a web post element in the feed. bind must run before handleClick, because the
 * lateinit element is read there. handleClick builds deep-link arguments from the element's link
 * and share flag. HTTP links open an in-app web view, and every other type runs through the
 * DeepLinkExecutor using the hosting activity and its nav controller. It then sends a click event
 * and scrolls the list back to position 0 one second later.
 */
package uk.co.valroro.adapter.immersive

import android.view.View
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.concurrent.TimeUnit
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.core.deeplink.DeepLinkRequestType
import uk.co.valroro.domain.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.feed.analytics.FeedKey
import uk.co.valroro.feature.feed.analytics.FeedType
import uk.co.valroro.feature.feed.analytics.PostFeedActionButtonClick
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.helpers.DeepLinkHandler
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.view.fragmentActivity

class WebHolder(
    view: View,
    private val layoutManager: LinearLayoutManager,
    private val deepLinkExecutor: DeepLinkExecutor,
    private val analyticsClient: AnalyticsClient,
    private val navigationHandler: NavigationHandler,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory
) : RecyclerView.ViewHolder(view) {
    private lateinit var postElementWeb: PostElementWeb

    fun bind(postElementWeb: PostElementWeb) {
        this.postElementWeb = postElementWeb
    }

    fun handleClick() {
        val deepLinkArguments = deepLinkArgumentsFactory.create(
            deepLink = postElementWeb.link,
            shareable = postElementWeb.canShare
        )
        // For HTTP, a null link becomes an empty URL, and DOM storage is on only when
        // actionButtonSecret is false.
        when (deepLinkArguments.type) {
            DeepLinkRequestType.HTTP -> {
                navigationHandler.openWebView(
                    WebViewFragment.Args(
                        url = postElementWeb.link.orEmpty(),
                        showCloseButton = postElementWeb.canShare,
                        enableDomStorage = !postElementWeb.actionButtonSecret
                    )
                )
            }

            else -> {
                // With no hosting activity, the method returns here, skipping the analytics event
                // and the scroll.
                val context = itemView.fragmentActivity ?: return
                // The controller is null when no fragment has this id, and it is passed on to
                // DeepLinkHandler.create as it is.
                val arguments = context.supportFragmentManager
                    .findFragmentById(R.id.A7)
                    ?.findNavController()
                val deepLinkHandler = DeepLinkHandler.create(context, arguments)
                // Built from the activity and shadowing the injected handler, which is used only
                // in the HTTP branch.
                val navigationHandler = NavigationHandler.create(context)
                deepLinkExecutor.execute(
                    DeepLinkNavigationImpl(deepLinkHandler, navigationHandler),
                    keepBackStack = false,
                    arguments = deepLinkArguments
                )
            }
        }

        // A missing group key is sent as an empty string.
        analyticsClient.send(
            PostFeedActionButtonClick(
                postElementWeb.postId,
                FeedType.GROUP,
                FeedKey.Group(postElementWeb.groupKey ?: "")
            )
        )

        // Scroll back to the top after one second
        itemView.postDelayed({
            layoutManager.scrollToPosition(0)
        }, TimeUnit.SECONDS.toMillis(1))
    }
}
