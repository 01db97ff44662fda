/*
 * Routes a button's target URL by its scheme: mail and tel open the system compose and dialer
 * screens, web links open in an in-app web view or externally, and anything else runs as an app
 * deep link through the fragment-scoped DeepLinkExecutor. Every branch needs the fragment attached
 * to an activity, because requireActivity is called first.
 */
package uk.co.valroro.disciple.core.deeplink

import android.content.Intent
import android.net.MailTo
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dagger.hilt.android.scopes.FragmentScoped
import javax.inject.Inject
import uk.co.valroro.domain.deeplink.DeepLinkNavigationImpl
import uk.co.valroro.feature.navigation.UrlNavAction
import uk.co.valroro.feature.navigation.showResultMessage
import uk.co.valroro.feature.webview.AppWebView
import uk.co.valroro.feature.webview.WebViewFragment
import uk.co.valroro.helpers.DeepLinkHandler
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.kernel.ext.findNavController2

@FragmentScoped
class ButtonNavigation @Inject constructor(
    private val fragment: Fragment,
    private val navigationHandler: NavigationHandler,
    @DeepLinkExecutor.FragmentScoped private val deepLinkExecutor: DeepLinkExecutor,
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
    private val urlNavAction: UrlNavAction
) {

    private fun getUriType(uri: String?): UriType {
        return when {
            uri == null -> UriType.web
            uri.startsWith("http:", true) -> UriType.web
            uri.startsWith("https:", true) -> UriType.web
            uri.startsWith("mailto:", true) -> UriType.mail
            uri.startsWith("tel:", true) -> UriType.tel
            else -> UriType.deeplink
        }
    }

    fun navigate(
        url: String,
        inApp: Boolean
    ) {
        // Throws if the fragment is detached, since this activity is used to start the intents and
        // to resolve the nav controller below.
        val context: FragmentActivity = fragment.requireActivity()
        when(val uriType = getUriType(url)) {
            UriType.mail -> {
                // A mail URL that MailTo rejects does nothing. Only the recipient is kept; any
                // subject or other fields are dropped and the body is set empty.
                if (MailTo.isMailTo(url)) {
                    val mt = MailTo.parse(url)
                    val uri = Uri.parse("mailto:" + mt.to + "?body=" + Uri.encode(""))
                    val send = Intent(Intent.ACTION_SENDTO, uri)
                    context.startActivity(Intent.createChooser(send, ""))
                }
            }
            UriType.tel -> {
                // ACTION_DIAL only prefills the dialer, so no call permission is involved.
                val callIntent = Intent(Intent.ACTION_DIAL, Uri.parse(url))
                context.startActivity(callIntent)
            }
            UriType.web -> {
                // inApp chooses the in-app web view; otherwise the URL goes to urlNavAction and
                // its result is shown to the user.
                if (inApp) {
                    navigationHandler.openWebView(
                        WebViewFragment.Args(url, false, colorScheme = AppWebView.ColorScheme.POST)
                    )
                } else {
                    urlNavAction.openUrl(url, fragment.requireActivity()).showResultMessage(context)
                }
            }
            UriType.deeplink -> {
                // A fresh DeepLinkNavigation is built on every call and the back stack is not
                // kept. inApp also serves as the shareable flag of the arguments.
                deepLinkExecutor.execute(
                    deepLinkNavigation = DeepLinkNavigationImpl(
                        deepLinkHandler = DeepLinkHandler.create(context, context.findNavController2()),
                        navigationHandler = navigationHandler
                    ),
                    keepBackStack = false,
                    arguments = deepLinkArgumentsFactory.create(deepLink = url, shareable = inApp)
                )
            }
        }
    }

    enum class UriType {
        web,
        tel,
        mail,
        deeplink,
    }
}
