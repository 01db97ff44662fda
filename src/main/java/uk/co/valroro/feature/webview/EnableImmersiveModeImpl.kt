/*
 * Forwards immersive-mode requests to the activity's setActivityImmersive extension. It binds this
 * class as EnableImmersiveMode in the SingletonComponent, where AppWebViewContainer.Dependencies
 * looks it up.
 */
package uk.co.valroro.feature.webview

import androidx.fragment.app.FragmentActivity
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import uk.co.valroro.kernel.ext.setActivityImmersive

class EnableImmersiveModeImpl : EnableImmersiveMode {

    override fun setImmersive(value: Boolean, activity: FragmentActivity) {
        activity.setActivityImmersive(value)
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bindsEnableImmersiveMode(impl: EnableImmersiveModeImpl): EnableImmersiveMode
    }
}
