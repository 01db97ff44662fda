/*
 * Builds UserSettingsViewModel objects for Dagger from five providers: the Application,
 * AccountRepository, AppRepository, GetPaywall and ManageSubscriptionUrl. get() reads each
 * provider once, casts the raw value to its constructor type and calls newInstance, which calls
 * the constructor. Each call therefore returns a new view model.
 */
package uk.co.valroro.domain.settings;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;
import uk.co.valroro.feature.paywall.domain.GetPaywall;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class UserSettingsViewModel_Factory implements Factory<UserSettingsViewModel> {
  public Provider applicationProvider;

  public Provider repositoryProvider;

  public Provider appRepositoryProvider;

  public Provider paywallProvider;

  public Provider urlProvider;

  @Override
  public UserSettingsViewModel get() {
    // UserSettingsViewModel_ManageSubscriptionUrl_Factory builds the type that urlProvider must
    // return. A provider that yields the wrong type fails here with ClassCastException.
    return newInstance((Application) applicationProvider.get(), (AccountRepository) repositoryProvider.get(),
        (AppRepository) appRepositoryProvider.get(), (GetPaywall) paywallProvider.get(),
        (UserSettingsViewModel.ManageSubscriptionUrl) urlProvider.get());
  }

  public static UserSettingsViewModel newInstance(Application application,
      AccountRepository repository, AppRepository appRepository, GetPaywall paywall,
      UserSettingsViewModel.ManageSubscriptionUrl url) {
    return new UserSettingsViewModel(application, repository, appRepository, paywall, url);
  }
}
