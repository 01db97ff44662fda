/*
 * Supplies the deep-link and navigation handlers that execute receives, with property-style
 * extension shortcuts for both.
 */
package uk.co.valroro.disciple.core.deeplink

interface DeepLinkNavigation {
    fun deepLinkHandler(): IDeepLinkHandler
    fun navigationHandler(): INavigationHandler
}

val DeepLinkNavigation.deepLinkHandler: IDeepLinkHandler get() = deepLinkHandler()

val DeepLinkNavigation.navigationHandler: INavigationHandler get() = navigationHandler()
