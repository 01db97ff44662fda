/*
 * Assigns three of AddCommentsFragmentV2's fields. injectMembers reads each provider once and
 * hands the value to a static setter that writes the field directly, so those fields cannot be
 * private. Calling injectMembers again overwrites all three fields with fresh provider results.
 */
package uk.co.valroro.domain.post;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.domain.mentions.AtMentionWatcherFactory;

@QualifierMetadata
@DaggerGenerated
public final class AddCommentsFragmentV2_MembersInjector implements MembersInjector<AddCommentsFragmentV2> {
  public Provider<AtMentionWatcherFactory> atMentionWatcherFactoryProvider;

  /**
   * Its value is itself a raw Provider that is stored without being resolved, so the fragment can
   * request an instance from it later instead of at injection time.
   */
  public Provider<Provider> providerProvider;

  public Provider<DiscipleEventBus> eventBusProvider;

  @Override
  public void injectMembers(AddCommentsFragmentV2 instance) {
    injectAtMentionWatcherFactory(instance, atMentionWatcherFactoryProvider.get());
    injectNotificationProvider(instance, providerProvider.get());
    injectEventBus(instance, eventBusProvider.get());
  }

  public static void injectAtMentionWatcherFactory(AddCommentsFragmentV2 instance,
      AtMentionWatcherFactory atMentionWatcherFactory) {
    instance.atMentionWatcherFactory = atMentionWatcherFactory;
  }

  /**
   * Despite the method's name, this setter writes the fragment's viewModelProvider field.
   */
  public static void injectNotificationProvider(AddCommentsFragmentV2 instance, Provider provider) {
    instance.viewModelProvider = provider;
  }

  public static void injectEventBus(AddCommentsFragmentV2 instance, DiscipleEventBus eventBus) {
    instance.discipleEventBus = eventBus;
  }
}
