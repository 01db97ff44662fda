/*
 * Dagger factory whose get() returns the ViewPump Interceptor built by the module's
 * createMemberAvatarInterceptor, using the module held in its field.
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
public final class CustomThemeBaseModule_NestedStyleInterceptorFactory implements Factory<Interceptor> {
  /**
   * The module must be set before get() runs. Each get() calls the module method again with no
   * caching, so whether interceptors are shared depends on that method.
   */
  public CustomThemeBaseModule module;

  @Override
  public Interceptor get() {
    return provideNestedStyleInterceptor(module);
  }

  public static Interceptor provideNestedStyleInterceptor(CustomThemeBaseModule instance) {
    // Delegates to createMemberAvatarInterceptor, with the result passed through Preconditions.checkNotNullFromProvides.
    return Preconditions.checkNotNullFromProvides(instance.createMemberAvatarInterceptor());
  }
}
