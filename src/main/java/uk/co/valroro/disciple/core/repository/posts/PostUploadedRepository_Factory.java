/*
 * Creates PostUploadedRepository objects, the variant that needs only a PubNubClient and, unlike
 * the V2 factory above, no event bus.
 */
package uk.co.valroro.disciple.core.repository.posts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostUploadedRepository_Factory implements Factory<PostUploadedRepository> {
  private final Provider<PubNubClient> pubNubClientProvider;

  public PostUploadedRepository_Factory(Provider<PubNubClient> pubNubClientProvider) {
    this.pubNubClientProvider = pubNubClientProvider;
  }

  /**
   * Pulls a PubNubClient from the provider on each call and returns a new repository around it;
   * whether that client is shared depends on how its provider is bound.
   */
  @Override
  public PostUploadedRepository get() {
    return newInstance(pubNubClientProvider.get());
  }

  public static PostUploadedRepository_Factory create(Provider<PubNubClient> pubNubClientProvider) {
    return new PostUploadedRepository_Factory(pubNubClientProvider);
  }

  public static PostUploadedRepository newInstance(PubNubClient pubNubClient) {
    return new PostUploadedRepository(pubNubClient);
  }
}
