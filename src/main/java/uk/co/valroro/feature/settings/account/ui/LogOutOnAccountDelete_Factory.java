/*
 * Creates LogOutOnAccountDelete objects around a ClearAppData dependency taken from the provider
 * field.
 */
package uk.co.valroro.feature.settings.account.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.application.ClearAppData;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LogOutOnAccountDelete_Factory implements Factory<LogOutOnAccountDelete> {
  public Provider<ClearAppData> clearAppDataProvider;

  @Override
  public LogOutOnAccountDelete get() {
    // The ClearAppData provider is read on each call, so it must be assigned before get() is first
    // used.
    return newInstance(clearAppDataProvider.get());
  }

  public static LogOutOnAccountDelete newInstance(ClearAppData clearAppData) {
    return new LogOutOnAccountDelete(clearAppData);
  }
}
