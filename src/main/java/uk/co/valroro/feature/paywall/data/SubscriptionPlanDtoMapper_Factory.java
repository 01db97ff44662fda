/*
 * Creates SubscriptionPlanDtoMapper objects, which take no constructor arguments. get() delegates
 * to newInstance(), so each call returns a new mapper.
 */
package uk.co.valroro.feature.paywall.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class SubscriptionPlanDtoMapper_Factory implements Factory<SubscriptionPlanDtoMapper> {
  @Override
  public SubscriptionPlanDtoMapper get() {
    return newInstance();
  }

  public static SubscriptionPlanDtoMapper newInstance() {
    return new SubscriptionPlanDtoMapper();
  }

  /**
   * A single shared factory is enough because the factory itself keeps no state.
   */
  public static final class InstanceHolder {
    public static final SubscriptionPlanDtoMapper_Factory INSTANCE = new SubscriptionPlanDtoMapper_Factory();
  }
}
