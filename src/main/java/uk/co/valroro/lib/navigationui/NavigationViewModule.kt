/*
 * Builds a ViewPump interceptor through genericOverride, whose scope registers the Toolbar entry
 * from ToolbarViewInterceptor's toggleNavControls.
 */
package uk.co.valroro.lib.navigationui

import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.github.inflationx.viewpump.Interceptor
import uk.co.valroro.feature.theme.genericOverride
import uk.co.valroro.lib.navigationui.ToolbarViewInterceptor.toggleNavControls

@InstallIn(SingletonComponent::class)
@Module
class NavigationViewModule {

    fun provideViewInterceptor(): Interceptor {
        return genericOverride {
            toggleNavControls()
        }
    }
}
