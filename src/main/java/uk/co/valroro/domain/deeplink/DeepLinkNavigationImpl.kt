/*
 * Exposes one deep-link handler and one navigation handler through the DeepLinkNavigation
 * interface, and each accessor returns its object as it was given. The companion factory finds the
 * activity's navigation controller, builds the deep-link handler from the activity and that
 * controller, and pairs it with the caller's navigation handler.
 */
package uk.co.valroro.domain.deeplink

import androidx.fragment.app.FragmentActivity
import uk.co.valroro.disciple.core.deeplink.DeepLinkNavigation
import uk.co.valroro.disciple.core.deeplink.IDeepLinkHandler
import uk.co.valroro.disciple.core.deeplink.INavigationHandler
import uk.co.valroro.helpers.DeepLinkHandler
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.findNavController2

class DeepLinkNavigationImpl(
    private val deepLinkHandler: DeepLinkHandler,
    private val navigationHandler: NavigationHandler
) : DeepLinkNavigation {
    override fun deepLinkHandler(): IDeepLinkHandler {
        return deepLinkHandler
    }

    override fun navigationHandler(): INavigationHandler {
        return navigationHandler
    }

    companion object {
        /**
         * The controller is looked up once, here, so the result is tied to this activity and its
         * controller.
         */
        fun create(activity: FragmentActivity, navigationHandler: NavigationHandler): DeepLinkNavigation {
            val navController = activity.findNavController2()
            val deepLinkHandler = DeepLinkHandler.create(activity, navController)
            return DeepLinkNavigationImpl(deepLinkHandler, navigationHandler)
        }
    }
}
