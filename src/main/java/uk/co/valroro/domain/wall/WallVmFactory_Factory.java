/*
 * Builds a WallVmFactory from an Application, an AccountRepository and a PostsRepositoryV2, each
 * taken from its own public Provider field; newInstance does the same from values already in hand.
 */
package uk.co.valroro.domain.wall;

import android.app.Application;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.posts.PostsRepositoryV2;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class WallVmFactory_Factory implements Factory<WallVmFactory> {
  public Provider<Application> applicationProvider;

  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<PostsRepositoryV2> postsRepositoryProvider;

  @Override
  public WallVmFactory get() {
    // Every call asks all three providers again and returns a new WallVmFactory, so nothing is
    // cached here, and all three fields must be set first.
    return newInstance(applicationProvider.get(), accountRepositoryProvider.get(), postsRepositoryProvider.get());
  }

  public static WallVmFactory newInstance(Application application,
      AccountRepository accountRepository, PostsRepositoryV2 postsRepository) {
    return new WallVmFactory(application, accountRepository, postsRepository);
  }
}
