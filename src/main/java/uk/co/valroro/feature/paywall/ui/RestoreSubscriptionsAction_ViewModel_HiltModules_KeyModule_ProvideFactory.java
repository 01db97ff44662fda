/*
 * Dagger factory for KeyModule's string key. get() and the static provide() both return
 * KeyModule.provide() after a not-null check. InstanceHolder keeps one shared instance because the
 * factory holds no state.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RestoreSubscriptionsAction_ViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    // checkNotNullFromProvides throws if the module method returns null, so null is never passed
    // on.
    return Preconditions.checkNotNullFromProvides(RestoreSubscriptionsAction_ViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final RestoreSubscriptionsAction_ViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new RestoreSubscriptionsAction_ViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
