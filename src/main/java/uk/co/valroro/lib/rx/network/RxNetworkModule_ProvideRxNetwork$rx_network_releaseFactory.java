/*
 * Supplies the RxNetwork instance. get() takes an Application from applicationProvider and passes
 * it to the static provideRxNetwork. That method asks RxNetworkModule.INSTANCE to build the
 * instance and rejects a null result through Preconditions.checkNotNullFromProvides.
 */
package uk.co.valroro.lib.rx.network;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory implements Factory<RxNetwork> {
  /**
   * The constructor leaves this unset, so it must be assigned before get() is called.
   */
  public Provider<Application> applicationProvider;

  public RxNetworkModule_ProvideRxNetwork$rx_network_releaseFactory() {
  }

  @Override
  public RxNetwork get() {
    return provideRxNetwork(applicationProvider.get());
  }

  public static RxNetwork provideRxNetwork(Application application) {
    return Preconditions.checkNotNullFromProvides(RxNetworkModule.INSTANCE.provideRxNetwork(application));
  }
}
