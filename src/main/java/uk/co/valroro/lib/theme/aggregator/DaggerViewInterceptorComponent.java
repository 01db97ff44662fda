/*
 * Assembles a ViewInterceptorComponent. Builder takes up to three modules, fills any left null
 * with a new default instance, and passes them to ViewInterceptorComponentImpl. interceptors()
 * asks the modules' provider methods for their interceptors and gathers all ten results into one
 * Set: eight come from CustomThemeBaseModule and one each from ShimmerViewModule and
 * NavigationViewModule. create() is the shortcut when no module needs replacing.
 */
package uk.co.valroro.lib.theme.aggregator;

import dagger.internal.DaggerGenerated;
import dagger.internal.SetBuilder;

import java.util.Set;

import uk.co.valroro.feature.theme.CustomThemeBaseModule;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_BaseInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_FontInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_GenericOverrideScopeFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_NestedScrollViewScrollEdgeTintingInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_NestedStyleInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_RecyclerViewInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_ScrollViewScrollEdgeTintingInterceptorFactory;
import uk.co.valroro.feature.theme.CustomThemeBaseModule_ViewPager2ViewInterceptorFactory;
import uk.co.valroro.lib.design.shimmer.ShimmerViewModule;
import uk.co.valroro.lib.design.shimmer.ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory;
import uk.co.valroro.lib.navigationui.NavigationViewModule;
import uk.co.valroro.lib.navigationui.NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory;

@DaggerGenerated
public final class DaggerViewInterceptorComponent {

  /**
   * Same as new Builder().build(), so every module is a fresh default instance.
   */
  public static ViewInterceptorComponent create() {
    return new Builder().build();
  }

  public static final class Builder {
    
    /**
     * Public so a caller can supply its own module before build(); build() replaces only the
     * fields that are still null.
     */
    public CustomThemeBaseModule customThemeBaseModule;

    
    public ShimmerViewModule shimmerViewModule;

    
    public NavigationViewModule navigationViewModule;

    public Builder() {
    }

    // Modules that were not set get a default instance.
    public ViewInterceptorComponent build() {
      if (customThemeBaseModule == null) {
        this.customThemeBaseModule = new CustomThemeBaseModule();
      }
      if (shimmerViewModule == null) {
        this.shimmerViewModule = new ShimmerViewModule();
      }
      if (navigationViewModule == null) {
        this.navigationViewModule = new NavigationViewModule();
      }
      // From here the component keeps these three module objects, and they back every later
      // interceptors() call.
      return new ViewInterceptorComponentImpl(customThemeBaseModule, shimmerViewModule, navigationViewModule);
    }
  }

  public static final class ViewInterceptorComponentImpl implements ViewInterceptorComponent {
    public final CustomThemeBaseModule customThemeBaseModule;

    public final ShimmerViewModule shimmerViewModule;

    public final NavigationViewModule navigationViewModule;

    public final ViewInterceptorComponentImpl self = this;

    public ViewInterceptorComponentImpl(CustomThemeBaseModule customThemeBaseModuleParam, ShimmerViewModule shimmerViewModuleParam, NavigationViewModule navigationViewModuleParam) {

      this.customThemeBaseModule = customThemeBaseModuleParam;
      this.shimmerViewModule = shimmerViewModuleParam;
      this.navigationViewModule = navigationViewModuleParam;
    }

    /**
     * Nothing is cached: each call runs all ten provider methods again. The capacity of 10 matches
     * the ten adds. Because the result is a Set, equal objects from two providers would be stored
     * once, and the Set type does not promise to keep this add order.
     */
    @Override
    public Set interceptors() {
      return SetBuilder.newSetBuilder(10).add(CustomThemeBaseModule_BaseInterceptorFactory.provideBaseInterceptor(customThemeBaseModule)).add(CustomThemeBaseModule_NestedStyleInterceptorFactory.provideNestedStyleInterceptor(customThemeBaseModule)).add(CustomThemeBaseModule_GenericOverrideScopeFactory.provideGenericOverrideScopeInterceptor(customThemeBaseModule)).add(CustomThemeBaseModule_FontInterceptorFactory.provideFontInterceptor(customThemeBaseModule)).add(CustomThemeBaseModule_RecyclerViewInterceptorFactory.provideRecyclerViewInterceptor(customThemeBaseModule)).add(CustomThemeBaseModule_ViewPager2ViewInterceptorFactory.provideViewPager2ViewInterceptor(customThemeBaseModule)).add(CustomThemeBaseModule_NestedScrollViewScrollEdgeTintingInterceptorFactory.provideNestedScrollViewScrollEdgeTintingInterceptor(customThemeBaseModule)).add(CustomThemeBaseModule_ScrollViewScrollEdgeTintingInterceptorFactory.provideScrollViewScrollEdgeTintingInterceptor(customThemeBaseModule)).add(ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory.provideShimmerViewInterceptor(shimmerViewModule)).add(NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory.provideMaterialToolbarNavInterceptor(navigationViewModule)).build();
    }
  }
}
