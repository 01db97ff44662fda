/*
 * Injects an RxNetwork and a PlayerViewStateStream into a FolderPlaybackActivity by writing its
 * fields directly, pulling each value from its provider.
 */
package uk.co.valroro.feature.folder.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.lib.rx.network.RxNetwork;

@QualifierMetadata
@DaggerGenerated
public final class FolderPlaybackActivity_MembersInjector implements MembersInjector<FolderPlaybackActivity> {
  public Provider<RxNetwork> rxNetworkProvider;

  public Provider<PlayerViewStateStream> playerViewStateStreamProvider;

  @Override
  public void injectMembers(FolderPlaybackActivity instance) {
    injectRxNetwork(instance, rxNetworkProvider.get());
    injectPlayerViewStateStream(instance, playerViewStateStreamProvider.get());
  }

  /**
   * The static setters let other callers assign one field without a whole injector instance.
   */
  public static void injectRxNetwork(FolderPlaybackActivity instance, RxNetwork rxNetwork) {
    instance.rxNetwork = rxNetwork;
  }

  public static void injectPlayerViewStateStream(FolderPlaybackActivity instance,
      PlayerViewStateStream playerViewStateStream) {
    instance.playerViewStateStream = playerViewStateStream;
  }
}
