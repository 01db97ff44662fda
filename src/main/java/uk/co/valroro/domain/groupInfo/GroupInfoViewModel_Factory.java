/*
 * Dagger factory for GroupInfoViewModel, built from a MemberGroup.Factory, a MembersRepository, a
 * GroupsRepository and a GetAccountGroups. get() calls each raw provider in that order, casts each
 * value to its type, and forwards the four values to newInstance. newInstance passes them to the
 * constructor unchanged.
 */
package uk.co.valroro.domain.groupInfo;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import uk.co.valroro.disciple.core.repository.groups.GroupsRepository;
import uk.co.valroro.disciple.core.repository.members.MembersRepository;
import uk.co.valroro.feature.account.domain.GetAccountGroups;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class GroupInfoViewModel_Factory implements Factory<GroupInfoViewModel> {
  public Provider memberGroupFactoryProvider;

  public Provider membersRepositoryProvider;

  public Provider groupsRepositoryProvider;

  public Provider getAccountGroupsProvider;

  @Override
  public GroupInfoViewModel get() {
    // The raw providers leave these casts as the only type check; a wrong value fails here with
    // ClassCastException.
    return newInstance((MemberGroup.Factory) memberGroupFactoryProvider.get(), (MembersRepository) membersRepositoryProvider.get(), (GroupsRepository) groupsRepositoryProvider.get(), (GetAccountGroups) getAccountGroupsProvider.get());
  }

  public static GroupInfoViewModel newInstance(MemberGroup.Factory memberGroupFactory,
      MembersRepository membersRepository, GroupsRepository groupsRepository,
      GetAccountGroups getAccountGroups) {
    return new GroupInfoViewModel(memberGroupFactory, membersRepository, groupsRepository, getAccountGroups);
  }
}
