/*
 * Dagger factory whose get() returns the ViewPump Interceptor built by the module's
 * createScrollViewInterceptor, using the module held in its field.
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
public final class CustomThemeBaseModule_NestedScrollViewScrollEdgeTintingInterceptorFactory implements Factory<Interceptor> {
  /**
   * The module must be assigned before get() runs. A null interceptor from the module throws
   * NullPointerException. Nothing is cached, so each call invokes the module method again.
   */
  public CustomThemeBaseModule module;

  @Override
  public Interceptor get() {
    return provideNestedScrollViewScrollEdgeTintingInterceptor(module);
  }

  public static Interceptor provideNestedScrollViewScrollEdgeTintingInterceptor(
      CustomThemeBaseModule instance) {
    // Delegates to createScrollViewInterceptor, with the result passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createScrollViewInterceptor());
  }
}
