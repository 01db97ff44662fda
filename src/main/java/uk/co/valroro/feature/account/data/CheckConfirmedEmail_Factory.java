/*
 * Creates CheckConfirmedEmail from the account and app repositories. Each get call takes one value
 * from each provider and passes them to the constructor through newInstance.
 */
package uk.co.valroro.feature.account.data;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.app.AppRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CheckConfirmedEmail_Factory implements Factory<CheckConfirmedEmail> {
  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<AppRepository> appRepositoryProvider;

  @Override
  public CheckConfirmedEmail get() {
    // A new instance is built on every call, so any sharing comes only from how the two
    // repositories are provided.
    return newInstance(accountRepositoryProvider.get(), appRepositoryProvider.get());
  }

  public static CheckConfirmedEmail newInstance(AccountRepository accountRepository,
      AppRepository appRepository) {
    return new CheckConfirmedEmail(accountRepository, appRepository);
  }
}
