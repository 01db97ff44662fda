/*
 * Builds WallPagerImmersiveVM instances. get takes the account, hashtags, posts and groups
 * repositories and the vertical post factory from their providers and passes them, in that order,
 * to the constructor through newInstance. Each get call creates a new view model; nothing is
 * cached here.
 */
package uk.co.valroro.domain.wall.immersive;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.adapter.immersive.VerticalPostFactory;
import uk.co.valroro.disciple.core.repository.account.AccountRepository;
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository;
import uk.co.valroro.disciple.core.repository.hashtags.HashtagsRepository;
import uk.co.valroro.disciple.core.repository.posts.PostsRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class WallPagerImmersiveVM_Factory implements Factory<WallPagerImmersiveVM> {
  public Provider<AccountRepository> accountRepositoryProvider;

  public Provider<HashtagsRepository> hashtagsRepositoryProvider;

  public Provider<PostsRepository> postsRepositoryProvider;

  public Provider<GroupsRepository> groupsRepositoryProvider;

  public Provider<VerticalPostFactory> verticalPostFactoryProvider;

  @Override
  public WallPagerImmersiveVM get() {
    // The order of the arguments must match the parameters of newInstance. A swap between two
    // same-typed values would compile unnoticed, but these five types all differ.
    return newInstance(accountRepositoryProvider.get(), hashtagsRepositoryProvider.get(), postsRepositoryProvider.get(), groupsRepositoryProvider.get(), verticalPostFactoryProvider.get());
  }

  // Callable directly with ready-made instances, which bypasses the providers entirely.
  public static WallPagerImmersiveVM newInstance(AccountRepository accountRepository,
      HashtagsRepository hashtagsRepository, PostsRepository postsRepository,
      GroupsRepository groupsRepository, VerticalPostFactory verticalPostFactory) {
    return new WallPagerImmersiveVM(accountRepository, hashtagsRepository, postsRepository, groupsRepository, verticalPostFactory);
  }
}
