/*
 * Builds VerifyPurchaseRxWorker.Impl from the Application, a VerifyPurchase and a
 * BillingClientRx.Factory, while HiltWrapper_VerifyPurchaseRxWorker_Dependencies makes the
 * worker's Dependencies reachable from the singleton component.
 */
package uk.co.valroro.feature.purchase.data.verify;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase;
import uk.co.valroro.lib.billingclient.BillingClientRx;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseRxWorker_Impl_Factory implements Factory<VerifyPurchaseRxWorker.Impl> {
  public Provider<Application> applicationProvider;

  public Provider<VerifyPurchase> verifyPurchaseProvider;

  public Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  @Override
  public VerifyPurchaseRxWorker.Impl get() {
    // Each provider is read once per call, in the order application, verifier, billing client
    // factory, and a new Impl is returned every time.
    return newInstance(applicationProvider.get(), verifyPurchaseProvider.get(), billingClientFactoryProvider.get());
  }

  public static VerifyPurchaseRxWorker.Impl newInstance(Application application,
      VerifyPurchase verifyPurchase, BillingClientRx.Factory billingClientFactory) {
    return new VerifyPurchaseRxWorker.Impl(application, verifyPurchase, billingClientFactory);
  }
}
