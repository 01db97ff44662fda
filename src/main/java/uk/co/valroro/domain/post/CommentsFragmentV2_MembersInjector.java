/*
 * Fills thirteen fields of CommentsFragmentV2. injectMembers reads each of the thirteen providers
 * once and passes the result to a matching static setter, which assigns the fragment's field
 * directly. The setters are public and static, so other code can set a single dependency without a
 * full injector. No setter checks for null, and calling injectMembers a second time replaces every
 * field with new provider results.
 */
package uk.co.valroro.domain.post;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.deeplink.ButtonNavigation;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.comments.CommentsRepositoryV2;
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2;
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache;
import uk.co.valroro.domain.wall.addpost.PostOnWallNavigation;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.paywall.ui.PaywallNavigation;
import uk.co.valroro.heptic.Heptic;
import uk.co.valroro.kernel.subscription.SubscriptionVM;

@QualifierMetadata
@DaggerGenerated
public final class CommentsFragmentV2_MembersInjector implements MembersInjector<CommentsFragmentV2> {
  /**
   * Every one of the thirteen provider fields must be set before injectMembers runs, because get()
   * is called on each of them unconditionally.
   */
  public Provider<DiscipleEventBus> discipleEventBusProvider;

  public Provider<AnalyticsClient> analyticsClientProvider;

  public Provider<PostsV2Cache> postsCacheProvider;

  public Provider<CommentsRepositoryV2> commentsRepositoryProvider;

  public Provider<PostsRepositoryV2> postsRepositoryProvider;

  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<ButtonNavigation> buttonNavigationProvider;

  public Provider<PostOnWallNavigation> postOnWallNavigationProvider;

  public Provider<DeepLinkExecutor> deepLinkExecutorProvider;

  public Provider<PaywallNavigation.Factory> paywallNavigationFactoryProvider;

  public Provider<Heptic> hepticProvider;

  public Provider<SubscriptionVM> subscriptionVMProvider;

  public Provider<AppRepository> appRepositoryProvider;

  @Override
  public void injectMembers(CommentsFragmentV2 instance) {
    // Fields are assigned in order from the event bus down to the app repository. If a provider
    // throws partway through, the fields set earlier keep their new values and the later fields
    // are left untouched.
    injectEventBus(instance, discipleEventBusProvider.get());
    injectAnalyticsClient(instance, analyticsClientProvider.get());
    // The value from postsCacheProvider reaches the field named postsCache through
    // injectPostsV2Cache, so a setter's name does not always match the field it writes.
    injectPostsV2Cache(instance, postsCacheProvider.get());
    injectCommentsRepository(instance, commentsRepositoryProvider.get());
    injectPostsRepositoryV2(instance, postsRepositoryProvider.get());
    injectAccountRepository(instance, accountRepositoryProvider.get());
    injectButtonNavigation(instance, buttonNavigationProvider.get());
    injectPostOnWallNavigation(instance, postOnWallNavigationProvider.get());
    injectDeepLinkExecutor(instance, deepLinkExecutorProvider.get());
    // The fragment's field receives the paywall navigation factory itself, not an object built
    // from that factory.
    injectPaywallNavigationFactory(instance, paywallNavigationFactoryProvider.get());
    injectHeptic(instance, hepticProvider.get());
    // The fragment gets subscriptionVM as a plain injected object, not from a ViewModelProvider,
    // so its lifetime follows this provider's scoping.
    injectSubscriptionVM(instance, subscriptionVMProvider.get());
    injectAppRepository(instance, appRepositoryProvider.get());
  }

  /**
   * This setter is fed by discipleEventBusProvider and writes the fragment's discipleEventBus
   * field.
   */
  public static void injectEventBus(CommentsFragmentV2 instance, DiscipleEventBus discipleEventBus) {
    instance.discipleEventBus = discipleEventBus;
  }

  public static void injectAnalyticsClient(CommentsFragmentV2 instance,
      AnalyticsClient analyticsClient) {
    instance.analyticsClient = analyticsClient;
  }

  public static void injectPostsV2Cache(CommentsFragmentV2 instance, PostsV2Cache postsCache) {
    instance.postsCache = postsCache;
  }

  public static void injectCommentsRepository(CommentsFragmentV2 instance,
      CommentsRepositoryV2 commentsRepository) {
    instance.commentsRepository = commentsRepository;
  }

  public static void injectPostsRepositoryV2(CommentsFragmentV2 instance,
      PostsRepositoryV2 postsRepository) {
    instance.postsRepository = postsRepository;
  }

  public static void injectAccountRepository(CommentsFragmentV2 instance,
      AccountRepository accountRepository) {
    instance.accountRepository = accountRepository;
  }

  public static void injectButtonNavigation(CommentsFragmentV2 instance,
      ButtonNavigation buttonNavigation) {
    instance.buttonNavigation = buttonNavigation;
  }

  public static void injectPostOnWallNavigation(CommentsFragmentV2 instance,
      PostOnWallNavigation postOnWallNavigation) {
    instance.postOnWallNavigation = postOnWallNavigation;
  }

  public static void injectDeepLinkExecutor(CommentsFragmentV2 instance,
      DeepLinkExecutor deepLinkExecutor) {
    instance.deepLinkExecutor = deepLinkExecutor;
  }

  public static void injectPaywallNavigationFactory(CommentsFragmentV2 instance,
      PaywallNavigation.Factory paywallNavigationFactory) {
    instance.paywallNavigationFactory = paywallNavigationFactory;
  }

  public static void injectHeptic(CommentsFragmentV2 instance, Heptic heptic) {
    instance.heptic = heptic;
  }

  public static void injectSubscriptionVM(CommentsFragmentV2 instance,
      SubscriptionVM subscriptionVM) {
    instance.subscriptionVM = subscriptionVM;
  }

  public static void injectAppRepository(CommentsFragmentV2 instance, AppRepository appRepository) {
    instance.appRepository = appRepository;
  }
}
