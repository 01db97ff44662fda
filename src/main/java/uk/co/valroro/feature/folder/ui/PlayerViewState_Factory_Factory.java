/*
 * Creates a new PlayerViewState.Factory on each get call; the factory takes no dependencies.
 */
package uk.co.valroro.feature.folder.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayerViewState_Factory_Factory implements Factory<PlayerViewState.Factory> {
  @Override
  public PlayerViewState.Factory get() {
    return newInstance();
  }

  public static PlayerViewState.Factory newInstance() {
    return new PlayerViewState.Factory();
  }

  /**
   * One stateless instance is shared, created when this holder class first loads.
   */
  public static final class InstanceHolder {
    public static final PlayerViewState_Factory_Factory INSTANCE = new PlayerViewState_Factory_Factory();
  }
}
