/*
 * Builds EventsPagerActivityVM instances. get reads an EventsRepository from repositoryProvider on
 * every call and passes it to newInstance, so each call constructs a new view model.
 */
package uk.co.valroro.domain.events;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.events.EventsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EventsPagerActivityVM_Factory implements Factory<EventsPagerActivityVM> {
  public Provider<EventsRepository> repositoryProvider;

  @Override
  public EventsPagerActivityVM get() {
    return newInstance(repositoryProvider.get());
  }

  /**
   * Lets callers that already hold an EventsRepository build the view model without the provider.
   */
  public static EventsPagerActivityVM newInstance(EventsRepository repository) {
    return new EventsPagerActivityVM(repository);
  }
}
