/*
 * Dagger factory for BillingClientRxFactory: get() takes the Application from its provider and
 * forwards it to newInstance, which builds a new instance on every call.
 */
package uk.co.valroro.lib.billingclient;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BillingClientRxFactory_Factory implements Factory<BillingClientRxFactory> {
  /**
   * Read on every get() call without a null check, so it must be assigned first.
   */
  public Provider<Application> applicationProvider;

  @Override
  public BillingClientRxFactory get() {
    return newInstance(applicationProvider.get());
  }

  public static BillingClientRxFactory newInstance(Application application) {
    return new BillingClientRxFactory(application);
  }
}
