/*
 * Builds MembersFragmentVM view models: get() takes a MembersRepository, a
 * FriendRequestsRepository and a DiscipleEventBus from three raw providers, casts each, and passes
 * them in that order to newInstance and the constructor. Because of the casts, a provider that
 * supplies the wrong type fails with ClassCastException inside get().
 */
package uk.co.valroro.domain.members.list;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.kernel.eventbus.DiscipleEventBus;
import uk.co.valroro.disciple.core.repository.friendaccount.FriendRequestsRepository;
import uk.co.valroro.disciple.core.repository.members.MembersRepository;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class MembersFragmentVM_Factory implements Factory<MembersFragmentVM> {
  public Provider repositoryProvider;

  public Provider friendRequestsRepositoryProvider;

  public Provider busProvider;

  @Override
  public MembersFragmentVM get() {
    return newInstance((MembersRepository) repositoryProvider.get(), (FriendRequestsRepository) friendRequestsRepositoryProvider.get(), (DiscipleEventBus) busProvider.get());
  }

  public static MembersFragmentVM newInstance(MembersRepository repository,
      FriendRequestsRepository friendRequestsRepository, DiscipleEventBus bus) {
    return new MembersFragmentVM(repository, friendRequestsRepository, bus);
  }
}
