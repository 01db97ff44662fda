/*
 * Dagger factory for FetchAuthServiceConfiguration, which takes no dependencies. get() simply
 * calls the no-argument constructor and returns a new object each time.
 */
package uk.co.valroro.feature.sso;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class FetchAuthServiceConfiguration_Factory implements Factory<FetchAuthServiceConfiguration> {
  @Override
  public FetchAuthServiceConfiguration get() {
    return newInstance();
  }

  public static FetchAuthServiceConfiguration newInstance() {
    return new FetchAuthServiceConfiguration();
  }

  /**
   * Holds one shared instance of the factory, which keeps no state, so a single instance can serve
   * every caller.
   */
  public static final class InstanceHolder {
    public static final FetchAuthServiceConfiguration_Factory INSTANCE = new FetchAuthServiceConfiguration_Factory();
  }
}
