/*
 * Supplies VerifyPurchase by delegating to PurchaseModule.provideVerifyPurchase with a
 * VerifyPurchaseNetwork taken from the provider.
 */
package uk.co.valroro.feature.purchase;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.purchase.data.verify.VerifyPurchaseNetwork;
import uk.co.valroro.feature.purchase.domain.verify.VerifyPurchase;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PurchaseModule_ProvideVerifyPurchaseFactory implements Factory<VerifyPurchase> {
  /**
   * The module instance whose provideVerifyPurchase method does the actual construction; get()
   * passes it on unchanged.
   */
  public PurchaseModule module;

  public Provider<VerifyPurchaseNetwork> verifyPurchaseNetworkProvider;

  @Override
  public VerifyPurchase get() {
    return provideVerifyPurchase(module, verifyPurchaseNetworkProvider.get());
  }

  public static VerifyPurchase provideVerifyPurchase(PurchaseModule instance,
      VerifyPurchaseNetwork verifyPurchaseNetwork) {
    // checkNotNullFromProvides throws if the module method returns null, so a null VerifyPurchase
    // surfaces here at provision time rather than at a later use.
    return (VerifyPurchase) Preconditions.checkNotNullFromProvides(instance.provideVerifyPurchase(verifyPurchaseNetwork));
  }
}
