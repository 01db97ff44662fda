package uk.co.valroro.application;

import androidx.lifecycle.SavedStateHandle;
import com.google.gson.Gson;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;

import javax.inject.Provider;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.activities.ActivitiesConverter;
import uk.co.valroro.disciple.core.repository.activities.ActivitiesRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;
import uk.co.valroro.disciple.core.repository.posts.PostsRepository;
import uk.co.valroro.disciple.core.repository.settings.SettingsRepository;
import uk.co.valroro.disciple.core.repository.startup.StartupRepository;
import uk.co.valroro.disciple.core.repository.video.VideoRepository;
import uk.co.valroro.domain.livechat.ArtistBroadcastActivityVM;
import uk.co.valroro.domain.livechat.ChatViewModel;
import uk.co.valroro.domain.livechat.LiveStreamBanner;
import uk.co.valroro.domain.livechat.LiveStreamViewModel;
import uk.co.valroro.domain.livechat.PlayerDimensions;
import uk.co.valroro.domain.livechat.data.ChatMessageConverter;
import uk.co.valroro.domain.livechat.domain.UpdateViewerCount;
import uk.co.valroro.domain.livechat.monitor.ViewerCountMonitor;
import uk.co.valroro.domain.members.filters.FiltersActivityVM;
import uk.co.valroro.domain.members.filters.FiltersDataSource;
import uk.co.valroro.domain.notificationcentre.NotificationCentreFragmentVM;
import uk.co.valroro.domain.search.SearchArticlesViewModel;
import uk.co.valroro.domain.search.SearchFragmentVM;
import uk.co.valroro.domain.search.SearchMembersViewModel;
import uk.co.valroro.domain.settings.NotificationSettingsViewModel;
import uk.co.valroro.domain.video.PostVideoPlayerViewModel;
import uk.co.valroro.domain.wall.addpost.OnPostEditImpl;
import uk.co.valroro.feature.account.domain.GetAccountGroups;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.archive.data.ArchiveImageMapper;
import uk.co.valroro.feature.archive.data.ArchiveItemDownloader;
import uk.co.valroro.feature.archive.data.ArchiveItemMapper;
import uk.co.valroro.feature.archive.data.ArchiveMetadataMapper;
import uk.co.valroro.feature.archive.ui.ArchiveViewModel;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.folder.iap.data.NetworkGetInAppProducts;
import uk.co.valroro.feature.folder.iap.domain.GetInAppProducts;
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogFragment;
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductViewModel;
import uk.co.valroro.feature.gif.ui.GiphyViewModel;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.licenses.ui.LicensesListFragment;
import uk.co.valroro.feature.lms.data.RestartCourse;
import uk.co.valroro.feature.lms.data.ToggleCourseEnrollment;
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion;
import uk.co.valroro.feature.lms.data.UpdateCurrentLesson;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel;
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel;
import uk.co.valroro.feature.lms.ui.members.MembersListViewModel;
import uk.co.valroro.feature.onboarding.ui.OnBoardingAccountFragment;
import uk.co.valroro.feature.onboarding.ui.OnBoardingNavigation;
import uk.co.valroro.feature.paywall.MultiTierMode;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.paywall.domain.RestoreOwnedSubscriptions;
import uk.co.valroro.feature.paywall.ui.PaywallErrorMapper;
import uk.co.valroro.feature.paywall.ui.PaywallUIEntity;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel;
import uk.co.valroro.feature.paywall.ui.PlanCardItemViewModel;
import uk.co.valroro.feature.paywall.ui.PlanListItem;
import uk.co.valroro.feature.paywall.ui.PlanListItemViewModel;
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction;
import uk.co.valroro.feature.policy.data.ReportLegalDocuments;
import uk.co.valroro.feature.policy.ui.TermsPolicyViewModel;
import uk.co.valroro.feature.post.domain.CreatePostOptions;
import uk.co.valroro.feature.post.ui.PostOnWallViewModel;
import uk.co.valroro.feature.preview.ui.LinkPreviewController;
import uk.co.valroro.feature.purchase.data.BillingFlowParamsFactory;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseInAppItem;
import uk.co.valroro.feature.purchase.data.GoogleBillingPurchaseItem;
import uk.co.valroro.feature.purchase.data.ProcessPurchase;
import uk.co.valroro.feature.purchase.data.ProcessPurchaseImpl;
import uk.co.valroro.feature.purchase.data.verify.RestoreOwnedSubscriptionsImpl;
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem;
import uk.co.valroro.feature.purchase.domain.PurchaseItem;
import uk.co.valroro.feature.sso.FetchAuthServiceConfiguration;
import uk.co.valroro.feature.sso.OpenidConnect;
import uk.co.valroro.feature.sso.OpenidRequestFactory;
import uk.co.valroro.feature.sso.SSOViewModel;
import uk.co.valroro.gcm.DeepLinkBanner;
import uk.co.valroro.gcm.GcmManager;
import uk.co.valroro.gcm.PushNotificationsRepository;
import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.billingclient.BillingClientRx;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment;
import uk.co.valroro.lib.rx.network.RxNetwork;
import uk.co.valroro.lib.rx.network.RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory;

@DaggerGenerated
public final class DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC {

    public static final class ViewModelCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ViewModelC {
        public Provider membersListViewModelProvider;
        public Provider notificationCentreFragmentVMProvider;
        public Provider activitiesRepositoryProvider;
        public Provider activitiesConverterProvider;
        public Provider notificationSettingsViewModelProvider;
        public Provider onBoardingAccountViewModelProvider;
        public Provider onBoardingNavViewModelProvider;
        public Provider paywallViewModelProvider;
        public Provider googleBillingPurchaseItemProvider;
        public Provider paywallUiEntityMapperProvider;
        public Provider rxNetworkProvider;
        public Provider planCardItemViewModelProvider;
        public Provider planListItemViewModelProvider;
        public Provider planListItemMapperProvider;
        public Provider postOnWallViewModelProvider;
        public Provider postVideoPlayerViewModelProvider;
        public Provider restoreSubscriptionsActionViewModelProvider;
        public Provider paywallErrorMapperProvider;
        public Provider ssoViewModelProvider;
        public Provider searchArticlesViewModelProvider;
        public Provider searchFragmentVMProvider;
        public Provider searchMembersViewModelProvider;
        public Provider termsPolicyViewModelProvider;
        public Provider dialogViewModelProvider;
        public Provider viewerCountMonitorViewModelProvider;
        public Provider archiveViewModelProvider;
        public Provider archiveItemMapperProvider;
        public Provider archiveMetadataMapperProvider;
        public Provider archiveImageMapperProvider;
        public Provider artistBroadcastActivityVMProvider;
        public Provider stateViewModelProvider;
        public Provider buyInAppProductViewModelProvider;
        public Provider networkGetInAppProductsProvider;
        public Provider googleBillingPurchaseInAppItemProvider;
        public Provider processPurchaseImplProvider;
        public Provider chatViewModelProvider;
        public Provider courseDetailsViewModelProvider;
        public Provider courseListViewModelProvider;
        public Provider deepLinkBannerViewModelProvider;
        public Provider filtersActivityVMProvider;
        public Provider giphyViewModelProvider;
        public Provider lessonDetailsViewModelProvider;
        public Provider licensesListViewModelProvider;
        public Provider previewViewModelProvider;
        public Provider liveStreamBannerViewModelProvider;
        public Provider liveStreamViewModelProvider;
        public Provider restoreOwnedSubscriptionsImplProvider;
        /**
         * Points at this instance so nested SwitchingProviders and the static accessors can reach
         * this component's bindings.
         */
        public final ViewModelCImpl viewModelCImpl = this;
        public final SingletonCImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        /**
         * One handle per view model component. Every view model built here that takes a
         * SavedStateHandle gets this same object.
         */
        public final SavedStateHandle savedStateHandle;

        /**
         * Each call builds a new OpenidConnect from the current configuration and the shared
         * Retrofit. Nothing is cached.
         */
        public final OpenidConnect createOpenidConnect() {
            return new OpenidConnect((GetConfiguration) SingletonCImpl.getConfiguration(singletonCImpl).get(),
                    SingletonCImpl.getRetrofit(singletonCImpl));
        }

        /**
         * A new FetchAuthServiceConfiguration and redirect-URI check are made for every factory
         * built here.
         */
        public final OpenidRequestFactory createOpenidRequestFactory() {
            return new OpenidRequestFactory((GetConfiguration) SingletonCImpl.getConfiguration(singletonCImpl).get(),
                    createCheckRedirectUri(), new FetchAuthServiceConfiguration());
        }

        /**
         * Combines the singleton posts repository with the upload tracker, paywall and converter.
         * Each call returns a separate instance.
         */
        public final PostsRepository createPostsRepository() {
            return new PostsRepository(SingletonCImpl.getRetrofit(singletonCImpl),
                    SingletonCImpl.getPostsRepository(singletonCImpl),
                    (PostUploadedRepository) SingletonCImpl.postUploadedRepository(singletonCImpl).get(),
                    (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get(),
                    SingletonCImpl.getPostsConverter(singletonCImpl));
        }

        public final ReportLegalDocuments createReportLegalDocuments() {
            return new ReportLegalDocuments(SingletonCImpl.getRetrofit(singletonCImpl),
                    (GetConfiguration) SingletonCImpl.getConfiguration(singletonCImpl).get());
        }

        public final RestartCourse createRestartCourse() {
            return new RestartCourse(SingletonCImpl.getRetrofit(singletonCImpl));
        }

        public final ToggleCourseEnrollment createToggleCourseEnrollment() {
            // Each call also creates a new CourseEnrollmentRepository, so enrollment state is not
            // shared between toggles.
            return new ToggleCourseEnrollment(SingletonCImpl.getRetrofit(singletonCImpl),
                    createCourseEnrollmentRepository());
        }

        public final ToggleLessonCompletion createToggleLessonCompletion() {
            // Each call also creates a new LessonCompletionRepository.
            return new ToggleLessonCompletion(SingletonCImpl.getRetrofit(singletonCImpl),
                    createLessonCompletionRepository());
        }

        public final UpdateCurrentLesson createUpdateCurrentLesson() {
            return new UpdateCurrentLesson(SingletonCImpl.getRetrofit(singletonCImpl));
        }

        public final UpdateViewerCount createUpdateViewerCount() {
            return new UpdateViewerCount(SingletonCImpl.getRetrofit(singletonCImpl));
        }

        public final VideoRepository createVideoRepository() {
            // Each call creates a new video API and wraps it, so repositories built here never
            // share an API instance.
            return new VideoRepository(createVideoApi());
        }

        /**
         * Builds the binding selected by {@code id}.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonCImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;
            public final ViewModelCImpl viewModelCImpl;
            public final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
                    ViewModelCImpl viewModelCImpl, int id) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.viewModelCImpl = viewModelCImpl;
                this.id = id;
            }

            /**
             * The id chosen at construction picks exactly one case below, so each
             * SwitchingProvider only ever builds one kind of object. The unchecked cast to T is
             * not checked here. If a provider is created with an id whose case builds a different
             * type than the caller expects, the failure shows up later as a ClassCastException
             * where the result is used, not in this method.
             */
            @SuppressWarnings("unchecked")
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // Every get() builds a fresh view model. The application context comes
                        // from b, and the saved-state handle and archive repository come from this
                        // view model component, so two view models built from different components
                        // never share a handle.
                        return (T) new ArchiveViewModel(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl), ViewModelCImpl.getArchiveRepository(viewModelCImpl),
                                (ArchiveItemDownloader) SingletonCImpl.getArchiveItemDownloader(singletonCImpl).get(),
                                (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get(),
                                (AppRepository) SingletonCImpl.getAppRepository(singletonCImpl).get());
                    case 1:
                        // The metadata mapper and the image mapper each come through their own
                        // provider's get(). Whether this mapper and the metadata mapper from case
                        // 2 receive the same ArchiveImageMapper depends on how those provider
                        // fields are wrapped, not on this code.
                        return (T) new ArchiveItemMapper((ArchiveMetadataMapper) ViewModelCImpl.getArchiveMetadataMapperProvider(viewModelCImpl).get(),
                                (ArchiveImageMapper) ViewModelCImpl.getArchiveImageMapperProvider(viewModelCImpl).get(),
                                SingletonCImpl.getArchiveItemMapperDependency(singletonCImpl));
                    case 2:
                        return (T) new ArchiveMetadataMapper((ArchiveImageMapper) ViewModelCImpl.getArchiveImageMapperProvider(viewModelCImpl).get());
                    case 3:
                        // Nothing is injected into the ImageMapper. A new one is created for every
                        // ArchiveImageMapper this case builds.
                        return (T) new ArchiveImageMapper(new ImageMapper());
                    case 4:
                        // The account repository goes through a provider and is cast from the raw
                        // Provider's Object result. The PubNub client is taken directly from the
                        // singleton component.
                        return (T) new ArtistBroadcastActivityVM(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get(),
                                SingletonCImpl.getPubNubClient(singletonCImpl));
                    case 5:
                        // Needs no dependencies, so each request yields a new, empty state view
                        // model.
                        return (T) new BuyInAppProductDialogFragment.StateViewModel();
                    case 6:
                        // Products and purchase both come through view-model-level providers. This
                        // keeps the network lookup in case 7 and the billing purchase in case 8
                        // out of this constructor.
                        return (T) new BuyInAppProductViewModel((GetInAppProducts) ViewModelCImpl.getGetInAppProductsProvider(viewModelCImpl).get(),
                                (PurchaseInAppItem) ViewModelCImpl.getPurchaseInAppItemProvider(viewModelCImpl).get());
                    case 7:
                        return (T) new NetworkGetInAppProducts(SingletonCImpl.getRetrofit(singletonCImpl),
                                (BillingClientRx.Factory) SingletonCImpl.getBillingClientFactory(singletonCImpl).get());
                    case 8:
                        // Purchase handling goes through the ProcessPurchase provider, which case
                        // 30 also uses. Verification runs the same way for in-app items and
                        // subscriptions.
                        return (T) new GoogleBillingPurchaseInAppItem((BillingClientRx.Factory) SingletonCImpl.getBillingClientFactory(singletonCImpl).get(),
                                (ProcessPurchase) ViewModelCImpl.getProcessPurchaseProvider(viewModelCImpl).get());
                    case 9:
                        // The verify-purchase use case and its job are pulled straight from the
                        // singleton component on every call, with no provider in between.
                        return (T) new ProcessPurchaseImpl(SingletonCImpl.getVerifyPurchase(singletonCImpl),
                                SingletonCImpl.getVerifyPurchaseJob(singletonCImpl));
                    case 10:
                        // The message converter is created here for each view model, not shared.
                        // Gson and Retrofit come from the singleton component.
                        return (T) new ChatViewModel(SingletonCImpl.getPubNubClient(singletonCImpl),
                                (GroupsRepository) SingletonCImpl.getGroupsRepository(singletonCImpl).get(),
                                new ChatMessageConverter(), (Gson) SingletonCImpl.getGson(singletonCImpl).get(),
                                SingletonCImpl.getRetrofit(singletonCImpl));
                    case 11:
                        // The course members and the enrollment toggle come from accessors on this
                        // component. ToggleCourseEnrollment gets a new CourseEnrollmentRepository
                        // each time createToggleCourseEnrollment runs.
                        return (T) new CourseDetailsViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                ViewModelCImpl.getGetCourse(viewModelCImpl), ViewModelCImpl.getLessons(viewModelCImpl),
                                ViewModelCImpl.getToggleCourseEnrollment(viewModelCImpl), ViewModelCImpl.getRestartCourse(viewModelCImpl),
                                ViewModelCImpl.getGetCourseMembers(viewModelCImpl),
                                (PurchaseInAppItem) ViewModelCImpl.getPurchaseInAppItemProvider(viewModelCImpl).get());
                    case 12:
                        return (T) new CourseListViewModel(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl), ViewModelCImpl.getGetCourses(viewModelCImpl));
                    case 13:
                        return (T) new DeepLinkBanner.ViewModel(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                (ConversationsRepository) SingletonCImpl.getConversationsRepository(singletonCImpl).get(),
                                (SettingsRepository) SingletonCImpl.getSettingsRepository(singletonCImpl).get(),
                                (GcmManager) SingletonCImpl.getGcmManager(singletonCImpl).get(),
                                (PushNotificationsRepository) SingletonCImpl.getPushNotificationsRepository(singletonCImpl).get());
                    case 14:
                        return (T) new FiltersActivityVM((FiltersDataSource) SingletonCImpl.getFiltersDataSource(singletonCImpl).get());
                    case 15:
                        return (T) new GiphyViewModel(ViewModelCImpl.getGiphyRepository(viewModelCImpl));
                    case 16:
                        // Five lesson-related collaborators are passed in a fixed order. Swapping
                        // getCompleteLesson and getToggleLessonCompletion would still compile only
                        // if their types matched, so keep the order as the constructor declares
                        // it.
                        return (T) new LessonDetailsViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                ViewModelCImpl.getCompleteLesson(viewModelCImpl), ViewModelCImpl.getToggleLessonCompletion(viewModelCImpl),
                                ViewModelCImpl.getGetCourse(viewModelCImpl), ViewModelCImpl.getLesson(viewModelCImpl),
                                ViewModelCImpl.getUpdateCurrentLesson(viewModelCImpl));
                    case 17:
                        return (T) new LicensesListFragment.ViewModel(ViewModelCImpl.getLicenses(viewModelCImpl));
                    case 18:
                        return (T) new LinkPreviewController.PreviewViewModel(ViewModelCImpl.getLinkPreview(viewModelCImpl));
                    case 19:
                        return (T) new LiveStreamBanner.ViewModel(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                (GetAccountGroups) SingletonCImpl.getGetAccountGroups(singletonCImpl).get(),
                                SingletonCImpl.getObserveLiveStreamStatus(singletonCImpl));
                    case 20:
                        // This is the widest binding here. It mixes the component's
                        // SavedStateHandle, a new PlayerDimensions, and the
                        // RestoreOwnedSubscriptions provider that case 21 backs. Its live-stream
                        // status source is the same singleton accessor used by case 19.
                        return (T) new LiveStreamViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                (AppRepository) SingletonCImpl.getAppRepository(singletonCImpl).get(),
                                ViewModelCImpl.getLiveStreamInfo(viewModelCImpl), ViewModelCImpl.getBroadcastPlayerFactory(viewModelCImpl),
                                new PlayerDimensions(),
                                (RestoreOwnedSubscriptions) ViewModelCImpl.getRestoreOwnedSubscriptionsProvider(viewModelCImpl).get(),
                                ViewModelCImpl.getLiveStreamFetcher(viewModelCImpl),
                                (GroupsRepository) SingletonCImpl.getGroupsRepository(singletonCImpl).get(),
                                SingletonCImpl.getObserveLiveStreamStatus(singletonCImpl));
                    case 21:
                        // Builds the restore implementation that cases 20 and 38 reach through the
                        // RestoreOwnedSubscriptions provider.
                        return (T) new RestoreOwnedSubscriptionsImpl(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                SingletonCImpl.getVerifyPurchase(singletonCImpl),
                                (BillingClientRx.Factory) SingletonCImpl.getBillingClientFactory(singletonCImpl).get());
                    case 22:
                        return (T) new MembersListViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                ViewModelCImpl.getGetCourseMembers(viewModelCImpl),
                                ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)));
                    case 23:
                        // The activities repository comes from this component's provider, which is
                        // backed by case 24. Case 24 in turn takes its converter from case 25.
                        return (T) new NotificationCentreFragmentVM(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                (ActivitiesRepository) ViewModelCImpl.getActivitiesRepositoryProvider(viewModelCImpl).get(),
                                (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get(),
                                (StartupRepository) SingletonCImpl.getStartupRepository(singletonCImpl).get());
                    case 24:
                        return (T) new ActivitiesRepository(SingletonCImpl.getRetrofit(singletonCImpl),
                                (ActivitiesConverter) ViewModelCImpl.getActivitiesConverterProvider(viewModelCImpl).get());
                    case 25:
                        return (T) new ActivitiesConverter();
                    case 26:
                        return (T) new NotificationSettingsViewModel((SettingsRepository) SingletonCImpl.getSettingsRepository(singletonCImpl).get(),
                                (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
                    case 27:
                        return (T) new OnBoardingAccountFragment.OnBoardingAccountViewModel(SingletonCImpl.getGetOnBoardingState(singletonCImpl));
                    case 28:
                        return (T) new OnBoardingNavigation.OnBoardingNavViewModel(SingletonCImpl.getGetOnBoardingState(singletonCImpl));
                    case 29:
                        // The multi-tier mode is read from the module's INSTANCE on every build,
                        // not through a provider. The network monitor comes from case 32, the UI
                        // mapper from case 31, and the purchase from the PurchaseItem provider.
                        return (T) new PaywallViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get(),
                                (PurchaseItem) ViewModelCImpl.getPurchaseItemProvider(viewModelCImpl).get(),
                                (PaywallUIEntity.Mapper) ViewModelCImpl.getPaywallUiEntityMapperProvider(viewModelCImpl).get(),
                                (IsPremiumApp) SingletonCImpl.getIsPremiumApp(singletonCImpl).get(),
                                (RxNetwork) ViewModelCImpl.getRxNetworkProvider(viewModelCImpl).get(),
                                MultiTierMode.Module.INSTANCE.provideMultiTierMode(),
                                (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
                    case 30:
                        // A new BillingFlowParamsFactory is created for every purchase item. The
                        // billing client factory is shared with cases 7, 8, 21 and 38.
                        return (T) new GoogleBillingPurchaseItem((BillingClientRx.Factory) SingletonCImpl.getBillingClientFactory(singletonCImpl).get(),
                                new BillingFlowParamsFactory(),
                                (ProcessPurchase) ViewModelCImpl.getProcessPurchaseProvider(viewModelCImpl).get());
                    case 31:
                        return (T) new PaywallUIEntity.Mapper();
                    case 32:
                        // The network observer is produced by the rx-network module's factory
                        // method from the application context, not by a constructor call.
                        return (T) RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory.provideRxNetwork(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)));
                    case 33:
                        return (T) new PlanCardItemViewModel();
                    case 34:
                        // The list item view model gets its mapper from the provider backed by
                        // case 35. That mapper needs the application context.
                        return (T) new PlanListItemViewModel((PlanListItem.Mapper) ViewModelCImpl.getPlanListItemMapperProvider(viewModelCImpl).get());
                    case 35:
                        return (T) new PlanListItem.Mapper(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)));
                    case 36:
                        // OnPostEditImpl and CreatePostOptions.Factory are created fresh here.
                        // Source, settings and tracker come from the singleton component, and
                        // create/edit post come from this component.
                        return (T) new PostOnWallViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                ViewModelCImpl.getCreatePost(viewModelCImpl), SingletonCImpl.getPostOnWallSource(singletonCImpl),
                                ViewModelCImpl.getEditPost(viewModelCImpl), new OnPostEditImpl(),
                                SingletonCImpl.getPostOnWallSettings(singletonCImpl), SingletonCImpl.getPostOnWallTracker(singletonCImpl),
                                new CreatePostOptions.Factory());
                    case 37:
                        return (T) new PostVideoPlayerViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                ViewModelCImpl.getVideoRepository(viewModelCImpl), ViewModelCImpl.getPostsRepositoryInstance(viewModelCImpl),
                                ViewModelCImpl.getVideoPlaybackReporter(viewModelCImpl));
                    case 38:
                        // Restore, billing factory and error mapper are all taken through
                        // providers. The error mapper is built by case 39 from the application
                        // context.
                        return (T) new RestoreSubscriptionsAction.ViewModel((RestoreOwnedSubscriptions) ViewModelCImpl.getRestoreOwnedSubscriptionsProvider(viewModelCImpl)
                                .get(), (BillingClientRx.Factory) SingletonCImpl.getBillingClientFactory(singletonCImpl).get(),
                                (PaywallErrorMapper) ViewModelCImpl.getPaywallErrorMapperProvider(viewModelCImpl).get());
                    case 39:
                        return (T) new PaywallErrorMapper(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)));
                    case 40:
                        // Unlike the other dependencies, the login handler is obtained by an
                        // instance call on singletonCImpl, not through a static accessor. OpenID
                        // pieces are built new by createOpenidConnect and
                        // createOpenidRequestFactory.
                        return (T) new SSOViewModel(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                (GetConfiguration) SingletonCImpl.getConfiguration(singletonCImpl).get(),
                                ViewModelCImpl.getOpenidConnect(viewModelCImpl), ViewModelCImpl.getOpenidRequestFactory(viewModelCImpl),
                                (LoginDataVault) SingletonCImpl.getLoginDataVault(singletonCImpl).get(),
                                singletonCImpl.ssoLoginHandler());
                    case 41:
                        return (T) new SearchArticlesViewModel(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl), ViewModelCImpl.getArchiveSearchRepository(viewModelCImpl),
                                (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
                    case 42:
                        // Holds the most repositories of any search view model. The archive search
                        // repository is shared in kind with case 41, but it is fetched separately
                        // for each build.
                        return (T) new SearchFragmentVM(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                (HashtagsRepository) SingletonCImpl.getHashtagsRepository(singletonCImpl).get(),
                                (GroupsRepository) SingletonCImpl.getGroupsRepository(singletonCImpl).get(),
                                (ConversationsRepository) SingletonCImpl.getConversationsRepository(singletonCImpl).get(),
                                ViewModelCImpl.getArchiveSearchRepository(viewModelCImpl),
                                SingletonCImpl.getPostsRepository(singletonCImpl),
                                (GetConfiguration) SingletonCImpl.getConfiguration(singletonCImpl).get(),
                                (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
                    case 43:
                        return (T) new SearchMembersViewModel(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContext(singletonCImpl)),
                                ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                (ConversationsRepository) SingletonCImpl.getConversationsRepository(singletonCImpl).get(),
                                (AnalyticsClient) SingletonCImpl.getAnalyticsClient(singletonCImpl).get());
                    case 44:
                        return (T) new TermsPolicyViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl),
                                (AccountRepository) SingletonCImpl.getAccountRepository(singletonCImpl).get(),
                                ViewModelCImpl.getReportLegalDocuments(viewModelCImpl),
                                (GetConfiguration) SingletonCImpl.getConfiguration(singletonCImpl).get());
                    case 45:
                        return (T) new TextSwitchDialogFragment.DialogViewModel(ViewModelCImpl.getSavedStateHandle(viewModelCImpl));
                    case 46:
                        // The viewer count monitor gets a new UpdateViewerCount, built over the
                        // singleton Retrofit, every time it is created.
                        return (T) new ViewerCountMonitor.ViewModel(ViewModelCImpl.getUpdateViewerCount(viewModelCImpl));
                    // Ids outside 0 to 46 have no binding. They fail at once with an
                    // AssertionError carrying the bad id, rather than returning null to the
                    // caller.
                    default:
                        throw new AssertionError(id);
                }
            }
        }
    }
}
