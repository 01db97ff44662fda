/*
 * Builds a LogOutSideEffect for Dagger around the ClearAppDataAndLogout taken from logoutProvider.
 * Each get call makes a new instance.
 */
package uk.co.valroro.feature.paywall;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.application.ClearAppDataAndLogout;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogOutSideEffect_Factory implements Factory<LogOutSideEffect> {
  public Provider<ClearAppDataAndLogout> logoutProvider;

  @Override
  public LogOutSideEffect get() {
    return newInstance(logoutProvider.get());
  }

  public static LogOutSideEffect newInstance(ClearAppDataAndLogout logout) {
    return new LogOutSideEffect(logout);
  }
}
