/*
 * Creates a GetRequiredSubscription whose only dependency is a SubscriptionPlanDtoMapper, taken
 * from mapperProvider on each get().
 */
package uk.co.valroro.feature.paywall.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GetRequiredSubscription_Factory implements Factory<GetRequiredSubscription> {
  public Provider<SubscriptionPlanDtoMapper> mapperProvider;

  @Override
  public GetRequiredSubscription get() {
    return newInstance(mapperProvider.get());
  }

  /**
   * Lets a caller pass a mapper directly instead of going through mapperProvider.
   */
  public static GetRequiredSubscription newInstance(SubscriptionPlanDtoMapper mapper) {
    return new GetRequiredSubscription(mapper);
  }
}
