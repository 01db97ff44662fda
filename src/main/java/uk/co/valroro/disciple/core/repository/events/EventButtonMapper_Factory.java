/*
 * Builds EventButtonMapper objects from one GetRequiredSubscription dependency. get() asks the
 * provider for it and passes it to newInstance, which calls the constructor, so no mapper is kept
 * between calls.
 */
package uk.co.valroro.disciple.core.repository.events;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventButtonMapper_Factory implements Factory<EventButtonMapper> {
  private final Provider<GetRequiredSubscription> getRequiredSubscriptionProvider;

  public EventButtonMapper_Factory(
      Provider<GetRequiredSubscription> getRequiredSubscriptionProvider) {
    this.getRequiredSubscriptionProvider = getRequiredSubscriptionProvider;
  }

  @Override
  public EventButtonMapper get() {
    // The mapper made here is the same type that EventMapper_Factory asks for through its
    // eventButtonMapperProvider, so each EventMapper built there can receive a new one of these.
    return newInstance(getRequiredSubscriptionProvider.get());
  }

  public static EventButtonMapper_Factory create(
      Provider<GetRequiredSubscription> getRequiredSubscriptionProvider) {
    return new EventButtonMapper_Factory(getRequiredSubscriptionProvider);
  }

  public static EventButtonMapper newInstance(
      GetRequiredSubscription getRequiredSubscription) {
    return new EventButtonMapper(getRequiredSubscription);
  }
}
