/*
 * Dagger factory that builds a ForceUpgradeDialogFactory from the FragmentActivity, a UrlNavAction
 * and a ForceUpgradeType.Factory. It resolves each provider when get() runs and passes the results
 * in constructor order.
 */
package uk.co.valroro.feature.startup.ui;

import androidx.fragment.app.FragmentActivity;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.navigation.UrlNavAction;
import uk.co.valroro.feature.startup.domain.ForceUpgradeType;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ForceUpgradeDialogFactory_Factory implements Factory<ForceUpgradeDialogFactory> {
  /**
   * The activity is pulled from this provider on every get() call, so each result uses whichever
   * activity the provider returns at that moment.
   */
  public Provider<FragmentActivity> fragmentActivityProvider;

  public Provider<UrlNavAction> urlNavActionProvider;

  public Provider<ForceUpgradeType.Factory> forceUpgradeTypeFactoryProvider;

  /**
   * Returns a new object on each call, and nothing is cached in this class. All three provider
   * fields must be set first.
   */
  @Override
  public ForceUpgradeDialogFactory get() {
    return newInstance(fragmentActivityProvider.get(), urlNavActionProvider.get(), forceUpgradeTypeFactoryProvider.get());
  }

  public static ForceUpgradeDialogFactory newInstance(FragmentActivity fragmentActivity,
      UrlNavAction urlNavAction, ForceUpgradeType.Factory forceUpgradeTypeFactory) {
    return new ForceUpgradeDialogFactory(fragmentActivity, urlNavAction, forceUpgradeTypeFactory);
  }
}
