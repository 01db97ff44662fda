package uk.co.valroro.application;

import androidx.fragment.app.Fragment;
import com.google.gson.Gson;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import uk.co.valroro.disciple.core.deeplink.ButtonNavigation;
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor_FragmentModule_ProvideFactory;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.article.ArticleRepository;
import uk.co.valroro.disciple.core.repository.article.converters.ArticleConverter;
import uk.co.valroro.disciple.core.repository.events.EventButtonMapper;
import uk.co.valroro.disciple.core.repository.events.EventMapper;
import uk.co.valroro.disciple.core.repository.friendsandfollowings.FriendsAndFollowingsRepository;
import uk.co.valroro.disciple.core.repository.mentions.MentionsRepository;
import uk.co.valroro.disciple.core.repository.music.MusicRepository;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;
import uk.co.valroro.disciple.core.repository.posts.PostsRepository;
import uk.co.valroro.disciple.core.repository.subscription.SubscriptionRepository;
import uk.co.valroro.disciple.core.repository.video.VideoRepository;
import uk.co.valroro.disciple.core.service.events.dto.TimeZoneDto;
import uk.co.valroro.domain.events.EventTimeFactory;
import uk.co.valroro.domain.events.EventViewFragment;
import uk.co.valroro.domain.events.EventViewFragment_MembersInjector;
import uk.co.valroro.domain.events.TimeNow;
import uk.co.valroro.domain.friendsandfollowers.FriendRequestDialog;
import uk.co.valroro.domain.friendsandfollowers.FriendsListFragment;
import uk.co.valroro.domain.friendsandfollowers.FriendsListFragment_MembersInjector;
import uk.co.valroro.domain.friendsandfollowers.FriendsPagerFragment;
import uk.co.valroro.domain.friendsandfollowers.FriendsPagerFragment_MembersInjector;
import uk.co.valroro.domain.groupInfo.GroupInfoFragment;
import uk.co.valroro.domain.groupInfo.GroupInfoFragment_MembersInjector;
import uk.co.valroro.domain.invite.InviteFragment;
import uk.co.valroro.domain.invite.InviteFragment_MembersInjector;
import uk.co.valroro.domain.members.directory.MembersDirectoryFragment;
import uk.co.valroro.domain.members.directory.MembersDirectoryFragment_MembersInjector;
import uk.co.valroro.domain.members.filters.FiltersDataSource;
import uk.co.valroro.domain.members.list.MembersFragment;
import uk.co.valroro.domain.members.list.MembersFragment_MembersInjector;
import uk.co.valroro.domain.mentions.AtMentionWatcherFactory;
import uk.co.valroro.domain.messages.ChatFragment;
import uk.co.valroro.domain.messages.ConversationCreateFragment;
import uk.co.valroro.domain.messages.ObserveMessagesNotifications;
import uk.co.valroro.domain.music.albums.MusicAlbumsFragment;
import uk.co.valroro.domain.music.albums.MusicAlbumsFragment_MembersInjector;
import uk.co.valroro.domain.music.trackview.MusicTrackFragment;
import uk.co.valroro.domain.music.trackview.MusicTrackFragment_MembersInjector;
import uk.co.valroro.domain.notificationcentre.NotificationCentreFragment;
import uk.co.valroro.domain.notificationcentre.NotificationCentreFragment_MembersInjector;
import uk.co.valroro.domain.search.SearchFragment;
import uk.co.valroro.domain.search.SearchFragment_MembersInjector;
import uk.co.valroro.domain.search.SearchMembersFragment;
import uk.co.valroro.domain.search.SearchMembersFragment_MembersInjector;
import uk.co.valroro.domain.settings.UserSettingsViewModel;
import uk.co.valroro.domain.settings.email.ChangeEmailDialogFragment2;
import uk.co.valroro.domain.video.MediaViewFragment;
import uk.co.valroro.domain.video.PostVideoPlayerFragment;
import uk.co.valroro.domain.wall.addpost.PostCogwheel;
import uk.co.valroro.domain.wall.addpost.PostSubmitErrorMapper;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.archive.ui.ArchiveFolderFragment;
import uk.co.valroro.feature.configuration.domain.ObserveUpdatesChannel;
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogFragment;
import uk.co.valroro.feature.folder.ui.FolderPlayerNavigation;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.licenses.ui.LicensesListEntryFragment;
import uk.co.valroro.feature.licenses.ui.LicensesListFragment;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsPageFragment;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsFragment_MembersInjector;
import uk.co.valroro.feature.lms.ui.members.MembersListFragment;
import uk.co.valroro.feature.lms.ui.members.MembersListFragment_MembersInjector;
import uk.co.valroro.feature.onboarding.ui.EditAccountViewInflatorImpl;
import uk.co.valroro.feature.onboarding.ui.NativeWebViewEventBus;
import uk.co.valroro.feature.onboarding.ui.OnBoardingAccountFragment;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.policy.ui.TermsPolicyFragment;
import uk.co.valroro.feature.settings.account.ui.BackNavigation;
import uk.co.valroro.feature.settings.account.ui.DeleteAccountEntryFragment;
import uk.co.valroro.feature.settings.account.ui.DeleteAccountPageFactory;
import uk.co.valroro.feature.settings.account.ui.DeletePageDialogs;
import uk.co.valroro.feature.webview.EnableImmersiveModeImpl;
import uk.co.valroro.feature.webview.WebViewFragment;
import uk.co.valroro.feature.webview.WebViewFragment_MembersInjector;
import uk.co.valroro.fragment.MenuFragment;
import uk.co.valroro.fragment.MenuFragment_MembersInjector;
import uk.co.valroro.helpers.NavigationHandler;
import uk.co.valroro.helpers.ShareHelper;
import uk.co.valroro.network.Network;

/**
 * Generated Hilt singleton component for the application; it holds the nested component
 * implementations that build and inject dependencies. Changes belong in the modules and annotated
 * classes it is generated from, since edits here do not survive regeneration.
 */
@DaggerGenerated
public final class DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC {

  /**
   * Fragment-level component. Each instance is bound to one Fragment and reaches upward through
   * the activity, activity-retained and singleton components for wider-scoped bindings. Anything
   * created per call here lives only as long as the object it is handed to.
   */
  public static final class FragmentCImpl extends DiscipleApplication_EntryPoint_HiltComponents.FragmentC {
    /**
     * The Provider fields below are handed to fragments as providers, not as resolved values, so
     * each fragment decides when to call get(). A field that is still null when a fragment takes
     * it would fail only at that later get(), not during injection.
     */
    public Provider extraProvider;

    public Provider accountDeletionProvider;

    public Provider menuDeepLinkProvider;

    public Provider activitiesConverterProvider;

    public Provider activitiesRepositoryProvider;

    public Provider eventListProvider;

    public Provider buttonNavigationProvider;

    public Provider badgeViewModelProvider;

    public Provider forceUpgradeDialogFactoryProvider;

    public Provider friendRequestDialogProvider;

    public Provider groupInfoProvider;

    public Provider inviteProvider;

    public Provider membersDirectoryProvider;

    public Provider membersProvider;

    public Provider mentionsProvider;

    public Provider conversationCreateProvider;

    public Provider musicTrackProvider;

    public Provider notificationCentreProvider;

    public Provider searchMembersProvider;

    public Provider searchProvider;

    public Provider webViewProvider;

    public Provider deepLinkProvider;

    public Provider immersiveExtraProvider;

    /**
     * Self reference passed into SwitchingProvider instances so that fragment-scoped bindings can
     * call back into this component's factory methods.
     */
    public final FragmentCImpl fragmentCImpl = this;

    public final SingletonCImpl singletonCImpl;

    public final ActivityRetainedCImpl activityRetainedCImpl;

    public final ActivityCImpl activityCImpl;

    /**
     * Module instance passed to the DeepLinkExecutor factory every time createDeepLinkExecutor
     * runs.
     */
    public final DeepLinkExecutor.FragmentModule fragmentModule;

    /**
     * The Fragment this component serves. Deep link executors and the edit account inflater are
     * built around it, so they must not outlive it.
     */
    public final Fragment fragment;

    /**
     * Injects the menu entry point. menuDeepLinkProvider is passed unresolved, while the app
     * repository and server URL are resolved once, at injection time.
     */
    public final MenuFragment.EntryPoint injectMenuEntryPointMembers(MenuFragment.EntryPoint instance) {
      MenuFragment_MembersInjector.injectMenuDeepLinkProvider(instance, menuDeepLinkProvider);
      // A new DeepLinkExecutor is built for this call, not shared with other entry points.
      MenuFragment_MembersInjector.injectDeepLinkExecutor(instance, createDeepLinkExecutor());
      MenuFragment_MembersInjector.injectAppRepository(instance, (AppRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppRepository(singletonCImpl).get());
      MenuFragment_MembersInjector.injectDeepLinkArgumentsFactory(instance, new DeepLinkArgumentsFactory());
      // The server URL is read when injection happens. A later change to the singleton binding is
      // not seen by this instance.
      MenuFragment_MembersInjector.injectServerUrl(instance, (String) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getServerUrl(singletonCImpl).get());
      return instance;
    }

    /**
     * Intentionally empty. The terms policy entry point gets no members from this component.
     */
    @Override
    public void injectTermsPolicyEntryPoint(TermsPolicyFragment.EntryPoint point) {
    }

    /**
     * Injects the event view entry point. The button navigation and navigation handler are
     * resolved now, but eventListProvider stays lazy so the fragment can fetch the list on demand.
     */
    public final EventViewFragment.EntryPoint injectEventViewEntryPointMembers(EventViewFragment.EntryPoint instance) {
      EventViewFragment_MembersInjector.injectDeepLinkExecutor(instance, createDeepLinkExecutor());
      EventViewFragment_MembersInjector.injectEventListProvider(instance, eventListProvider);
      EventViewFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountRepository(singletonCImpl).get());
      EventViewFragment_MembersInjector.injectPaywallNavigationFactory(instance, singletonCImpl.getPaywallNavigationFactory());
      EventViewFragment_MembersInjector.injectButtonNavigation(instance, (ButtonNavigation) buttonNavigationProvider.get());
      // The navigation handler comes from the activity component, so it is tied to the hosting
      // activity rather than to the application.
      EventViewFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      // A new EventTimeFactory is built for this call, using the application context and the
      // current time source.
      EventViewFragment_MembersInjector.injectEventTimeFactory(instance, createEventTimeFactory());
      return instance;
    }

    @Override
    public void injectMediaViewEntryPoint(MediaViewFragment.EntryPoint point) {
      injectMediaViewEntryPointMembers(point);
    }

    /**
     * The friend request dialog is resolved immediately, while the badge view model is passed as a
     * provider so that each get() follows that provider's own scoping.
     */
    public final FriendsListFragment.EntryPoint injectFriendsListEntryPointMembers(FriendsListFragment.EntryPoint instance) {
      FriendsListFragment_MembersInjector.injectAppRepository(instance, (AppRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppRepository(singletonCImpl).get());
      FriendsListFragment_MembersInjector.injectBadgeViewModelProvider(instance, badgeViewModelProvider);
      FriendsListFragment_MembersInjector.injectFriendRequestDialog(instance, (FriendRequestDialog) friendRequestDialogProvider.get());
      return instance;
    }

    @Override
    public void injectFriendsListEntryPoint(FriendsListFragment.EntryPoint point) {
      injectFriendsListEntryPointMembers(point);
    }

    /**
     * The friends pager receives the same badge view model provider field as the friends list, so
     * both fragments obtain badge models through one source.
     */
    public final FriendsPagerFragment.EntryPoint injectFriendsPagerEntryPointMembers(FriendsPagerFragment.EntryPoint instance) {
      FriendsPagerFragment_MembersInjector.injectAppConnectivityError(instance, (AppConnectivityError) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppConnectivityError(singletonCImpl).get());
      FriendsPagerFragment_MembersInjector.injectBadgeViewModelProvider(instance, badgeViewModelProvider);
      return instance;
    }

    /**
     * Intentionally empty. The licenses entry fragment has no injected members.
     */
    @Override
    public void injectLicensesListEntryFragment(LicensesListEntryFragment fragment) {
    }

    /**
     * Group info takes the filters data source, both repositories and the connectivity error from
     * singleton scope. groupInfoProvider stays lazy.
     */
    public final GroupInfoFragment.EntryPoint injectGroupInfoEntryPointMembers(GroupInfoFragment.EntryPoint instance) {
      GroupInfoFragment_MembersInjector.injectFiltersDataSource(instance, (FiltersDataSource) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getFiltersDataSource(singletonCImpl).get());
      GroupInfoFragment_MembersInjector.injectGroupInfoProvider(instance, groupInfoProvider);
      GroupInfoFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountRepository(singletonCImpl).get());
      GroupInfoFragment_MembersInjector.injectAppRepository(instance, (AppRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppRepository(singletonCImpl).get());
      GroupInfoFragment_MembersInjector.injectAppConnectivityError(instance, (AppConnectivityError) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppConnectivityError(singletonCImpl).get());
      GroupInfoFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      return instance;
    }

    @Override
    public void injectArchiveFolderEntryPoint(ArchiveFolderFragment.EntryPoint point) {
      injectArchiveFolderEntryPointMembers(point);
    }

    public final InviteFragment.EntryPoint injectInviteEntryPointMembers(InviteFragment.EntryPoint instance) {
      InviteFragment_MembersInjector.injectInviteProvider(instance, inviteProvider);
      return instance;
    }

    @Override
    public void injectChatEntryPoint(ChatFragment.EntryPoint point) {
      injectChatEntryPointMembers(point);
    }

    /**
     * The members directory mixes singleton repositories with the activity's navigation handler.
     * Its directory provider stays lazy.
     */
    public final MembersDirectoryFragment.EntryPoint injectMembersDirectoryEntryPointMembers(
        MembersDirectoryFragment.EntryPoint instance) {
      MembersDirectoryFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountRepository(singletonCImpl).get());
      MembersDirectoryFragment_MembersInjector.injectFiltersDataSource(instance, (FiltersDataSource) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getFiltersDataSource(singletonCImpl).get());
      MembersDirectoryFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      MembersDirectoryFragment_MembersInjector.injectMembersDirectoryProvider(instance, membersDirectoryProvider);
      return instance;
    }

    @Override
    public void injectFriendsPagerEntryPoint(FriendsPagerFragment.EntryPoint point) {
      injectFriendsPagerEntryPointMembers(point);
    }

    public final MembersFragment.EntryPoint injectMembersEntryPointMembers(MembersFragment.EntryPoint instance) {
      MembersFragment_MembersInjector.injectAppRepository(instance, (AppRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppRepository(singletonCImpl).get());
      MembersFragment_MembersInjector.injectMembersProvider(instance, membersProvider);
      MembersFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountRepository(singletonCImpl).get());
      MembersFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      return instance;
    }

    @Override
    public void injectConversationCreateFragment(ConversationCreateFragment fragment) {
      injectConversationCreateFragmentMembers(fragment);
    }

    /**
     * Lesson details takes its auth headers provider and open URL action straight from the
     * singleton component. It also gets a new immersive mode helper for each injection.
     */
    public final LessonDetailsFragment.LessonDetailsEntryPoint injectLessonDetailsEntryPointMembers(
        LessonDetailsFragment.LessonDetailsEntryPoint instance) {
      LessonDetailsFragment_MembersInjector.injectAuthHeadersProvider(instance, SingletonCImpl.getAuthHeadersProvider(singletonCImpl));
      LessonDetailsFragment_MembersInjector.injectOpenUrlAction(instance, SingletonCImpl.getOpenUrlAction(singletonCImpl));
      LessonDetailsFragment_MembersInjector.injectEnableImmersiveMode(instance, new EnableImmersiveModeImpl());
      LessonDetailsFragment_MembersInjector.injectServerUrl(instance, (String) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getServerUrl(singletonCImpl).get());
      return instance;
    }

    @Override
    public void injectMembersEntryPoint(MembersFragment.EntryPoint point) {
      injectMembersEntryPointMembers(point);
    }

    /**
     * Members list only needs the activity's open profile action.
     */
    public final MembersListFragment.MembersListEntryPoint injectMembersListEntryPointMembers(
        MembersListFragment.MembersListEntryPoint instance) {
      MembersListFragment_MembersInjector.injectOpenProfile(instance, ActivityCImpl.getOpenProfile(activityCImpl));
      return instance;
    }

    @Override
    public void injectLessonDetailsEntryPoint(LessonDetailsFragment.LessonDetailsEntryPoint point) {
      injectLessonDetailsEntryPointMembers(point);
    }

    /**
     * The music album screen resolves its repositories and connectivity error once. The paywall
     * navigation factory comes from the singleton component.
     */
    public final MusicAlbumsFragment injectMusicAlbumsFragmentMembers(MusicAlbumsFragment instance) {
      MusicAlbumsFragment_MembersInjector.injectMusicRepository(instance, (MusicRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getMusicRepository(singletonCImpl).get());
      MusicAlbumsFragment_MembersInjector.injectSubscriptionRepository(instance, (SubscriptionRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getSubscriptionRepository(singletonCImpl).get());
      MusicAlbumsFragment_MembersInjector.injectAppConnectivityError(instance, (AppConnectivityError) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppConnectivityError(singletonCImpl).get());
      MusicAlbumsFragment_MembersInjector.injectPaywallNavigationFactory(instance, singletonCImpl.getPaywallNavigationFactory());
      return instance;
    }

    @Override
    public void injectChangeEmailDialogFragment2(ChangeEmailDialogFragment2 fragment) {
      injectChangeEmailDialogFragment2Members(fragment);
    }

    /**
     * Builds a video API factory from the shared Retrofit instance and OkHttp client. A new
     * factory is made on every call, while the client and Retrofit it receives come from the
     * singleton component.
     */
    public final VideoRepository.ApiFactory createVideoRepositoryApiFactory() {
      return new VideoRepository.ApiFactory(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getRetrofit(singletonCImpl), (OkHttpClient) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getOkHttpClient(singletonCImpl).get());
    }

    /**
     * Music track takes a new string provider and a new folder player navigation for each
     * injection. musicTrackProvider stays lazy.
     */
    public final MusicTrackFragment injectMusicTrackFragmentMembers(MusicTrackFragment instance) {
      MusicTrackFragment_MembersInjector.injectMusicTrackProvider(instance, musicTrackProvider);
      MusicTrackFragment_MembersInjector.injectStringProvider(instance, newStringProvider());
      MusicTrackFragment_MembersInjector.injectFolderPlayerNavigation(instance, new FolderPlayerNavigation());
      return instance;
    }

    @Override
    public void injectWebViewFragment(WebViewFragment fragment) {
      injectWebViewFragmentMembers(fragment);
    }

    /**
     * Builds a new ArticleRepository on every call, so there is no caching shared across callers
     * at this level.
     */
    public final ArticleRepository createArticleRepository() {
      return new ArticleRepository(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getRetrofit(singletonCImpl), new ArticleConverter());
    }

    /**
     * Notification centre gets its own deep link executor and arguments factory for each
     * injection.
     */
    public final NotificationCentreFragment injectNotificationCentreFragmentMembers(
        NotificationCentreFragment instance) {
      NotificationCentreFragment_MembersInjector.injectDeepLinkExecutor(instance, createDeepLinkExecutor());
      NotificationCentreFragment_MembersInjector.injectDeepLinkArgumentsFactory(instance, new DeepLinkArgumentsFactory());
      NotificationCentreFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      return instance;
    }

    @Override
    public void injectGroupInfoEntryPoint(GroupInfoFragment.EntryPoint point) {
      injectGroupInfoEntryPointMembers(point);
    }

    /**
     * Builds the mention watcher factory from the singleton mentions repository, the app
     * repository and Network, which are resolved at creation time.
     */
    public final AtMentionWatcherFactory createAtMentionWatcherFactory() {
      return new AtMentionWatcherFactory((MentionsRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getMentionsRepository(singletonCImpl).get(), (AppRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAppRepository(singletonCImpl).get(), (Network) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getNetwork(singletonCImpl).get());
    }

    public final SearchFragment injectSearchFragmentMembers(SearchFragment instance) {
      SearchFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountRepository(singletonCImpl).get());
      SearchFragment_MembersInjector.injectNavigationHandler(instance, (NavigationHandler) ActivityCImpl.getNavigationProvider(activityCImpl).get());
      return instance;
    }

    /**
     * Intentionally empty. The in-app purchase dialog entry point gets no members.
     */
    @Override
    public void injectBuyInAppProductEntryPoint(BuyInAppProductDialogFragment.EntryPoint point) {
    }

    /**
     * Builds the page factory from the application context, not from the fragment, so it keeps no
     * fragment reference.
     */
    public final DeleteAccountPageFactory createDeleteAccountPageFactory() {
      return new DeleteAccountPageFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));
    }

    public final SearchMembersFragment injectSearchMembersFragmentMembers(SearchMembersFragment instance) {
      SearchMembersFragment_MembersInjector.injectAccountRepository(instance, (AccountRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountRepository(singletonCImpl).get());
      return instance;
    }

    @Override
    public void injectMembersListEntryPoint(MembersListFragment.MembersListEntryPoint point) {
      injectMembersListEntryPointMembers(point);
    }

    /**
     * accountDeletionProvider is passed lazily. The log out action comes from the singleton
     * component, so account deletion affects the whole app.
     */
    public final DeletePageDialogs createDeletePageDialogs() {
      return new DeletePageDialogs(accountDeletionProvider, new BackNavigation(), DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getLogOutOnAccountDelete(singletonCImpl));
    }

    public final WebViewFragment injectWebViewFragmentMembers(WebViewFragment instance) {
      WebViewFragment_MembersInjector.injectShareHelper(instance, (ShareHelper) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getShareHelper(singletonCImpl).get());
      WebViewFragment_MembersInjector.injectServerUrl(instance, (String) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getServerUrl(singletonCImpl).get());
      return instance;
    }

    @Override
    public void injectCourseDetailsEntryPoint(CourseDetailsPageFragment.CourseDetailsEntryPoint point) {
      injectCourseDetailsEntryPointMembers(point);
    }

    /**
     * The only factory here that captures the fragment itself. The inflater must not outlive that
     * fragment.
     */
    public final EditAccountViewInflatorImpl createEditAccountViewInflatorImpl() {
      return new EditAccountViewInflatorImpl(fragment);
    }

    public final UserSettingsViewModel.ManageSubscriptionUrl createManageSubscriptionUrl() {
      return new UserSettingsViewModel.ManageSubscriptionUrl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));
    }

    @Override
    public void injectPostVideoPlayerEntryPoint(PostVideoPlayerFragment.EntryPoint point) {
      injectPostVideoPlayerEntryPointMembers(point);
    }

    /**
     * Each mapper gets a new required subscription lookup.
     */
    public final EventButtonMapper createEventButtonMapper() {
      return new EventButtonMapper(newGetRequiredSubscription());
    }

    public final NativeWebViewEventBus.Factory createNativeWebViewEventBusFactory() {
      return new NativeWebViewEventBus.Factory((String) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getServerUrl(singletonCImpl).get());
    }

    @Override
    public void injectMusicAlbumsFragment(MusicAlbumsFragment fragment) {
      injectMusicAlbumsFragmentMembers(fragment);
    }

    /**
     * EventMapper combines new image, button and time zone mappers. createEventButtonMapper adds a
     * new subscription lookup on every call.
     */
    public final EventMapper createEventMapper() {
      return new EventMapper(new ImageMapper(), createEventButtonMapper(), new TimeZoneDto.Mapper());
    }

    /**
     * Combines the singleton updates channel, the account converter and Gson into a new
     * notifications observer.
     */
    public final ObserveMessagesNotifications createObserveMessagesNotifications() {
      return new ObserveMessagesNotifications((ObserveUpdatesChannel) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getObserveUpdatesChannel(singletonCImpl).get(), DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountConverter(singletonCImpl), (Gson) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getGson(singletonCImpl).get());
    }

    @Override
    public void injectOnBoardingAccountEntryPoint(OnBoardingAccountFragment.EntryPoint point) {
      injectOnBoardingAccountEntryPointMembers(point);
    }

    /**
     * Uses the application context and a real clock. This is the place where event time
     * calculations get their current time.
     */
    public final EventTimeFactory createEventTimeFactory() {
      return new EventTimeFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)), new TimeNow.Impl());
    }

    public final PostCogwheel createPostCogwheel() {
      return new PostCogwheel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)), (AccountRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAccountRepository(singletonCImpl).get());
    }

    /**
     * Intentionally empty. The licenses list entry point needs nothing injected.
     */
    @Override
    public void injectLicensesListEntryPoint(LicensesListFragment.EntryPoint point) {
    }

    /**
     * Builds a DeepLinkExecutor through the fragment module, bound to this fragment. Every caller
     * gets a separate executor built from the shared Retrofit and analytics client.
     */
    public final DeepLinkExecutor createDeepLinkExecutor() {
      return DeepLinkExecutor_FragmentModule_ProvideFactory.provide(fragmentModule, fragment, DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getRetrofit(singletonCImpl), new DeepLinkArgumentsFactory(), (AnalyticsClient) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
    }

    public final PostSubmitErrorMapper createPostSubmitErrorMapper() {
      return new PostSubmitErrorMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getApplicationContextModule(singletonCImpl)));
    }

    @Override
    public void injectDeleteAccountEntryFragment(DeleteAccountEntryFragment fragment) {
      injectDeleteAccountEntryFragmentMembers(fragment);
    }

    public final FriendsAndFollowingsRepository createFriendsAndFollowingsRepository() {
      return new FriendsAndFollowingsRepository(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getRetrofit(singletonCImpl), newFriendsConverter());
    }

    /**
     * Builds a new PostsRepository over the singleton v2 repository, the uploaded-posts
     * repository, the paywall lookup and the converter.
     */
    public final PostsRepository createPostsRepository() {
      return new PostsRepository(DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getRetrofit(singletonCImpl), SingletonCImpl.getPostsRepositoryV2(singletonCImpl), (PostUploadedRepository) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getPostUploadedRepository(singletonCImpl).get(), (GetPaywall) DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC.SingletonCImpl.getGetPaywall(singletonCImpl).get(), SingletonCImpl.getPostsConverter(singletonCImpl));
    }

    // Provider for fragment-scoped bindings, selected by id.
    public static final class SwitchingProvider<T> implements Provider<T> {
      /**
       * Back references to every enclosing component, so that a binding selected by id can be
       * resolved at whichever scope it belongs to.
       */
      public final SingletonCImpl singletonCImpl;

      public final ActivityRetainedCImpl activityRetainedCImpl;

      public final ActivityCImpl activityCImpl;

      public final FragmentCImpl fragmentCImpl;

      /**
       * Selects which binding get() builds. Each id must map to exactly one binding in the
       * dispatch, or the wrong type would be returned under the unchecked cast to T.
       */
      public final int id;

      public SwitchingProvider(SingletonCImpl singletonCImpl,
          ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
          FragmentCImpl fragmentCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.activityRetainedCImpl = activityRetainedCImpl;
        this.activityCImpl = activityCImpl;
        this.fragmentCImpl = fragmentCImpl;
        this.id = id;
      }
    }
  }
}
