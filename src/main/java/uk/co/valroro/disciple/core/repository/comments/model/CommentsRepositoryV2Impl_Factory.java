/*
 * Builds CommentsRepositoryV2Impl objects for Dagger from seven providers: the event bus, the
 * posts repository, the PubNub client, Retrofit, the friend requests repository and the two
 * comment converters. The constructor and create() only store the providers, so nothing is
 * resolved before get() runs. get() pulls one value from each provider and hands them to
 * newInstance, which calls the repository constructor. newInstance can also be called directly
 * with ready-made dependencies, skipping the providers.
 */
package uk.co.valroro.disciple.core.repository.comments.model;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.disciple.core.repository.comments.converters.CommentsConverter;
import uk.co.valroro.disciple.core.repository.comments.converters.CommentsV2Converter;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository;
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2;
import uk.co.valroro.lib.pubnub.PubNubClient;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class CommentsRepositoryV2Impl_Factory implements Factory<CommentsRepositoryV2Impl> {
  /**
   * Providers are kept instead of their values, so each get() asks them again; whether that yields
   * a shared or a new dependency is up to the provider.
   */
  private final Provider<DiscipleEventBus> discipleEventBusProvider;

  private final Provider<PostsRepositoryV2> postsRepositoryProvider;

  private final Provider<PubNubClient> pubNubClientProvider;

  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FriendRequestsRepository> friendRequestsRepositoryProvider;

  private final Provider<CommentsV2Converter> commentsV2ConverterProvider;

  private final Provider<CommentsConverter> commentsConverterProvider;

  /**
   * Only stores references and checks nothing, so a null provider surfaces later as a
   * NullPointerException inside get().
   */
  public CommentsRepositoryV2Impl_Factory(Provider<DiscipleEventBus> discipleEventBusProvider,
      Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<PubNubClient> pubNubClientProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<CommentsV2Converter> commentsV2ConverterProvider,
      Provider<CommentsConverter> commentsConverterProvider) {
    this.discipleEventBusProvider = discipleEventBusProvider;
    this.postsRepositoryProvider = postsRepositoryProvider;
    this.pubNubClientProvider = pubNubClientProvider;
    this.retrofitProvider = retrofitProvider;
    this.friendRequestsRepositoryProvider = friendRequestsRepositoryProvider;
    this.commentsV2ConverterProvider = commentsV2ConverterProvider;
    this.commentsConverterProvider = commentsConverterProvider;
  }

  @Override
  public CommentsRepositoryV2Impl get() {
    // Java evaluates arguments left to right, so the providers are queried in this fixed order,
    // event bus first and comments converter last. Each call builds a new
    // CommentsRepositoryV2Impl, and whatever a provider returns, null included, is passed on
    // unchecked.
    return newInstance(discipleEventBusProvider.get(), postsRepositoryProvider.get(), pubNubClientProvider.get(), retrofitProvider.get(), friendRequestsRepositoryProvider.get(), commentsV2ConverterProvider.get(), commentsConverterProvider.get());
  }

  /**
   * Behaves the same as the constructor; the providers must be given in the same positional order,
   * since only their types tell them apart.
   */
  public static CommentsRepositoryV2Impl_Factory create(
      Provider<DiscipleEventBus> discipleEventBusProvider,
      Provider<PostsRepositoryV2> postsRepositoryProvider,
      Provider<PubNubClient> pubNubClientProvider,
      Provider<Retrofit> retrofitProvider,
      Provider<FriendRequestsRepository> friendRequestsRepositoryProvider,
      Provider<CommentsV2Converter> commentsV2ConverterProvider,
      Provider<CommentsConverter> commentsConverterProvider) {
    return new CommentsRepositoryV2Impl_Factory(discipleEventBusProvider, postsRepositoryProvider, pubNubClientProvider, retrofitProvider, friendRequestsRepositoryProvider, commentsV2ConverterProvider, commentsConverterProvider);
  }

  /**
   * Argument order mirrors the CommentsRepositoryV2Impl constructor; the FriendRequestsRepository
   * passed here is the type that FriendRequestsRepository_Factory builds.
   */
  public static CommentsRepositoryV2Impl newInstance(
      DiscipleEventBus discipleEventBus,
      PostsRepositoryV2 postsRepository,
      PubNubClient pubNubClient,
      Retrofit retrofit,
      FriendRequestsRepository friendRequestsRepository,
      CommentsV2Converter commentsV2Converter,
      CommentsConverter commentsConverter) {
    return new CommentsRepositoryV2Impl(discipleEventBus, postsRepository, pubNubClient, retrofit, friendRequestsRepository, commentsV2Converter, commentsConverter);
  }
}
