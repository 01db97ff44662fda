package uk.co.valroro.application;
import androidx.lifecycle.SavedStateHandle;

import com.google.common.collect.ImmutableMap;
import com.google.gson.Gson;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import uk.co.valroro.disciple.core.repository.posts.PostsRepository;
import uk.co.valroro.disciple.core.repository.video.VideoRepository;
import uk.co.valroro.domain.livechat.BroadcastPlayerFactory;
import uk.co.valroro.domain.livechat.data.GetLiveStreamRequiredSubscription;
import uk.co.valroro.domain.livechat.domain.FetchLiveStreamUrl;
import uk.co.valroro.domain.livechat.domain.UpdateViewerCount;
import uk.co.valroro.domain.video.LegacySendEvent;
import uk.co.valroro.feature.archive.data.ArchiveItemMapper;
import uk.co.valroro.feature.archive.data.ArchiveRepository;
import uk.co.valroro.feature.archive.data.ArchiveSearchRepository;
import uk.co.valroro.feature.configuration.data.GetLiveStream;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.gif.data.GiphyConverter;
import uk.co.valroro.feature.gif.data.GiphyRepository;
import uk.co.valroro.feature.gif.domain.GiphyKeyModule_GiphyKeyFactory;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.licenses.data.GetDependenciesReport;
import uk.co.valroro.feature.lms.data.CompleteLesson;
import uk.co.valroro.feature.lms.data.CourseDto;
import uk.co.valroro.feature.lms.data.DedicatedGroupDto;
import uk.co.valroro.feature.lms.data.GetCourse;
import uk.co.valroro.feature.lms.data.GetCourseMembers;
import uk.co.valroro.feature.lms.data.GetCourses;
import uk.co.valroro.feature.lms.data.GetLesson;
import uk.co.valroro.feature.lms.data.GetLessons;
import uk.co.valroro.feature.lms.data.LessonDto;
import uk.co.valroro.feature.lms.data.MetaDto;
import uk.co.valroro.feature.lms.data.RestartCourse;
import uk.co.valroro.feature.lms.data.ToggleCourseEnrollment;
import uk.co.valroro.feature.lms.data.ToggleLessonCompletion;
import uk.co.valroro.feature.lms.data.UpdateCurrentLesson;
import uk.co.valroro.feature.lms.data.UserEnrollmentDto;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.policy.data.ReportLegalDocuments;
import uk.co.valroro.feature.post.data.CreatePost;
import uk.co.valroro.feature.post.data.EditPost;
import uk.co.valroro.feature.post.data.ModifyPostBody;
import uk.co.valroro.feature.preview.data.LinkPreviewResponseDto;
import uk.co.valroro.feature.preview.domain.GetLinkPreview;
import uk.co.valroro.feature.sso.CheckRedirectUri;
import uk.co.valroro.feature.sso.OpenidConnect;
import uk.co.valroro.feature.sso.OpenidRequestFactory;
import uk.co.valroro.lib.billingclient.BillingClientRx;

/**
 * Root of the dependency graph. Nested components keep a reference to the singleton component and
 * pull shared objects from it through its static accessors.
 */
@DaggerGenerated
public final class DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC {

    /**
     * Component scoped to a retained activity. It lives as long as the retained activity state
     * does, so every object memoized here is shared by all activity instances that reuse that
     * state.
     */
    public static final class ActivityRetainedCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ActivityRetainedC {
        public Provider activityRetainedLifecycleProvider;
        /**
         * Self-reference so that nested providers and builders can be handed this component the
         * same way they are handed the others.
         */
        public final ActivityRetainedCImpl activityRetainedCImpl = this;
        public final SingletonCImpl singletonCImpl;

        // Access constructor; the marker argument is always ignored.
        public ActivityRetainedCImpl(SingletonCImpl impl, EmptyBaseM2 emptyBaseM2) {
            this(impl);
        }

        /**
         * initialize must run last, because the providers it builds capture this instance and
         * singletonCImpl. Both fields are assigned before the call.
         */
        public ActivityRetainedCImpl(SingletonCImpl singletonCImpl) {
            this.singletonCImpl = singletonCImpl;
            initialize();
        }

        /**
         * Returns the same lifecycle object on every call, because initialize wraps its provider
         * in DoubleCheck.
         */
        @Override
        public ActivityRetainedLifecycle a() {
            return (ActivityRetainedLifecycle) activityRetainedLifecycleProvider.get();
        }

        @Override
        public ActivityComponentBuilder b() {
            // The third argument is the constructor's unused marker, so null is passed.
            return new ActivityCBuilder(singletonCImpl, activityRetainedCImpl, null);
        }

        public final void initialize() {
            // DoubleCheck memoizes the value with locking. All callers of a() on this component
            // get one instance, even across threads.
            activityRetainedLifecycleProvider = DoubleCheck.b(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, 0));
        }

        /**
         * Dispatches on a fixed index instead of using one provider class per binding. Index 0 is
         * the only binding this component serves.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonCImpl;
            public final ActivityRetainedCImpl activityRetainedCImpl;
            public final int caseIndex;

            public SwitchingProvider(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, int caseIndex) {
                this.singletonCImpl = singletonCImpl;
                this.activityRetainedCImpl = activityRetainedCImpl;
                this.caseIndex = caseIndex;
            }

            @Override
            public Object get() {
                // Any other index means a provider was wired to the wrong case. Failing loudly
                // here stops a wrong object from being returned.
                if (caseIndex != 0) {
                    throw new AssertionError(caseIndex);
                }
                return ActivityRetainedComponentManager_LifecycleModule_ProvideActivityRetainedLifecycleFactory.b();
            }
        }
    }

    /**
     * Component created once per ViewModel. It holds that ViewModel's SavedStateHandle and
     * lifecycle. Objects memoized here are shared only within that one ViewModel.
     */
    public static final class ViewModelCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ViewModelC {
        /**
         * liveStreamDependencySource is the raw index-21 provider. liveStreamDependency wraps it
         * so the value is memoized.
         */
        public Provider liveStreamDependencySource;
        public Provider liveStreamDependency;
        public Provider liveStreamViewModel;
        public Provider membersListViewModel;
        public Provider notificationCentreInnerDependency;
        public Provider notificationCentreDependency;
        public Provider notificationCentreFragmentVM;
        public Provider notificationSettingsViewModel;
        public Provider onBoardingAccountViewModel;
        public Provider onBoardingNavViewModel;
        public Provider paywallPrimaryDependency;
        public Provider paywallSecondaryDependency;
        public Provider paywallTertiaryDependency;
        public Provider paywallViewModel;
        public Provider planCardItemViewModel;
        public Provider planListItemDependency;
        public Provider planListItemViewModel;
        public Provider postOnWallViewModel;
        public Provider postVideoPlayerViewModel;
        public Provider restoreSubscriptionsDependency;
        public Provider restoreSubscriptionsAction;
        public Provider ssoViewModel;
        public Provider searchArticlesViewModel;
        public Provider searchFragmentVM;
        public Provider searchMembersViewModel;
        public Provider termsPolicyViewModel;
        public Provider textSwitchDialogFragment;
        public Provider viewerCountMonitor;
        public Provider archiveImageMapper;
        public Provider archiveMetadataMapper;
        public Provider archiveItemMapper;
        public Provider archiveViewModel;
        public Provider artistBroadcastActivityVM;
        public Provider buyInAppProductStateViewModel;
        public Provider planListItemMapper;
        public Provider paywallErrorMapper;
        public Provider processPurchase;
        public Provider rxNetwork;
        public Provider buyInAppProductDependency;
        public Provider buyInAppProductViewModel;
        public Provider chatViewModel;
        public Provider courseDetailsViewModel;
        public Provider courseListViewModel;
        public Provider deepLinkBannerViewModel;
        public Provider filtersActivityVM;
        public Provider giphyViewModel;
        public Provider lessonDetailsViewModel;
        public Provider licensesListFragmentViewModel;
        public Provider linkPreviewControllerViewModel;
        public Provider liveStreamBannerViewModel;

        /**
         * Self-reference passed to every SwitchingProvider, so the cases can call back into the
         * create methods.
         */
        public final ViewModelCImpl viewModelCImpl = this;
        public final SingletonCImpl singletonCImpl;
        public final ActivityRetainedCImpl activityRetainedCImpl;
        public final SavedStateHandle savedStateHandle;

        // Access constructor; the marker argument is always ignored.
        public ViewModelCImpl(SingletonCImpl impl, ActivityRetainedCImpl impl1, SavedStateHandle handle, ViewModelLifecycle lifecycle, EmptyBaseW emptyBaseW) {
            this(impl, impl1, handle, lifecycle);
        }

        /**
         * initialize takes the handle and lifecycle as arguments, but the fields are assigned
         * first. Providers created there may read savedStateHandle later, when get() is called.
         */
        public ViewModelCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl, SavedStateHandle savedStateHandle, ViewModelLifecycle lifecycle) {
            this.singletonCImpl = singletonCImpl;
            this.activityRetainedCImpl = activityRetainedCImpl;
            this.savedStateHandle = savedStateHandle;
            initialize(savedStateHandle, lifecycle);
        }

        /**
         * Static accessors let SwitchingProvider cases reach the factory methods of an outer
         * instance. Each call builds a new object and does not reuse one.
         */
        public static GetLesson getLesson(ViewModelCImpl impl) { return impl.createGetLesson(); }
        public static GetLessons getLessons(ViewModelCImpl impl) { return impl.createGetLessons(); }
        public static GetLinkPreview getLinkPreview(ViewModelCImpl impl) { return impl.createGetLinkPreview(); }
        public static GetLiveStreamRequiredSubscription getLiveStreamRequiredSubscription(ViewModelCImpl impl) { return impl.createGetLiveStreamRequiredSubscription(); }
        public static GiphyRepository getGiphyRepository(ViewModelCImpl impl) { return impl.createGiphyRepository(); }
        public static LegacySendEvent getLegacySendEvent(ViewModelCImpl impl) { return impl.createLegacySendEvent(); }
        public static OpenidConnect getOpenidConnect(ViewModelCImpl impl) { return impl.createOpenidConnect(); }
        public static OpenidRequestFactory getOpenidRequestFactory(ViewModelCImpl impl) { return impl.createOpenidRequestFactory(); }
        public static PostsRepository getPostsRepository(ViewModelCImpl impl) { return impl.createPostsRepository(); }
        public static ReportLegalDocuments getReportLegalDocuments(ViewModelCImpl impl) { return impl.createReportLegalDocuments(); }
        public static RestartCourse getRestartCourse(ViewModelCImpl impl) { return impl.createRestartCourse(); }
        public static ToggleCourseEnrollment getToggleCourseEnrollment(ViewModelCImpl impl) { return impl.createToggleCourseEnrollment(); }
        public static ToggleLessonCompletion getToggleLessonCompletion(ViewModelCImpl impl) { return impl.createToggleLessonCompletion(); }
        public static UpdateCurrentLesson getUpdateCurrentLesson(ViewModelCImpl impl) { return impl.createUpdateCurrentLesson(); }
        public static UpdateViewerCount getUpdateViewerCount(ViewModelCImpl impl) { return impl.createUpdateViewerCount(); }
        public static VideoRepository getVideoRepository(ViewModelCImpl impl) { return impl.createVideoRepository(); }

        /**
         * These return the provider itself, not its value. A caller that calls get() on a
         * SingleCheck-wrapped provider gets this component's memoized instance.
         */
        public static Provider getLiveStreamDependency(ViewModelCImpl impl) { return impl.liveStreamDependency; }
        public static Provider getNotificationCentreInnerDependency(ViewModelCImpl impl) { return impl.notificationCentreInnerDependency; }
        public static Provider getNotificationCentreDependency(ViewModelCImpl impl) { return impl.notificationCentreDependency; }
        public static Provider getArchiveImageMapper(ViewModelCImpl impl) { return impl.archiveImageMapper; }
        public static Provider getArchiveMetadataMapper(ViewModelCImpl impl) { return impl.archiveMetadataMapper; }
        public static Provider getPaywallErrorMapper(ViewModelCImpl impl) { return impl.paywallErrorMapper; }
        public static Provider getBuyInAppProductDependency(ViewModelCImpl impl) { return impl.buyInAppProductDependency; }
        public static Provider getPaywallPrimaryDependency(ViewModelCImpl impl) { return impl.paywallPrimaryDependency; }
        public static Provider getPaywallSecondaryDependency(ViewModelCImpl impl) { return impl.paywallSecondaryDependency; }
        public static Provider getPlanListItemDependency(ViewModelCImpl impl) { return impl.planListItemDependency; }
        public static Provider getRestoreSubscriptionsDependency(ViewModelCImpl impl) { return impl.restoreSubscriptionsDependency; }
        public static Provider getRxNetwork(ViewModelCImpl impl) { return impl.rxNetwork; }
        public static Provider getPaywallTertiaryDependency(ViewModelCImpl impl) { return impl.paywallTertiaryDependency; }
        /**
         * The handle is the one passed in at construction and is not copied.
         */
        public static SavedStateHandle getSavedStateHandle(ViewModelCImpl impl) { return impl.savedStateHandle; }

        public static ArchiveRepository getArchiveRepository(ViewModelCImpl impl) { return impl.createArchiveRepository(); }
        public static ArchiveSearchRepository getArchiveSearchRepository(ViewModelCImpl impl) { return impl.createArchiveSearchRepository(); }
        public static BroadcastPlayerFactory getBroadcastPlayerFactory(ViewModelCImpl impl) { return impl.createBroadcastPlayerFactory(); }
        public static CompleteLesson getCompleteLesson(ViewModelCImpl impl) { return impl.createCompleteLesson(); }
        public static CreatePost getCreatePost(ViewModelCImpl impl) { return impl.createCreatePost(); }
        public static EditPost getEditPost(ViewModelCImpl impl) { return impl.createEditPost(); }
        public static FetchLiveStreamUrl getFetchLiveStreamUrl(ViewModelCImpl impl) { return impl.createFetchLiveStreamUrl(); }
        public static GetCourse getGetCourse(ViewModelCImpl impl) { return impl.createGetCourse(); }
        public static GetCourseMembers getGetCourseMembers(ViewModelCImpl impl) { return impl.createGetCourseMembers(); }
        public static GetCourses getGetCourses(ViewModelCImpl impl) { return impl.createGetCourses(); }
        public static GetDependenciesReport getGetDependenciesReport(ViewModelCImpl impl) { return impl.createGetDependenciesReport(); }

        /**
         * Calls get() on the singleton's OkHttpClient provider on every call. The resulting
         * factory shares whatever instance that provider returns.
         */
        public final VideoRepository.ApiFactory createVideoRepositoryApiFactory() {
            return new VideoRepository.ApiFactory(
                    SingletonCImpl.getRetrofit(singletonCImpl),
                    (OkHttpClient) SingletonCImpl.getOkHttpClientProvider(singletonCImpl).get());
        }

        /**
         * The item mapper comes from a SingleCheck provider. Every ArchiveRepository built by this
         * component shares one mapper. GetPaywall is fetched from the singleton graph on each
         * call.
         */
        public final ArchiveRepository createArchiveRepository() {
            return new ArchiveRepository(
                    ApplicationContextModule_ProvideApplicationFactory.b(
                            SingletonCImpl.getApplicationContextModule(singletonCImpl)),
                    SingletonCImpl.getRetrofit(singletonCImpl),
                    (ArchiveItemMapper) archiveItemMapper.get(),
                    (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get());
        }

        /**
         * Uses the same memoized archiveItemMapper as createArchiveRepository. Search and listing
         * results within one ViewModel are mapped by a single instance.
         */
        public final ArchiveSearchRepository createArchiveSearchRepository() {
            return new ArchiveSearchRepository(
                    SingletonCImpl.getRetrofit(singletonCImpl),
                    (ArchiveItemMapper) archiveItemMapper.get(),
                    (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get());
        }

        public final BroadcastPlayerFactory createBroadcastPlayerFactory() {
            return new BroadcastPlayerFactory(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContextModule(singletonCImpl)));
        }

        public final CheckRedirectUri createCheckRedirectUri() {
            return new CheckRedirectUri(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContextModule(singletonCImpl)));
        }

        /**
         * Builds its own GetLesson through createGetLesson, so it does not share one with any
         * other use case.
         */
        public final CompleteLesson createCompleteLesson() {
            return new CompleteLesson(SingletonCImpl.getRetrofit(singletonCImpl), createGetLesson());
        }

        /**
         * CreatePost and EditPost each get a new ModifyPostBody.Mapper. No mapper state is shared
         * between them.
         */
        public final CreatePost createCreatePost() {
            return new CreatePost(SingletonCImpl.getRetrofit(singletonCImpl), new ModifyPostBody.Mapper());
        }

        public final EditPost createEditPost() {
            return new EditPost(SingletonCImpl.getRetrofit(singletonCImpl), new ModifyPostBody.Mapper());
        }

        public final FetchLiveStreamUrl createFetchLiveStreamUrl() {
            return new FetchLiveStreamUrl(SingletonCImpl.getRetrofit(singletonCImpl));
        }

        /**
         * Each call builds a new CourseDto.Mapper, and with it a new DedicatedGroupDto.Mapper.
         * Only Retrofit and the billing factory come from the singleton graph.
         */
        public final GetCourse createGetCourse() {
            return new GetCourse(
                    SingletonCImpl.getRetrofit(singletonCImpl),
                    createCourseDtoMapper(),
                    (BillingClientRx.Factory) SingletonCImpl.getBillingClientFactoryProvider(singletonCImpl).get());
        }

        // View model providers keyed by the view model's class name.
        @Override
        public Map a() {
            return ImmutableMap.builderWithExpectedSize(33)
                    .put("uk.co.valroro.feature.archive.ui.ArchiveViewModel", archiveViewModel)
                    .put("uk.co.valroro.domain.livechat.ArtistBroadcastActivityVM", artistBroadcastActivityVM)
                    .put("uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogFragment$StateViewModel", buyInAppProductStateViewModel)
                    .put("uk.co.valroro.feature.folder.iap.ui.BuyInAppProductViewModel", buyInAppProductViewModel)
                    .put("uk.co.valroro.domain.livechat.ChatViewModel", chatViewModel)
                    .put("uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel", courseDetailsViewModel)
                    .put("uk.co.valroro.feature.lms.ui.courses.CourseListViewModel", courseListViewModel)
                    .put("uk.co.valroro.gcm.DeepLinkBanner$ViewModel", deepLinkBannerViewModel)
                    .put("uk.co.valroro.domain.members.filters.FiltersActivityVM", filtersActivityVM)
                    .put("uk.co.valroro.feature.gif.ui.GiphyViewModel", giphyViewModel)
                    .put("uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel", lessonDetailsViewModel)
                    .put("uk.co.valroro.feature.licenses.ui.LicensesListFragment$ViewModel", licensesListFragmentViewModel)
                    .put("uk.co.valroro.feature.preview.ui.LinkPreviewController$PreviewViewModel", linkPreviewControllerViewModel)
                    .put("uk.co.valroro.domain.livechat.LiveStreamBanner$ViewModel", liveStreamBannerViewModel)
                    .put("uk.co.valroro.domain.livechat.LiveStreamViewModel", liveStreamViewModel)
                    .put("uk.co.valroro.feature.lms.ui.members.MembersListViewModel", membersListViewModel)
                    .put("uk.co.valroro.domain.notificationcentre.NotificationCentreFragmentVM", notificationCentreFragmentVM)
                    .put("uk.co.valroro.domain.settings.NotificationSettingsViewModel", notificationSettingsViewModel)
                    .put("uk.co.valroro.feature.onboarding.ui.OnBoardingAccountFragment$OnBoardingAccountViewModel", onBoardingAccountViewModel)
                    .put("uk.co.valroro.feature.onboarding.ui.OnBoardingNavigation$OnBoardingNavViewModel", onBoardingNavViewModel)
                    .put("uk.co.valroro.feature.paywall.ui.PaywallViewModel", paywallViewModel)
                    .put("uk.co.valroro.feature.paywall.ui.PlanCardItemViewModel", planCardItemViewModel)
                    .put("uk.co.valroro.feature.paywall.ui.PlanListItemViewModel", planListItemViewModel)
                    .put("uk.co.valroro.feature.post.ui.PostOnWallViewModel", postOnWallViewModel)
                    .put("uk.co.valroro.domain.video.PostVideoPlayerViewModel", postVideoPlayerViewModel)
                    .put("uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction$ViewModel", restoreSubscriptionsAction)
                    .put("uk.co.valroro.feature.sso.SSOViewModel", ssoViewModel)
                    .put("uk.co.valroro.domain.search.SearchArticlesViewModel", searchArticlesViewModel)
                    .put("uk.co.valroro.domain.search.SearchFragmentVM", searchFragmentVM)
                    .put("uk.co.valroro.domain.search.SearchMembersViewModel", searchMembersViewModel)
                    .put("uk.co.valroro.feature.policy.ui.TermsPolicyViewModel", termsPolicyViewModel)
                    .put("uk.co.valroro.lib.dialog.TextSwitchDialogFragment$DialogViewModel", textSwitchDialogFragment)
                    .put("uk.co.valroro.domain.livechat.monitor.ViewerCountMonitor$ViewModel", viewerCountMonitor)
                    .a();
        }

        /**
         * Gets a new MetaDto.Mapper and ImageMapper on each call.
         */
        public final GetCourseMembers createGetCourseMembers() {
            return new GetCourseMembers(SingletonCImpl.getRetrofit(singletonCImpl), new MetaDto.Mapper(), new ImageMapper());
        }

        public final GetCourses createGetCourses() {
            return new GetCourses(SingletonCImpl.getRetrofit(singletonCImpl), createCourseDtoMapper());
        }

        public final GetDependenciesReport createGetDependenciesReport() {
            return new GetDependenciesReport(SingletonCImpl.getLicenseFileProvider(singletonCImpl));
        }

        public final GetLesson createGetLesson() {
            return new GetLesson(SingletonCImpl.getRetrofit(singletonCImpl), createLessonDtoMapper());
        }

        /**
         * Builds a new GetCourse through createGetCourse, along with its own course mapper chain,
         * for every GetLessons.
         */
        public final GetLessons createGetLessons() {
            return new GetLessons(SingletonCImpl.getRetrofit(singletonCImpl), createLessonDtoMapper(), createGetCourse());
        }

        /**
         * The argument order is mapper, PubNub client, then Retrofit. This differs from the other
         * use cases, which take Retrofit first.
         */
        public final GetLinkPreview createGetLinkPreview() {
            return new GetLinkPreview(createLinkPreviewResponseDtoMapper(), SingletonCImpl.getPubNubClient(singletonCImpl), SingletonCImpl.getRetrofit(singletonCImpl));
        }

        /**
         * Reads the configuration provider of the singleton component on each call. Whether the
         * result is shared depends on that provider's scope.
         */
        public final GetLiveStream createGetLiveStream() {
            return new GetLiveStream((GetConfiguration) SingletonCImpl.getConfigurationProvider(singletonCImpl).get());
        }

        /**
         * Combines three sources: the live stream from configuration, the paywall, and the
         * required-subscription lookup. Each call to this method builds a new GetLiveStream.
         */
        public final GetLiveStreamRequiredSubscription createGetLiveStreamRequiredSubscription() {
            return new GetLiveStreamRequiredSubscription(
                    createGetLiveStream(),
                    (GetPaywall) SingletonCImpl.getPaywallProvider(singletonCImpl).get(),
                    SingletonCImpl.getGetRequiredSubscription(singletonCImpl));
        }

        /**
         * The Giphy key comes from a static module method on every call. It is not stored on this
         * component.
         */
        public final GiphyRepository createGiphyRepository() {
            return new GiphyRepository(
                    SingletonCImpl.getRetrofit(singletonCImpl),
                    GiphyKeyModule_GiphyKeyFactory.provideGiphyKey(),
                    new GiphyConverter());
        }

        /**
         * Order matters. The archive mapper providers (cases 3, 2 and 1) are assigned before
         * archiveViewModel (case 0), and every memoized provider is assigned before the ViewModel
         * providers that read it. If a provider ran against a field that was still null, it would
         * throw. Indices are not in field order, so always look a binding up by its case number,
         * not by position.
         */
        public final void initialize(SavedStateHandle handle, ViewModelLifecycle lifecycle) {
            // SingleCheck memoizes without locking. It is meant for values used from one thread,
            // and gives one instance per ViewModelCImpl, not one per app.
            archiveImageMapper = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 3));
            archiveMetadataMapper = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 2));
            archiveItemMapper = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 1));
            // ViewModel providers are left unwrapped. Scoping a ViewModel is up to the ViewModel
            // store, not this component.
            archiveViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 0);
            artistBroadcastActivityVM = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 4);
            buyInAppProductStateViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 5);
            // Case 7 stays unmemoized in planListItemMapper, while paywallErrorMapper wraps the
            // same case with SingleCheck. Each field therefore gives a different sharing behaviour
            // for the same binding.
            planListItemMapper = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 7);
            paywallErrorMapper = SingleCheck.provider(planListItemMapper);
            // Case 9 follows the same pattern as case 7. processPurchase builds a new object on
            // each get(), while rxNetwork returns one memoized instance.
            processPurchase = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 9);
            rxNetwork = SingleCheck.provider(processPurchase);
            buyInAppProductDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 8));
            buyInAppProductViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 6);
            chatViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 10);
            courseDetailsViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 11);
            courseListViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 12);
            deepLinkBannerViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 13);
            filtersActivityVM = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 14);
            giphyViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 15);
            lessonDetailsViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 16);
            licensesListFragmentViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 17);
            linkPreviewControllerViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 18);
            liveStreamBannerViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 19);
            // The raw provider must exist before SingleCheck wraps it on the next line.
            // liveStreamViewModel (case 20) comes after both, so it can read liveStreamDependency.
            liveStreamDependencySource = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 21);
            liveStreamDependency = SingleCheck.provider(liveStreamDependencySource);
            liveStreamViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 20);
            membersListViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 22);
            // The inner dependency (case 25) is assigned before the outer one (case 24), and both
            // before notificationCentreFragmentVM (case 23).
            notificationCentreInnerDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 25));
            notificationCentreDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 24));
            notificationCentreFragmentVM = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 23);
            notificationSettingsViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 26);
            onBoardingAccountViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 27);
            onBoardingNavViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 28);
            // The three paywall dependencies (cases 30, 31 and 32) are memoized and assigned
            // before paywallViewModel (case 29).
            paywallPrimaryDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 30));
            paywallSecondaryDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 31));
            paywallTertiaryDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 32));
            paywallViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 29);
            planCardItemViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 33);
            // planListItemDependency (case 35) must be in place before planListItemViewModel (case
            // 34).
            planListItemDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 35));
            planListItemViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 34);
            postOnWallViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 36);
            postVideoPlayerViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 37);
            // restoreSubscriptionsDependency (case 39) must be in place before
            // restoreSubscriptionsAction (case 38).
            restoreSubscriptionsDependency = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 39));
            restoreSubscriptionsAction = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 38);
            ssoViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 40);
            searchArticlesViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 41);
            searchFragmentVM = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 42);
            searchMembersViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 43);
            termsPolicyViewModel = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 44);
            textSwitchDialogFragment = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 45);
            // 46 is the highest index in use. A new binding needs a new, unused case number, and
            // the matching case must exist in the SwitchingProvider.
            viewerCountMonitor = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, viewModelCImpl, 46);
        }

        public final LegacySendEvent createLegacySendEvent() {
            return new LegacySendEvent(SingletonCImpl.getRetrofit(singletonCImpl));
        }

        /**
         * Builds the whole mapper chain each time. Nothing in it is shared between GetCourse and
         * GetCourses.
         */
        public final CourseDto.Mapper createCourseDtoMapper() {
            return new CourseDto.Mapper(
                    new ImageMapper(),
                    new MetaDto.Mapper(),
                    new UserEnrollmentDto.Mapper(),
                    createDedicatedGroupDtoMapper());
        }

        /**
         * Receives the application context, not an activity context. The mapper cannot keep a
         * screen alive.
         */
        public final DedicatedGroupDto.Mapper createDedicatedGroupDtoMapper() {
            return new DedicatedGroupDto.Mapper(ApplicationContextModule_ProvideApplicationFactory.b(SingletonCImpl.getApplicationContextModule(singletonCImpl)));
        }

        public final LessonDto.Mapper createLessonDtoMapper() {
            return new LessonDto.Mapper(new ImageMapper(), new MetaDto.Mapper(), new UserEnrollmentDto.Mapper());
        }

        /**
         * Gson comes from the singleton provider. All link preview mappers use the same Gson
         * setup.
         */
        public final LinkPreviewResponseDto.Mapper createLinkPreviewResponseDtoMapper() {
            return new LinkPreviewResponseDto.Mapper((Gson) SingletonCImpl.getGsonProvider(singletonCImpl).get());
        }
    }
}
