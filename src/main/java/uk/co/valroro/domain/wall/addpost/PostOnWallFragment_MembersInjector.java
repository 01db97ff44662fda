/*
 * Sets eight dependencies on a PostOnWallFragment. The constructor keeps one Provider per
 * dependency, and injectMembers takes one value from each and passes it to the matching static
 * inject method, which assigns the fragment's field directly. Those fields therefore have to be
 * reachable from this package. Each static method can also be used alone to set one field.
 */
package uk.co.valroro.domain.wall.addpost;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.domain.mentions.AtMentionWatcherFactory;
import uk.co.valroro.feature.post.ui.LoadAvatar;
import uk.co.valroro.feature.post.ui.SelectGroupNavigation;
import uk.co.valroro.helpers.NavigationHandler;

@QualifierMetadata
@DaggerGenerated
public final class PostOnWallFragment_MembersInjector implements MembersInjector<PostOnWallFragment> {
  @Override
  public void injectMembers(PostOnWallFragment instance) {
    injectNavigationHandler(instance, navigationHandlerProvider.get());
    injectAtMentionWatcherFactory(instance, atMentionWatcherFactoryProvider.get());
    injectLoadAvatar(instance, loadAvatarProvider.get());
    injectPostCogwheel(instance, postCogwheelProvider.get());
    injectPostSubmitErrorMapper(instance, postSubmitErrorMapperProvider.get());
    injectSelectGroupNavigation(instance, postSelectGroupNavigationProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectAppRepository(instance, appRepositoryProvider.get());
  }

  /**
   * All Provider fields are final and assigned only in the constructor, so one injector keeps the
   * same eight providers for its life and can fill any number of fragments.
   */
  private final Provider<NavigationHandler> navigationHandlerProvider;

  private final Provider<AtMentionWatcherFactory> atMentionWatcherFactoryProvider;

  private final Provider<LoadAvatar> loadAvatarProvider;

  private final Provider<PostCogwheel> postCogwheelProvider;

  private final Provider<PostSubmitErrorMapper> postSubmitErrorMapperProvider;

  private final Provider<SelectGroupNavigation> postSelectGroupNavigationProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<AppRepository> appRepositoryProvider;

  /**
   * Stores the providers without calling any of them, so nothing is created until injectMembers
   * runs.
   */
  public PostOnWallFragment_MembersInjector(Provider<NavigationHandler> navigationHandlerProvider,
      Provider<AtMentionWatcherFactory> atMentionWatcherFactoryProvider,
      Provider<LoadAvatar> loadAvatarProvider, Provider<PostCogwheel> postCogwheelProvider,
      Provider<PostSubmitErrorMapper> postSubmitErrorMapperProvider,
      Provider<SelectGroupNavigation> postSelectGroupNavigationProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<AppRepository> appRepositoryProvider) {
    this.navigationHandlerProvider = navigationHandlerProvider;
    this.atMentionWatcherFactoryProvider = atMentionWatcherFactoryProvider;
    this.loadAvatarProvider = loadAvatarProvider;
    this.postCogwheelProvider = postCogwheelProvider;
    this.postSubmitErrorMapperProvider = postSubmitErrorMapperProvider;
    this.postSelectGroupNavigationProvider = postSelectGroupNavigationProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.appRepositoryProvider = appRepositoryProvider;
  }

  /**
   * Replaces whatever the field held; a null argument is stored as null.
   */
  public static void injectNavigationHandler(PostOnWallFragment instance,
      NavigationHandler navigationHandler) {
    instance.navigationHandler = navigationHandler;
  }

  public static void injectAtMentionWatcherFactory(PostOnWallFragment instance,
      AtMentionWatcherFactory atMentionWatcherFactory) {
    instance.atMentionWatcherFactory = atMentionWatcherFactory;
  }

  public static void injectLoadAvatar(PostOnWallFragment instance, LoadAvatar loadAvatar) {
    instance.loadAvatar = loadAvatar;
  }

  public static void injectPostCogwheel(PostOnWallFragment instance, PostCogwheel postCogwheel) {
    instance.postCogwheel = postCogwheel;
  }

  public static void injectPostSubmitErrorMapper(PostOnWallFragment instance,
      PostSubmitErrorMapper postSubmitErrorMapper) {
    instance.postSubmitErrorMapper = postSubmitErrorMapper;
  }

  public static void injectSelectGroupNavigation(PostOnWallFragment instance,
      SelectGroupNavigation postSelectGroupNavigation) {
    // The parameter type is SelectGroupNavigation, while both the provider and the fragment field
    // carry the name postSelectGroupNavigation.
    instance.postSelectGroupNavigation = postSelectGroupNavigation;
  }

  public static void injectAccountRepository(PostOnWallFragment instance,
      AccountRepository accountRepository) {
    // Like the other inject methods, this is a bare assignment with no check, so the last value
    // written is the one the fragment keeps.
    instance.accountRepository = accountRepository;
  }

  public static void injectAppRepository(PostOnWallFragment instance,
      AppRepository appRepository) {
    // Last of the eight fields set, since injectMembers calls this method last.
    instance.appRepository = appRepository;
  }
}
