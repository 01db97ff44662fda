/*
 * Sets ten dependencies on a WallFragmentV2. The constructor stores one Provider per dependency;
 * injectMembers then takes one value from each provider and hands it to the matching static inject
 * method, which writes the fragment's field directly. Those fields must therefore be reachable
 * from this package. The static methods can also be called one at a time to set a single field
 * without the others.
 */
package uk.co.valroro.domain.wall;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.deeplink.ButtonNavigation;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache;
import uk.co.valroro.domain.members.filters.FiltersDataSource;
import uk.co.valroro.domain.wall.addpost.PostOnWallNavigation;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.helpers.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class WallFragmentV2_MembersInjector implements MembersInjector<WallFragmentV2> {
  @Override
  public void injectMembers(WallFragmentV2 instance) {
    injectDeepLinkExecutor(instance, deepLinkExecutorProvider.get());
    injectButtonNavigation(instance, buttonNavigationProvider.get());
    injectPostOnWallNavigation(instance, postOnWallNavigationProvider.get());
    injectFiltersDataSource(instance, filtersDataSourceProvider.get());
    injectHashtagsRepository(instance, hashtagsRepositoryProvider.get());
    injectPostsV2Cache(instance, postsCacheProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectWallVmFactory(instance, wallVmFactoryProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
  }

  /**
   * Every Provider field is final and set only by the constructor, so an injector keeps the same
   * ten providers for its whole life and can be reused on any number of fragments.
   */
  private final Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  private final Provider<ButtonNavigation> buttonNavigationProvider;

  private final Provider<PostOnWallNavigation> postOnWallNavigationProvider;

  private final Provider<FiltersDataSource> filtersDataSourceProvider;

  private final Provider<HashtagsRepository> hashtagsRepositoryProvider;

  private final Provider<PostsV2Cache> postsCacheProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<NavigationHandler> navigationHandlerProvider;

  private final Provider<WallVmFactory> wallVmFactoryProvider;

  private final Provider<AnalyticsClient> analyticsClientProvider;

  /**
   * Only stores the providers and calls none of them, so no dependency is created until
   * injectMembers runs.
   */
  public WallFragmentV2_MembersInjector(Provider<DeepLinkExecutor> deepLinkExecutorProvider,
      Provider<ButtonNavigation> buttonNavigationProvider,
      Provider<PostOnWallNavigation> postOnWallNavigationProvider,
      Provider<FiltersDataSource> filtersDataSourceProvider,
      Provider<HashtagsRepository> hashtagsRepositoryProvider,
      Provider<PostsV2Cache> postsCacheProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<NavigationHandler> navigationHandlerProvider,
      Provider<WallVmFactory> wallVmFactoryProvider,
      Provider<AnalyticsClient> analyticsClientProvider) {
    this.deepLinkExecutorProvider = deepLinkExecutorProvider;
    this.buttonNavigationProvider = buttonNavigationProvider;
    this.postOnWallNavigationProvider = postOnWallNavigationProvider;
    this.filtersDataSourceProvider = filtersDataSourceProvider;
    this.hashtagsRepositoryProvider = hashtagsRepositoryProvider;
    this.postsCacheProvider = postsCacheProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.wallVmFactoryProvider = wallVmFactoryProvider;
    this.analyticsClientProvider = analyticsClientProvider;
  }

  /**
   * Overwrites whatever the field held before; a null argument is stored as null.
   */
  public static void injectDeepLinkExecutor(WallFragmentV2 instance,
      DeepLinkExecutor deepLinkExecutor) {
    instance.deepLinkExecutor = deepLinkExecutor;
  }

  public static void injectButtonNavigation(WallFragmentV2 instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }

  public static void injectPostOnWallNavigation(WallFragmentV2 instance,
      PostOnWallNavigation postOnWallNavigation) {
    instance.postOnWallNavigation = postOnWallNavigation;
  }

  public static void injectFiltersDataSource(WallFragmentV2 instance,
      FiltersDataSource filtersDataSource) {
    instance.filtersDataSource = filtersDataSource;
  }

  public static void injectHashtagsRepository(WallFragmentV2 instance,
      HashtagsRepository hashtagsRepository) {
    // The field written here is named hashtagRepository, while the method and parameter use
    // hashtagsRepository.
    instance.hashtagRepository = hashtagsRepository;
  }

  public static void injectPostsV2Cache(WallFragmentV2 instance, PostsV2Cache postsCache) {
    // The provider field is postsCacheProvider, but the fragment field it fills is postsV2Cache.
    instance.postsV2Cache = postsCache;
  }

  public static void injectAccountRepository(WallFragmentV2 instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectNavigationHandler(WallFragmentV2 instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  public static void injectWallVmFactory(WallFragmentV2 instance, WallVmFactory wallVmFactory) {
    // Like every other inject method, this performs a plain assignment with no check, so the last
    // value written wins.
    instance.wallVmFactory = wallVmFactory;
  }

  public static void injectAnalyticsClient(WallFragmentV2 instance,
      AnalyticsClient analyticsClient) {
    // Last of the ten fields set, since injectMembers calls this method last.
    instance.analyticsClient = analyticsClient;
  }
}
