/*
 * Builds EventsRepository objects from Retrofit, an EventMapper, an AccountConverter and a
 * GetPaywall dependency. create() and the constructor only keep the four providers. get() pulls
 * one value from each, in that order, and newInstance passes them to the EventsRepository
 * constructor. Each get() therefore makes a new repository, while any reuse of the dependencies is
 * left to their providers.
 */
package uk.co.valroro.disciple.core.repository.events;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.account.converters.AccountConverter;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventsRepository_Factory implements Factory<EventsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * EventMapper is the type that EventMapper_Factory builds; when that factory backs this
   * provider, each get() here also builds a new EventMapper along with its own dependencies.
   */
  private final Provider<EventMapper> eventMapperProvider;

  private final Provider<AccountConverter> accountConverterProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  public EventsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<EventMapper> eventMapperProvider,
      Provider<AccountConverter> accountConverterProvider,
      Provider<GetPaywall> getPaywallProvider) {
    this.retrofitProvider = retrofitProvider;
    this.eventMapperProvider = eventMapperProvider;
    this.accountConverterProvider = accountConverterProvider;
    this.getPaywallProvider = getPaywallProvider;
  }

  @Override
  public EventsRepository get() {
    return newInstance(retrofitProvider.get(), eventMapperProvider.get(), accountConverterProvider.get(), getPaywallProvider.get());
  }

  public static EventsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<EventMapper> eventMapperProvider,
      Provider<AccountConverter> accountConverterProvider,
      Provider<GetPaywall> getPaywallProvider) {
    return new EventsRepository_Factory(retrofitProvider, eventMapperProvider, accountConverterProvider, getPaywallProvider);
  }

  /**
   * Works without any providers, for example with dependencies made by hand, as long as the
   * arguments follow constructor order.
   */
  public static EventsRepository newInstance(Retrofit retrofit, EventMapper eventMapper,
      AccountConverter accountConverter, GetPaywall getPaywall) {
    return new EventsRepository(retrofit, eventMapper, accountConverter, getPaywall);
  }
}
