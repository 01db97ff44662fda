package uk.co.valroro.lib.design.shimmer;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import io.github.inflationx.viewpump.Interceptor;

/**
 * Delegates to the module's provideInterceptor and passes the result through Preconditions.checkNotNullFromProvides, so
 * the module must be assigned before get().
 */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ShimmerViewModule_ProvideShimmerViewInterceptor$shimmerview_releaseFactory implements Factory<Interceptor> {
  public ShimmerViewModule module;

  @Override
  public Interceptor get() {
    return provideShimmerViewInterceptor(module);
  }

  public static Interceptor provideShimmerViewInterceptor(ShimmerViewModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideInterceptor());
  }
}
