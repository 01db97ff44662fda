package uk.co.valroro.application;

import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.internal.DaggerGenerated;
import dagger.internal.DoubleCheck;
import dagger.internal.SingleCheck;

import javax.inject.Provider;
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendAccountRepository;
import uk.co.valroro.disciple.core.repository.groups.GroupConverter;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import uk.co.valroro.domain.wall.addpost.LoadAvatarModule;
import uk.co.valroro.feature.account.domain.GetAccountGroups;
import uk.co.valroro.feature.configuration.data.ConfigurationModule;
import uk.co.valroro.feature.image.data.ImageMapper;
import uk.co.valroro.feature.paywall.GetPaywallModule;
import uk.co.valroro.feature.paywall.PaywallModule;
import uk.co.valroro.feature.purchase.PurchaseModule;
import uk.co.valroro.gcm.GcmReceiver;
import uk.co.valroro.gcm.GcmReceiver_MembersInjector;
import uk.co.valroro.gcm.PushNotificationsRepository;
import uk.co.valroro.heptic.HepticImpl;
import uk.co.valroro.lib.version.VersionNameModule;
import uk.co.valroro.network.Network;

@DaggerGenerated
public final class DaggerDiscipleApplication_EntryPoint_HiltComponents_SingletonC {

  public static final class SingletonCImpl extends DiscipleApplication_EntryPoint_HiltComponents.SingletonC {
    public Provider scopedProvider17;
    public Provider scopedProvider64;
    public Provider switchingProvider15;
    public Provider scopedProvider65;
    public Provider reusableProvider15;
    public Provider scopedProvider66;
    public Provider switchingProvider0;
    public Provider scopedProvider67;
    public Provider scopedProvider21;
    public Provider scopedProvider68;
    public Provider reusableProvider25;
    public Provider scopedProvider69;
    public Provider reusableProvider24;
    public Provider reusableProvider70;
    public Provider reusableProvider26;
    public Provider reusableProvider71;
    public Provider reusableProvider27;
    public Provider reusableProvider28;
    public Provider reusableProvider23;
    public Provider reusableProvider22;
    public Provider accountRepositoryProvider;
    public Provider scopedProvider19;
    public Provider reusableProvider18;
    public Provider scopedProvider30;
    public Provider scopedProvider29;
    public Provider scopedProvider32;
    public Provider scopedProvider31;
    public Provider switchingProvider33;
    public Provider switchingProvider34;
    public Provider networkProvider;
    public Provider hashtagsRepositoryProvider;
    public Provider scopedProvider37;
    public Provider scopedProvider38;
    public Provider reusableProvider39;
    public Provider reusableProvider41;
    public Provider friendAccountRepositoryProvider;
    public Provider scopedProvider42;
    public Provider reusableProvider43;
    public Provider scopedProvider44;
    public Provider scopedProvider45;
    public Provider reusableProvider46;
    public Provider reusableProvider47;
    public Provider scopedProvider48;
    public Provider scopedProvider3;
    public Provider pushNotificationsRepositoryProvider;
    public Provider scopedProvider6;
    public Provider switchingProvider51;
    public Provider switchingProvider5;
    public Provider scopedProvider51;
    public Provider scopedProvider5;
    public Provider switchingProvider50;
    public Provider scopedProvider8;
    public Provider scopedProvider50;
    public Provider scopedProvider7;
    public Provider scopedProvider54;
    public Provider scopedProvider9;
    public Provider scopedProvider55;
    public Provider scopedProvider4;
    public Provider scopedProvider53;
    public Provider scopedProvider10;
    public Provider scopedProvider52;
    public Provider switchingProvider11;
    public Provider scopedProvider56;
    public Provider reusableProvider11;
    public Provider scopedProvider57;
    public Provider reusableProvider13;
    public Provider scopedProvider58;
    public Provider reusableProvider14;
    public Provider scopedProvider59;
    public Provider reusableProvider12;
    public Provider scopedProvider60;
    public Provider scopedProvider2;
    public Provider scopedProvider61;
    public Provider scopedProvider1;
    public Provider scopedProvider62;
    public Provider scopedProvider16;
    public Provider scopedProvider63;
    /**
     * A self-reference handed to each SwitchingProvider. All providers then resolve against this
     * one component instance.
     */
    public final SingletonCImpl singletonCImpl = this;
    public final GetPaywallModule getPaywallModule;
    public final ApplicationContextModule applicationContextModule;

    /**
     * A new GroupConverter, with a new ImageMapper, is built on every call. Nothing here is
     * cached, so callers must not rely on getting back the same instance.
     */
    public final GroupConverter groupConverter() {
      return new GroupConverter(new ImageMapper());
    }

    @Override
    public Provider rootSwitchingProvider() {
      return switchingProvider0;
    }

    /**
     * A new HepticImpl is built on every call. It is given the Application object from
     * applicationContextModule, which must already be set.
     */
    public final HepticImpl hepticImpl() {
      return new HepticImpl(ApplicationContextModule_ProvideApplicationFactory.provideApplication(applicationContextModule));
    }

    @Override
    public FriendAccountRepository friendAccountRepository() {
      return (FriendAccountRepository) friendAccountRepositoryProvider.get();
    }

    /**
     * A new wrapper is built on each call, but the AccountRepository inside it comes from a
     * DoubleCheck provider. All wrappers therefore share one repository.
     */
    public final LoadAvatarModule.Impl loadAvatarModuleImpl() {
      return new LoadAvatarModule.Impl((AccountRepository) accountRepositoryProvider.get());
    }

    @Override
    public Network network() {
      return (Network) networkProvider.get();
    }

    // Each provider is bound to the switching-provider id that selects its binding.
    public final void initialize(ApiModule apiModuleParam, ApplicationContextModule applicationContextModuleParam,
        ConfigurationModule configurationModuleParam, GetAccountGroups.Module getAccountGroupsModuleParam,
        GetPaywallModule getPaywallModuleParam, PaywallModule paywallModuleParam,
        PurchaseModule purchaseModuleParam, VersionNameModule versionNameModuleParam) {
      // DoubleCheck wraps a binding so its instance is created at most once for this component,
      // even when several threads call get() at the same time. Every field set this way therefore
      // hands out the same object for the life of the singleton component.
      scopedProvider3 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 3));
      scopedProvider6 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 6));
      // The unwrapped SwitchingProvider for id 5 is stored separately as well as wrapped. Code
      // that reads switchingProvider5 gets no caching of its own; reuse comes only from going
      // through scopedProvider5.
      scopedProvider5 = DoubleCheck.provider(switchingProvider5 = new SwitchingProvider<>(singletonCImpl, 5));
      scopedProvider8 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 8));
      scopedProvider7 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 7));
      scopedProvider9 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 9));
      scopedProvider4 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 4));
      scopedProvider10 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 10));
      // SingleCheck caches the first instance it builds but does not lock. Two threads racing on
      // the first get() may each build one, and either result may be kept. So these bindings can
      // be built more than once and must tolerate that.
      reusableProvider11 = SingleCheck.provider(switchingProvider11 = new SwitchingProvider<>(singletonCImpl, 11));
      reusableProvider13 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 13));
      reusableProvider14 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 14));
      reusableProvider12 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 12));
      scopedProvider2 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 2));
      scopedProvider1 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 1));
      scopedProvider16 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 16));
      scopedProvider17 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 17));
      reusableProvider15 = SingleCheck.provider(switchingProvider15 = new SwitchingProvider<>(singletonCImpl, 15));
      // Id 0 is stored without DoubleCheck or SingleCheck, so each get() on it runs its binding
      // again. rootSwitchingProvider() returns this field.
      switchingProvider0 = new SwitchingProvider<>(singletonCImpl, 0);
      scopedProvider21 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 21));
      reusableProvider25 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 25));
      reusableProvider24 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 24));
      reusableProvider26 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 26));
      reusableProvider27 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 27));
      reusableProvider28 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 28));
      reusableProvider23 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 23));
      reusableProvider22 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 22));
      // The field names do not follow the ids. accountRepositoryProvider resolves id 20,
      // networkProvider id 35, hashtagsRepositoryProvider id 36, friendAccountRepositoryProvider
      // id 40 and pushNotificationsRepositoryProvider id 49. Match on the id argument, not the
      // name.
      accountRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 20));
      scopedProvider19 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 19));
      reusableProvider18 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 18));
      scopedProvider30 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 30));
      scopedProvider29 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 29));
      scopedProvider32 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 32));
      scopedProvider31 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 31));
      // Ids 33 and 34 are stored unwrapped. Every get() on them resolves their binding again
      // instead of reusing one instance.
      switchingProvider33 = new SwitchingProvider<>(singletonCImpl, 33);
      switchingProvider34 = new SwitchingProvider<>(singletonCImpl, 34);
      networkProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 35));
      hashtagsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 36));
      scopedProvider37 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 37));
      scopedProvider38 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 38));
      reusableProvider39 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 39));
      reusableProvider41 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 41));
      // This is cached with SingleCheck, not DoubleCheck. The FriendAccountRepository returned by
      // friendAccountRepository() may therefore be built more than once under a first-call race.
      friendAccountRepositoryProvider = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 40));
      scopedProvider42 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 42));
      reusableProvider43 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 43));
      scopedProvider44 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 44));
      scopedProvider45 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 45));
      reusableProvider46 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 46));
      reusableProvider47 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 47));
      scopedProvider48 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 48));
      pushNotificationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 49));
      scopedProvider51 = DoubleCheck.provider(switchingProvider51 = new SwitchingProvider<>(singletonCImpl, 51));
      scopedProvider50 = DoubleCheck.provider(switchingProvider50 = new SwitchingProvider<>(singletonCImpl, 50));
      scopedProvider54 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 54));
      scopedProvider55 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 55));
      scopedProvider53 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 53));
      scopedProvider52 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 52));
      scopedProvider56 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 56));
      scopedProvider57 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 57));
      scopedProvider58 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 58));
      scopedProvider59 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 59));
      scopedProvider60 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 60));
      scopedProvider61 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 61));
      scopedProvider62 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 62));
      scopedProvider63 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 63));
      scopedProvider64 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 64));
      scopedProvider65 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 65));
      scopedProvider66 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 66));
      scopedProvider67 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 67));
      scopedProvider68 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 68));
      scopedProvider69 = DoubleCheck.provider(new SwitchingProvider<>(singletonCImpl, 69));
      reusableProvider70 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 70));
      reusableProvider71 = SingleCheck.provider(new SwitchingProvider<>(singletonCImpl, 71));
    }

    @Override
    public HashtagsRepository hashtagsRepository() {
      return (HashtagsRepository) hashtagsRepositoryProvider.get();
    }

    /**
     * Fields are injected in a fixed order: repository, notification factory, then deep-link
     * factory. The repository is shared across receivers through its DoubleCheck provider. The
     * deep-link factory is newly built for each receiver. Returns the same receiver it was given.
     */
    public final GcmReceiver injectGcmReceiver(GcmReceiver receiver) {
      // Throws NullPointerException if initialize() has not yet assigned
      // pushNotificationsRepositoryProvider.
      GcmReceiver_MembersInjector.injectPushNotificationsRepository(receiver, (PushNotificationsRepository) pushNotificationsRepositoryProvider.get());
      GcmReceiver_MembersInjector.injectNotificationFactory(receiver, notificationFactory());
      GcmReceiver_MembersInjector.injectDeepLinkArgumentsFactory(receiver, new DeepLinkArgumentsFactory());
      return receiver;
    }

    /**
     * A single Provider class for every binding in this component. The id chosen at construction
     * says which binding get() resolves. It keeps a back-reference to the owning component so it
     * can reach the other providers.
     */
    public static final class SwitchingProvider<T> implements Provider<T> {
      public final SingletonCImpl singletonCImpl;
      public final int id;

      /**
       * Ids in use here run from 0 to 71. Each id is passed to exactly one field in initialize().
       */
      public SwitchingProvider(SingletonCImpl singletonCImpl, int id) {
        this.singletonCImpl = singletonCImpl;
        this.id = id;
      }
    }
  }
}
