/*
 * Builds ProcessPurchaseImpl from a VerifyPurchase and a VerifyPurchaseJob, the same types that
 * PurchaseModule's checked provider methods produce.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ProcessPurchaseImpl_Factory implements Factory<ProcessPurchaseImpl> {
  public Provider<VerifyPurchase> verifyPurchaseProvider;

  public Provider<VerifyPurchaseJob> verifyPurchaseJobProvider;

  @Override
  public ProcessPurchaseImpl get() {
    // The verify step and the job are fetched from their providers on every call and handed to the
    // constructor unchanged, so each call returns a new ProcessPurchaseImpl.
    return newInstance(verifyPurchaseProvider.get(), verifyPurchaseJobProvider.get());
  }

  public static ProcessPurchaseImpl newInstance(VerifyPurchase verifyPurchase,
      VerifyPurchaseJob verifyPurchaseJob) {
    return new ProcessPurchaseImpl(verifyPurchase, verifyPurchaseJob);
  }
}
