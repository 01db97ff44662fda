/*
 * Builds UserSettingsViewModel.ManageSubscriptionUrl objects for Dagger from the Application.
 * get() reads applicationProvider once, casts the value to Application and passes it to
 * newInstance, which calls the nested class's constructor, so each call returns a new object.
 */
package uk.co.valroro.domain.settings;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserSettingsViewModel_ManageSubscriptionUrl_Factory implements Factory<UserSettingsViewModel.ManageSubscriptionUrl> {
  public Provider applicationProvider;

  @Override
  public UserSettingsViewModel.ManageSubscriptionUrl get() {
    return newInstance((Application) applicationProvider.get());
  }

  public static UserSettingsViewModel.ManageSubscriptionUrl newInstance(Application application) {
    return new UserSettingsViewModel.ManageSubscriptionUrl(application);
  }
}
