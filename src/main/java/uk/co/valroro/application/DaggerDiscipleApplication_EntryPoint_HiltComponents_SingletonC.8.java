package uk.co.valroro.application;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.modules.ActivityModule_ProvideFragmentActivityFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import javax.inject.Provider;
import uk.co.valroro.activity.BadgeViewModel;
import uk.co.valroro.activity.MagicLinkEmailActivity;
import uk.co.valroro.activity.MainActivity;
import uk.co.valroro.activity.PasswordresetActivity;
import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.activity.StartupViewModel;
import uk.co.valroro.adapter.immersive.VerticalPostFactory;
import uk.co.valroro.dialog.BandwidthDialogFragment;
import uk.co.valroro.dialog.BandwidthDialogFragment_MembersInjector;
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.activities.ActivitiesConverter;
import uk.co.valroro.disciple.core.repository.activities.ActivitiesRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.article.ArticleRepository;
import uk.co.valroro.disciple.core.repository.events.EventMapper;
import uk.co.valroro.disciple.core.repository.friendsandfollowings.FriendsAndFollowingsRepository;
import uk.co.valroro.disciple.core.repository.friendsandfollowings.converters.FriendsConverter;
import uk.co.valroro.disciple.core.repository.posts.PostsRepository;
import uk.co.valroro.disciple.core.repository.startup.StartupRepository;
import uk.co.valroro.disciple.core.repository.subscription.SubscriptionRepository;
import uk.co.valroro.disciple.core.repository.video.VideoRepository;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;
import uk.co.valroro.domain.account.EditAccountActivity;
import uk.co.valroro.domain.article.ArticleFragment;
import uk.co.valroro.domain.events.EventViewFragment;
import uk.co.valroro.domain.groupselect.SelectGroupActivity;
import uk.co.valroro.domain.groupselect.SelectGroupNavigationModule;
import uk.co.valroro.domain.image.ImageViewActivity;
import uk.co.valroro.domain.livechat.ArtistBroadcastActivity2;
import uk.co.valroro.domain.livechat.LiveStreamFragment;
import uk.co.valroro.domain.livechat.domain.StreamGoLive;
import uk.co.valroro.domain.livechat.domain.UpdateLiveStreamStatus;
import uk.co.valroro.domain.members.filters.FiltersActivity;
import uk.co.valroro.domain.messages.ObserveMessagesNotifications;
import uk.co.valroro.domain.notificationcentre.NotificationCentreFragment;
import uk.co.valroro.domain.post.AddCommentsFragmentV2;
import uk.co.valroro.domain.post.AddCommentsFragmentV2_MembersInjector;
import uk.co.valroro.domain.register.RegisterUserActivity;
import uk.co.valroro.domain.register.RegisterViewModel;
import uk.co.valroro.domain.settings.NotificationSettingsFragment;
import uk.co.valroro.domain.settings.UserSettingsViewModel;
import uk.co.valroro.domain.settings.email.ChangeEmailDialogFragment2;
import uk.co.valroro.domain.settings.email.ChangeEmailDialogFragment2_MembersInjector;
import uk.co.valroro.domain.settings.name.ChangeNameDialogFragment;
import uk.co.valroro.domain.settings.name.ChangeNameDialogFragment_MembersInjector;
import uk.co.valroro.domain.wall.WallVmFactory;
import uk.co.valroro.domain.welcome.WelcomeImageActivity;
import uk.co.valroro.feature.account.domain.ObserveUserNotifications;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.folder.ui.FolderPlaybackActivity;
import uk.co.valroro.feature.gif.ui.GiphyActivity;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.navigation.UrlNavAction;
import uk.co.valroro.feature.onboarding.ui.OnBoardingActivity;
import uk.co.valroro.feature.onboarding.ui.OnBoardingWalkthroughFragment;
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.feature.paywall.ui.PaywallActivity;
import uk.co.valroro.feature.policy.ui.TermsPolicyActivity;
import uk.co.valroro.feature.purchase.data.verify.RestoreOwnedSubscriptionsImpl;
import uk.co.valroro.feature.settings.account.ui.DeleteAccountPageFactory;
import uk.co.valroro.feature.startup.domain.SemanticVersion;
import uk.co.valroro.feature.startup.ui.ForceUpgradeDialogFactory;
import uk.co.valroro.feature.welcome.ui.WelcomeVideoActivity;
import uk.co.valroro.fragment.MenuFragment;
import uk.co.valroro.helpers.NavigationHandler;
import uk.co.valroro.helpers.StringProvider;
import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.billingclient.BillingClientRx;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment;
import uk.co.valroro.lib.rx.network.RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory;
import uk.co.valroro.lib.version.VersionNameModule_ProvideVersionNameFactory;
import uk.co.valroro.livebroadcast.BandwidthSubject;

/**
 * Hilt singleton component holder. The nested classes form the component tree: singleton,
 * activity-retained, activity, fragment and view. Each child keeps references to all of its
 * ancestors so that its bindings can reach parent-scoped providers.
 */
@DaggerGenerated
public final class DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC {

    /**
     * Activity-scoped component, one per Activity instance. Providers held here are shared by
     * everything injected into that activity. Fragments and views get their own child components
     * through the builders below.
     */
    public static final class ActivityCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ActivityC {
        public Provider registerViewModelProvider;
        public Provider restoreOwnedSubscriptionsProvider;
        public Provider navigationHandlerProvider;
        public Provider fragmentActivityProvider;
        public Provider badgeViewModelProvider;
        public Provider activitiesRepositoryProvider;
        public Provider activitiesConverterProvider;
        public Provider startupViewModelProvider;
        public Provider forceUpgradeDialogFactoryProvider;
        public Provider rxNetworkProvider;
        public Provider deepLinkExecutorProvider;
        /**
         * Self-reference handed to SwitchingProvider and child builders, so bindings resolve
         * against this same activity component.
         */
        public final ActivityCImpl activityCImpl = this;
        public final SingletonCImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final Activity activity;
        public final DeepLinkExecutor.ActivityModule activityModule;

        /**
         * Built fresh on every call, with no caching. The version name comes from the singleton
         * component's module, so every activity sees the same value.
         */
        public final SemanticVersion.Factory semanticVersionFactory() {
            return new SemanticVersion.Factory(VersionNameModule_ProvideVersionNameFactory.provideVersionName(SingletonCImpl.getVersionNameModule(singletonCImpl)));
        }

        @Override
        public void injectEditAccountActivity(EditAccountActivity.EntryPoint point) {
            injectEditAccountActivity2(point);
        }

        /**
         * A new instance on each call. The Retrofit instance is taken from the singleton
         * component, so all calls share one HTTP client configuration.
         */
        public final StreamGoLive streamGoLive() {
            return new StreamGoLive(SingletonCImpl.getRetrofit(singletonCImpl));
        }

        @Override
        public void injectFiltersActivity(FiltersActivity activity) {
            injectFiltersActivity2(activity);
        }

        public final UpdateLiveStreamStatus updateLiveStreamStatus() {
            return new UpdateLiveStreamStatus(SingletonCImpl.getRetrofit(singletonCImpl));
        }

        /**
         * GiphyActivity has no injected members, so the entry point does nothing.
         */
        @Override
        public void injectGiphyActivity(GiphyActivity activity) {}

        @Override
        public void injectWelcomeVideoActivity(WelcomeVideoActivity.EntryPoint point) {
            injectWelcomeVideoActivity2(point);
        }

        /**
         * No members to inject for ImageViewActivity.
         */
        @Override
        public void injectImageViewActivity(ImageViewActivity activity) {}

        @Override
        public void injectStartupActivity(StartupActivity.EntryPoint point) {
            injectStartupActivity2(point);
        }

        @Override
        public void injectMagicLinkEmailActivity(MagicLinkEmailActivity activity) {
            injectMagicLinkEmailActivity2(activity);
        }

        /**
         * No members to inject through this entry point.
         */
        @Override
        public void injectWelcomeImageActivity(WelcomeImageActivity.EntryPoint point) {}

        @Override
        public void injectSelectGroupActivity(SelectGroupActivity activity) {
            injectSelectGroupActivity2(activity);
        }

        /**
         * No members to inject through this entry point.
         */
        @Override
        public void injectPaywallActivity(PaywallActivity.EntryPoint point) {}

        /**
         * No members to inject for TermsPolicyActivity.
         */
        @Override
        public void injectTermsPolicyActivity(TermsPolicyActivity activity) {}

        @Override
        public void injectPasswordresetActivity(PasswordresetActivity activity) {
            injectPasswordresetActivity2(activity);
        }

        /**
         * No members to inject through this entry point.
         */
        @Override
        public void injectOnBoardingActivity(OnBoardingActivity.EntryPoint point) {}

        @Override
        public void injectRegisterUserActivity(RegisterUserActivity.EntryPoint point) {
            injectRegisterUserActivity2(point);
        }

        /**
         * Each call returns a new builder. A view component built from it is a child of this
         * activity component.
         */
        @Override
        public ViewComponentBuilder viewComponentBuilder() {
            return new ViewCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        @Override
        public void injectArtistBroadcastActivity2(ArtistBroadcastActivity2 activity) {
            injectArtistBroadcastActivity22(activity);
        }

        @Override
        public void injectMainActivity(MainActivity.EntryPoint point) {
            injectMainActivity2(point);
        }

        @Override
        public void injectFolderPlaybackActivity(FolderPlaybackActivity activity) {
            injectFolderPlaybackActivity2(activity);
        }

        /**
         * Each call returns a new builder. Fragment components created from it share this
         * activity's providers but have their own fragment-scoped ones.
         */
        @Override
        public FragmentComponentBuilder fragmentComponentBuilder() {
            return new FragmentCBuilder(singletonCImpl, activityRetainedCImpl, activityCImpl);
        }

        // Creates the activity-level binding selected by id.
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonCImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;
            public final ActivityCImpl activityCImpl;
            public final int id;

            /**
             * The id selects which case of get() runs. It is fixed at construction, so one
             * provider instance always yields the same binding type.
             */
            public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    ActivityCImpl activityCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.activityCImpl = activityCImpl;
                this.id = id;
            }

            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    // Each call builds a new RegisterViewModel. Any caching comes from a wrapper
                    // around this provider, not from the switch.
                    case 0:
                        // RestoreOwnedSubscriptions is resolved through this activity's provider,
                        // so the view model shares whatever instance that provider hands out for
                        // this activity. The other dependencies come from the singleton component.
                        return (T) new RegisterViewModel((AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get(),
                                (AppRepository) SingletonCImpl.getAppRepositoryProvider(singletonCImpl).get(), (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get(),
                                (IsPremiumApp) SingletonCImpl.getIsPremiumAppProvider(singletonCImpl).get(),
                                (RestoreOwnedSubscriptions) ActivityCImpl.getRestoreOwnedSubscriptionsProvider(activityCImpl).get(), ActivityCImpl.getReportLegalDocuments(activityCImpl),
                                (GetConfiguration) SingletonCImpl.getConfigurationProvider(singletonCImpl).get());
                    case 1:
                        return (T) new RestoreOwnedSubscriptionsImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)),
                                SingletonCImpl.getRestoreOwnedSubscriptionsDependency(singletonCImpl), (BillingClientRx.Factory) SingletonCImpl.getBillingClientFactoryProvider(singletonCImpl).get());
                    case 2:
                        // The FragmentActivity is read through the activity component's provider
                        // (case 3), so it is the same Activity this component was created for.
                        return (T) new NavigationHandler((FragmentActivity) ActivityCImpl.getFragmentActivityProvider(activityCImpl).get(), singletonCImpl.appNavigation());
                    case 3:
                        // This only casts or wraps the Activity held by this component. It is not
                        // a new object, so it never outlives that activity.
                        return (T) ActivityModule_ProvideFragmentActivityFactory.provideFragmentActivity(ActivityCImpl.getActivity(activityCImpl));
                    case 4:
                        // ActivitiesRepository comes from the activity provider (case 5), while
                        // the other repositories are app-wide.
                        return (T) new BadgeViewModel((AppRepository) SingletonCImpl.getAppRepositoryProvider(singletonCImpl).get(),
                                (StartupRepository) SingletonCImpl.getStartupRepositoryProvider(singletonCImpl).get(),
                                (ObserveUserNotifications) SingletonCImpl.getObserveUserNotificationsProvider(singletonCImpl).get(),
                                (ActivitiesRepository) ActivityCImpl.getActivitiesRepositoryProvider(activityCImpl).get());
                    case 5:
                        // The converter is obtained through case 6's provider, so the repository
                        // and any other user of that provider can share one converter per
                        // activity.
                        return (T) new ActivitiesRepository(SingletonCImpl.getRetrofit(singletonCImpl),
                                (ActivitiesConverter) ActivityCImpl.getActivitiesConverterProvider(activityCImpl).get());
                    case 6:
                        return (T) new ActivitiesConverter();
                    case 7:
                        return (T) new StartupViewModel((AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get(),
                                (AppRepository) SingletonCImpl.getAppRepositoryProvider(singletonCImpl).get(), (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get(),
                                (StartupRepository) SingletonCImpl.getStartupRepositoryProvider(singletonCImpl).get(),
                                (IsPremiumApp) SingletonCImpl.getIsPremiumAppProvider(singletonCImpl).get(), (LoginDataVault) SingletonCImpl.getLoginDataVaultProvider(singletonCImpl).get(),
                                ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)),
                                (LocalDataStorage) SingletonCImpl.getLocalDataStorageProvider(singletonCImpl).get(), singletonCImpl.appNavigation(), new DeepLinkArgumentsFactory());
                    case 8:
                        // This depends on the FragmentActivity from case 3, so the dialog factory
                        // is tied to this activity's lifetime.
                        return (T) new ForceUpgradeDialogFactory((FragmentActivity) ActivityCImpl.getFragmentActivityProvider(activityCImpl).get(),
                                (UrlNavAction) SingletonCImpl.getUrlNavActionProvider(singletonCImpl).get(), ActivityCImpl.getForceUpgradeTypeFactory(activityCImpl));
                    case 9:
                        return (T) RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory.provideRxNetwork(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)));
                    default:
                        // Reached only if an id outside 0–9 is passed. This means the provider
                        // wiring and this switch have drifted apart.
                        throw new AssertionError(id);
                }
            }
        }
    }

    /**
     * View-scoped component. It keeps only the parent component references, and no bindings are
     * stored here.
     */
    public static final class ViewCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ViewC {
        public final ViewCImpl viewCImpl = this;
        public final SingletonCImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;

        /**
         * The View argument is accepted to satisfy the builder contract but is not kept.
         */
        public ViewCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl, View view) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
        }
    }

    /**
     * Fragment-scoped component, one per Fragment instance. It holds references to the singleton,
     * retained and activity components so that fragment bindings can use their providers.
     */
    public static final class FragmentCImpl extends DiscipleApplication_EntryPoint_HiltComponents.FragmentC {
        public Provider immersiveWallPagerAdapterProvider;
        public Provider accountRepositoryProvider;
        public Provider emailCheckProvider;
        public Provider backNavigationProvider;
        public Provider paywallErrorMapperProvider;
        public Provider menuDeepLinkProvider;
        public Provider appRepositoryProvider;
        public Provider extraProvider;
        public Provider eventListProvider;
        public Provider buttonNavigationProvider;
        public Provider badgeViewModelProvider;
        public Provider activitiesConverterProvider;
        public Provider activitiesRepositoryProvider;
        public Provider groupInfoProvider;
        public Provider forceUpgradeDialogFactoryProvider;
        public Provider membersDirectoryProvider;
        public Provider membersProvider;
        public Provider mentionsProvider;
        public Provider conversationCreateProvider;
        public Provider musicTrackProvider;
        public Provider notificationCentreProvider;
        public Provider searchProvider;
        public Provider searchMembersProvider;
        public Provider webViewProvider;
        public Provider deepLinkProvider;
        public Provider immersiveExtraProvider;
        public final FragmentCImpl fragmentCImpl = this;
        public final SingletonCImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final ActivityCImpl activityCImpl;
        /**
         * Supplied by the fragment builder and kept for fragment-level deep-link bindings.
         */
        public final DeepLinkExecutor.FragmentModule fragmentModule;
        public final Fragment fragment;

        /**
         * All provider fields are null until initialize() runs at the end of this constructor. The
         * component must not be used, or passed out, before the constructor returns.
         */
        public FragmentCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, ActivityCImpl activityCImpl,
                DeepLinkExecutor.FragmentModule fragmentModuleParam, Fragment fragmentParam) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.activityCImpl = activityCImpl;
            this.fragmentModule = fragmentModuleParam;
            this.fragment = fragmentParam;
            initialize(fragmentModuleParam, fragmentParam);
        }

        /**
         * Static accessors let SwitchingProvider and other nested classes read this component's
         * private wiring without widening field visibility.
         */
        public static Provider getActivitiesConverterProvider(FragmentCImpl impl) {
            return impl.activitiesConverterProvider;
        }

        public static Provider getExtraProvider(FragmentCImpl impl) {
            return impl.extraProvider;
        }

        public static Fragment getFragment(FragmentCImpl impl) {
            return impl.fragment;
        }

        public static Provider getAccountRepositoryProvider(FragmentCImpl impl) {
            return impl.accountRepositoryProvider;
        }

        public static ArticleRepository getArticleRepository(FragmentCImpl impl) {
            return impl.articleRepository();
        }

        public static DeleteAccountPageFactory getDeleteAccountPageFactory(FragmentCImpl impl) {
            return impl.deleteAccountPageFactory();
        }

        public static EventMapper getEventMapper(FragmentCImpl impl) {
            return impl.eventMapper();
        }

        public static DeepLinkExecutor getDeepLinkExecutor(FragmentCImpl impl) {
            return impl.deepLinkExecutor();
        }

        public static FriendsAndFollowingsRepository getFriendsAndFollowingsRepository(FragmentCImpl impl) {
            return impl.friendsAndFollowingsRepository();
        }

        public static UserSettingsViewModel.ManageSubscriptionUrl getManageSubscriptionUrl(FragmentCImpl impl) {
            return impl.manageSubscriptionUrl();
        }

        public static ObserveMessagesNotifications getObserveMessagesNotifications(FragmentCImpl impl) {
            return impl.observeMessagesNotifications();
        }

        public static PostsRepository getPostsRepository(FragmentCImpl impl) {
            return impl.postsRepository();
        }

        public static VerticalPostFactory getVerticalPostFactory(FragmentCImpl impl) {
            return impl.verticalPostFactory();
        }

        public static VideoRepository getVideoRepository(FragmentCImpl impl) {
            return impl.videoRepository();
        }

        @Override
        public void injectNotificationSettingsFragment(NotificationSettingsFragment.EntryPoint arg0) {
            injectNotificationSettingsFragment2(arg0);
        }

        /**
         * Not cached. Each caller gets a new FriendsConverter with its own ImageMapper.
         */
        public final FriendsConverter friendsConverter() {
            return new FriendsConverter(new ImageMapper());
        }

        /**
         * Wraps the application context rather than the fragment's, so the returned StringProvider
         * does not hold the fragment or its activity alive.
         */
        public final StringProvider stringProvider() {
            return new StringProvider(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)));
        }

        @Override
        public void injectArticle(ArticleFragment.EntryPoint arg0) {
            injectArticle2(arg0);
        }

        public final GetRequiredSubscription getRequiredSubscription() {
            return new GetRequiredSubscription(new SubscriptionPlanDtoMapper());
        }

        /**
         * A new factory on each call. Only the SubscriptionRepository behind it is shared, through
         * the singleton provider.
         */
        public final VerticalPostFactory verticalPostFactory() {
            return new VerticalPostFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)),
                    (SubscriptionRepository) SingletonCImpl.getSubscriptionRepositoryProvider(singletonCImpl).get());
        }

        /**
         * No members to inject through this entry point.
         */
        @Override
        public void injectTextSwitchDialogFragment(TextSwitchDialogFragment.EntryPoint arg0) {
        }

        /**
         * Captures this component's fragment, so the result is valid only while that fragment is
         * alive.
         */
        public final SelectGroupNavigationModule.Impl selectGroupNavigationImpl() {
            return new SelectGroupNavigationModule.Impl(fragment);
        }

        public final VideoRepository videoRepository() {
            return new VideoRepository(videoService());
        }

        /**
         * No members to inject through this entry point.
         */
        @Override
        public void injectLiveStreamFragment(LiveStreamFragment.EntryPoint arg0) {
        }

        /**
         * Assignment order does not matter for correctness, because SwitchingProvider resolves
         * dependencies lazily in get(). Every field here must still be assigned before the first
         * get() call, which the constructor guarantees.
         */
        public final void initialize(final DeepLinkExecutor.FragmentModule fragmentModuleParam,
                final Fragment fragmentParam) {
            // Unwrapped providers run their case on every get(), so each injection receives a new
            // object.
            this.appRepositoryProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 0);
            // SingleCheck caches the first result without locking. Under concurrent first access
            // more than one instance can be created, but later calls return one of them.
            this.extraProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 2));
            this.eventListProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 1);
            // DoubleCheck caches with locking, so exactly one instance exists per fragment
            // component, even under concurrent access.
            this.buttonNavigationProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 3));
            this.badgeViewModelProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 4);
            this.activitiesConverterProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 6));
            // Id 5 is wrapped after id 6 is assigned. Either order works, since neither is
            // resolved until get() is called.
            this.activitiesRepositoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 5));
            this.groupInfoProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 7);
            this.forceUpgradeDialogFactoryProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 8);
            this.membersDirectoryProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 9);
            this.membersProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 10);
            this.mentionsProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 11);
            this.conversationCreateProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 12);
            this.musicTrackProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 13);
            this.notificationCentreProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 14);
            this.searchProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 15);
            this.searchMembersProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 16);
            this.webViewProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 17);
            this.deepLinkProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 18));
            this.immersiveExtraProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 19);
            this.immersiveWallPagerAdapterProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 20));
            // Ids are not in field order: 22 is assigned before 21. The id, not the position,
            // decides what get() builds.
            this.accountRepositoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 22));
            this.emailCheckProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 21);
            this.backNavigationProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 23);
            this.paywallErrorMapperProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 24));
            this.menuDeepLinkProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, fragmentCImpl, 25);
        }

        /**
         * Rebuilt on each call. The account and posts repositories underneath come from the
         * singleton component, so all wall view models share them.
         */
        public final WallVmFactory wallVmFactory() {
            return new WallVmFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.getApplicationContextModule(singletonCImpl)),
                    (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get(), SingletonCImpl.getPostsRepositoryV2(singletonCImpl));
        }

        @Override
        public void injectNotificationCentreFragment(NotificationCentreFragment arg0) {
            injectNotificationCentreFragment2(arg0);
        }

        /**
         * Injects into the given fragment and returns it. The notification provider is passed as a
         * Provider rather than resolved, so the fragment gets a new instance on each get() call.
         */
        public final AddCommentsFragmentV2 injectAddCommentsFragmentV22(AddCommentsFragmentV2 addCommentsFragmentV2) {
            AddCommentsFragmentV2_MembersInjector.injectEventBus(addCommentsFragmentV2, (DiscipleEventBus) SingletonCImpl.getDiscipleEventBusProvider(singletonCImpl).get());
            AddCommentsFragmentV2_MembersInjector.injectAtMentionWatcherFactory(addCommentsFragmentV2, atMentionWatcherFactory());
            AddCommentsFragmentV2_MembersInjector.injectNotificationProvider(addCommentsFragmentV2, notificationCentreProvider);
            return addCommentsFragmentV2;
        }

        @Override
        public void injectMenuFragment(MenuFragment.EntryPoint arg0) {
            injectMenuFragment2(arg0);
        }

        /**
         * The BandwidthSubject is resolved once here from the singleton provider. The fragment
         * therefore receives the app-wide instance at injection time, not lazily.
         */
        public final BandwidthDialogFragment injectBandwidthDialogFragment2(BandwidthDialogFragment fragment) {
            BandwidthDialogFragment_MembersInjector.injectBandwidthSubject(fragment, (BandwidthSubject) SingletonCImpl.getBandwidthSubjectProvider(singletonCImpl).get());
            return fragment;
        }

        @Override
        public void injectEventView(EventViewFragment.EntryPoint arg0) {
            injectEventView2(arg0);
        }

        public final ChangeEmailDialogFragment2 injectChangeEmailDialogFragment22(ChangeEmailDialogFragment2 fragment) {
            // A Provider is injected rather than a value, so resolution happens when the fragment
            // calls get(), not during injection.
            ChangeEmailDialogFragment2_MembersInjector.injectProvider(fragment, searchMembersProvider);
            return fragment;
        }

        @Override
        public void injectChangeNameDialogFragment(ChangeNameDialogFragment arg0) {
            injectChangeNameDialogFragment2(arg0);
        }

        public final ChangeNameDialogFragment injectChangeNameDialogFragment2(ChangeNameDialogFragment fragment) {
            // A Provider is injected rather than a value, so resolution happens when the fragment
            // calls get(), not during injection.
            ChangeNameDialogFragment_MembersInjector.injectProvider(fragment, webViewProvider);
            return fragment;
        }

        @Override
        public void injectOnBoardingWalkthroughEntryPoint(
                OnBoardingWalkthroughFragment.EntryPoint arg0) {
            injectOnBoardingWalkthroughEntryPoint2(arg0);
        }
    }
}
