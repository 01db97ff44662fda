/*
 * Dagger factory that supplies a ViewPump Interceptor by asking the CustomThemeBaseModule it holds
 * for its override interceptor each time get() is called.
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
public final class CustomThemeBaseModule_BaseInterceptorFactory implements Factory<Interceptor> {
  /**
   * The module must be assigned before get() runs. A null result from the module throws
   * NullPointerException instead of reaching the consumer.
   */
  public CustomThemeBaseModule module;

  @Override
  public Interceptor get() {
    return provideBaseInterceptor(module);
  }

  public static Interceptor provideBaseInterceptor(CustomThemeBaseModule instance) {
    // Delegates to createOverrideInterceptor and passes the result through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createOverrideInterceptor());
  }
}
