/*
 * Dagger factory that builds HasScheduledPosts from a Retrofit and an AccountRepository. get pulls
 * a fresh value from each provider on every call, so both provider fields must be set first.
 * newInstance builds directly from given values.
 */
package uk.co.valroro.widgets.wall.group;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class HasScheduledPosts_Factory implements Factory<HasScheduledPosts> {
  public Provider<Retrofit> retrofitProvider;

  public Provider<AccountRepository> accountRepositoryProvider;

  @Override
  public HasScheduledPosts get() {
    return newInstance(retrofitProvider.get(), accountRepositoryProvider.get());
  }

  public static HasScheduledPosts newInstance(Retrofit retrofit,
      AccountRepository accountRepository) {
    return new HasScheduledPosts(retrofit, accountRepository);
  }
}
