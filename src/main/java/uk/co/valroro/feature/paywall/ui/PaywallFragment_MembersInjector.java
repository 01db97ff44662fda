/*
 * Fills PaywallFragment's injected fields. Each static method assigns one dependency straight to
 * its field, so that field must be visible within this package.
 */
package uk.co.valroro.feature.paywall.ui;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.QualifierMetadata;

import uk.co.valroro.feature.paywall.domain.LogOut;

@QualifierMetadata
@DaggerGenerated
public final class PaywallFragment_MembersInjector implements MembersInjector<PaywallFragment> {
  @Override
  public void injectMembers(PaywallFragment instance) {
  }

  public static void injectDeleteAccountOnPaywallProvider(PaywallFragment instance,
      DeleteAccountFragmentProvider deleteAccountFragmentProvider) {
    instance.deleteAccountFragmentProvider = deleteAccountFragmentProvider;
  }

  /**
   * Writes to the field logOutAction, even though the method is named injectLogOut.
   */
  public static void injectLogOut(PaywallFragment instance, LogOut logOutAction) {
    instance.logOutAction = logOutAction;
  }

  /**
   * Replaces any earlier value, so calling it twice leaves the second mapper in place.
   */
  public static void injectPaywallErrorMapper(PaywallFragment instance, PaywallErrorMapper paywallErrorMapper) {
    instance.paywallErrorMapper = paywallErrorMapper;
  }
}
