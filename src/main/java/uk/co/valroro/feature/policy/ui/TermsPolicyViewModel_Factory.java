/*
 * Dagger factory for TermsPolicyViewModel. get() pulls the saved-state handle, account repository,
 * ReportLegalDocuments and GetConfiguration from their providers. It passes them to newInstance,
 * which calls the constructor with them in that same order.
 */
package uk.co.valroro.feature.policy.ui;

import androidx.lifecycle.SavedStateHandle;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.feature.configuration.domain.GetConfiguration;
import uk.co.valroro.feature.policy.data.ReportLegalDocuments;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class TermsPolicyViewModel_Factory implements Factory<TermsPolicyViewModel> {
  public Provider<SavedStateHandle> handleProvider;

  public Provider<AccountRepository> repositoryProvider;

  public Provider<ReportLegalDocuments> documentsProvider;

  public Provider<GetConfiguration> configurationProvider;

  @Override
  public TermsPolicyViewModel get() {
    // All four providers are queried on every get(), so each call builds a new view model from
    // what they return at that moment.
    return newInstance(handleProvider.get(), repositoryProvider.get(), documentsProvider.get(), configurationProvider.get());
  }

  public static TermsPolicyViewModel newInstance(SavedStateHandle handle,
      AccountRepository repository, ReportLegalDocuments documents, GetConfiguration configuration) {
    return new TermsPolicyViewModel(handle, repository, documents, configuration);
  }
}
