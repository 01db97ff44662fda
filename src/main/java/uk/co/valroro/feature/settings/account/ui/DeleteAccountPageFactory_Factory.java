/*
 * Creates DeleteAccountPageFactory objects from the Application, taken from the provider field
 * each time get() runs.
 */
package uk.co.valroro.feature.settings.account.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteAccountPageFactory_Factory implements Factory<DeleteAccountPageFactory> {
  public Provider<Application> applicationProvider;

  @Override
  public DeleteAccountPageFactory get() {
    // The application provider must be assigned before this call, since it is read here without a
    // check.
    return newInstance(applicationProvider.get());
  }

  public static DeleteAccountPageFactory newInstance(Application application) {
    return new DeleteAccountPageFactory(application);
  }
}
