/*
 * Supplies a new StateViewModel on every get call; the view model takes no dependencies, so
 * nothing has to be resolved first.
 */
package uk.co.valroro.feature.folder.iap.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class BuyInAppProductDialogFragment_StateViewModel_Factory implements Factory<BuyInAppProductDialogFragment.StateViewModel> {
  @Override
  public BuyInAppProductDialogFragment.StateViewModel get() {
    return newInstance();
  }

  public static BuyInAppProductDialogFragment.StateViewModel newInstance() {
    return new BuyInAppProductDialogFragment.StateViewModel();
  }

  /**
   * Holds one shared factory, created when this holder class is first loaded; the factory keeps no
   * state, so one copy serves every caller.
   */
  public static final class InstanceHolder {
    public static final BuyInAppProductDialogFragment_StateViewModel_Factory INSTANCE = new BuyInAppProductDialogFragment_StateViewModel_Factory();
  }
}
