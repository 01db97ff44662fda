/*
 * Supplies the notification view model's key string by delegating to KeyModule.provide, and fails
 * through checkNotNullFromProvides if that returns null.
 */
package uk.co.valroro.domain.notificationcentre;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationCentreFragmentVM_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return (String) Preconditions.checkNotNullFromProvides(NotificationCentreFragmentVM_HiltModules.KeyModule.provide());
  }

  /**
   * The factory holds no state, so this single shared instance serves every caller.
   */
  public static final class InstanceHolder {
    public static final NotificationCentreFragmentVM_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationCentreFragmentVM_HiltModules_KeyModule_ProvideFactory();
  }
}
