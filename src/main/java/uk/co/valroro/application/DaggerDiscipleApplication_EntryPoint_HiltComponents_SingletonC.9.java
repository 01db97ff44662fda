package uk.co.valroro.application;

import androidx.fragment.app.Fragment;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;
import uk.co.valroro.adapter.immersive.ImmersiveWallPagerAdapter;
import uk.co.valroro.dialog.BandwidthDialogFragment;
import uk.co.valroro.disciple.core.deeplink.ButtonNavigation;
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache;
import uk.co.valroro.disciple.core.repository.settings.SettingsRepository;
import uk.co.valroro.domain.article.ArticleFragment;
import uk.co.valroro.domain.article.ArticleFragment_MembersInjector;
import uk.co.valroro.domain.events.EventListFragment;
import uk.co.valroro.domain.events.EventListFragment_MembersInjector;
import uk.co.valroro.domain.invite.InviteFragment;
import uk.co.valroro.domain.livechat.ArtistLiveStreamChatFragment;
import uk.co.valroro.domain.members.directory.MembersDirectoryFragment;
import uk.co.valroro.domain.members.filters.FiltersDataSource;
import uk.co.valroro.domain.messages.ChatFragment;
import uk.co.valroro.domain.messages.ChatFragment_MembersInjector;
import uk.co.valroro.domain.messages.ConversationCreateFragment;
import uk.co.valroro.domain.messages.ConversationCreateFragment_MembersInjector;
import uk.co.valroro.domain.messages.ConversationsFragment;
import uk.co.valroro.domain.messages.ConversationsFragment_MembersInjector;
import uk.co.valroro.domain.music.trackview.MusicTrackFragment;
import uk.co.valroro.domain.post.AddCommentsFragmentV2;
import uk.co.valroro.domain.post.CommentsFragmentV2;
import uk.co.valroro.domain.post.CommentsFragmentV2_MembersInjector;
import uk.co.valroro.domain.search.SearchArticlesFragment;
import uk.co.valroro.domain.search.SearchFragment;
import uk.co.valroro.domain.search.SearchMembersFragment;
import uk.co.valroro.domain.settings.NotificationSettingsFragment;
import uk.co.valroro.domain.settings.NotificationSettingsFragment_MembersInjector;
import uk.co.valroro.domain.settings.UserSettingsFragment;
import uk.co.valroro.domain.settings.UserSettingsFragment_MembersInjector;
import uk.co.valroro.domain.video.MediaViewFragment;
import uk.co.valroro.domain.video.MediaViewFragment_MembersInjector;
import uk.co.valroro.domain.video.PostExoPlayerFactoryImpl;
import uk.co.valroro.domain.video.PostVideoPlayerFragment;
import uk.co.valroro.domain.video.PostVideoPlayerFragment_MembersInjector;
import uk.co.valroro.domain.video.ShareFacebook;
import uk.co.valroro.domain.wall.WallFragmentV2;
import uk.co.valroro.domain.wall.WallFragmentV2_MembersInjector;
import uk.co.valroro.domain.wall.account.AccountWallFragmentV2;
import uk.co.valroro.domain.wall.addpost.PostOnWallFragment;
import uk.co.valroro.domain.wall.addpost.PostOnWallFragment_MembersInjector;
import uk.co.valroro.domain.wall.addpost.PostOnWallNavigation;
import uk.co.valroro.domain.wall.immersive.WallPagerImmersiveFragment;
import uk.co.valroro.domain.wall.immersive.WallPagerImmersiveFragment_MembersInjector;
import uk.co.valroro.feature.account.data.CheckConfirmedEmail;
import uk.co.valroro.feature.account.ui.EmailConfirmationFragment;
import uk.co.valroro.feature.account.ui.EmailConfirmationFragment_MembersInjector;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.archive.data.ArchiveItemDownloader;
import uk.co.valroro.feature.archive.ui.ArchiveFolderFragment;
import uk.co.valroro.feature.archive.ui.ArchiveFolderFragment_MembersInjector;
import uk.co.valroro.feature.folder.ui.FolderPlayerNavigation;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment_MembersInjector;
import uk.co.valroro.feature.lms.ui.courses.CourseListFragment;
import uk.co.valroro.feature.navigation.UrlNavAction;
import uk.co.valroro.feature.onboarding.ui.OnBoardingAccountFragment;
import uk.co.valroro.feature.onboarding.ui.OnBoardingAccountFragment_MembersInjector;
import uk.co.valroro.feature.onboarding.ui.OnBoardingWalkthroughFragment;
import uk.co.valroro.feature.onboarding.ui.OnBoardingWalkthroughFragment_MembersInjector;
import uk.co.valroro.feature.paywall.DeleteAccountOnPaywallFragment;
import uk.co.valroro.feature.paywall.domain.LogOut;
import uk.co.valroro.feature.paywall.ui.PaywallErrorMapper;
import uk.co.valroro.feature.paywall.ui.PaywallFragment;
import uk.co.valroro.feature.paywall.ui.PaywallFragment_MembersInjector;
import uk.co.valroro.feature.settings.account.ui.BackNavigation;
import uk.co.valroro.feature.settings.account.ui.DeleteAccountEntryFragment;
import uk.co.valroro.feature.settings.account.ui.DeleteAccountFragment_MembersInjector;
import uk.co.valroro.helpers.NavigationHandler;
import uk.co.valroro.helpers.ShareHelper;
import uk.co.valroro.heptic.Heptic;
import uk.co.valroro.lib.version.VersionNameModule_ProvideVersionNameFactory;
import uk.co.valroro.network.Network;

/**
 * Component graph for the application; this excerpt shows only its fragment-scoped part.
 */
@DaggerGenerated
public final class DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC {
  /**
   * Fragment-scoped component: each instance serves one Fragment and reaches activity, retained
   * and singleton bindings through the three parent references held below. Members are filled
   * through the static MembersInjector helpers, one call per injected field.
   */
  public static final class FragmentCImpl extends DiscipleApplication_EntryPoint_HiltComponents.FragmentC {
    /**
     * Provider fields here are read by the inject methods without a null check, so each must be
     * set before any inject call that uses it; calling get() on an unset field throws
     * NullPointerException.
     */
    public Provider immersiveWallPagerAdapterProvider;

    public Provider bindingProvider;

    public Provider emailConfirmationProvider;

    public Provider deleteAccountProvider;

    public Provider paywallErrorMapperProvider;

    public Provider dependencyProvider;

    public Provider articleProvider;

    public Provider instanceProvider;

    public Provider eventListProvider;

    public Provider buttonNavigationProvider;

    public Provider factoryProvider;

    public Provider serviceProvider;

    public Provider componentProvider;

    public Provider messagesProvider;

    public Provider conversationCreateProvider;

    public Provider userSettingsProvider;

    public Provider shareFacebookProvider;

    public Provider wallPagerImmersiveProvider;

    /**
     * Self-reference handed to child builders such as the view-with-fragment builder, so children
     * resolve bindings against this same fragment component.
     */
    public final FragmentCImpl fragmentCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Module instance passed in when the component is built; the deep link executor bindings of
     * this fragment scope depend on it.
     */
    public final DeepLinkExecutor.FragmentModule deepLinkFragmentModule;

    /**
     * The Fragment this component was created for; fragment-scoped bindings that need the host
     * fragment take it from here.
     */
    public final Fragment fragment;

    /**
     * Fills every injected member of a comments screen and returns the same instance. Repository,
     * cache, event bus, analytics and haptics values come from singleton providers, so all
     * comments screens share them, while PostOnWallNavigation is a fresh object per call.
     */
    public final CommentsFragmentV2 injectCommentsFragment(CommentsFragmentV2 instance) {
      CommentsFragmentV2_MembersInjector.injectPostsRepositoryV2(instance, SingletonCImpl.getPostsRepositoryV2(singletonCImpl));
      CommentsFragmentV2_MembersInjector.injectCommentsRepository(instance, SingletonCImpl.getCommentsRepository(singletonCImpl));
      // Casts are needed because the Provider fields are raw; a provider bound to a different type
      // fails here with ClassCastException, not at compile time.
      CommentsFragmentV2_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      // deepLinkExecutor() is built per call inside this fragment scope, so the instance is tied
      // to this fragment rather than shared app-wide.
      CommentsFragmentV2_MembersInjector.injectDeepLinkExecutor(instance, deepLinkExecutor());
      CommentsFragmentV2_MembersInjector.injectAppRepository(instance, (AppRepository) SingletonCImpl.getAppRepository(singletonCImpl).get());
      CommentsFragmentV2_MembersInjector.injectEventBus(instance, (DiscipleEventBus) SingletonCImpl.getDiscipleEventBus(singletonCImpl).get());
      CommentsFragmentV2_MembersInjector.injectPostsV2Cache(instance, (PostsV2Cache) SingletonCImpl.getPostsV2Cache(singletonCImpl).get());
      CommentsFragmentV2_MembersInjector.injectSubscriptionVM(instance, singletonCImpl.subscriptionVM());
      CommentsFragmentV2_MembersInjector.injectAnalyticsClient(instance, (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
      CommentsFragmentV2_MembersInjector.injectPaywallNavigationFactory(instance, singletonCImpl.paywallNavigationFactory());
      CommentsFragmentV2_MembersInjector.injectHeptic(instance, (Heptic) SingletonCImpl.getHeptic(singletonCImpl).get());
      // Comes from the fragment-level provider, so its lifetime follows this component rather than
      // the singleton graph.
      CommentsFragmentV2_MembersInjector.injectButtonNavigation(instance, (ButtonNavigation) buttonNavigationProvider.get());
      CommentsFragmentV2_MembersInjector.injectPostOnWallNavigation(instance, new PostOnWallNavigation());
      return instance;
    }

    /**
     * Interface entry point; it only delegates, so the set of injected members is defined in
     * injectUserSettingsEntryPoint.
     */
    @Override
    public void injectUserSettings(UserSettingsFragment.EntryPoint userSettingsFragment) {
      injectUserSettingsEntryPoint(userSettingsFragment);
    }

    /**
     * Passes the Provider itself instead of a value, so the fragment decides when, and how many
     * times, to create the object.
     */
    public final ConversationCreateFragment injectConversationCreate(ConversationCreateFragment instance) {
      ConversationCreateFragment_MembersInjector.injectConversationCreateProvider(instance, conversationCreateProvider);
      return instance;
    }

    /**
     * The trailing null fills the last builder argument; every other argument is this component's
     * own parent chain.
     */
    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
      return new ViewWithFragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, null);
    }

    /**
     * Suffix 2 separates this helper from the interface method injectConversations, which
     * delegates here.
     */
    public final ConversationsFragment injectConversations2(ConversationsFragment instance) {
      // Provider is handed over unresolved; the account repository below is resolved immediately.
      ConversationsFragment_MembersInjector.injectMessagesProvider(instance, messagesProvider);
      ConversationsFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      return instance;
    }

    @Override
    public void injectWallFragment(WallFragmentV2.EntryPoint wallFragment) {
      injectWallFragmentEntryPoint(wallFragment);
    }

    /**
     * Both values are taken from the activity component, so they act within the hosting activity
     * rather than app-wide.
     */
    public final CourseDetailsPageFragment.CourseDetailsEntryPoint injectCourseDetailsEntryPoint2(
        CourseDetailsPageFragment.CourseDetailsEntryPoint instance) {
      CourseDetailsPageFragment_MembersInjector.injectOpenProfile(instance, ActivityCImpl.getOpenProfile(activityCImpl));
      CourseDetailsPageFragment_MembersInjector.injectOpenDeepLink(instance, ActivityCImpl.getOpenDeepLink(activityCImpl));
      return instance;
    }

    @Override
    public void injectEventList(EventListFragment.EntryPoint eventList) {
      injectEventListEntryPoint(eventList);
    }

    /**
     * Shares DeleteAccountFragment_MembersInjector with injectDeleteAccountOnPaywall; both screens
     * receive the same three members, so a member added to one should be checked against the
     * other.
     */
    public final DeleteAccountEntryFragment injectDeleteAccountEntry(
        DeleteAccountEntryFragment instance) {
      DeleteAccountFragment_MembersInjector.injectDeleteAccountProvider(instance, deleteAccountProvider);
      // A new BackNavigation is made for every injection; nothing keeps it between screens.
      DeleteAccountFragment_MembersInjector.injectBackNavigation(instance, new BackNavigation());
      DeleteAccountFragment_MembersInjector.injectDeletePageDialogs(instance, deletePageDialogs());
      return instance;
    }

    @Override
    public void injectAddComments(AddCommentsFragmentV2 addCommentsFragmentV2) {
      injectAddCommentsFragmentV2(addCommentsFragmentV2);
    }

    /**
     * Same member set as injectDeleteAccountEntry, using the same injector helpers on a different
     * fragment type.
     */
    public final DeleteAccountOnPaywallFragment injectDeleteAccountOnPaywall(
        DeleteAccountOnPaywallFragment instance) {
      DeleteAccountFragment_MembersInjector.injectDeleteAccountProvider(instance, deleteAccountProvider);
      DeleteAccountFragment_MembersInjector.injectBackNavigation(instance, new BackNavigation());
      DeleteAccountFragment_MembersInjector.injectDeletePageDialogs(instance, deletePageDialogs());
      return instance;
    }

    @Override
    public void injectPaywall(PaywallFragment.EntryPoint paywallFragment) {
      injectPaywallEntryPoint(paywallFragment);
    }

    /**
     * String value and string provider are separate bindings; the String is read from a singleton
     * provider, so every article screen sees the same value.
     */
    public final ArticleFragment.EntryPoint injectArticle2(ArticleFragment.EntryPoint instance) {
      ArticleFragment_MembersInjector.injectStringProvider(instance, stringProvider());
      // Passed as a Provider so the fragment creates the object itself when it needs one.
      ArticleFragment_MembersInjector.injectArticleProvider(instance, articleProvider);
      ArticleFragment_MembersInjector.injectShareHelper(instance, (ShareHelper) SingletonCImpl.getShareHelper(singletonCImpl).get());
      ArticleFragment_MembersInjector.injectHeptic(instance, (Heptic) SingletonCImpl.getHeptic(singletonCImpl).get());
      ArticleFragment_MembersInjector.injectStringValue(instance, (String) SingletonCImpl.getStringValue(singletonCImpl).get());
      return instance;
    }

    @Override
    public void injectCommentsV2(CommentsFragmentV2 commentsFragment) {
      injectCommentsFragment(commentsFragment);
    }

    /**
     * Only the messages provider is injected; every other dependency of the chat screen has to
     * come from elsewhere.
     */
    public final ChatFragment.EntryPoint injectChat2(ChatFragment.EntryPoint instance) {
      ChatFragment_MembersInjector.injectMessagesProvider(instance, messagesProvider);
      return instance;
    }

    @Override
    public void injectWallPagerImmersive(
        WallPagerImmersiveFragment.EntryPoint wallPagerImmersiveFragment) {
      injectWallPagerImmersiveEntryPoint(wallPagerImmersiveFragment);
    }

    public final NotificationSettingsFragment.EntryPoint injectNotificationSettings2(
        NotificationSettingsFragment.EntryPoint instance) {
      NotificationSettingsFragment_MembersInjector.injectSettingsRepository(instance, (SettingsRepository) SingletonCImpl.getSettingsRepository(singletonCImpl).get());
      NotificationSettingsFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      return instance;
    }

    @Override
    public void injectConversations(ConversationsFragment conversations) {
      injectConversations2(conversations);
    }

    /**
     * Version name is computed by calling the module factory directly on each injection rather
     * than through a cached provider.
     */
    public final UserSettingsFragment.EntryPoint injectUserSettingsEntryPoint(
        UserSettingsFragment.EntryPoint instance) {
      // Singleton binding: the same instance is shared with every other screen that clears data or
      // logs out.
      UserSettingsFragment_MembersInjector.injectClearAppDataAndLogout(instance, (ClearAppDataAndLogout) SingletonCImpl.getClearAppDataAndLogout(singletonCImpl).get());
      UserSettingsFragment_MembersInjector.injectUserSettingsProvider(instance, userSettingsProvider);
      UserSettingsFragment_MembersInjector.injectStringValue(instance, (String) SingletonCImpl.getStringValue(singletonCImpl).get());
      UserSettingsFragment_MembersInjector.injectVersionName(instance,
          VersionNameModule_ProvideVersionNameFactory.provideVersionName(SingletonCImpl.getVersionNameModule(singletonCImpl)));
      return instance;
    }

    @Override
    public void injectDeleteAccountOnPaywallFragment(
        DeleteAccountOnPaywallFragment deleteAccountOnPaywallFragment) {
      injectDeleteAccountOnPaywall(deleteAccountOnPaywallFragment);
    }

    /**
     * videoRepository() is evaluated per call, so each media view gets the result built at its own
     * injection time.
     */
    public final MediaViewFragment.EntryPoint injectMediaView2(MediaViewFragment.EntryPoint instance) {
      MediaViewFragment_MembersInjector.injectVideoRepository(instance, videoRepository());
      return instance;
    }

    @Override
    public void injectPostOnWall(PostOnWallFragment.EntryPoint postOnWallFragment) {
      injectPostOnWallEntryPoint(postOnWallFragment);
    }

    /**
     * A new player factory instance is created per injection, so player factories are never shared
     * between video fragments.
     */
    public final PostVideoPlayerFragment.EntryPoint injectPostVideoPlayer2(
        PostVideoPlayerFragment.EntryPoint instance) {
      PostVideoPlayerFragment_MembersInjector.injectPostExoPlayerFactory(instance, new PostExoPlayerFactoryImpl());
      PostVideoPlayerFragment_MembersInjector.injectShareFacebook(instance, (ShareFacebook) shareFacebookProvider.get());
      PostVideoPlayerFragment_MembersInjector.injectShareHelper(instance, (ShareHelper) SingletonCImpl.getShareHelper(singletonCImpl).get());
      return instance;
    }

    /**
     * Deliberately no-op: the search articles fragment gets no members from this component.
     */
    @Override
    public void injectSearchArticles(SearchArticlesFragment searchArticles) {
    }

    /**
     * Same member set as injectAccountWallEntryPoint; the two are kept in step by the shared
     * WallFragmentV2_MembersInjector, so changes to one wall's bindings apply to both only if both
     * methods are updated.
     */
    public final WallFragmentV2.EntryPoint injectWallFragmentEntryPoint(WallFragmentV2.EntryPoint instance) {
      WallFragmentV2_MembersInjector.injectFiltersDataSource(instance, (FiltersDataSource) SingletonCImpl.getFiltersDataSource(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectHashtagsRepository(instance, (HashtagsRepository) SingletonCImpl.getHashtagsRepository(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectDeepLinkExecutor(instance, deepLinkExecutor());
      WallFragmentV2_MembersInjector.injectPostsV2Cache(instance, (PostsV2Cache) SingletonCImpl.getPostsV2Cache(singletonCImpl).get());
      // wallVmFactory() is built per call, so every wall fragment gets its own factory.
      WallFragmentV2_MembersInjector.injectWallVmFactory(instance, wallVmFactory());
      WallFragmentV2_MembersInjector.injectPostOnWallNavigation(instance, new PostOnWallNavigation());
      WallFragmentV2_MembersInjector.injectAnalyticsClient(instance, (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectButtonNavigation(instance, (ButtonNavigation) buttonNavigationProvider.get());
      // Navigation handler is activity-scoped, so all fragments in the same activity share one
      // handler.
      WallFragmentV2_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      return instance;
    }

    @Override
    public void injectEmailConfirmation(EmailConfirmationFragment.EntryPoint emailConfirmation) {
      injectEmailConfirmationEntryPoint(emailConfirmation);
    }

    /**
     * Account wall is filled through the base wall's injector helpers, with bindings identical to
     * injectWallFragmentEntryPoint.
     */
    public final AccountWallFragmentV2.EntryPoint injectAccountWallEntryPoint(
        AccountWallFragmentV2.EntryPoint instance) {
      WallFragmentV2_MembersInjector.injectFiltersDataSource(instance, (FiltersDataSource) SingletonCImpl.getFiltersDataSource(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectHashtagsRepository(instance, (HashtagsRepository) SingletonCImpl.getHashtagsRepository(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectDeepLinkExecutor(instance, deepLinkExecutor());
      WallFragmentV2_MembersInjector.injectPostsV2Cache(instance, (PostsV2Cache) SingletonCImpl.getPostsV2Cache(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectWallVmFactory(instance, wallVmFactory());
      WallFragmentV2_MembersInjector.injectPostOnWallNavigation(instance, new PostOnWallNavigation());
      WallFragmentV2_MembersInjector.injectAnalyticsClient(instance, (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
      WallFragmentV2_MembersInjector.injectButtonNavigation(instance, (ButtonNavigation) buttonNavigationProvider.get());
      WallFragmentV2_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      return instance;
    }

    @Override
    public void injectBandwidthDialog(BandwidthDialogFragment bandwidthDialog) {
      injectBandwidthDialogFragment(bandwidthDialog);
    }

    /**
     * Mixes shared singletons (account, app repository, avatar loader) with per-call helpers
     * (mention watcher, cogwheel, group navigation, error mapper), which are new for each post
     * screen.
     */
    public final PostOnWallFragment.EntryPoint injectPostOnWallEntryPoint(
        PostOnWallFragment.EntryPoint instance) {
      PostOnWallFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      PostOnWallFragment_MembersInjector.injectAppRepository(instance, (AppRepository) SingletonCImpl.getAppRepository(singletonCImpl).get());
      PostOnWallFragment_MembersInjector.injectAtMentionWatcherFactory(instance, atMentionWatcherFactory());
      PostOnWallFragment_MembersInjector.injectPostCogwheel(instance, postCogwheel());
      PostOnWallFragment_MembersInjector.injectSelectGroupNavigation(instance, selectGroupNavigationImpl());
      PostOnWallFragment_MembersInjector.injectLoadAvatar(instance, SingletonCImpl.getLoadAvatar(singletonCImpl));
      PostOnWallFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      PostOnWallFragment_MembersInjector.injectPostSubmitErrorMapper(instance, postSubmitErrorMapper());
      return instance;
    }

    @Override
    public void injectMusicTrack(MusicTrackFragment musicTrackFragment) {
      injectMusicTrack2(musicTrackFragment);
    }

    /**
     * Immersive pager adapter is taken from a fragment-level provider while the paywall navigation
     * factory is rebuilt from the singleton component on each call.
     */
    public final WallPagerImmersiveFragment.EntryPoint injectWallPagerImmersiveEntryPoint(
        WallPagerImmersiveFragment.EntryPoint instance) {
      WallPagerImmersiveFragment_MembersInjector.injectPaywallNavigationFactory(instance, singletonCImpl.paywallNavigationFactory());
      WallPagerImmersiveFragment_MembersInjector.injectWallPagerImmersiveProvider(instance, wallPagerImmersiveProvider);
      WallPagerImmersiveFragment_MembersInjector.injectAnalyticsClient(instance, (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
      WallPagerImmersiveFragment_MembersInjector.injectImmersiveWallPagerAdapter(instance, (ImmersiveWallPagerAdapter) immersiveWallPagerAdapterProvider.get());
      WallPagerImmersiveFragment_MembersInjector.injectVerticalPostFactory(instance, verticalPostFactory());
      return instance;
    }

    /**
     * Deliberately no-op: nothing is injected into the live stream chat entry point here.
     */
    @Override
    public void injectArtistLiveStreamChat(
        ArtistLiveStreamChatFragment.EntryPoint artistLiveStreamChat) {
    }

    /**
     * The email confirmation dependency is passed as a Provider, while the confirmed-email check
     * is a resolved singleton.
     */
    public final EmailConfirmationFragment.EntryPoint injectEmailConfirmationEntryPoint(
        EmailConfirmationFragment.EntryPoint instance) {
      EmailConfirmationFragment_MembersInjector.injectEmailConfirmationProvider(instance, emailConfirmationProvider);
      EmailConfirmationFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      EmailConfirmationFragment_MembersInjector.injectCheckConfirmedEmail(instance, (CheckConfirmedEmail) SingletonCImpl.getCheckConfirmedEmail(singletonCImpl).get());
      return instance;
    }

    @Override
    public void injectSearch(SearchFragment search) {
      injectSearch2(search);
    }

    /**
     * Loads an avatar holder per call and takes navigation from the activity scope; the event list
     * provider is passed unresolved.
     */
    public final EventListFragment.EntryPoint injectEventListEntryPoint(
        EventListFragment.EntryPoint instance) {
      EventListFragment_MembersInjector.injectEventListProvider(instance, eventListProvider);
      EventListFragment_MembersInjector.injectDeepLinkExecutor(instance, deepLinkExecutor());
      EventListFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get());
      EventListFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      EventListFragment_MembersInjector.injectButtonNavigation(instance, (ButtonNavigation) buttonNavigationProvider.get());
      EventListFragment_MembersInjector.injectLoadAvatarHolder(instance, loadAvatarHolder());
      return instance;
    }

    /**
     * View model factories are not held at fragment level; the activity's factory is returned, so
     * fragment and activity view models use the same factory.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return activityCImpl.getHiltInternalFactoryFactory();
    }

    @Override
    public void injectMembersDirectory(MembersDirectoryFragment.EntryPoint membersDirectory) {
      injectMembersDirectory2(membersDirectory);
    }

    /**
     * Two helpers are new per injection (arguments factory and folder player navigation); the rest
     * are singletons except navigation, which is activity-scoped.
     */
    public final ArchiveFolderFragment.EntryPoint injectArchiveFolderEntryPoint(
        ArchiveFolderFragment.EntryPoint instance) {
      ArchiveFolderFragment_MembersInjector.injectArchiveItemDownloader(instance, (ArchiveItemDownloader) SingletonCImpl.getArchiveItemDownloader(singletonCImpl).get());
      ArchiveFolderFragment_MembersInjector.injectDeepLinkExecutor(instance, deepLinkExecutor());
      ArchiveFolderFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      ArchiveFolderFragment_MembersInjector.injectRedirectHeadRequest(instance, SingletonCImpl.getRedirectHeadRequest(singletonCImpl));
      ArchiveFolderFragment_MembersInjector.injectDeepLinkArgumentsFactory(instance, new DeepLinkArgumentsFactory());
      ArchiveFolderFragment_MembersInjector.injectUrlNavAction(instance, (UrlNavAction) SingletonCImpl.getUrlNavAction(singletonCImpl).get());
      ArchiveFolderFragment_MembersInjector.injectNetwork(instance, (Network) SingletonCImpl.getNetwork(singletonCImpl).get());
      ArchiveFolderFragment_MembersInjector.injectFolderPlayerNavigation(instance, new FolderPlayerNavigation());
      return instance;
    }

    @Override
    public void injectAccountWall(AccountWallFragmentV2.EntryPoint accountWall) {
      injectAccountWallEntryPoint(accountWall);
    }

    public final OnBoardingAccountFragment.EntryPoint injectOnBoardingAccountEntryPoint(
        OnBoardingAccountFragment.EntryPoint instance) {
      OnBoardingAccountFragment_MembersInjector.injectEditAccountViewInflator(instance, editAccountViewInflatorImpl());
      return instance;
    }

    @Override
    public void injectSearchMembers(SearchMembersFragment searchMembers) {
      injectSearchMembers2(searchMembers);
    }

    public final OnBoardingWalkthroughFragment.EntryPoint injectOnBoardingWalkthroughEntryPoint(
        OnBoardingWalkthroughFragment.EntryPoint instance) {
      OnBoardingWalkthroughFragment_MembersInjector.injectNativeWebViewEventBusFactory(instance, nativeWebViewEventBusFactory());
      OnBoardingWalkthroughFragment_MembersInjector.injectStringValue(instance, (String) SingletonCImpl.getStringValue(singletonCImpl).get());
      return instance;
    }

    /**
     * Deliberately no-op: the course list entry point receives nothing from this component.
     */
    @Override
    public void injectCourseList(CourseListFragment.CourseListEntryPoint courseListEntryPoint) {
    }

    /**
     * Creates a new DeleteAccountOnPaywallFragment.Provider on every injection rather than sharing
     * one.
     */
    public final PaywallFragment.EntryPoint injectPaywallEntryPoint(PaywallFragment.EntryPoint instance) {
      PaywallFragment_MembersInjector.injectLogOut(instance, (LogOut) SingletonCImpl.getLogOut(singletonCImpl).get());
      PaywallFragment_MembersInjector.injectDeleteAccountOnPaywallProvider(instance, new DeleteAccountOnPaywallFragment.Provider());
      // Mapper comes from the fragment-level provider field, which must be set before this call.
      PaywallFragment_MembersInjector.injectPaywallErrorMapper(instance, (PaywallErrorMapper) paywallErrorMapperProvider.get());
      return instance;
    }

    @Override
    public void injectInvite(InviteFragment.EntryPoint inviteFragment) {
      injectInvite2(inviteFragment);
    }
  }
}
