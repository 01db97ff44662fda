package uk.co.valroro.application;

import android.app.Activity;
import androidx.fragment.app.FragmentActivity;
import com.google.common.collect.ImmutableSet;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;
import java.util.Set;

import javax.inject.Provider;
import uk.co.valroro.activity.MagicLinkCodeActivity;
import uk.co.valroro.activity.MagicLinkCodeActivity_MembersInjector;
import uk.co.valroro.activity.MagicLinkEmailActivity;
import uk.co.valroro.activity.MagicLinkEmailActivity_MembersInjector;
import uk.co.valroro.activity.MainActivity;
import uk.co.valroro.activity.MainActivity_MembersInjector;
import uk.co.valroro.activity.PasswordresetActivity;
import uk.co.valroro.activity.PasswordresetActivity_MembersInjector;
import uk.co.valroro.activity.StartupActivity;
import uk.co.valroro.activity.StartupActivity_MembersInjector;
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor;
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor_ActivityModule_ProvideFactory;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;
import uk.co.valroro.domain.account.EditAccountActivity;
import uk.co.valroro.domain.account.EditAccountActivity_MembersInjector;
import uk.co.valroro.domain.groupselect.SelectGroupActivity;
import uk.co.valroro.domain.groupselect.SelectGroupActivity_MembersInjector;
import uk.co.valroro.domain.livechat.ArtistBroadcastActivity2;
import uk.co.valroro.domain.livechat.ArtistBroadcastActivity2_MembersInjector;
import uk.co.valroro.domain.livechat.ArtistBroadcastActivityVM_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.livechat.ChatViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.livechat.LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.livechat.LiveStreamViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.livechat.domain.CreateLiveStream;
import uk.co.valroro.domain.livechat.monitor.ViewerCountMonitor_ViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.members.filters.FiltersActivity;
import uk.co.valroro.domain.members.filters.FiltersActivityVM_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.members.filters.FiltersActivity_MembersInjector;
import uk.co.valroro.domain.members.filters.FiltersDataSource;
import uk.co.valroro.domain.notificationcentre.NotificationCentreFragmentVM_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.register.LoginErrors;
import uk.co.valroro.domain.register.RegisterUserActivity;
import uk.co.valroro.domain.register.RegisterUserActivity_MembersInjector;
import uk.co.valroro.domain.search.SearchArticlesViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.search.SearchFragmentVM_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.search.SearchMembersViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.settings.NotificationSettingsViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.domain.video.MediaViewActivity;
import uk.co.valroro.domain.video.PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.archive.ui.ArchiveViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductDialogFragment_StateViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.folder.iap.ui.BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.folder.ui.FolderPlaybackActivity;
import uk.co.valroro.feature.folder.ui.FolderPlaybackActivity_MembersInjector;
import uk.co.valroro.feature.folder.ui.PlayerViewState;
import uk.co.valroro.feature.folder.ui.PlayerViewStateStream;
import uk.co.valroro.feature.gif.ui.GiphyDetailActivity;
import uk.co.valroro.feature.gif.ui.GiphyViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.licenses.ui.LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.lms.ui.OpenDeepLinkImpl;
import uk.co.valroro.feature.lms.ui.OpenProfileImpl;
import uk.co.valroro.feature.lms.ui.course.CourseDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.lms.ui.courses.CourseListViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.lms.ui.lesson.LessonDetailsViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.lms.ui.members.MembersListViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.onboarding.ui.ExoPlayerFactoryImpl;
import uk.co.valroro.feature.onboarding.ui.OnBoardingAccountFragment_OnBoardingAccountViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.onboarding.ui.OnBoardingNavigation_OnBoardingNavViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.paywall.ui.PaywallViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.paywall.ui.PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.paywall.ui.PlanListItemViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.paywall.ui.RestoreSubscriptionsAction_ViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.policy.data.ReportLegalDocuments;
import uk.co.valroro.feature.policy.ui.TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.post.ui.PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.preview.ui.LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.sso.SSOViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.feature.startup.domain.ForceUpgradeType;
import uk.co.valroro.feature.startup.ui.ForceUpgradeDialogFactory;
import uk.co.valroro.feature.welcome.ui.WelcomeVideoActivity;
import uk.co.valroro.feature.welcome.ui.WelcomeVideoActivity_MembersInjector;
import uk.co.valroro.gcm.DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.gcm.GcmManager;
import uk.co.valroro.helpers.NavigationHandler;
import uk.co.valroro.helpers.SensorOrientationChecker;
import uk.co.valroro.helpers.ToastHelper;
import uk.co.valroro.lib.auth.SessionObserver;
import uk.co.valroro.lib.dialog.TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory;
import uk.co.valroro.lib.rx.network.RxNetwork;
import uk.co.valroro.livebroadcast.BandwidthSubject;

@DaggerGenerated
public final class DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC {

  public static final class ActivityCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ActivityC {
    public Provider unscopedSharedProvider;
    public Provider sharedProvider;
    public Provider loginFlowProvider;
    public Provider fragmentActivityProvider;
    public Provider navigationHandlerProvider;
    public Provider mainFlowPartProvider;
    public Provider mainFlowDependencyProvider;
    public Provider mainFlowProvider;
    public Provider startupFlowProvider;
    public Provider forceUpgradeDialogFactoryProvider;
    public Provider rxNetworkProvider;
    public final ActivityCImpl activityCImpl = this;
    public final SingletonCImpl singletonCImpl;
    public final ActivityRetainedCImpl activityRetainedCImpl;
    public final Activity activity;
    public final DeepLinkExecutor.ActivityModule activityModule;

    /**
     * Delegates to the main constructor. The marker argument is ignored.
     */
    public ActivityCImpl(SingletonCImpl impl, ActivityRetainedCImpl impl1, DeepLinkExecutor.ActivityModule module,
        Activity activity, AccessMarker marker) {
      this(impl, impl1, module, activity);
    }

    public ActivityCImpl(SingletonCImpl singletonCImpl, ActivityRetainedCImpl activityRetainedCImpl,
        DeepLinkExecutor.ActivityModule activityModule, Activity activity) {
      // These fields must be assigned before initialize(). The SwitchingProviders it creates hold
      // this component and read them when get() is called.
      this.singletonCImpl = singletonCImpl;
      this.activityRetainedCImpl = activityRetainedCImpl;
      this.activity = activity;
      this.activityModule = activityModule;
      // Every provider field is null until this call, so no accessor or inject method may run
      // before the constructor returns.
      initialize(activityModule, activity);
    }

    public static Activity getActivity(ActivityCImpl impl) {
      return impl.activity;
    }

    public static Provider getNavigationHandlerProvider(ActivityCImpl impl) {
      return impl.navigationHandlerProvider;
    }

    public static Provider getFragmentActivityProvider(ActivityCImpl impl) {
      return impl.fragmentActivityProvider;
    }

    public static ForceUpgradeType.Factory getForceUpgradeTypeFactory(ActivityCImpl impl) {
      return impl.forceUpgradeTypeFactory();
    }

    public static OpenDeepLinkImpl getOpenDeepLink(ActivityCImpl impl) {
      return impl.openDeepLinkImpl();
    }

    public static OpenProfileImpl getOpenProfile(ActivityCImpl impl) {
      return impl.openProfileImpl();
    }

    public static ReportLegalDocuments getReportLegalDocuments(ActivityCImpl impl) {
      return impl.reportLegalDocuments();
    }

    public static Provider getSharedProvider(ActivityCImpl impl) {
      return impl.sharedProvider;
    }

    public static Provider getMainFlowPartProvider(ActivityCImpl impl) {
      return impl.mainFlowPartProvider;
    }

    public static Provider getMainFlowDependencyProvider(ActivityCImpl impl) {
      return impl.mainFlowDependencyProvider;
    }

    /**
     * This builds a new DeepLinkExecutor on every call, but it reuses the activity's cached
     * FragmentActivity and the singleton analytics client.
     */
    public final DeepLinkExecutor deepLinkExecutor() {
      return DeepLinkExecutor_ActivityModule_ProvideFactory.provide(activityModule,
          (FragmentActivity) fragmentActivityProvider.get(),
          (AnalyticsClient) SingletonCImpl.getAnalyticsClientProvider(singletonCImpl).get(),
          SingletonCImpl.getRetrofit(singletonCImpl), new DeepLinkArgumentsFactory());
    }

    public final CreateLiveStream createLiveStream() {
      return new CreateLiveStream(SingletonCImpl.getRetrofit(singletonCImpl));
    }

    /**
     * Each call returns a fresh factory. Only the ConfigurationService is shared, coming from the
     * singleton component.
     */
    public final ForceUpgradeType.Factory forceUpgradeTypeFactory() {
      return new ForceUpgradeType.Factory(semanticVersionFactory(),
          (ConfigurationService) SingletonCImpl.getConfigurationServiceProvider(singletonCImpl).get());
    }

    // Keys of every Hilt view model that can be created in this activity.
    public Set viewModelKeys() {
      return ImmutableSet.of(ArchiveViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          ArtistBroadcastActivityVM_HiltModules_KeyModule_ProvideFactory.provide(),
          BuyInAppProductDialogFragment_StateViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          ChatViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          CourseDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          new String[]{CourseListViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          DeepLinkBanner_ViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          FiltersActivityVM_HiltModules_KeyModule_ProvideFactory.provide(),
          GiphyViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          LessonDetailsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          LicensesListFragment_ViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          LinkPreviewController_PreviewViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          LiveStreamBanner_ViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          LiveStreamViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          MembersListViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          NotificationCentreFragmentVM_HiltModules_KeyModule_ProvideFactory.provide(),
          NotificationSettingsViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          OnBoardingAccountFragment_OnBoardingAccountViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          OnBoardingNavigation_OnBoardingNavViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PaywallViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PlanCardItemViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PlanListItemViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PostOnWallViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          PostVideoPlayerViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          RestoreSubscriptionsAction_ViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          SSOViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          SearchArticlesViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          SearchFragmentVM_HiltModules_KeyModule_ProvideFactory.provide(),
          SearchMembersViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          TermsPolicyViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          TextSwitchDialogFragment_DialogViewModel_HiltModules_KeyModule_ProvideFactory.provide(),
          ViewerCountMonitor_ViewModel_HiltModules_KeyModule_ProvideFactory.provide()});
    }

    // Each SwitchingProvider id selects the binding it creates.
    public final void initialize(DeepLinkExecutor.ActivityModule module, Activity activity) {
      // Each SwitchingProvider id picks which binding it builds, so an id must match the case for
      // that binding. The unscoped form of id 1 is kept in its own field as well as inside the
      // SingleCheck wrapper, so the same binding is available both cached and fresh.
      sharedProvider = SingleCheck.provider(unscopedSharedProvider =
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 1));
      // This provider has no caching wrapper, so every get() builds a new login flow. Activities
      // are handed the provider itself rather than one instance.
      loginFlowProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 0);
      // SingleCheck caches the first value it builds but does not lock. Two threads calling get()
      // at the same moment may each build one. It is used here because these bindings are only
      // reached from the activity's thread.
      fragmentActivityProvider = SingleCheck.provider(
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 3));
      // DoubleCheck locks and caches, so every get() on this activity component returns one
      // NavigationHandler. All the inject methods below share it.
      navigationHandlerProvider = DoubleCheck.provider(
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 2));
      mainFlowPartProvider = SingleCheck.provider(
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 6));
      mainFlowDependencyProvider = SingleCheck.provider(
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 5));
      // This one is left unwrapped, so the main flow is built anew on each get(). Its parts and
      // dependency (ids 6 and 5) are still cached once per activity.
      mainFlowProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 4);
      startupFlowProvider = new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 7);
      // DoubleCheck ensures the dialog factory is built at most once per activity component, even
      // if get() is called from more than one thread.
      forceUpgradeDialogFactoryProvider = DoubleCheck.provider(
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 8));
      rxNetworkProvider = SingleCheck.provider(
          new SwitchingProvider<>(singletonCImpl, activityRetainedCImpl, activityCImpl, 9));
    }

    public final ArtistBroadcastActivity2 injectArtistBroadcastActivity2Members(ArtistBroadcastActivity2 activity) {
      ArtistBroadcastActivity2_MembersInjector.injectBandwidthSubject(activity,
          (BandwidthSubject) SingletonCImpl.getBandwidthSubjectProvider(singletonCImpl).get());
      ArtistBroadcastActivity2_MembersInjector.injectSensorOrientationChecker(activity,
          (SensorOrientationChecker) SingletonCImpl.getSensorOrientationCheckerProvider(singletonCImpl).get());
      ArtistBroadcastActivity2_MembersInjector.injectCreateLiveStream(activity, createLiveStream());
      ArtistBroadcastActivity2_MembersInjector.injectUpdateLiveStreamStatus(activity, updateLiveStreamStatus());
      ArtistBroadcastActivity2_MembersInjector.injectStreamGoLive(activity, streamGoLive());
      return activity;
    }

    /**
     * Injects MainActivity's entry point. It receives the main flow as a Provider, so each get()
     * yields a new flow, while the navigation handler is the shared per-activity instance.
     */
    public final MainActivity.EntryPoint injectMainActivityEntryPointMembers(MainActivity.EntryPoint point) {
      MainActivity_MembersInjector.injectMainFlowProvider(point, mainFlowProvider);
      MainActivity_MembersInjector.injectSharedActivityDependency(point, singletonCImpl.sharedActivityDependency());
      MainActivity_MembersInjector.injectSessionObserver(point,
          (SessionObserver) SingletonCImpl.getSessionObserverProvider(singletonCImpl).get());
      MainActivity_MembersInjector.injectDeepLinkExecutor(point, deepLinkExecutor());
      MainActivity_MembersInjector.injectNavigationHandler(point, (NavigationHandler) navigationHandlerProvider.get());
      MainActivity_MembersInjector.injectClearAppDataAndLogout(point,
          (ClearAppDataAndLogout) SingletonCImpl.getClearAppDataAndLogoutProvider(singletonCImpl).get());
      return point;
    }

    /**
     * The startup flow is likewise passed as an uncached Provider. The force-upgrade dialog
     * factory is the single per-activity instance.
     */
    public final StartupActivity.EntryPoint injectStartupActivityEntryPointMembers(StartupActivity.EntryPoint point) {
      StartupActivity_MembersInjector.injectStartupFlowProvider(point, startupFlowProvider);
      StartupActivity_MembersInjector.injectNavigationHandler(point, (NavigationHandler) navigationHandlerProvider.get());
      StartupActivity_MembersInjector.injectSharedActivityDependency(point, singletonCImpl.sharedActivityDependency());
      StartupActivity_MembersInjector.injectForceUpgradeDialogFactory(point,
          (ForceUpgradeDialogFactory) forceUpgradeDialogFactoryProvider.get());
      return point;
    }

    public final EditAccountActivity.EntryPoint injectEditAccountActivityEntryPointMembers(
        EditAccountActivity.EntryPoint point) {
      EditAccountActivity_MembersInjector.injectAccountRepository(point,
          (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get());
      return point;
    }

    /**
     * Register, magic-link code and magic-link email all receive the same per-activity
     * NavigationHandler. Login errors are rebuilt on each injection.
     */
    public final RegisterUserActivity.EntryPoint injectRegisterUserActivityEntryPointMembers(
        RegisterUserActivity.EntryPoint point) {
      RegisterUserActivity_MembersInjector.injectToastHelper(point,
          (ToastHelper) SingletonCImpl.getToastHelperProvider(singletonCImpl).get());
      RegisterUserActivity_MembersInjector.injectLoginFlowProvider(point, loginFlowProvider);
      RegisterUserActivity_MembersInjector.injectAppRepository(point,
          (AppRepository) SingletonCImpl.getAppRepositoryProvider(singletonCImpl).get());
      RegisterUserActivity_MembersInjector.injectGcmManager(point,
          (GcmManager) SingletonCImpl.getGcmManagerProvider(singletonCImpl).get());
      RegisterUserActivity_MembersInjector.injectNavigationHandler(point,
          (NavigationHandler) navigationHandlerProvider.get());
      RegisterUserActivity_MembersInjector.injectLoginErrors(point, loginErrors());
      return point;
    }

    /**
     * A new ExoPlayerFactoryImpl is created for every injection. Nothing is shared between
     * activities.
     */
    public final WelcomeVideoActivity.EntryPoint injectWelcomeVideoActivityEntryPointMembers(
        WelcomeVideoActivity.EntryPoint point) {
      WelcomeVideoActivity_MembersInjector.injectExoPlayerFactory(point, new ExoPlayerFactoryImpl());
      return point;
    }

    public final FiltersActivity injectFiltersActivityMembers(FiltersActivity activity) {
      FiltersActivity_MembersInjector.injectFiltersDataSource(activity,
          (FiltersDataSource) SingletonCImpl.getFiltersDataSourceProvider(singletonCImpl).get());
      return activity;
    }

    /**
     * The player state stream is new for each injection. RxNetwork comes from the activity's
     * SingleCheck provider, so it is shared within this activity.
     */
    public final FolderPlaybackActivity injectFolderPlaybackActivityMembers(FolderPlaybackActivity activity) {
      FolderPlaybackActivity_MembersInjector.injectPlayerViewStateStream(activity, playerViewStateStream());
      FolderPlaybackActivity_MembersInjector.injectRxNetwork(activity, (RxNetwork) rxNetworkProvider.get());
      return activity;
    }

    public final MagicLinkCodeActivity injectMagicLinkCodeActivityMembers(MagicLinkCodeActivity activity) {
      MagicLinkCodeActivity_MembersInjector.injectLoginFlowProvider(activity, loginFlowProvider);
      MagicLinkCodeActivity_MembersInjector.injectLoginErrors(activity, loginErrors());
      MagicLinkCodeActivity_MembersInjector.injectNavigationHandler(activity,
          (NavigationHandler) navigationHandlerProvider.get());
      return activity;
    }

    public final MagicLinkEmailActivity injectMagicLinkEmailActivityMembers(MagicLinkEmailActivity activity) {
      MagicLinkEmailActivity_MembersInjector.injectAccountRepository(activity,
          (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get());
      MagicLinkEmailActivity_MembersInjector.injectNavigationHandler(activity,
          (NavigationHandler) navigationHandlerProvider.get());
      return activity;
    }

    public final PasswordresetActivity injectPasswordresetActivityMembers(PasswordresetActivity activity) {
      PasswordresetActivity_MembersInjector.injectAccountRepository(activity,
          (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get());
      return activity;
    }

    public final SelectGroupActivity injectSelectGroupActivityMembers(SelectGroupActivity activity) {
      SelectGroupActivity_MembersInjector.injectAccountRepository(activity,
          (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get());
      return activity;
    }

    /**
     * LoginErrors is built from the application object, not the activity, so it does not keep the
     * activity alive.
     */
    public final LoginErrors loginErrors() {
      return new LoginErrors(ApplicationContextModule_ProvideApplicationFactory.provideApplication(
          SingletonCImpl.getApplicationContextModule(singletonCImpl)));
    }

    public final OpenDeepLinkImpl openDeepLinkImpl() {
      return new OpenDeepLinkImpl(new DeepLinkArgumentsFactory());
    }

    /**
     * Supplies the keys above together with a builder for view model components. Hilt uses the
     * pair to create view models for this activity.
     */
    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(),
          new ViewModelCBuilder(singletonCImpl, activityRetainedCImpl, null));
    }

    /**
     * Shares the per-activity NavigationHandler with the injected activities, so navigation
     * started here goes through the same handler.
     */
    public final OpenProfileImpl openProfileImpl() {
      return new OpenProfileImpl((NavigationHandler) navigationHandlerProvider.get(),
          (AccountRepository) SingletonCImpl.getAccountRepositoryProvider(singletonCImpl).get());
    }

    /**
     * MediaViewActivity has no fields to inject, so this is left empty on purpose.
     */
    @Override
    public void injectMediaViewActivity(MediaViewActivity activity) {}

    public final PlayerViewStateStream playerViewStateStream() {
      return new PlayerViewStateStream(new PlayerViewState.Factory());
    }

    /**
     * GiphyDetailActivity has no fields to inject, so this is left empty on purpose.
     */
    @Override
    public void injectGiphyDetailActivity(GiphyDetailActivity activity) {}

    public final ReportLegalDocuments reportLegalDocuments() {
      return new ReportLegalDocuments(SingletonCImpl.getRetrofit(singletonCImpl),
          (GetConfiguration) SingletonCImpl.getGetConfigurationProvider(singletonCImpl).get());
    }

    /**
     * This override only forwards to the members injector above, so all field setup for this
     * activity lives in one place.
     */
    @Override
    public void injectMagicLinkCodeActivity(MagicLinkCodeActivity activity) {
      injectMagicLinkCodeActivityMembers(activity);
    }
  }
}
