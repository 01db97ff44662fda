/*
 * Builds a BuyInAppProductViewModel from two providers; each get call pulls a GetInAppProducts and
 * a PurchaseInAppItem and passes them to the constructor in that order.
 */
package uk.co.valroro.feature.folder.iap.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.folder.iap.domain.GetInAppProducts;
import uk.co.valroro.feature.purchase.domain.PurchaseInAppItem;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuyInAppProductViewModel_Factory implements Factory<BuyInAppProductViewModel> {
  public Provider<GetInAppProducts> productsProvider;

  public Provider<PurchaseInAppItem> itemProvider;

  @Override
  public BuyInAppProductViewModel get() {
    // Both providers are queried on every call, so whether a new view model shares its
    // dependencies with earlier ones depends on how those providers are scoped.
    return newInstance(productsProvider.get(), itemProvider.get());
  }

  public static BuyInAppProductViewModel newInstance(GetInAppProducts products,
      PurchaseInAppItem item) {
    return new BuyInAppProductViewModel(products, item);
  }
}
