/*
 * Supplies a ViewPump Interceptor by delegating to the view interceptor that a
 * NavigationViewModule instance provides.
 */
package uk.co.valroro.lib.navigationui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.github.inflationx.viewpump.Interceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NavigationViewModule_ProvideMaterialToolbarNavInterceptor$navigation_ui_releaseFactory implements Factory<Interceptor> {
  public NavigationViewModule module;

  public static Interceptor provideMaterialToolbarNavInterceptor(NavigationViewModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module returns null, so
    // callers never receive a null interceptor.
    return Preconditions.checkNotNullFromProvides(instance.provideViewInterceptor());
  }

  @Override
  public Interceptor get() {
    return provideMaterialToolbarNavInterceptor(module);
  }
}
