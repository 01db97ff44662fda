/*
 * Loads one group by key, then fills up to three member lists from it: admins, new members and all
 * members. It also runs the join, leave and cancel-request actions and publishes each outcome
 * through its own LiveData. The member lists start only from the success callback of
 * loadGroupAndMembers, so that method must run first. Every subscription goes into one
 * CompositeDisposable, which is cleared in onCleared. A failed group fetch or action sets
 * errorLiveData, while member-list failures are only logged, so the rest of the screen still
 * loads.
 */
package uk.co.valroro.domain.groupInfo

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.MembershipType
import uk.co.valroro.disciple.core.kernel.model.value.UserMembership
import uk.co.valroro.disciple.core.repository.groups.GroupsRepository
import uk.co.valroro.disciple.core.repository.members.MembersRepository
import uk.co.valroro.feature.account.domain.GetAccountGroups
import uk.co.valroro.feature.configuration.domain.invalidateCache

class GroupInfoViewModel(
  private val memberGroupFactory: MemberGroup.Factory,
  private val membersRepository: MembersRepository,
  private val groupsRepository: GroupsRepository,
  private val getAccountGroups: GetAccountGroups
) : ViewModel() {

  /**
   * Holds every subscription made here, including the reload started after leaving a group, so all
   * can be dropped together.
   */
  private val disposables = CompositeDisposable()

  val groupLiveData = MutableLiveData<Group>()
  val cancelKeyLiveData = MutableLiveData<String>()
  val joinedGroupLiveData = MutableLiveData<Group>()
  val leftGroupKeyLiveData = MutableLiveData<String>()
  val errorLiveData = MutableLiveData<Boolean>()
  val adminsLiveData = MutableLiveData<MemberGroup>()
  val newMembersLiveData = MutableLiveData<MemberGroup>()
  val membersLiveData = MutableLiveData<MemberGroup>()

  /**
   * The three loaders each check flags on the fetched Group to decide whether to request anything,
   * and they run concurrently, so the lists can arrive in any order.
   */
  fun loadGroupAndMembers(groupKey: String) {
    groupsRepository.getGroup(groupKey)
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onSuccess = {
          groupLiveData.value = it
          loadAdmins(it)
          loadGroupNewMembers(it)
          loadGroupMembers(it)
        },
        onError = { showError() }
      )
      .addTo(disposables)
  }

  fun joinGroup(groupKey: String) {
    // The cache is invalidated in doOnSuccess, before the switch to the main thread, so it is
    // already stale-marked when observers see the joined group.
    membersRepository.joinGroup(groupKey, "")
      .doOnSuccess { getAccountGroups.invalidateCache() }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onSuccess = { joined ->
          joinedGroupLiveData.value = joined
        },
        onError = { showError() }
      )
      .addTo(disposables)
  }

  fun leaveGroup(groupKey: String) {
    // On completion, the stored groups are cleared and a fresh load is started before the left key
    // is published.
    membersRepository.leaveGroup(groupKey)
      .doOnComplete { getAccountGroups.invalidateCache() }
      .subscribeBy(
        onComplete = {
          groupsRepository.clearGroups()
          groupsRepository.loadAllGroups()
            .addTo(disposables)

          leftGroupKeyLiveData.value = groupKey
        },
        onError = { showError() }
      )
      .addTo(disposables)
  }

  fun cancelJoinGroupRequest(groupKey: String) {
    membersRepository.cancelMembershipRequest(groupKey)
      .doOnComplete { getAccountGroups.invalidateCache() }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onComplete = {
          cancelKeyLiveData.value = groupKey
        },
        onError = { showError() }
      ).addTo(disposables)
  }

  /**
   * Drops all pending requests so no LiveData is set after the ViewModel is gone.
   */
  override fun onCleared() {
    disposables.clear()
  }

  /**
   * Nothing in this class ever sets the flag back to false.
   */
  private fun showError() {
    errorLiveData.value = true
  }

  private fun loadAdmins(group: Group) {
    // Admins are fetched only when the group highlights them and has a key. An empty result leaves
    // adminsLiveData with its previous value, which is none on the first load.
    if (group.highlightAdmins.not()) return
    val groupKey = group.key ?: return
    groupsRepository.getGroupAdminMembers(groupKey)
      .map { adminsGroup ->
        memberGroupFactory.createAdminsGroup(adminsGroup.friends, adminsGroup.totalCount).copy(groupKey = groupKey)
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { Timber.e(it, "Failed to load group admins") },
        onSuccess = { if (it.cells.isNotEmpty()) adminsLiveData.value = it }
      )
      .addTo(disposables)
  }

  private fun loadGroupNewMembers(group: Group) {
    if (group.highlightNewMembers.not()) return
    val groupKey = group.key ?: return
    groupsRepository.getGroupNewMembers(groupKey)
      .map { newMembersGroup ->
        memberGroupFactory.createGroupNewMembersGroup(newMembersGroup.friends, newMembersGroup.totalCount).copy(groupKey = groupKey)
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { Timber.e(it, "Failed to load group new members") },
        onSuccess = { if (it.cells.isNotEmpty()) newMembersLiveData.value = it }
      )
      .addTo(disposables)
  }

  private fun loadGroupMembers(group: Group) {
    // A private group skips the member list unless the user's status is MEMBER. Any non-private
    // group with a key always fetches it.
    if (group.membershipType == MembershipType.PRIVATE && group.membershipStatus != UserMembership.MEMBER) return
    val groupKey = group.key ?: return
    groupsRepository.getGroupMembers(groupKey)
      .map { membersGroup ->
        memberGroupFactory.createGroupMembersGroup(membersGroup.friends, membersGroup.totalCount).copy(groupKey = groupKey)
      }
      .observeOn(AndroidSchedulers.mainThread())
      .subscribeBy(
        onError = { Timber.e(it, "Failed to load group members") },
        onSuccess = { if (it.cells.isNotEmpty()) membersLiveData.value = it }
      )
      .addTo(disposables)
  }
}
