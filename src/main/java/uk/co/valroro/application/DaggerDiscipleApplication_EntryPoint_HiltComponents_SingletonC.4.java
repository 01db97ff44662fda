package uk.co.valroro.application;
import android.app.Service;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

import uk.co.valroro.activity.AppStateViewModel;
import uk.co.valroro.activity.RefreshStartupInfo;
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendAccountConverter;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendAccountRepository;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository;
import uk.co.valroro.disciple.core.repository.friendaccount.SendRequestError;
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsConverter;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import uk.co.valroro.disciple.core.repository.music.MusicRepository;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepositoryV2;
import uk.co.valroro.disciple.core.repository.settings.SettingsRepository;
import uk.co.valroro.disciple.core.repository.startup.StartupConverter;
import uk.co.valroro.disciple.core.repository.startup.StartupRepository;
import uk.co.valroro.disciple.core.repository.stickers.StickersRepository;
import uk.co.valroro.disciple.core.repository.subscription.SubscriptionRepository;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;
import uk.co.valroro.disciple.core.service.datastore.LocalDataStorage;
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamMessageParser;
import uk.co.valroro.domain.account.RegisterAccountVM;
import uk.co.valroro.domain.livechat.LiveStreamNavigation;
import uk.co.valroro.domain.members.filters.FiltersDataSource;
import uk.co.valroro.feature.account.data.CheckConfirmedEmail;
import uk.co.valroro.feature.account.data.ObserveUserNotificationsImpl;
import uk.co.valroro.feature.account.domain.GetAccountGroups_Module_Impl$app_releaseFactory;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.archive.data.ArchiveItemDownloader;
import uk.co.valroro.feature.configuration.data.ConfigurationModule_Impl$configuration_releaseFactory;
import uk.co.valroro.feature.configuration.data.GetBundledConfigurationImpl;
import uk.co.valroro.feature.configuration.data.IsPremiumAppImpl;
import uk.co.valroro.feature.configuration.data.ObserveUpdatesChannelImpl;
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.configuration.domain.IsPremiumApp;
import uk.co.valroro.feature.configuration.domain.ObserveUpdatesChannel;
import uk.co.valroro.feature.folder.data.ApiMediaLibrarySessionCallback;
import uk.co.valroro.feature.folder.data.GetAlbumMediaItems;
import uk.co.valroro.feature.folder.data.GetFolderMediaItems;
import uk.co.valroro.feature.folder.data.PrepareMediaItems;
import uk.co.valroro.feature.folder.ui.FolderPlaybackService;
import uk.co.valroro.feature.folder.ui.FolderPlaybackService_MembersInjector;
import uk.co.valroro.feature.folder.ui.FolderPlayerSessionActivityImpl;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.navigation.UrlNavAction;
import uk.co.valroro.feature.paywall.GetPaywallModule;
import uk.co.valroro.feature.paywall.GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory;
import uk.co.valroro.feature.paywall.LogOutSideEffect;
import uk.co.valroro.feature.paywall.SyncPurchases;
import uk.co.valroro.feature.paywall.data.Base64Encoder;
import uk.co.valroro.feature.paywall.data.CachedGetPaywall;
import uk.co.valroro.feature.paywall.data.PaywallMapper;
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseDto;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseErrorFactory;
import uk.co.valroro.feature.session.data.AccountMapper;
import uk.co.valroro.feature.session.data.AgreedLegalMapper;
import uk.co.valroro.feature.session.data.CustomValueMapper;
import uk.co.valroro.feature.session.data.GroupMapper;
import uk.co.valroro.feature.session.data.ImageFromApiMapper;
import uk.co.valroro.feature.session.data.ImageVersionMapper;
import uk.co.valroro.feature.session.data.SharedPrefAccountStore;
import uk.co.valroro.gcm.GcmManager;
import uk.co.valroro.gcm.PushNotificationsRepository;
import uk.co.valroro.helpers.SensorOrientationChecker;
import uk.co.valroro.helpers.ShareHelper;
import uk.co.valroro.helpers.ToastHelper;
import uk.co.valroro.lib.auth.EncryptedSharedPrefFactory;
import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.auth.SessionObserver;
import uk.co.valroro.lib.auth.SharedPrefLoginDataVault;
import uk.co.valroro.lib.billingclient.BillingClientRxFactory;
import uk.co.valroro.lib.network.NetworkModule_ProvideGsonBuilder$auth_releaseFactory;
import uk.co.valroro.lib.network.NetworkModule_ProvideOkHttpClient$auth_releaseFactory;
import uk.co.valroro.lib.network.NetworkModule_ProvideTokenRefresher$auth_releaseFactory;
import uk.co.valroro.lib.network.ServerUrlModule_ProvideServerUrlFactory;
import uk.co.valroro.lib.rx.network.RxNetwork;
import uk.co.valroro.lib.rx.network.RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory;
import uk.co.valroro.livebroadcast.BandwidthSubject;
import uk.co.valroro.network.Network;

/**
 * Dagger component wiring for the application. Each binding is reached through a SwitchingProvider
 * case id, so an id and the type cast at its call site must always agree; a mismatch only fails
 * when that provider is first asked for a value.
 */
@DaggerGenerated
public final class DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC {

    public static final class ServiceCImpl extends DiscipleApplication_EntryPoint_HiltComponents.ServiceC {

        public final SingletonCImpl singletonImpl;

        public final ServiceCImpl serviceCImpl = this;

        public Provider rxNetworkProvider;

        /**
         * The singleton component must be stored before initialize runs, because the
         * SwitchingProvider created there captures it.
         */
        public ServiceCImpl(SingletonCImpl singletonCImpl, Service serviceParam) {
            singletonImpl = singletonCImpl;
            initialize(serviceParam);
        }

        @Override
        public void inject(FolderPlaybackService folderPlaybackService) {
            injectFolderPlaybackService(folderPlaybackService);
        }

        /**
         * Per-service counterpart of the singleton SwitchingProvider. It keeps both components so
         * a case can read service-scoped providers as well as singleton ones.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonImpl;

            public final ServiceCImpl serviceCImpl;

            public final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, ServiceCImpl serviceCImpl, int idParam) {
                singletonImpl = singletonCImpl;
                this.serviceCImpl = serviceCImpl;
                id = idParam;
            }

            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // Id 0 is the only binding this service component owns. It builds
                        // RxNetwork from the application context held by the singleton component,
                        // not from the Service passed in.
                        return (T) RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory.provideRxNetwork(ApplicationContextModule_ProvideApplicationFactory.provideApplication(SingletonCImpl.applicationContextModule(singletonImpl)));

                    default:
                        // Reached only if an id is used that has no case here. Adding a
                        // service-scoped binding needs both a new case and a provider built with
                        // that id in initialize.
                        throw new AssertionError(id);
                }
            }
        }

        /**
         * Runs from the constructor, so rxNetworkProvider is set before inject can be called.
         * SingleCheck keeps the first RxNetwork built and returns it on later calls for this
         * service component, so the three media item use cases below share one instance.
         */
        public final void initialize(final Service serviceParam) {
            this.rxNetworkProvider = SingleCheck.provider(new SwitchingProvider<RxNetwork>(singletonImpl, serviceCImpl, 0));
        }

        /**
         * The session callback is built fresh for every injected service, while the RxNetwork
         * inside it comes from the cached provider. Both members are set before the instance is
         * returned, so the service must not read them before inject has run.
         */
        public final FolderPlaybackService injectFolderPlaybackService(FolderPlaybackService instance) {
            FolderPlaybackService_MembersInjector.injectSessionCallback(instance, createSessionCallback());
            FolderPlaybackService_MembersInjector.injectSessionActivity(instance, new FolderPlayerSessionActivityImpl());
            return instance;
        }

        public final GetAlbumMediaItems createAlbumMediaItems() {
            return new GetAlbumMediaItems((RxNetwork) rxNetworkProvider.get(), SingletonCImpl.getRetrofit(singletonImpl));
        }

        public final GetFolderMediaItems createFolderMediaItems() {
            // Folder items need the paywall and the required-subscription lookup in addition to
            // the network and Retrofit that album items use, so folder access can depend on
            // subscription state.
            return new GetFolderMediaItems((RxNetwork) rxNetworkProvider.get(), SingletonCImpl.getRetrofit(singletonImpl), (GetPaywall) SingletonCImpl.getPaywallProvider(singletonImpl).get(), SingletonCImpl.getGetRequiredSubscription(singletonImpl));
        }

        public final PrepareMediaItems createPrepareMediaItems() {
            return new PrepareMediaItems((RxNetwork) rxNetworkProvider.get(), SingletonCImpl.getRedirectHeadRequest(singletonImpl));
        }

        /**
         * Argument order matters: prepare, then album, then folder, matching the callback's
         * constructor parameters. All three are created new on each call; only RxNetwork is
         * shared.
         */
        public final ApiMediaLibrarySessionCallback createSessionCallback() {
            return new ApiMediaLibrarySessionCallback(createPrepareMediaItems(), createAlbumMediaItems(), createFolderMediaItems());
        }
    }

    /**
     * Application-wide component. Its Provider fields are held untyped, so every get() result is
     * cast at the call site to the type its id builds.
     */
    public static final class SingletonCImpl extends DiscipleApplication_EntryPoint_HiltComponents.SingletonC {

        public final ApplicationContextModule applicationContextModule;

        public final GetPaywallModule getPaywallModule;

        public Provider accountMapperProvider;

        public Provider accountRepositoryProvider;

        public Provider agreedLegalMapperProvider;

        public Provider analyticsClientProvider;

        public Provider appConnectivityErrorProvider;

        public Provider appRepositoryProvider;

        public Provider appStateViewModelProvider;

        public Provider base64EncoderProvider;

        public Provider cachedGetPaywallProvider;

        public Provider clearAppDataAndLogoutProvider;

        public Provider clearAppDataProvider;

        public Provider configurationProvider;

        public Provider configurationServiceProvider;

        public Provider customValueMapperProvider;

        public Provider discipleEventBusProvider;

        public Provider encryptedSharedPrefFactoryProvider;

        public Provider friendAccountConverterProvider;

        public Provider gcmManagerProvider;

        public Provider getAccountGroupsProvider;

        public Provider getBundledConfigurationProvider;

        public Provider getConfigurationProvider;

        public Provider groupMapperProvider;

        public Provider groupsRepositoryProvider;

        public Provider imageFromApiMapperProvider;

        public Provider imageVersionMapperProvider;

        public Provider isPremiumAppProvider;

        public Provider localDataStorageProvider;

        public Provider logOutSideEffectProvider;

        public Provider loginDataVaultProvider;

        public Provider observeUpdatesChannelProvider;

        /**
         * One class serves every singleton binding. The int id picks the constructor or module
         * call, which avoids a separate factory class per binding.
         */
        public static final class SwitchingProvider<T> implements Provider<T> {
            public final SingletonCImpl singletonImpl;

            public final int id;

            public SwitchingProvider(SingletonCImpl singletonCImpl, int idParam) {
                singletonImpl = singletonCImpl;
                id = idParam;
            }

            // Builds the binding identified by id.
            @Override
            public T get() {
                switch (id) {
                    case 0:
                        // The view model reads the paywall, the premium flag and the login vault
                        // through their providers, so it receives whatever instances those
                        // providers hold rather than building its own.
                        return (T) new AppStateViewModel((GetPaywall) getPaywallProvider(singletonImpl).get(), (IsPremiumApp) isPremiumAppProvider(singletonImpl).get(), (LoginDataVault) loginDataVaultProvider(singletonImpl).get());

                    case 1:
                        // The paywall binding is produced by the module from the cached
                        // implementation. Consumers cast it to GetPaywall and never see
                        // CachedGetPaywall directly.
                        return (T) GetPaywallModule_ProvideGetPaywall$paywall_releaseFactory.provideGetPaywall(getPaywallModuleProvider(singletonImpl), (CachedGetPaywall) cachedGetPaywallProvider(singletonImpl).get());

                    case 2:
                        // CachedGetPaywall wraps the network paywall source, so paywall data can
                        // be answered from it instead of always going over the network.
                        return (T) new CachedGetPaywall(getGetPaywallNetwork(singletonImpl));

                    case 3:
                        return (T) ServerUrlModule_ProvideServerUrlFactory.provideServerUrl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)));

                    case 4:
                        return (T) NetworkModule_ProvideOkHttpClient$auth_releaseFactory.provideOkHttpClient(getOkHttpClientFactory(singletonImpl));

                    case 5:
                        // The login vault stores its data through preferences made by
                        // EncryptedSharedPrefFactory, so both bindings must be available before
                        // login data is read.
                        return (T) new SharedPrefLoginDataVault(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), (EncryptedSharedPrefFactory) encryptedSharedPrefFactoryProvider(singletonImpl).get());

                    case 6:
                        return (T) new EncryptedSharedPrefFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)));

                    case 7:
                        // The token refresher is built from the server URL string and the shared
                        // GsonBuilder. The (String) cast must match what id 3 returns.
                        return (T) NetworkModule_ProvideTokenRefresher$auth_releaseFactory.provideTokenRefresher(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), (String) serverUrlProvider(singletonImpl).get(), (GsonBuilder) gsonBuilderProvider(singletonImpl).get());

                    case 8:
                        return (T) NetworkModule_ProvideGsonBuilder$auth_releaseFactory.provideGsonBuilder();

                    case 9:
                        return (T) new SessionObserver();

                    case 10:
                        // The Gson instance is made from the same GsonBuilder that the token
                        // refresher and archive downloader use, so serializer setup stays in one
                        // place.
                        return (T) ApiModule_ProvideGsonFactory.provideGson(apiModule(singletonImpl), (GsonBuilder) gsonBuilderProvider(singletonImpl).get());

                    case 11:
                        return (T) new BillingClientRxFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)));

                    case 12:
                        // The plan mapper and the paywall mapper receive the Base64Encoder through
                        // its provider, so they share the instance it holds.
                        // SubscriptionPlanDtoMapper is created fresh for each PaywallMapper.
                        return (T) new PaywallMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), (Base64Encoder) base64EncoderProvider(singletonImpl).get(), (PaywallMapper.PlanMapper) planMapperProvider(singletonImpl).get(), new SubscriptionPlanDtoMapper());

                    case 13:
                        return (T) new Base64Encoder();

                    case 14:
                        return (T) new PaywallMapper.PlanMapper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), (Base64Encoder) base64EncoderProvider(singletonImpl).get());

                    case 15:
                        // Whether the app is premium is derived from both the bundled
                        // configuration and the fetched configuration, so both providers must
                        // resolve.
                        return (T) new IsPremiumAppImpl((GetBundledConfiguration) getBundledConfigurationProvider(singletonImpl).get(), (GetConfiguration) getConfigurationProvider(singletonImpl).get());

                    case 16:
                        return (T) new GetBundledConfigurationImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)));

                    case 17:
                        return (T) ConfigurationModule_Impl$configuration_releaseFactory.impl(configurationModuleProvider(singletonImpl), getNetworkGetConfiguration(singletonImpl));

                    case 18:
                        return (T) new SyncPurchases((SubscriptionRepository) subscriptionRepositoryProvider(singletonImpl).get());

                    case 19:
                        // SubscriptionRepository depends on AccountRepository and the paywall.
                        // SyncPurchases in case 18 reaches AccountRepository through it.
                        return (T) new SubscriptionRepository((AccountRepository) accountRepositoryProvider(singletonImpl).get(), (GetPaywall) getPaywallProvider(singletonImpl).get());

                    case 20:
                        // AccountRepository is requested by many cases (19, 29, 33, 39, 52, 53,
                        // 69). How many instances exist depends on how its provider field is
                        // wrapped, not on this switch.
                        return (T) new AccountRepository(SingletonCImpl.getRetrofit(singletonImpl), (GroupsRepository) groupsRepositoryProvider(singletonImpl).get(), (LoginDataVault) loginDataVaultProvider(singletonImpl).get(), SingletonCImpl.getAccountStoreProxy(singletonImpl), SingletonCImpl.getAccountConverter(singletonImpl));

                    case 21:
                        return (T) new GroupsRepository(SingletonCImpl.getRetrofit(singletonImpl), SingletonCImpl.getGroupConverter(singletonImpl), SingletonCImpl.getMembersConverter(singletonImpl));

                    case 22:
                        return (T) new SharedPrefAccountStore(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), (AccountMapper) accountMapperProvider(singletonImpl).get());

                    case 23:
                        // The account mapper and the group mapper both take ImageFromApiMapper
                        // through its provider, so they share the same image mapper whenever that
                        // provider caches.
                        return (T) new AccountMapper((ImageFromApiMapper) imageFromApiMapperProvider(singletonImpl).get(), (CustomValueMapper) customValueMapperProvider(singletonImpl).get(), (AgreedLegalMapper) agreedLegalMapperProvider(singletonImpl).get(), (GroupMapper) groupMapperProvider(singletonImpl).get());

                    case 24:
                        return (T) new ImageFromApiMapper((ImageVersionMapper) imageVersionMapperProvider(singletonImpl).get());

                    case 25:
                        return (T) new ImageVersionMapper();

                    case 26:
                        return (T) new CustomValueMapper();

                    case 27:
                        return (T) new AgreedLegalMapper();

                    case 28:
                        return (T) new GroupMapper((ImageFromApiMapper) imageFromApiMapperProvider(singletonImpl).get());

                    case 29:
                        // Startup refresh pulls account, startup and subscription data together.
                        // Building it therefore pulls in the whole paywall and account chain.
                        return (T) new RefreshStartupInfo((AccountRepository) accountRepositoryProvider(singletonImpl).get(), (StartupRepository) startupRepositoryProvider(singletonImpl).get(), (SubscriptionRepository) subscriptionRepositoryProvider(singletonImpl).get());

                    case 30:
                        return (T) new StartupRepository(SingletonCImpl.getRetrofit(singletonImpl), new StartupConverter());

                    case 31:
                        return (T) new AppRepository((ConfigurationService) configurationServiceProvider(singletonImpl).get(), SingletonCImpl.getAppRegistration(singletonImpl), SingletonCImpl.getAppSections(singletonImpl), SingletonCImpl.getAppFeatures(singletonImpl));

                    case 32:
                        // The configuration service has both a bundled JSON source and Retrofit,
                        // so configuration can come from the app package or from the network.
                        return (T) new ConfigurationService(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), SingletonCImpl.getBundledJsonFactory(singletonImpl), SingletonCImpl.getRetrofit(singletonImpl));

                    case 33:
                        return (T) new RegisterAccountVM((AccountRepository) accountRepositoryProvider(singletonImpl).get());

                    case 34:
                        return (T) new LiveStreamNavigation.ViewModel(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), SingletonCImpl.getPubNubClient(singletonImpl));

                    case 35:
                        return (T) new Network(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)));

                    case 36:
                        return (T) new HashtagsRepository(SingletonCImpl.getRetrofit(singletonImpl), new HashtagsConverter());

                    case 37:
                        return (T) ApiModule_ProviesHepticFactory.proviesHeptic(apiModule(singletonImpl), SingletonCImpl.getHeptic(singletonImpl));

                    case 38:
                        return (T) new DiscipleEventBus();

                    case 39:
                        return (T) new CheckConfirmedEmail((AccountRepository) accountRepositoryProvider(singletonImpl).get(), (AppRepository) appRepositoryProvider(singletonImpl).get());

                    case 40:
                        return (T) new FriendAccountRepository(SingletonCImpl.getRetrofit(singletonImpl), (FriendAccountConverter) friendAccountConverterProvider(singletonImpl).get());

                    case 41:
                        // A new ImageMapper is built for each FriendAccountConverter, and it is
                        // not shared with the session-side image mappers.
                        return (T) new FriendAccountConverter(new ImageMapper());

                    case 42:
                        return (T) new ConversationsRepository(SingletonCImpl.getRetrofit(singletonImpl), SingletonCImpl.getConversationsConverter(singletonImpl));

                    case 43:
                        return (T) new FriendRequestsRepository(SingletonCImpl.getRetrofit(singletonImpl), SingletonCImpl.getFriendRequestsConverter(singletonImpl), new SendRequestError.Factory());

                    case 44:
                        return (T) new AnalyticsClient(SingletonCImpl.getAnalyticsDbHelper(singletonImpl), SingletonCImpl.getSendBatchEventsRxWorkerFactory(singletonImpl));

                    case 45:
                        return (T) ApiModule_ProvidesPostV2CacheFactory.providesPostV2Cache(apiModule(singletonImpl));

                    case 46:
                        return (T) new VerifyPurchaseDto.Factory();

                    case 47:
                        return (T) new VerifyPurchaseErrorFactory();

                    case 48:
                        return (T) new UrlNavAction();

                    case 49:
                        return (T) new PushNotificationsRepository();

                    case 50:
                        // Notifications are parsed with the shared Gson and received over the
                        // updates channel from case 51, which itself uses the PubNub client and
                        // startup data.
                        return (T) new ObserveUserNotificationsImpl((ObserveUpdatesChannel) observeUpdatesChannelProvider(singletonImpl).get(), SingletonCImpl.getUserNotificationsMapper(singletonImpl), (Gson) gsonProvider(singletonImpl).get());

                    case 51:
                        return (T) new ObserveUpdatesChannelImpl(SingletonCImpl.getPubNubClient(singletonImpl), (StartupRepository) startupRepositoryProvider(singletonImpl).get());

                    case 52:
                        // Logout first depends on ClearAppData. ClearAppData in turn needs the
                        // local storage, GCM, account, groups and login vault providers, so
                        // building this binding resolves all of them.
                        return (T) new ClearAppDataAndLogout((ClearAppData) clearAppDataProvider(singletonImpl).get(), (AccountRepository) accountRepositoryProvider(singletonImpl).get(), SingletonCImpl.getInstallation(singletonImpl));

                    case 53:
                        // ClearAppData touches every store that holds user state. A new per-user
                        // store should be passed in here, or it may keep data after logout.
                        return (T) new ClearAppData((LocalDataStorage) localDataStorageProvider(singletonImpl).get(), (GcmManager) gcmManagerProvider(singletonImpl).get(), (AccountRepository) accountRepositoryProvider(singletonImpl).get(), (GroupsRepository) groupsRepositoryProvider(singletonImpl).get(), (LoginDataVault) loginDataVaultProvider(singletonImpl).get());

                    case 54:
                        return (T) new LocalDataStorage(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)));

                    case 55:
                        // The GCM manager and ClearAppDataAndLogout each get their installation
                        // from getInstallation. Whether that is the same instance depends on that
                        // getter.
                        return (T) new GcmManager(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), SingletonCImpl.getGcmRepository(singletonImpl), SingletonCImpl.getInstallation(singletonImpl));

                    case 56:
                        return (T) new BandwidthSubject();

                    case 57:
                        return (T) new SensorOrientationChecker(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)));

                    case 58:
                        return (T) new FiltersDataSource(SingletonCImpl.getMembersRepository(singletonImpl), SingletonCImpl.getFilterSourceMapper(singletonImpl));

                    case 59:
                        return (T) new ToastHelper();

                    case 60:
                        return (T) new ShareHelper();

                    case 61:
                        return (T) new AppConnectivityError();

                    case 62:
                        return (T) GetAccountGroups_Module_Impl$app_releaseFactory.impl(getAccountGroupsModuleProvider(singletonImpl), SingletonCImpl.getNetworkGetAccountGroups(singletonImpl));

                    case 63:
                        return (T) new MusicRepository(SingletonCImpl.getRetrofit(singletonImpl), SingletonCImpl.getMusicConverters(singletonImpl));

                    case 64:
                        return (T) ApiModule_ProvidesMentionsRepositoryFactory.providesMentionsRepository(apiModule(singletonImpl), SingletonCImpl.getMentionsRepository(singletonImpl));

                    case 65:
                        return (T) new StickersRepository(SingletonCImpl.getRetrofit(singletonImpl), SingletonCImpl.getStickersConverter(singletonImpl));

                    case 66:
                        // The V2 upload repository also posts to the DiscipleEventBus, unlike
                        // PostUploadedRepository in case 68, which only uses PubNub.
                        return (T) new PostUploadedRepositoryV2(SingletonCImpl.getPubNubClient(singletonImpl), (DiscipleEventBus) discipleEventBusProvider(singletonImpl).get());

                    case 67:
                        return (T) new SettingsRepository(SingletonCImpl.getRetrofit(singletonImpl));

                    case 68:
                        return (T) new PostUploadedRepository(SingletonCImpl.getPubNubClient(singletonImpl));

                    case 69:
                        // The archive downloader needs the account, a redirect HEAD request and
                        // its own GsonBuilder along with Retrofit, so it can resolve redirected
                        // download links for the signed-in account.
                        return (T) new ArchiveItemDownloader(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule(singletonImpl)), (AccountRepository) accountRepositoryProvider(singletonImpl).get(), SingletonCImpl.getRedirectHeadRequest(singletonImpl), (GsonBuilder) gsonBuilderProvider(singletonImpl).get(), SingletonCImpl.getRetrofit(singletonImpl));

                    case 70:
                        // LogOutSideEffect only wraps ClearAppDataAndLogout, so logout triggered
                        // from the paywall uses the same clearing path as other logouts.
                        return (T) new LogOutSideEffect((ClearAppDataAndLogout) clearAppDataAndLogoutProvider(singletonImpl).get());

                    case 71:
                        return (T) new LiveStreamMessageParser();

                    default:
                        // Any id without a case fails here the first time it is used. New bindings
                        // need a case with the next free id, and existing ids should not be
                        // renumbered unless the providers built with them change too.
                        throw new AssertionError(id);
                }
            }
        }
    }
}
