/*
 * Assembles PostsRepositoryV2Impl from eight dependencies: Retrofit, the PostsV2Cache, the event
 * bus, the V2 upload repository, the paywall use case, two post converters and the friend requests
 * repository. Each dependency sits behind its own provider, so nothing is resolved until get runs.
 * The constructor, create, get and newInstance all list the dependencies in one fixed order that
 * mirrors the PostsRepositoryV2Impl constructor. Because the eight types all differ, putting two
 * arguments out of order fails to compile rather than wiring the wrong object.
 */
package uk.co.valroro.disciple.core.repository.posts;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository;
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache;
import uk.co.valroro.disciple.core.repository.posts.converters.PostsConverter;
import uk.co.valroro.disciple.core.repository.posts.converters.WallPostConverter;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PostsRepositoryV2Impl_Factory implements Factory<PostsRepositoryV2Impl> {
  private final Provider<Retrofit> retrofitProvider;

  /**
   * Supplies the PostsV2Cache that the repository receives as its postsCache argument.
   */
  private final Provider<PostsV2Cache> postsCacheProvider;

  private final Provider<DiscipleEventBus> discipleEventBusProvider;

  /**
   * Bound to the V2 upload repository, not PostUploadedRepository; the PostsRepository factory
   * below is the one that takes the latter.
   */
  private final Provider<PostUploadedRepositoryV2> postUploadedRepositoryProvider;

  private final Provider<GetPaywall> getPaywallProvider;

  private final Provider<WallPostConverter> wallPostConverterProvider;

  private final Provider<PostsConverter> postsConverterProvider;

  private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  public PostsRepositoryV2Impl_Factory(Provider<Retrofit> retrofitProvider,
      Provider<PostsV2Cache> postsCacheProvider,
      Provider<DiscipleEventBus> discipleEventBusProvider,
      Provider<PostUploadedRepositoryV2> postUploadedRepositoryProvider,
      Provider<GetPaywall> getPaywallProvider,
      Provider<WallPostConverter> wallPostConverterProvider,
      Provider<PostsConverter> postsConverterProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider) {
    this.retrofitProvider = retrofitProvider;
    this.postsCacheProvider = postsCacheProvider;
    this.discipleEventBusProvider = discipleEventBusProvider;
    this.postUploadedRepositoryProvider = postUploadedRepositoryProvider;
    this.getPaywallProvider = getPaywallProvider;
    this.wallPostConverterProvider = wallPostConverterProvider;
    this.postsConverterProvider = postsConverterProvider;
    this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
  }

  /**
   * Resolves all eight providers left to right in field order, then builds a new repository; a
   * provider that throws ends the call before the constructor runs.
   */
  @Override
  public PostsRepositoryV2Impl get() {
    return newInstance(retrofitProvider.get(), postsCacheProvider.get(), discipleEventBusProvider.get(), postUploadedRepositoryProvider.get(), getPaywallProvider.get(), wallPostConverterProvider.get(), postsConverterProvider.get(), friendRequestsRepositoryProvider.get());
  }

  /**
   * Only wraps the constructor, so the returned factory holds the eight providers without
   * resolving any of them.
   */
  public static PostsRepositoryV2Impl_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<PostsV2Cache> postsCacheProvider,
      Provider<DiscipleEventBus> discipleEventBusProvider,
      Provider<PostUploadedRepositoryV2> postUploadedRepositoryProvider,
      Provider<GetPaywall> getPaywallProvider,
      Provider<WallPostConverter> wallPostConverterProvider,
      Provider<PostsConverter> postsConverterProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider) {
    return new PostsRepositoryV2Impl_Factory(retrofitProvider, postsCacheProvider, discipleEventBusProvider, postUploadedRepositoryProvider, getPaywallProvider, wallPostConverterProvider, postsConverterProvider, friendRequestsRepositoryProvider);
  }

  /**
   * Direct construction path for callers that already hold every dependency; no provider is
   * involved.
   */
  public static PostsRepositoryV2Impl newInstance(Retrofit retrofit, PostsV2Cache postsCache,
      DiscipleEventBus discipleEventBus, PostUploadedRepositoryV2 postUploadedRepository,
      GetPaywall getPaywall, WallPostConverter wallPostConverter, PostsConverter postsConverter,
      FriendRequestsRepository friendRequestsRepository) {
    return new PostsRepositoryV2Impl(retrofit, postsCache, discipleEventBus, postUploadedRepository, getPaywall, wallPostConverter, postsConverter, friendRequestsRepository);
  }
}
