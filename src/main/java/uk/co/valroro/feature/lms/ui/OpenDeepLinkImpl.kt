/*
 * Turns a deep-link string into arguments through the injected factory and hands them to the
 * view's activity. If that activity does not implement DeepLinkExecutor.Host, the call does
 * nothing.
 */
package uk.co.valroro.feature.lms.ui

import android.view.View
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Inject
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.view.getFragmentActivity

class OpenDeepLinkImpl @Inject constructor(
    private val deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
) : OpenDeepLink {
    override fun open(view: View, deepLink: String) {
        val activity = view.getFragmentActivity()
        (activity as? DeepLinkExecutor.Host)?.executeDeeplink(deepLinkArgumentsFactory.create(deepLink))
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {

    }
}
