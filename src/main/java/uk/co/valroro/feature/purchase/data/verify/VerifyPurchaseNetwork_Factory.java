/*
 * Builds VerifyPurchaseNetwork from Retrofit, a VerifyPurchaseDto.Factory and a
 * VerifyPurchaseErrorFactory, each pulled from its provider on every get() call.
 */
package uk.co.valroro.feature.purchase.data.verify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseNetwork_Factory implements Factory<VerifyPurchaseNetwork> {
  public Provider<Retrofit> retrofitProvider;

  public Provider<VerifyPurchaseDto.Factory> dtoFactoryProvider;

  public Provider<VerifyPurchaseErrorFactory> errorFactoryProvider;

  @Override
  public VerifyPurchaseNetwork get() {
    return newInstance(retrofitProvider.get(), dtoFactoryProvider.get(), errorFactoryProvider.get());
  }

  /**
   * Passes the three arguments straight to the constructor in the same order;
   * PurchaseModule_ProvideVerifyPurchaseFactory takes the resulting type as its input.
   */
  public static VerifyPurchaseNetwork newInstance(Retrofit retrofit,
      VerifyPurchaseDto.Factory dtoFactory, VerifyPurchaseErrorFactory errorFactory) {
    return new VerifyPurchaseNetwork(retrofit, dtoFactory, errorFactory);
  }
}
