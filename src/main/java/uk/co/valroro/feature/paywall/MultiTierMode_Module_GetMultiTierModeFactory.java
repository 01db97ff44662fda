/*
 * Exposes MultiTierMode.Module.INSTANCE.isEnabled() as a Dagger Factory<Boolean>. The value is
 * read on each get call and is not cached.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MultiTierMode_Module_GetMultiTierModeFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive result is autoboxed to Boolean here.
    return proxyGetMultiTierMode();
  }

  public static boolean proxyGetMultiTierMode() {
    return MultiTierMode.Module.INSTANCE.isEnabled();
  }

  public static final class InstanceHolder {
    public static final MultiTierMode_Module_GetMultiTierModeFactory INSTANCE = new MultiTierMode_Module_GetMultiTierModeFactory();
  }
}
