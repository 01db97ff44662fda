/*
 * Creates VerifyPurchaseErrorFactory instances with no dependencies; VerifyPurchaseNetwork_Factory
 * takes this type as its error factory.
 */
package uk.co.valroro.feature.purchase.data.verify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseErrorFactory_Factory implements Factory<VerifyPurchaseErrorFactory> {
  @Override
  public VerifyPurchaseErrorFactory get() {
    return newInstance();
  }

  public static VerifyPurchaseErrorFactory newInstance() {
    return new VerifyPurchaseErrorFactory();
  }

  /**
   * INSTANCE is created once, when InstanceHolder is first touched; it can be shared because this
   * factory holds no providers.
   */
  public static final class InstanceHolder {
    public static final VerifyPurchaseErrorFactory_Factory INSTANCE = new VerifyPurchaseErrorFactory_Factory();
  }
}
