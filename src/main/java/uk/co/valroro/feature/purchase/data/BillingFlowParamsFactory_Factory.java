/*
 * Creates BillingFlowParamsFactory instances, which need no dependencies.
 */
package uk.co.valroro.feature.purchase.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BillingFlowParamsFactory_Factory implements Factory<BillingFlowParamsFactory> {
  @Override
  public BillingFlowParamsFactory get() {
    return newInstance();
  }

  public static BillingFlowParamsFactory newInstance() {
    return new BillingFlowParamsFactory();
  }

  /**
   * INSTANCE is created when InstanceHolder is first loaded; the factory has no fields, so one
   * shared instance can serve all callers.
   */
  public static final class InstanceHolder {
    public static final BillingFlowParamsFactory_Factory INSTANCE = new BillingFlowParamsFactory_Factory();
  }
}
