/*
 * Builds a LoadAvatarModule.Impl around the AccountRepository taken from repositoryProvider;
 * newInstance builds one from a repository already in hand.
 */
package uk.co.valroro.domain.wall.addpost;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class LoadAvatarModule_Impl_Factory implements Factory<LoadAvatarModule.Impl> {
  public Provider<AccountRepository> repositoryProvider;

  @Override
  public LoadAvatarModule.Impl get() {
    // A new Impl is returned on every call, while whether the repository is shared depends on how
    // repositoryProvider is bound.
    return newInstance(repositoryProvider.get());
  }

  public static LoadAvatarModule.Impl newInstance(AccountRepository repository) {
    return new LoadAvatarModule.Impl(repository);
  }
}
