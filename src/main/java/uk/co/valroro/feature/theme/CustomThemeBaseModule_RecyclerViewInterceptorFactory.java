/*
 * Dagger factory that supplies the ViewPump Interceptor produced by the module's
 * createRecyclerViewInterceptor each time get() is called.
 */
package uk.co.valroro.feature.theme;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.github.inflationx.viewpump.Interceptor;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CustomThemeBaseModule_RecyclerViewInterceptorFactory implements Factory<Interceptor> {
  /**
   * The module must be set before get() runs. Each get() calls the module method again with no
   * caching, so whether interceptors are shared depends on that method.
   */
  public CustomThemeBaseModule module;

  @Override
  public Interceptor get() {
    return provideRecyclerViewInterceptor(module);
  }

  public static Interceptor provideRecyclerViewInterceptor(CustomThemeBaseModule instance) {
    // Delegates to createRecyclerViewInterceptor, with the result passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createRecyclerViewInterceptor());
  }
}
