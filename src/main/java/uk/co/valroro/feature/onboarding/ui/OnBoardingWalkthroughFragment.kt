/*
 * Shows a web-based walkthrough and closes the hosting activity when the page reports that it is
 * done. The page is loaded from the injected server URL. Messages from an event bus built on the
 * same web view are watched for a finish marker, which is parsed into a FinishButtonDeeplink. The
 * activity then returns RESULT_OK with that link's intent.
 */
package uk.co.valroro.feature.onboarding.ui

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import timber.log.Timber
import uk.co.valroro.feature.account.R
import uk.co.valroro.feature.mediapicker.PickFile
import uk.co.valroro.feature.mediapicker.pickImage
import uk.co.valroro.feature.webview.AppWebView
import uk.co.valroro.feature.webview.attachWithDefaults
import uk.co.valroro.feature.webview.createWebViewContainer
import uk.co.valroro.lib.network.ServerUrl

public abstract class OnBoardingWalkthroughFragment : Fragment(R.layout.fragment_onboarding_walkthrough) {

    @Inject
    public lateinit var nativeWebViewEventBusFactory: NativeWebViewEventBus.Factory

    @Inject
    @ServerUrl
    public lateinit var serverUrl: String

    private val pickFile: PickFile = pickImage()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val webView = view.findViewById<AppWebView>(R.id.web_view)
        val webViewUi = webView.webView
        val container = webViewUi.createWebViewContainer(pickFile)
        // The walkthrough path is appended to serverUrl as given, so a trailing slash in the
        // injected URL produces a double slash.
        webView.attachWithDefaults(container)
            .loadUrl("${serverUrl}/webview/walkthrough")

        nativeWebViewEventBusFactory.create(webViewUi)
            .events
            .observe(viewLifecycleOwner) { event ->
                Timber.d("WebMessageListener")
                if (hasWalkthroughFinishUrl(event)) {
                    FinishButtonDeeplink.fromEvent(event)
                        .onSuccess {
                            setResultAndFinish(it)
                        }
                        .onFailure {
                            Timber.e(it, "Failed to parse deep link")
                            // A link that cannot be parsed still ends the walkthrough with
                            // RESULT_OK, but with no result intent.
                            setResultAndFinish(null)
                        }
                }
            }
    }

    /**
     * A null message or null data counts as having no marker, so such events are ignored.
     */
    private fun hasWalkthroughFinishUrl(event: NativeWebViewEventBus.Event): Boolean =
        event.message?.data?.contains("webview-walkthrough-finish") ?: false

    private fun setResultAndFinish(deepLink: FinishButtonDeeplink?) {
        // A null deepLink sends RESULT_OK with no data intent; the result must be set before
        // finish() for the caller to receive it.
        requireActivity().setResult(Activity.RESULT_OK, deepLink?.toIntent())
        requireActivity().finish()
    }

    // Concrete, injectable variant of the walkthrough screen
    @AndroidEntryPoint
    public class EntryPoint : Hilt_OnBoardingWalkthroughFragment_EntryPoint()
}
