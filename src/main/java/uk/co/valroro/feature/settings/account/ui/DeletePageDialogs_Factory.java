/*
 * Creates DeletePageDialogs objects from a raw delegate provider, back navigation and a log-out
 * action. Only the last two are resolved when get() runs.
 */
package uk.co.valroro.feature.settings.account.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeletePageDialogs_Factory implements Factory<DeletePageDialogs> {
  public Provider delegateProvider;

  public Provider<BackNavigation> backNavigationProvider;

  public Provider<LogOutAction> logOutActionProvider;

  @Override
  public DeletePageDialogs get() {
    // delegateProvider is passed unresolved, so DeletePageDialogs decides when, and how often, to
    // call get() on it.
    return newInstance(delegateProvider, backNavigationProvider.get(), logOutActionProvider.get());
  }

  public static DeletePageDialogs newInstance(Provider delegate,
      BackNavigation backNavigation, LogOutAction logOutAction) {
    return new DeletePageDialogs(delegate, backNavigation, logOutAction);
  }
}
