/*
 * Declares the deep-link execution contract and the Hilt modules that supply it. Both modules
 * build a DeepLinkExecutorImpl from the same Retrofit posts and members services, analytics client
 * and argument factory. They differ only in the host they attach onboarding and LMS navigation to:
 * the activity in one, the fragment in the other. Consumers pick a binding with the ActivityScoped
 * or FragmentScoped qualifier.
 */
package uk.co.valroro.disciple.core.deeplink

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import dagger.Provides
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.components.FragmentComponent
import javax.inject.Qualifier
import retrofit2.Retrofit
import uk.co.valroro.disciple.core.repository.members.MembersServiceRetrofit
import uk.co.valroro.disciple.core.repository.posts.PostsServiceRetrofit
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.lms.ui.attachLmsNavigationToActivity
import uk.co.valroro.feature.lms.ui.attachLmsNavigationToFragment
import uk.co.valroro.feature.onboarding.ui.attachToActivity
import uk.co.valroro.feature.onboarding.ui.attachToFragment

interface DeepLinkExecutor {
    /**
     * Callback for a component that receives deep-link arguments to execute.
     */
    interface Host {
        fun executeDeeplink(arguments: DeepLinkArguments)
    }

    /**
     * This is a Dagger qualifier, not a scope: it only separates the two DeepLinkExecutor
     * bindings. Because the provider carries no scope annotation, each injection gets a new
     * instance.
     */
    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class ActivityScoped

    @Qualifier
    @Retention(AnnotationRetention.RUNTIME)
    annotation class FragmentScoped

    @Module
    @InstallIn(ActivityComponent::class)
    class ActivityModule {
        @Provides
        @ActivityScoped
        fun provide(
            fragmentActivity: FragmentActivity,
            analyticsClient: AnalyticsClient,
            retrofit: Retrofit,
            deepLinkArgumentsFactory: DeepLinkArgumentsFactory
        ): DeepLinkExecutor {
            // Each call creates new Retrofit service proxies and attaches onboarding and LMS
            // navigation to this activity.
            return DeepLinkExecutorImpl(
                retrofit.create(PostsServiceRetrofit::class.java),
                retrofit.create(MembersServiceRetrofit::class.java),
                analyticsClient,
                deepLinkArgumentsFactory,
                fragmentActivity.attachToActivity(),
                fragmentActivity.attachLmsNavigationToActivity(),
                fragmentActivity
            )
        }
    }

    @Module
    @InstallIn(FragmentComponent::class)
    class FragmentModule {
        @Provides
        @FragmentScoped
        fun provide(
            fragment: Fragment,
            retrofit: Retrofit,
            deepLinkArgumentsFactory: DeepLinkArgumentsFactory,
            analyticsClient: AnalyticsClient
        ): DeepLinkExecutor {
            // Same construction as the activity module, but navigation is attached to the
            // fragment, so it follows that fragment's lifecycle.
            return DeepLinkExecutorImpl(
                retrofit.create(PostsServiceRetrofit::class.java),
                retrofit.create(MembersServiceRetrofit::class.java),
                analyticsClient,
                deepLinkArgumentsFactory,
                fragment.attachToFragment(),
                fragment.attachLmsNavigationToFragment(),
                fragment
            )
        }
    }

    fun execute(
        deepLinkNavigation: DeepLinkNavigation,
        keepBackStack: Boolean,
        arguments: DeepLinkArguments
    )

    companion object {
        const val TAB_MESSAGES = 0
        const val TAB_REQUESTS = 2
    }
}
