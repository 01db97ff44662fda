/*
 * Dagger factory for PlayerDimensions, which needs no dependencies: get() and newInstance() both
 * call the no-argument constructor.
 */
package uk.co.valroro.domain.livechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlayerDimensions_Factory implements Factory<PlayerDimensions> {
  @Override
  public PlayerDimensions get() {
    // Returns a new PlayerDimensions on every call; nothing is cached here.
    return newInstance();
  }

  public static PlayerDimensions newInstance() {
    return new PlayerDimensions();
  }

  /**
   * One shared factory instance; it has no fields, so a single copy serves all callers.
   */
  public static final class InstanceHolder {
    public static final PlayerDimensions_Factory INSTANCE = new PlayerDimensions_Factory();
  }
}
