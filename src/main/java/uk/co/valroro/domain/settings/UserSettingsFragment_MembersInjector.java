/*
 * Fills four fields of a UserSettingsFragment for Dagger: the ClearAppDataAndLogout action, a view
 * model provider, the version name and the server URL. injectMembers reads each provider once, in
 * that order, and hands each value to its static setter.
 */
package uk.co.valroro.domain.settings;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

import uk.co.valroro.application.ClearAppDataAndLogout;

@QualifierMetadata
@DaggerGenerated
public final class UserSettingsFragment_MembersInjector implements MembersInjector<UserSettingsFragment> {
  public Provider<ClearAppDataAndLogout> clearAppDataAndLogoutProvider;

  /**
   * Yields a Provider, not a view model. That Provider itself is stored in the fragment's
   * viewModelProvider field.
   */
  public Provider<Provider> factoryProvider;

  public Provider<String> versionNameProvider;

  public Provider<String> serverUrlProvider;

  @Override
  public void injectMembers(UserSettingsFragment instance) {
    injectClearAppDataAndLogout(instance, clearAppDataAndLogoutProvider.get());
    injectUserSettingsProvider(instance, factoryProvider.get());
    injectVersionName(instance, versionNameProvider.get());
    // versionNameProvider and serverUrlProvider share the type Provider<String>, so the compiler
    // would not catch it if the two were swapped.
    injectStringValue(instance, serverUrlProvider.get());
  }

  public static void injectClearAppDataAndLogout(UserSettingsFragment instance,
      ClearAppDataAndLogout clearAppDataAndLogout) {
    instance.clearAppDataAndLogout = clearAppDataAndLogout;
  }

  public static void injectUserSettingsProvider(UserSettingsFragment instance, Provider factory) {
    instance.viewModelProvider = factory;
  }

  public static void injectVersionName(UserSettingsFragment instance, String versionName) {
    instance.versionName = versionName;
  }

  public static void injectStringValue(UserSettingsFragment instance, String serverUrl) {
    instance.serverUrl = serverUrl;
  }
}
