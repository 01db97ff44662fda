/*
 * Carries onboarding results back to a host activity. It captures the activity when the lifecycle
 * reaches ON_CREATE, then handles each result from the wrapped navigation. A completed onboarding
 * becomes a parsed deep link for the caller, and a cancellation becomes a cancelled activity
 * result. Deep links are parsed by a factory fetched from the singleton Hilt graph through the
 * activity's application context.
 */
package uk.co.valroro.feature.onboarding.ui

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.disciple.core.deeplink.DeepLinkArguments
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory

class AppOnBoardingNavigation(
    private val onBoardingNavigation: OnBoardingNavigation
) : LifecycleEventObserver {

    /**
     * Only onStateChanged sets this, and reading it before ON_CREATE has been seen throws. Results
     * must therefore not arrive earlier.
     */
    private lateinit var activity: FragmentActivity

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {
        fun getDeepLinkArgumentsFactory(): DeepLinkArgumentsFactory
    }

    /**
     * The factory is looked up on each read rather than stored, so the activity must already be
     * set.
     */
    private val deepLinkArgumentsFactory
        get() = EntryPoints.get(activity.applicationContext, Dependencies::class.java)
            .getDeepLinkArgumentsFactory()

    fun observeResult(onComplete: (DeepLinkArguments?) -> Unit) {
        onBoardingNavigation.restart {
            when (it) {
                is OnBoardingNavigation.Result.Onboarded -> {
                    // A null deep link skips the factory and passes null to onComplete.
                    onComplete(it.deepLink?.let(deepLinkArgumentsFactory::create))
                }
                OnBoardingNavigation.Result.Cancelled -> {
                    activity.setResult(Activity.RESULT_CANCELED)
                    // finishAffinity closes this activity and any below it in the same task that
                    // share its affinity.
                    activity.finishAffinity()
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_CREATE) {
            // An owner that is not a FragmentActivity leaves the field unset.
            activity = source as? FragmentActivity ?: return
        }
    }
}
