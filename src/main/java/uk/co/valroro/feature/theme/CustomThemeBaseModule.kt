/*
 * Hilt module for the singleton component. Each @Provides @IntoSet method adds one ViewPump
 * Interceptor to a shared set, so whoever injects the set receives all of them together. The
 * interceptors cover widget color overrides, Calligraphy fonts, a set of generic widget handlers,
 * member avatars, and scroll edge tinting for several scrolling containers.
 */
package uk.co.valroro.feature.theme

import androidx.viewpager2.widget.viewPager2ScrollEdgeTinting
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.multibindings.IntoSet
import io.github.inflationx.calligraphy3.CalligraphyConfig
import io.github.inflationx.calligraphy3.CalligraphyInterceptor
import io.github.inflationx.viewpump.Interceptor
import uk.co.valroro.lib.design.R

@Module
@InstallIn(SingletonComponent::class)
class CustomThemeBaseModule {

    @Provides
    @IntoSet
    fun createOverrideInterceptor(): Interceptor {
        // All the widget overrides are built inside one overrideScope, so they form a single
        // interceptor rather than one per widget type.
        return overrideScope {
            with(AndroidViewInterceptor) { overrideView() }
            overrideTextView()
            overrideButton()
            overrideCardView()
            overrideProgressBar()
            overrideEditText()
            overrideSwipeRefreshLayout()
            overrideImageView()
            overrideCircleProgressBar()
            overrideTextInputLayout()
            with(MaterialToolbarInterceptor) { overrideAppToolbarColors() }
            overrideTabLayout()
            overrideAvatarView()
            overrideBadgeView()
            OverrideCheckableViews.overrideAll(this)
        }
    }

    @Provides
    @IntoSet
    fun createCalligraphyInterceptor(): Interceptor {
        // Text that sets no customFontPath attribute falls back to the default regular font asset.
        val calligraphyConfig = CalligraphyConfig.Builder()
            .setDefaultFontPath("proximanova-regular-webfont.ttf")
            .setFontAttrId(R.attr.customFontPath)
            .build()
        return CalligraphyInterceptor(calligraphyConfig)
    }

    @Provides
    @IntoSet
    fun createGenericInterceptor(): Interceptor {
        // These handlers are grouped in a genericOverride scope, separate from the color overrides
        // above, and so produce their own interceptor.
        return genericOverride {
            with(AndroidViewInterceptor) { handleShowBottomNavBarAttr() }
            with(ListMenuItemViewInterceptor) { overrideListMenuItemView() }
            with(ActionMenuItemViewInterceptor) { overrideActionMenuView() }
            with(MaterialToolbarInterceptor) { overrideAppToolbarAttributes() }
        }
    }

    @Provides
    @IntoSet
    fun createScrollViewInterceptor(): Interceptor {
        // Scroll edge tinting gets a separate interceptor for each container type:
        // NestedScrollView here, then RecyclerView, ScrollView and ViewPager2 below.
        return nestedScrollViewScrollEdgeTinting()
    }

    @Provides
    @IntoSet
    fun createMemberAvatarInterceptor(): Interceptor {
        return nestedOverrideScope {
            overrideMemberAvatarView()
        }
    }

    @Provides
    @IntoSet
    fun createRecyclerViewInterceptor(): Interceptor {
        return recyclerViewScrollEdgeTinting()
    }

    @Provides
    @IntoSet
    fun createScrollViewFallbackInterceptor(): Interceptor {
        return scrollViewScrollEdgeTinting()
    }

    @Provides
    @IntoSet
    fun createViewPager2Interceptor(): Interceptor {
        return viewPager2ScrollEdgeTinting()
    }
}
