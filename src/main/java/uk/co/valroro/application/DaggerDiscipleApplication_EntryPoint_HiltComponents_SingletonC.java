package uk.co.valroro.application;
import androidx.hilt.work.HiltWorkerFactory;
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory;

import com.google.common.collect.ImmutableMap;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.disciple.core.repository.conversation.ConversationsRepository;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository;
import uk.co.valroro.disciple.core.repository.members.MembersRepository;
import uk.co.valroro.disciple.core.repository.members.converters.MembersConverter;
import uk.co.valroro.disciple.core.repository.mentions.MentionsRepositoryImpl;
import uk.co.valroro.disciple.core.repository.music.converter.MusicConverters;
import uk.co.valroro.domain.groupInfo.MemberGroup;
import uk.co.valroro.domain.members.filters.FieldSource;
import uk.co.valroro.domain.members.filters.FieldType;
import uk.co.valroro.domain.members.filters.FilterSource;
import uk.co.valroro.feature.account.data.CheckConfirmedEmail;
import uk.co.valroro.feature.account.domain.GetAccountGroups;
import uk.co.valroro.feature.configuration.data.ConfigurationModule;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.licenses.domain.LicenseFileProviderImpl;
import uk.co.valroro.feature.paywall.GetPaywallModule;
import uk.co.valroro.feature.paywall.PaywallModule;
import uk.co.valroro.feature.purchase.PurchaseModule;
import uk.co.valroro.feature.settings.account.ui.LogOutOnAccountDelete;
import uk.co.valroro.feature.sso.AuthorizationServiceFactory;
import uk.co.valroro.gcm.GcmReceiver;
import uk.co.valroro.lib.network.LocalHeaderInterceptor;
import uk.co.valroro.lib.version.VersionNameModule;

@DaggerGenerated
public final class DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC {
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    public ApplicationContextModule applicationContextModule;

    public ApiModule apiModule;

    public ConfigurationModule configurationModule;

    public GetAccountGroups.Module getAccountGroupsModule;

    public GetPaywallModule getPaywallModule;

    public PaywallModule paywallModule;

    public PurchaseModule purchaseModule;

    public VersionNameModule versionNameModule;

    public Builder() {
    }

    public Builder applicationContextModule(ApplicationContextModule applicationContextModule) {
      // Preconditions.b rejects a null module here, so a null argument fails at this call and not
      // later inside build().
      this.applicationContextModule = Preconditions.b(applicationContextModule);
      return this;
    }

    public DiscipleApplication_EntryPoint_HiltComponents.SingletonC build() {
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // Throws if applicationContextModule was never passed to the builder; there is no default
      // for it because it wraps the application context.
      Preconditions.checkBuilderRequirement(applicationContextModule, ApplicationContextModule.class);
      if (configurationModule == null) {
        this.configurationModule = new ConfigurationModule();
      }
      if (getAccountGroupsModule == null) {
        this.getAccountGroupsModule = new GetAccountGroups.Module();
      }
      if (getPaywallModule == null) {
        this.getPaywallModule = new GetPaywallModule();
      }
      if (paywallModule == null) {
        this.paywallModule = new PaywallModule();
      }
      if (purchaseModule == null) {
        this.purchaseModule = new PurchaseModule();
      }
      if (versionNameModule == null) {
        this.versionNameModule = new VersionNameModule();
      }
      // Every module but ApplicationContextModule is filled with a no-arg instance when left null,
      // so build() only fails if applicationContextModule was never set.
      return new SingletonCImpl(apiModule, applicationContextModule, configurationModule, getAccountGroupsModule, getPaywallModule, paywallModule, purchaseModule, versionNameModule);
    }
  }

  public static final class SingletonCImpl extends DiscipleApplication_EntryPoint_HiltComponents.SingletonC {
    public Provider provider1;

    public Provider provider2;

    public Provider provider3;

    public Provider provider4;

    public Provider provider5;

    public Provider provider6;

    public Provider provider7;

    public Provider provider8;

    public Provider provider9;

    public Provider provider10;

    public Provider provider11;

    public Provider provider12;

    public Provider provider13;

    public Provider provider14;

    public Provider provider15;

    public Provider provider16;

    public Provider provider17;

    public Provider provider18;

    public Provider provider19;

    public Provider provider20;

    public Provider provider21;

    public Provider provider22;

    public Provider provider23;

    public Provider provider24;

    public Provider provider25;

    public Provider provider26;

    public Provider provider27;

    public Provider provider28;

    public Provider provider29;

    public Provider provider30;

    public Provider provider31;

    public Provider provider32;

    public Provider provider33;

    public Provider provider34;

    public Provider provider35;

    public Provider provider36;

    public Provider provider37;

    public Provider provider38;

    public Provider provider39;

    public Provider provider40;

    public Provider provider41;

    public Provider provider42;

    public Provider checkConfirmedEmailProvider;

    public Provider provider44;

    public Provider provider45;

    public Provider conversationsRepositoryProvider;

    public Provider friendRequestsRepositoryProvider;

    public Provider provider48;

    public Provider provider49;

    public Provider provider50;

    public Provider provider51;

    public Provider provider52;

    public Provider provider53;

    public Provider provider54;

    public Provider provider55;

    public Provider provider56;

    public Provider provider57;

    public Provider provider58;

    public Provider provider59;

    public Provider clearAppDataProvider;

    public Provider provider61;

    public Provider provider62;

    public Provider provider63;

    public Provider provider64;

    public Provider provider65;

    public Provider provider66;

    public Provider provider67;

    public Provider provider68;

    public Provider provider69;

    public Provider provider70;

    public Provider provider71;

    public Provider provider72;

    public Provider provider73;

    public Provider provider74;

    public Provider provider75;

    public Provider provider76;

    public Provider provider77;

    /**
     * Self-reference kept so that nested providers and subcomponents can reach this component
     * through one field.
     */
    public final SingletonCImpl singletonCImpl = this;

    public final ApiModule apiModule;

    public final ApplicationContextModule applicationContextModule;

    public final ConfigurationModule configurationModule;

    public final GetAccountGroups.Module accountGroupsModule;

    public final PaywallModule paywallModule;

    public final PurchaseModule purchaseModule;

    public final VersionNameModule versionNameModule;

    public final GetPaywallModule getPaywallModule;

    public SingletonCImpl(ApiModule apiModuleParam,
        ApplicationContextModule applicationContextModuleParam,
        ConfigurationModule configurationModuleParam, GetAccountGroups.Module accountGroupsModuleParam,
        GetPaywallModule getPaywallModuleParam, PaywallModule paywallModuleParam,
        PurchaseModule purchaseModuleParam, VersionNameModule versionNameModuleParam) {
      this.apiModule = apiModuleParam;
      this.applicationContextModule = applicationContextModuleParam;
      this.configurationModule = configurationModuleParam;
      this.paywallModule = paywallModuleParam;
      this.purchaseModule = purchaseModuleParam;
      this.versionNameModule = versionNameModuleParam;
      this.accountGroupsModule = accountGroupsModuleParam;
      this.getPaywallModule = getPaywallModuleParam;
      // initialize runs only after every module field is assigned, so any provider it wires can
      // already read those fields.
      initialize(apiModuleParam, applicationContextModuleParam, configurationModuleParam, accountGroupsModuleParam, getPaywallModuleParam, paywallModuleParam, purchaseModuleParam, versionNameModuleParam);
    }

    @Override
    public DeepLinkArgumentsFactory deepLinkArgumentsFactory() {
      // No dependencies, so a fresh instance is made on each call and nothing is cached.
      return new DeepLinkArgumentsFactory();
    }

    /**
     * A new Installation is created on every call, each taking the application context from
     * applicationContextModule.
     */
    public final Installation installation() {
      return new Installation(ApplicationContextModule_ProvideApplicationFactory.b(this.applicationContextModule));
    }

    @Override
    public AuthorizationServiceFactory authorizationServiceFactory() {
      // Not scoped here: each call returns a new AuthorizationServiceFactory over the application
      // context.
      return new AuthorizationServiceFactory(ApplicationContextModule_ProvideApplicationFactory.b(this.applicationContextModule));
    }

    public final LicenseFileProviderImpl licenseFileProviderImpl() {
      return new LicenseFileProviderImpl(ApplicationContextModule_ProvideApplicationFactory.b(this.applicationContextModule));
    }

    @Override
    public Provider exposedProvider() {
      // Hands out the provider itself rather than a value, so callers decide when and how often to
      // call get().
      return provider37;
    }

    public final LocalHeaderInterceptor localHeaderInterceptor() {
      // A new interceptor is made per call; anything needing a single instance has to hold on to
      // the one it gets.
      return new LocalHeaderInterceptor(ApplicationContextModule_ProvideApplicationFactory.b(this.applicationContextModule));
    }

    @Override
    public CheckConfirmedEmail checkConfirmedEmail() {
      // Goes through the stored provider, so whether callers share one CheckConfirmedEmail depends
      // on how checkConfirmedEmailProvider was wired, not on this method.
      return (CheckConfirmedEmail) checkConfirmedEmailProvider.get();
    }

    public final LogOutOnAccountDelete logOutOnAccountDelete() {
      // ClearAppData comes from clearAppDataProvider, but a new LogOutOnAccountDelete wrapper is
      // built on every call.
      return new LogOutOnAccountDelete((ClearAppData) clearAppDataProvider.get());
    }

    @Override
    public Provider secondExposedProvider() {
      // Like exposedProvider, this returns provider38 unresolved; swapping the field changes what
      // every caller receives.
      return provider38;
    }

    /**
     * Builds the whole mapper chain fresh each time, FilterSource.Mapper wrapping
     * FieldSource.Mapper wrapping FieldType.Mapper.
     */
    public final FilterSource.Mapper filterSourceMapper() {
      return new FilterSource.Mapper(fieldSourceMapper());
    }

    @Override
    public HiltWorkerFactory hiltWorkerFactory() {
      // Built from an empty map, so this factory has no worker bindings to pick from.
      return WorkerFactoryModule_ProvideFactoryFactory.b(ImmutableMap.n());
    }

    public final FieldSource.Mapper fieldSourceMapper() {
      return new FieldSource.Mapper(new FieldType.Mapper());
    }

    @Override
    public MemberGroup.Factory memberGroupFactory() {
      return new MemberGroup.Factory(ApplicationContextModule_ProvideApplicationFactory.b(this.applicationContextModule));
    }

    public final MembersConverter membersConverter() {
      // Each converter gets its own ImageMapper; MusicConverters below does the same.
      return new MembersConverter(new ImageMapper());
    }

    @Override
    public void inject(GcmReceiver receiver) {
      // Field injection for a receiver the framework creates itself, so its dependencies cannot
      // come through a constructor.
      injectGcmReceiver(receiver);
    }

    /**
     * Both the Retrofit instance and the converter are requested anew per call, so a new
     * repository is returned each time.
     */
    public final MembersRepository membersRepository() {
      return new MembersRepository(retrofit(), membersConverter());
    }

    @Override
    public FriendRequestsRepository friendRequestsRepository() {
      // Returns whatever friendRequestsRepositoryProvider yields; the cast is needed because the
      // field is a raw Provider.
      return (FriendRequestsRepository) friendRequestsRepositoryProvider.get();
    }

    public final MentionsRepositoryImpl mentionsRepositoryImpl() {
      // Unscoped like membersRepository: every call creates a new repository from retrofit() and
      // newAccountConverter().
      return new MentionsRepositoryImpl(retrofit(), newAccountConverter());
    }

    @Override
    public ConversationsRepository conversationsRepository() {
      // Same as friendRequestsRepository: the raw Provider forces the cast, and sharing depends on
      // that provider's wiring.
      return (ConversationsRepository) conversationsRepositoryProvider.get();
    }

    public final MusicConverters musicConverters() {
      return new MusicConverters(new ImageMapper());
    }
  }
}
