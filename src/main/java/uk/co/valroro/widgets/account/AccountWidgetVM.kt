/*
 * Holds the account widget's state as two LiveData values and forwards each user action to an
 * optional AccountController, passing itself so the controller knows which entry fired. The
 * callback each method reaches is given by its body; for example, loadAccount calls
 * onIgnoreRequestClick.
 */
package uk.co.valroro.widgets.account

import androidx.documentfile.provider.DocumentFile
import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.repository.friendaccount.ReportUserRequest

class AccountWidgetVM(
  id: String,
  val controller: AccountController?
) : WithEntityId {
  override val id = id
  val accountData = MutableLiveData<AccountData>()
  val avatarFile = MutableLiveData<DocumentFile>()

  /**
   * With no controller, every action does nothing and returns Unit.
   */
  fun loadAccount() = controller?.onIgnoreRequestClick(this) ?: Unit
  fun followAccount() = controller?.onIgnoreMessagesClick(this) ?: Unit
  fun openFollowers() = controller?.onAcceptRequestClick(this) ?: Unit
  fun openFollowings() = controller?.onCancelRequestClick(this) ?: Unit
  fun unfollowAccount() = controller?.onAccountClick(this) ?: Unit
  fun openPosts() = controller?.onAvatarClick(this) ?: Unit
  fun openLikes() = controller?.onSendMessageClick(this) ?: Unit
  fun blockAccount() = controller?.onAddFriendClick(this) ?: Unit
  fun hideAccount() = controller?.onProfileClick(this) ?: Unit
  fun removeAccount() = controller?.onThreeDotsClick(this) ?: Unit
  fun reportAccount(reportUserRequest: ReportUserRequest) = controller?.onReportUser(reportUserRequest) ?: Unit
  fun shareAccount() = controller?.onFollowClick(this) ?: Unit

  /**
   * setValue must run on the main thread. The widget's avatar observer then loads the file into
   * the photo view.
   */
  fun setAvatar(documentFile: DocumentFile) {
    avatarFile.setValue(documentFile)
  }

  fun editAccount() = controller?.onUnfollowClick(this) ?: Unit
}
