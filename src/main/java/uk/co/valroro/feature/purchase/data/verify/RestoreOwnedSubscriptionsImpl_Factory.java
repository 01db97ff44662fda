/*
 * Builds RestoreOwnedSubscriptionsImpl from the Application, a VerifyPurchase and a
 * BillingClientRx.Factory, fetching each from its provider when get() runs.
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
public final class RestoreOwnedSubscriptionsImpl_Factory implements Factory<RestoreOwnedSubscriptionsImpl> {
  public Provider<Application> applicationProvider;

  public Provider<VerifyPurchase> verifyPurchaseProvider;

  public Provider<BillingClientRx.Factory> billingClientFactoryProvider;

  @Override
  public RestoreOwnedSubscriptionsImpl get() {
    // These are the same three dependencies, in the same order, that
    // VerifyPurchaseRxWorker_Impl_Factory passes to VerifyPurchaseRxWorker.Impl; a change to
    // either constructor's parameter order must be matched in its own newInstance call.
    return newInstance(applicationProvider.get(), verifyPurchaseProvider.get(), billingClientFactoryProvider.get());
  }

  public static RestoreOwnedSubscriptionsImpl newInstance(Application application,
      VerifyPurchase verifyPurchase, BillingClientRx.Factory billingClientFactory) {
    return new RestoreOwnedSubscriptionsImpl(application, verifyPurchase, billingClientFactory);
  }
}
