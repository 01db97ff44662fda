/*
 * Supplies VerifyPurchaseJob by calling PurchaseModule.provideVerifyPurchaseJob with a
 * VerifyPurchaseJobScheduler taken from schedulerProvider.
 */
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseJobScheduler;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchaseJob;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseModule_ProvideVerifyPurchaseJobFactory implements Factory<VerifyPurchaseJob> {
  public PurchaseModule module;

  public Provider<VerifyPurchaseJobScheduler> schedulerProvider;

  @Override
  public VerifyPurchaseJob get() {
    // A scheduler is fetched on each call and then passed, together with the module, to the static
    // method below.
    return provideVerifyPurchaseJob(module, schedulerProvider.get());
  }

  public static VerifyPurchaseJob provideVerifyPurchaseJob(PurchaseModule instance,
      VerifyPurchaseJobScheduler scheduler) {
    // A null return from the module method fails here with an exception instead of being handed on
    // to consumers.
    return (VerifyPurchaseJob) Preconditions.checkNotNullFromProvides(instance.provideVerifyPurchaseJob(scheduler));
  }
}
