/*
 * Builds PostsRepository from Retrofit, a PostsRepositoryV2, the PubNub-only
 * PostUploadedRepository, the paywall use case and a PostsConverter. get resolves the five
 * providers in declaration order and passes them through newInstance to the constructor, producing
 * a new object on every call. create and the constructor only store the providers.
 */
package uk.co.valroro.disciple.core.repository.posts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.posts.converters.PostsConverter;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostsRepository_Factory implements Factory<PostsRepository> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Typed to the PostsRepositoryV2 interface, so it yields whatever the graph binds to that type,
   * not necessarily an object built by the PostsRepositoryV2Impl factory.
   */
  private final Provider<PostsRepositoryV2> postsRepositoryV2ImplProvider;

  /**
   * This is the PubNub-only upload repository, not the V2 one that also takes the event bus.
   */
  private final Provider<PostUploadedRepository> postUploadedRepositoryProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<PostsConverter> postsConverterProvider;

  public PostsRepository_Factory(Provider<Retrofit> retrofitProvider,
      Provider<PostsRepositoryV2> postsRepositoryV2ImplProvider,
      Provider<PostUploadedRepository> postUploadedRepositoryProvider,
      Provider<GetPaywall> getPaywallProvider,
      Provider<PostsConverter> postsConverterProvider) {
    this.retrofitProvider = retrofitProvider;
    this.postsRepositoryV2ImplProvider = postsRepositoryV2ImplProvider;
    this.postUploadedRepositoryProvider = postUploadedRepositoryProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.postsConverterProvider = postsConverterProvider;
  }

  @Override
  public PostsRepository get() {
    return newInstance(retrofitProvider.get(), postsRepositoryV2ImplProvider.get(), postUploadedRepositoryProvider.get(), getPaywallProvider.get(), postsConverterProvider.get());
  }

  public static PostsRepository_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<PostsRepositoryV2> postsRepositoryV2ImplProvider,
      Provider<PostUploadedRepository> postUploadedRepositoryProvider,
      Provider<GetPaywall> getPaywallProvider,
      Provider<PostsConverter> postsConverterProvider) {
    return new PostsRepository_Factory(retrofitProvider, postsRepositoryV2ImplProvider, postUploadedRepositoryProvider, getPaywallProvider, postsConverterProvider);
  }

  /**
   * Argument order matches the PostsRepository constructor; callers that supply their own
   * PostsRepositoryV2 can build the repository without any providers.
   */
  public static PostsRepository newInstance(Retrofit retrofit,
      PostsRepositoryV2 postsRepositoryV2Impl, PostUploadedRepository postUploadedRepository,
      GetPaywall getPaywall, PostsConverter postsConverter) {
    return new PostsRepository(retrofit, postsRepositoryV2Impl, postUploadedRepository, getPaywall, postsConverter);
  }
}
