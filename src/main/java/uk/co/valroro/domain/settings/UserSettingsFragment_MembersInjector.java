package uk.co.valroro.domain.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.application.ClearAppDataAndLogout;

@QualifierMetadata
@DaggerGenerated
public final class UserSettingsFragment_MembersInjector implements MembersInjector<UserSettingsFragment> {
  /**
   * Direct field write; no null check and no copy is made.
   */
  public static void injectClearAppDataAndLogout(UserSettingsFragment instance,
      ClearAppDataAndLogout clearAppDataAndLogout) {
    instance.clearAppDataAndLogout = clearAppDataAndLogout;
  }

  /**
   * Stores the provider itself rather than an instance, so the fragment can ask it for values
   * later.
   */
  public static void injectFactory(UserSettingsFragment instance, Provider factory) {
    instance.factory = factory;
  }

  /**
   * Both string fields are set by separate calls, so nothing here checks that they are consistent
   * with each other.
   */
  public static void injectVersionName(UserSettingsFragment instance, String versionName) {
    instance.versionName = versionName;
  }

  public static void injectServerUrl(UserSettingsFragment instance, String serverUrl) {
    instance.serverUrl = serverUrl;
  }
}
