package uk.co.valroro.application;

import android.app.Application;
import com.google.common.collect.ImmutableSet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import uk.co.valroro.activity.RefreshStartupInfo;
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.account.AccountStoreProxyImpl;
import uk.co.valroro.disciple.core.repository.account.converters.AccountConverter;
import uk.co.valroro.disciple.core.repository.account.model.entity.UserNotificationsMapper;
import uk.co.valroro.disciple.core.repository.app.AppFeatures;
import uk.co.valroro.disciple.core.repository.app.AppRegistration;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.disciple.core.repository.app.AppSections;
import uk.co.valroro.disciple.core.repository.comments.CommentsRepositoryV2;
import uk.co.valroro.disciple.core.repository.comments.converters.CommentsConverter;
import uk.co.valroro.disciple.core.repository.comments.converters.CommentsV2Converter;
import uk.co.valroro.disciple.core.repository.comments.model.CommentsRepositoryV2Impl;
import uk.co.valroro.disciple.core.repository.conversation.converters.ConversationsConverter;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsConverter;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository;
import uk.co.valroro.disciple.core.repository.gcm.GcmRepository;
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepository;
import uk.co.valroro.disciple.core.repository.posts.PostUploadedRepositoryV2;
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2;
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2Impl;
import uk.co.valroro.disciple.core.repository.posts.cache.PostsV2Cache;
import uk.co.valroro.disciple.core.repository.posts.converters.PostsConverter;
import uk.co.valroro.disciple.core.repository.posts.converters.WallPostConverter;
import uk.co.valroro.disciple.core.repository.stickers.dto.StickersConverter;
import uk.co.valroro.disciple.core.repository.subscription.SubscriptionRepository;
import uk.co.valroro.disciple.core.service.config.BundledJsonFactoryImpl;
import uk.co.valroro.disciple.core.service.config.ConfigurationService;
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamMessageParser;
import uk.co.valroro.domain.livechat.data.ObserveLiveStreamStatusImpl;
import uk.co.valroro.domain.wall.addpost.OnPostCreateImpl;
import uk.co.valroro.feature.account.data.CheckConfirmedEmail;
import uk.co.valroro.feature.account.domain.GetAccountGroups;
import uk.co.valroro.feature.account.domain.NetworkGetAccountGroups;
import uk.co.valroro.feature.account.domain.OnAvatarUpload;
import uk.co.valroro.feature.analytics.AnalyticsClient;
import uk.co.valroro.feature.analytics.AnalyticsDbHelper;
import uk.co.valroro.feature.analytics.AnalyticsModule_ProvideGetUserIdFactory;
import uk.co.valroro.feature.analytics.AnalyticsPacket;
import uk.co.valroro.feature.analytics.GetUserId;
import uk.co.valroro.feature.analytics.SendBatchEvents;
import uk.co.valroro.feature.analytics.SendBatchEventsRxWorker;
import uk.co.valroro.feature.configuration.data.ConfigurationModule;
import uk.co.valroro.feature.configuration.data.NetworkGetConfiguration;
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.folder.ui.MediaBrowserFactory;
import uk.co.valroro.feature.folder.ui.MediaControllerFactory;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.navigation.UrlNavAction;
import uk.co.valroro.feature.onboarding.data.NetworkGetOnBoardingState;
import uk.co.valroro.feature.onboarding.domain.GetOnBoardingState;
import uk.co.valroro.feature.onboarding.domain.GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory;
import uk.co.valroro.feature.paywall.GetPaywallModule;
import uk.co.valroro.feature.paywall.PaywallModule;
import uk.co.valroro.feature.paywall.PaywallModule_ProvidePaywallNavigationFactoryFactory;
import uk.co.valroro.feature.paywall.data.GetPaywallNetwork;
import uk.co.valroro.feature.paywall.data.GetRequiredSubscription;
import uk.co.valroro.feature.paywall.data.PaywallMapper;
import uk.co.valroro.feature.paywall.data.SubscriptionPlanDtoMapper;
import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.paywall.ui.PaywallNavigation;
import uk.co.valroro.feature.purchase.PurchaseModule;
import uk.co.valroro.feature.purchase.PurchaseModule_ProvideVerifyPurchaseFactory;
import uk.co.valroro.feature.purchase.PurchaseModule_ProvideVerifyPurchaseJobFactory;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseDto;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseErrorFactory;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork;
import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseRxWorker;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob;
import uk.co.valroro.feature.session.domain.AccountStore;
import uk.co.valroro.feature.settings.account.data.DeleteAccountNetwork;
import uk.co.valroro.feature.upload.data.AmazonS3Factory;
import uk.co.valroro.feature.upload.data.GetS3UploadParameters;
import uk.co.valroro.feature.upload.data.NetworkBatchFileUpload;
import uk.co.valroro.feature.upload.data.NetworkFileUpload;
import uk.co.valroro.feature.upload.domain.FileUpload;
import uk.co.valroro.feature.upload.domain.UploadFile;
import uk.co.valroro.feature.webview.AuthHeadersProvider;
import uk.co.valroro.feature.webview.AuthHeadersProviderImpl;
import uk.co.valroro.feature.webview.EnableImmersiveMode;
import uk.co.valroro.feature.webview.EnableImmersiveModeImpl;
import uk.co.valroro.feature.webview.OpenUrlAction;
import uk.co.valroro.feature.webview.OpenUrlActionImpl;
import uk.co.valroro.gcm.NotificationFactory;
import uk.co.valroro.gcm.PushNotificationDeepLink;
import uk.co.valroro.heptic.Heptic;
import uk.co.valroro.kernel.subscription.SubscriptionVM;
import uk.co.valroro.lib.auth.LoginDataVault;
import uk.co.valroro.lib.auth.SessionObserver;
import uk.co.valroro.lib.billingclient.BillingClientRx;
import uk.co.valroro.lib.network.AuthInterceptor;
import uk.co.valroro.lib.network.NetworkModule_ProvidesRetrofit$auth_releaseFactory;
import uk.co.valroro.lib.network.OkHttpClientFactory;
import uk.co.valroro.lib.network.RedirectHeadRequest;
import uk.co.valroro.lib.network.RefreshToken;
import uk.co.valroro.lib.pubnub.FetchPubNubKey;
import uk.co.valroro.lib.pubnub.GetUserIdImpl;
import uk.co.valroro.lib.pubnub.PubNubClientImpl;
import uk.co.valroro.lib.pubnub.PubNubContext;
import uk.co.valroro.lib.version.VersionNameModule;
import uk.co.valroro.widgets.wall.group.HasScheduledPosts;

/**
 * Dagger-generated Hilt singleton component; each method either builds a new object graph on every
 * call or reads a shared Provider field.
 */
@DaggerGenerated
public final class DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC {

  /**
   * Module instances held here are passed into the module factory methods, so those calls depend
   * on these fields being set.
   */
  public static final class SingletonCImpl extends DiscipleApplication_EntryPoint_HiltComponents.SingletonC {
    public final GetPaywallModule getPaywallModule;

    public final ApplicationContextModule applicationContextModule;

    public final ApiModule apiModule;

    public final ConfigurationModule configurationModule;

    public final PaywallModule paywallModule;

    public final PurchaseModule purchaseModule;

    public final VersionNameModule versionNameModule;

    public final GetAccountGroups.Module accountGroupsModule;

    /**
     * Self-reference handed to child component builders so they resolve bindings against this same
     * component instance.
     */
    public final SingletonCImpl singletonCImpl = this;

    /**
     * Raw Provider fields are cast at each use site; a field read before it is assigned throws
     * NullPointerException, so any method that reads one needs it assigned first.
     */
    public Provider configurationProvider;

    public Provider postUploadedRepositoryV2Provider;

    public Provider groupsRepositoryProvider;

    public Provider postUploadedRepositoryProvider;

    public Provider liveStreamMessageParserProvider;

    public Provider afterGroupsRepositoryProvider;

    public Provider accountStoreProvider;

    public Provider accountRepositoryProvider;

    public Provider subscriptionRepositoryProvider;

    public Provider onPurchaseCompleteProvider;

    public Provider afterOnPurchaseCompleteProvider;

    public Provider refreshStartupInfoProvider;

    public Provider configurationServiceProvider;

    public Provider appRepositoryProvider;

    public Provider hepticProvider;

    public Provider eventBusProvider;

    public Provider checkConfirmedEmailProvider;

    public Provider friendRequestsRepositoryProvider;

    public Provider analyticsClientProvider;

    public Provider postsV2CacheProvider;

    public Provider verifyPurchaseDtoFactoryProvider;

    public Provider verifyPurchaseErrorFactoryProvider;

    public Provider urlNavActionProvider;

    public Provider baseUrlProvider;

    public Provider afterBaseUrlProvider;

    public Provider beforeLoginDataVaultProvider;

    public Provider loginDataVaultProvider;

    public Provider gsonBuilderProvider;

    public Provider refreshTokenProvider;

    public Provider sessionObserverProvider;

    public Provider okHttpClientProvider;

    public Provider gsonProvider;

    public Provider afterGsonProvider;

    public Provider billingClientFactoryProvider;

    public Provider afterBillingClientFactoryProvider;

    public Provider beforePaywallMapperProvider;

    public Provider paywallMapperProvider;

    public Provider getPaywallProvider;

    public Provider getBundledConfigurationProvider;

    @Override
    public DiscipleEventBus discipleEventBus() {
      // Goes through eventBusProvider, so callers get whatever that provider yields rather than a
      // new bus per call.
      return (DiscipleEventBus) eventBusProvider.get();
    }

    public final NetworkBatchFileUpload networkBatchFileUpload() {
      // A fresh NetworkBatchFileUpload, S3 parameter getter and AmazonS3Factory are built on every
      // call.
      return new NetworkBatchFileUpload(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), getS3UploadParameters(),
          new AmazonS3Factory());
    }

    // No flags are set to disable the fragment context fix.
    @Override
    public Set getDisableFragmentGetContextFix() {
      // Empty set, so no entries are flagged for the fragment context fix.
      return ImmutableSet.of();
    }

    public final NetworkFileUpload networkFileUpload() {
      // Builds a new batch uploader and upload-file factory each time, so two calls never share
      // them.
      return new NetworkFileUpload(networkBatchFileUpload(), uploadFileFactory());
    }

    @Override
    public AnalyticsClient analyticsClient() {
      return (AnalyticsClient) analyticsClientProvider.get();
    }

    public final NetworkGetAccountGroups newAccountGroups() {
      // retrofit() and groupConverter() are re-run on each call, so this object gets its own
      // Retrofit result.
      return new NetworkGetAccountGroups(retrofit(), groupConverter());
    }

    @Override
    public Heptic heptic() {
      return (Heptic) hepticProvider.get();
    }

    public final NetworkGetConfiguration newConfiguration() {
      return new NetworkGetConfiguration(retrofit());
    }

    @Override
    public PushNotificationDeepLink pushNotificationDeepLink() {
      return new PushNotificationDeepLink(new DeepLinkArgumentsFactory());
    }

    public final NetworkGetOnBoardingState newOnBoardingState() {
      // Network client for onboarding state; the configuration comes from the shared
      // configurationProvider.
      return new NetworkGetOnBoardingState(retrofit(), (GetConfiguration) configurationProvider.get());
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // The second argument is always null here; the builder is tied to this component through
      // singletonCImpl.
      return new ActivityRetainedCBuilder(singletonCImpl, null);
    }

    public final NotificationFactory newNotificationFactory() {
      // Builds a new PushNotificationDeepLink through pushNotificationDeepLink() for each factory.
      return new NotificationFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), pushNotificationDeepLink());
    }

    public final ObserveLiveStreamStatusImpl observeLiveStreamStatusImpl() {
      // Creates its own PubNub client via newPubNubClient(), while configuration and parser come
      // from providers.
      return new ObserveLiveStreamStatusImpl(newPubNubClient(), (ConfigurationService) configurationServiceProvider.get(),
          (LiveStreamMessageParser) liveStreamMessageParserProvider.get());
    }

    public final OkHttpClientFactory okHttpClientFactory() {
      // Auth and local-header interceptors are built fresh for each factory; the auth interceptor
      // reads the vault, token refresher and session observer providers.
      return new OkHttpClientFactory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), newAuthInterceptor(), createLocalHeaderInterceptor());
    }

    public final OnPostCreateImpl onPostCreateImpl() {
      // The upload repositories and event bus come from providers, while the converters and
      // Retrofit are built anew for this instance.
      return new OnPostCreateImpl(retrofit(), (GetPaywall) getPaywallProvider.get(), wallPostConverter(), postsConverter(),
          (PostUploadedRepository) postUploadedRepositoryProvider.get(),
          (PostUploadedRepositoryV2) postUploadedRepositoryV2Provider.get(), (DiscipleEventBus) eventBusProvider.get());
    }

    public final OpenUrlActionImpl openUrlActionImpl() {
      return new OpenUrlActionImpl((UrlNavAction) urlNavActionProvider.get());
    }

    public final PostsConverter postsConverter() {
      return new PostsConverter(newGetRequiredSubscription(), groupConverter(), new ImageMapper());
    }

    public final PostsRepositoryV2 postsRepositoryV2() {
      // Passes a newly built PostsRepositoryV2Impl through the ApiModule factory, so each call
      // yields a new implementation graph.
      return ApiModule_ProvidesPostsRepositoryV2Factory.providesPostsRepositoryV2(apiModule, postsRepositoryV2Impl());
    }

    public final AccountConverter accountConverter() {
      return new AccountConverter(new ImageMapper());
    }

    public final PostsRepositoryV2Impl postsRepositoryV2Impl() {
      // Builds wallPostConverter() and postsConverter(), each making its own
      // GetRequiredSubscription and ImageMapper.
      return new PostsRepositoryV2Impl(retrofit(), (PostsV2Cache) postsV2CacheProvider.get(), (DiscipleEventBus) eventBusProvider.get(),
          (PostUploadedRepositoryV2) postUploadedRepositoryV2Provider.get(), (GetPaywall) getPaywallProvider.get(),
          wallPostConverter(), postsConverter(), (FriendRequestsRepository) friendRequestsRepositoryProvider.get());
    }

    public final AccountStoreProxyImpl accountStoreProxyImpl() {
      return new AccountStoreProxyImpl((AccountStore) accountStoreProvider.get());
    }

    public final PubNubClientImpl newPubNubClient() {
      // A new PubNub client and context factory per call; nothing here shares a client across
      // callers.
      return new PubNubClientImpl(newPubNubContextFactory());
    }

    public final AnalyticsDbHelper newAnalyticsDbHelper() {
      return new AnalyticsDbHelper(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    public final PubNubContext.Factory newPubNubContextFactory() {
      // Configuration is shared through configurationProvider, but the key fetcher and user-id
      // getter are rebuilt.
      return new PubNubContext.Factory((GetConfiguration) configurationProvider.get(), newFetchPubNubKey(), getUserIdImpl());
    }

    public final AnalyticsPacket.Factory newAnalyticsPacketFactory() {
      // Packet factory combines the app context, bundled configuration and the analytics user-id
      // getter.
      return new AnalyticsPacket.Factory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule),
          (GetBundledConfiguration) getBundledConfigurationProvider.get(), getUserId());
    }

    public final RedirectHeadRequest newRedirectHeadRequest() {
      return new RedirectHeadRequest((LoginDataVault) loginDataVaultProvider.get());
    }

    @Override
    public AppRepository appRepository() {
      return (AppRepository) appRepositoryProvider.get();
    }

    public final AppFeatures appFeatures() {
      return new AppFeatures((ConfigurationService) configurationServiceProvider.get());
    }

    public final Retrofit retrofit() {
      // Called by many methods; each call runs the Retrofit factory with the base URL, OkHttp
      // client and Gson read from their providers, so changing any of those providers affects
      // every network class built here.
      return NetworkModule_ProvidesRetrofit$auth_releaseFactory.providesRetrofit((String) baseUrlProvider.get(), (OkHttpClient) okHttpClientProvider.get(),
          (Gson) gsonProvider.get());
    }

    @Override
    public AccountRepository accountRepository() {
      return (AccountRepository) accountRepositoryProvider.get();
    }

    public final AppRegistration appRegistration() {
      return new AppRegistration((ConfigurationService) configurationServiceProvider.get());
    }

    public final SendBatchEventsRxWorker.Factory sendBatchEventsRxWorkerFactory() {
      return new SendBatchEventsRxWorker.Factory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    @Override
    public GroupsRepository groupsRepository() {
      return (GroupsRepository) groupsRepositoryProvider.get();
    }

    public final AppSections appSections() {
      return new AppSections((ConfigurationService) configurationServiceProvider.get());
    }

    public final StickersConverter stickersConverter() {
      return new StickersConverter(new ImageMapper());
    }

    @Override
    public PaywallNavigation.Factory paywallNavigationFactory() {
      // The purchase-complete callback comes from onPurchaseCompleteProvider and is handed to the
      // paywall module factory.
      return PaywallModule_ProvidePaywallNavigationFactoryFactory.providePaywallNavigationFactory(paywallModule,
          (PaywallNavigation.OnPurchaseComplete) onPurchaseCompleteProvider.get());
    }

    public final AuthHeadersProviderImpl authHeadersProviderImpl() {
      return new AuthHeadersProviderImpl((LoginDataVault) loginDataVaultProvider.get());
    }

    public final UploadFile.Factory uploadFileFactory() {
      return new UploadFile.Factory(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    @Override
    public HasScheduledPosts hasScheduledPosts() {
      // Built fresh each call with its own Retrofit result and the shared account repository.
      return new HasScheduledPosts(retrofit(), (AccountRepository) accountRepositoryProvider.get());
    }

    public final AuthInterceptor newAuthInterceptor() {
      // Every OkHttpClientFactory gets a new interceptor, but the vault, token refresher and
      // session observer are read from shared providers.
      return new AuthInterceptor((LoginDataVault) loginDataVaultProvider.get(), (RefreshToken) refreshTokenProvider.get(), (SessionObserver) sessionObserverProvider.get());
    }

    public final UserNotificationsMapper userNotificationsMapper() {
      return new UserNotificationsMapper((Gson) gsonProvider.get());
    }

    @Override
    public SubscriptionRepository subscriptionRepository() {
      return (SubscriptionRepository) subscriptionRepositoryProvider.get();
    }

    public final BundledJsonFactoryImpl newBundledJsonFactory() {
      return new BundledJsonFactoryImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), (Gson) gsonProvider.get());
    }

    public final VerifyPurchase verifyPurchase() {
      // Wraps a newly built network verifier through the purchase module, so each call builds a
      // new verify chain.
      return PurchaseModule_ProvideVerifyPurchaseFactory.provideVerifyPurchase(purchaseModule, verifyPurchaseNetwork());
    }

    @Override
    public SubscriptionVM subscriptionVM() {
      return new SubscriptionVM((CheckConfirmedEmail) checkConfirmedEmailProvider.get());
    }

    public final CommentsConverter commentsConverter() {
      return new CommentsConverter(new ImageMapper());
    }

    public final VerifyPurchaseJob verifyPurchaseJob() {
      // Same pattern as verifyPurchase(): a new scheduler is built and passed through the purchase
      // module.
      return PurchaseModule_ProvideVerifyPurchaseJobFactory.provideVerifyPurchaseJob(purchaseModule, verifyPurchaseJobScheduler());
    }

    @Override
    public SendBatchEvents getSendBatchEvents() {
      // Each call builds a new analytics packet factory and database helper alongside the shared
      // configuration.
      return new SendBatchEvents(retrofit(), (GetConfiguration) configurationProvider.get(), newAnalyticsPacketFactory(), newAnalyticsDbHelper());
    }

    @Override
    public FileUpload fileUpload() {
      // Interface binding delegates to networkFileUpload(), so each call builds a new upload
      // graph.
      return networkFileUpload();
    }

    public final CommentsRepositoryV2 commentsRepositoryV2() {
      // Builds a new implementation, which itself builds a new posts repository via
      // postsRepositoryV2().
      return ApiModule_ProvidesCommentsV2RepositoryFactory.providesCommentsV2Repository(apiModule, commentsRepositoryV2Impl());
    }

    public final VerifyPurchaseJobScheduler verifyPurchaseJobScheduler() {
      return new VerifyPurchaseJobScheduler(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    @Override
    public OnAvatarUpload onAvatarUpload() {
      // Avatar upload builds its own PubNub client and ImageMapper; Gson is read from
      // gsonProvider.
      return new OnAvatarUpload(newPubNubClient(), new ImageMapper(), (Gson) gsonProvider.get(), retrofit());
    }

    public final CommentsRepositoryV2Impl commentsRepositoryV2Impl() {
      // Depends on postsRepositoryV2(), so comments and posts repositories built here are separate
      // instances per call.
      return new CommentsRepositoryV2Impl((DiscipleEventBus) eventBusProvider.get(), postsRepositoryV2(), newPubNubClient(), retrofit(),
          (FriendRequestsRepository) friendRequestsRepositoryProvider.get(), commentsV2Converter(), commentsConverter());
    }

    public final VerifyPurchaseNetwork verifyPurchaseNetwork() {
      // The DTO and error factories come from providers; Retrofit is built for this call.
      return new VerifyPurchaseNetwork(retrofit(), (VerifyPurchaseDto.Factory) verifyPurchaseDtoFactoryProvider.get(),
          (VerifyPurchaseErrorFactory) verifyPurchaseErrorFactoryProvider.get());
    }

    @Override
    public RefreshStartupInfo refreshStartupInfo() {
      return (RefreshStartupInfo) refreshStartupInfoProvider.get();
    }

    public final CommentsV2Converter commentsV2Converter() {
      return new CommentsV2Converter(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), new ImageMapper());
    }

    public final WallPostConverter wallPostConverter() {
      // Each converter gets its own GetRequiredSubscription and ImageMapper.
      return new WallPostConverter(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), newGetRequiredSubscription(),
          new ImageMapper());
    }

    @Override
    public MediaBrowserFactory mediaBrowserFactory() {
      return new MediaBrowserFactory.Impl();
    }

    public final ConversationsConverter conversationsConverter() {
      return new ConversationsConverter(new ImageMapper());
    }

    @Override
    public EnableImmersiveMode enableImmersiveMode() {
      return new EnableImmersiveModeImpl();
    }

    public final DeleteAccountNetwork deleteAccountNetwork() {
      // Takes the GsonBuilder from gsonBuilderProvider rather than the Gson from gsonProvider.
      return new DeleteAccountNetwork((GsonBuilder) gsonBuilderProvider.get(), retrofit());
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
      // As with the retained builder, the second argument is always null.
      return new ServiceCBuilder(singletonCImpl, null);
    }

    public final FetchPubNubKey newFetchPubNubKey() {
      return new FetchPubNubKey(retrofit());
    }

    @Override
    public AuthHeadersProvider authHeadersProvider() {
      // Interface binding delegates to the concrete method; a new instance reads the vault from
      // loginDataVaultProvider.
      return authHeadersProviderImpl();
    }

    public final FriendRequestsConverter newFriendRequestsConverter() {
      return new FriendRequestsConverter(new ImageMapper());
    }

    @Override
    public PostsV2Cache postsV2Cache() {
      return (PostsV2Cache) postsV2CacheProvider.get();
    }

    public final GcmRepository gcmRepository() {
      return new GcmRepository(retrofit());
    }

    @Override
    public SentryConfig sentryConfig() {
      // Built per call from the app context and the shared app repository.
      return new SentryConfig(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), (AppRepository) appRepositoryProvider.get());
    }

    public final GetOnBoardingState onBoardingState() {
      // Wraps a newly built network onboarding getter through the module factory.
      return GetOnBoardingState_Module_ProvideGetOnBoarding$account_releaseFactory.provideGetOnBoarding(newOnBoardingState());
    }

    @Override
    public OpenUrlAction openUrlAction() {
      // Interface binding delegates to openUrlActionImpl(), which builds a new action each call.
      return openUrlActionImpl();
    }

    public final GetPaywallNetwork newGetPaywallNetwork() {
      // Billing client factory and paywall mapper are shared through providers; Retrofit is built
      // per call.
      return new GetPaywallNetwork(retrofit(), (BillingClientRx.Factory) billingClientFactoryProvider.get(), (PaywallMapper) paywallMapperProvider.get());
    }

    @Override
    public Application application() {
      return ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule);
    }

    public final GetRequiredSubscription newGetRequiredSubscription() {
      return new GetRequiredSubscription(new SubscriptionPlanDtoMapper());
    }

    @Override
    public VerifyPurchaseRxWorker.Impl verifyPurchaseRxWorkerImpl() {
      // Each worker impl gets a newly built verifyPurchase() chain and the shared billing client
      // factory.
      return new VerifyPurchaseRxWorker.Impl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule), verifyPurchase(),
          (BillingClientRx.Factory) billingClientFactoryProvider.get());
    }

    public final GetS3UploadParameters getS3UploadParameters() {
      return new GetS3UploadParameters(retrofit());
    }

    @Override
    public MediaControllerFactory mediaControllerFactory() {
      return new MediaControllerFactory.Impl();
    }

    public final GetUserId getUserId() {
      // User id for analytics is derived from the shared account repository via the analytics
      // module.
      return AnalyticsModule_ProvideGetUserIdFactory.provideGetUserId((AccountRepository) accountRepositoryProvider.get());
    }

    @Override
    public GetPaywall getPaywall() {
      return (GetPaywall) getPaywallProvider.get();
    }

    public final GetUserIdImpl getUserIdImpl() {
      // PubNub-side user id getter, built over the same account repository as getUserId().
      return new GetUserIdImpl((AccountRepository) accountRepositoryProvider.get());
    }

    /**
     * Empty body: no fields of the entry point are injected here.
     */
    @Override
    public void injectDiscipleApplication_EntryPoint(DiscipleApplication.EntryPoint point) {
    }
  }
}
