/*
 * Creates PlanCardItemViewModel, which takes no constructor arguments. get() returns
 * newInstance(), and one shared factory lives in InstanceHolder.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class PlanCardItemViewModel_Factory implements Factory<PlanCardItemViewModel> {
  @Override
  public PlanCardItemViewModel get() {
    return newInstance();
  }

  public static PlanCardItemViewModel newInstance() {
    return new PlanCardItemViewModel();
  }

  public static final class InstanceHolder {
    public static final PlanCardItemViewModel_Factory INSTANCE = new PlanCardItemViewModel_Factory();
  }
}
