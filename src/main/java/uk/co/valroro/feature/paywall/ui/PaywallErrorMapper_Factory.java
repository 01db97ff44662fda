/*
 * Creates a PaywallErrorMapper from the Application held by applicationProvider, asking the
 * provider on each get(), so every call yields a new mapper.
 */
package uk.co.valroro.feature.paywall.ui;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaywallErrorMapper_Factory implements Factory<PaywallErrorMapper> {
  /**
   * Must be assigned before get() is called. If it is null, get() throws NullPointerException.
   */
  public Provider<Application> applicationProvider;

  @Override
  public PaywallErrorMapper get() {
    return newInstance(applicationProvider.get());
  }

  public static PaywallErrorMapper newInstance(Application application) {
    return new PaywallErrorMapper(application);
  }
}
