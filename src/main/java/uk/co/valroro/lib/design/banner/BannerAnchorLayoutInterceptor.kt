/*
 * Registers a ViewPump interceptor that fills each inflated BannerAnchorLayout with a live-stream
 * banner and a deep-link banner. The banners are added at once if the layout is already attached
 * to a window, and otherwise on its first attach. A second check clears the layout's children
 * right away when it is not attached, or when it later detaches if it is attached.
 */
package uk.co.valroro.lib.design.banner

import androidx.core.view.doOnAttach
import androidx.core.view.doOnDetach
import io.github.inflationx.viewpump.ViewPump
import uk.co.valroro.domain.livechat.LiveStreamBanner
import uk.co.valroro.feature.theme.GenericEntry
import uk.co.valroro.feature.theme.GenericOverrideScope
import uk.co.valroro.gcm.DeepLinkBanner

object BannerAnchorLayoutInterceptor {
    fun ViewPump.Builder.install() {
        addInterceptor(
            GenericOverrideScope().run {
                entries.add(GenericEntry(BannerAnchorLayout::class.java) { v, _ ->

                    when(v.isAttachedToWindow) {
                        true -> {
                            // attach banners to anchor
                            v.addView(LiveStreamBanner(v.context))
                            v.addView(DeepLinkBanner(v.context))
                        }
                        false -> {
                            v.doOnAttach {
                                // attach banners to anchor
                                v.addView(LiveStreamBanner(v.context))
                                v.addView(DeepLinkBanner(v.context))
                            }
                        }
                    }

                    // cleanup listeners and banners
                    when(v.isAttachedToWindow) {
                        false -> v.removeAllViews()
                        true -> { v.doOnDetach { v.removeAllViews() } }
                    }


                })

                // Builds the interceptor from the entries registered in this scope; run returns it
                // to addInterceptor.
                createInterceptor()
            }
        )
    }
}
