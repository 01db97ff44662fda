/*
 * Builds a PlayerViewStateStream around a PlayerViewState.Factory, fetching the factory from its
 * provider on every get call.
 */
package uk.co.valroro.feature.folder.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayerViewStateStream_Factory implements Factory<PlayerViewStateStream> {
  public Provider<PlayerViewState.Factory> factoryProvider;

  @Override
  public PlayerViewStateStream get() {
    // Because the provider is asked each time, repeated calls may share or differ in their
    // factory, depending on how it is bound.
    return newInstance(factoryProvider.get());
  }

  public static PlayerViewStateStream newInstance(PlayerViewState.Factory factory) {
    return new PlayerViewStateStream(factory);
  }
}
