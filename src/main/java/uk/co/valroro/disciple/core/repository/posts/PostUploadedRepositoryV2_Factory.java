/*
 * Creates PostUploadedRepositoryV2 objects from a PubNubClient and a DiscipleEventBus. The factory
 * stores one provider per dependency, get resolves both and hands them to newInstance, and
 * newInstance is the one place that calls the constructor. A change to that constructor's
 * parameters therefore needs matching changes to the fields, constructor, create and get here.
 */
package uk.co.valroro.disciple.core.repository.posts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostUploadedRepositoryV2_Factory implements Factory<PostUploadedRepositoryV2> {
  private final Provider<PubNubClient> pubNubClientProvider;

  private final Provider<DiscipleEventBus> discipleEventBusProvider;

  public PostUploadedRepositoryV2_Factory(Provider<PubNubClient> pubNubClientProvider,
      Provider<DiscipleEventBus> discipleEventBusProvider) {
    this.pubNubClientProvider = pubNubClientProvider;
    this.discipleEventBusProvider = discipleEventBusProvider;
  }

  /**
   * Requests the PubNubClient before the DiscipleEventBus; each call yields a new repository
   * object.
   */
  @Override
  public PostUploadedRepositoryV2 get() {
    return newInstance(pubNubClientProvider.get(), discipleEventBusProvider.get());
  }

  public static PostUploadedRepositoryV2_Factory create(
      Provider<PubNubClient> pubNubClientProvider,
      Provider<DiscipleEventBus> discipleEventBusProvider) {
    return new PostUploadedRepositoryV2_Factory(pubNubClientProvider, discipleEventBusProvider);
  }

  public static PostUploadedRepositoryV2 newInstance(PubNubClient pubNubClient,
      DiscipleEventBus discipleEventBus) {
    return new PostUploadedRepositoryV2(pubNubClient, discipleEventBus);
  }
}
