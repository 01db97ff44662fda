/*
 * Supplies EnableImmersiveModeImpl, which needs no dependencies: get and newInstance both end in
 * the no-argument constructor, so each call yields a new object. InstanceHolder keeps one shared
 * factory.
 */
package uk.co.valroro.feature.webview;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class EnableImmersiveModeImpl_Factory implements Factory<EnableImmersiveModeImpl> {
  @Override
  public EnableImmersiveModeImpl get() {
    return newInstance();
  }

  public static EnableImmersiveModeImpl newInstance() {
    return new EnableImmersiveModeImpl();
  }

  public static final class InstanceHolder {
    public static final EnableImmersiveModeImpl_Factory INSTANCE = new EnableImmersiveModeImpl_Factory();
  }
}
