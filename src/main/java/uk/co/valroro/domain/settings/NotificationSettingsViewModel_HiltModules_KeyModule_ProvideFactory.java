/*
 * Exposes the NotificationSettingsViewModel key string as a Dagger Factory<String>. Both get() and
 * the static provide() read KeyModule.provide() and pass it through checkNotNullFromProvides,
 * which fails on null. InstanceHolder keeps one shared instance, which is created when the holder
 * class is first loaded.
 */
package uk.co.valroro.domain.settings;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class NotificationSettingsViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return (String) Preconditions.checkNotNullFromProvides(NotificationSettingsViewModel_HiltModules.KeyModule.provide());
  }

  public static final class InstanceHolder {
    public static final NotificationSettingsViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new NotificationSettingsViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
