/*
 * Creates DeleteAccountViewModel objects from a page factory, a GetPaywall use case and a
 * DeleteAccount use case. get() resolves the three providers and newInstance passes them to the
 * constructor in the same order.
 */
package uk.co.valroro.feature.settings.account.ui;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.feature.paywall.domain.GetPaywall;
import uk.co.valroro.feature.settings.account.domain.DeleteAccount;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class DeleteAccountViewModel_Factory implements Factory<DeleteAccountViewModel> {
  public Provider<DeleteAccountPageFactory> pageFactoryProvider;

  public Provider<GetPaywall> paywallProvider;

  public Provider<DeleteAccount> accountProvider;

  @Override
  public DeleteAccountViewModel get() {
    // Each provider is read once per call, so every new view model gets whatever its three
    // bindings yield at that moment.
    return newInstance(pageFactoryProvider.get(), paywallProvider.get(), accountProvider.get());
  }

  public static DeleteAccountViewModel newInstance(DeleteAccountPageFactory pageFactory,
      GetPaywall paywall, DeleteAccount account) {
    return new DeleteAccountViewModel(pageFactory, paywall, account);
  }
}
