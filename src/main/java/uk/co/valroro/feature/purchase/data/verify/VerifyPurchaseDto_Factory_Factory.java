/*
 * Creates VerifyPurchaseDto.Factory, the nested Factory class of VerifyPurchaseDto, which takes no
 * constructor arguments.
 */
package uk.co.valroro.feature.purchase.data.verify;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class VerifyPurchaseDto_Factory_Factory implements Factory<VerifyPurchaseDto.Factory> {
  @Override
  public VerifyPurchaseDto.Factory get() {
    return newInstance();
  }

  public static VerifyPurchaseDto.Factory newInstance() {
    return new VerifyPurchaseDto.Factory();
  }

  /**
   * The factory holds no state, so one INSTANCE, built on first access to InstanceHolder, can be
   * shared by all injection sites.
   */
  public static final class InstanceHolder {
    public static final VerifyPurchaseDto_Factory_Factory INSTANCE = new VerifyPurchaseDto_Factory_Factory();
  }
}
