/*
 * Exposes the ArtistBroadcastActivityVM key string as a Factory of String.
 */
package uk.co.valroro.domain.livechat;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ArtistBroadcastActivityVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    // Delegates to the static method, so the instance path and the static path return the same
    // value.
    return provideKey();
  }

  public static String provideKey() {
    // checkNotNullFromProvides throws if the module returns null. Here the module returns a string
    // literal, so the check always passes.
    return Preconditions.checkNotNullFromProvides(ArtistBroadcastActivityVM_HiltModules.KeyModule.provideKey());
  }

  public static final class InstanceHolder {
    /**
     * The factory has no state, so one shared instance serves every request.
     */
    public static final ArtistBroadcastActivityVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new ArtistBroadcastActivityVM_HiltModules_KeyModule_ProvideFactory();
  }
}
