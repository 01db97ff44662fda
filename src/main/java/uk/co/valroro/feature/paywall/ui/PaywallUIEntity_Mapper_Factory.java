/*
 * Creates PaywallUIEntity.Mapper objects, which need no dependencies. get() and newInstance() each
 * return a new mapper, and InstanceHolder keeps one shared factory.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PaywallUIEntity_Mapper_Factory implements Factory<PaywallUIEntity.Mapper> {
  @Override
  public PaywallUIEntity.Mapper get() {
    return newInstance();
  }

  public static PaywallUIEntity.Mapper newInstance() {
    return new PaywallUIEntity.Mapper();
  }

  public static final class InstanceHolder {
    public static final PaywallUIEntity_Mapper_Factory INSTANCE = new PaywallUIEntity_Mapper_Factory();
  }
}
