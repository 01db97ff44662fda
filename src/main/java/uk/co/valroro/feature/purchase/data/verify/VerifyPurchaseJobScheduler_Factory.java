/*
 * Builds VerifyPurchaseJobScheduler from the Application;
 * PurchaseModule_ProvideVerifyPurchaseJobFactory takes this type as the input it hands to the
 * module.
 */
package uk.co.valroro.feature.purchase.data.verify;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseJobScheduler_Factory implements Factory<VerifyPurchaseJobScheduler> {
  public Provider<Application> applicationProvider;

  @Override
  public VerifyPurchaseJobScheduler get() {
    // A new scheduler is created on every call, and no instance is kept here.
    return newInstance(applicationProvider.get());
  }

  public static VerifyPurchaseJobScheduler newInstance(Application application) {
    return new VerifyPurchaseJobScheduler(application);
  }
}
