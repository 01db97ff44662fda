/*
 * Wraps the BuyInAppProductViewModel key in a Dagger factory: get calls the static provide, which
 * takes the name from KeyModule and rejects null.
 */
package uk.co.valroro.feature.folder.iap.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // Throws a NullPointerException if the module returns null, so callers can rely on a non-null
    // key.
    return (String) Preconditions.checkNotNullFromProvides(BuyInAppProductViewModel_HiltModules.KeyModule.provide());
  }

  /**
   * One stateless instance is shared, created when this holder class first loads.
   */
  public static final class InstanceHolder {
    public static final BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new BuyInAppProductViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
