/*
 * Supplies a GetUserId by passing an AccountRepository to provideGetUserId on the AnalyticsModule
 * object held in INSTANCE.
 */
package uk.co.valroro.feature.analytics;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class AnalyticsModule_ProvideGetUserIdFactory implements Factory<GetUserId> {
  private Provider<AccountRepository> accountRepositoryProvider;

  @Override
  public GetUserId get() {
    return provideGetUserId(accountRepositoryProvider.get());
  }

  public static GetUserId provideGetUserId(AccountRepository accountRepository) {
    // If the module method returns null, this throws a NullPointerException instead of handing
    // null on to consumers of GetUserId.
    return Preconditions.checkNotNullFromProvides(AnalyticsModule.INSTANCE.provideGetUserId(accountRepository));
  }
}
