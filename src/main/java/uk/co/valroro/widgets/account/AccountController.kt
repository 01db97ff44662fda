/*
 * Declares the callbacks an account widget raises when the user acts on an account: friend
 * requests, following, messaging, reporting, and opening the profile or avatar. Every method has
 * an empty default body, so an implementer overrides only the events it handles and the rest are
 * ignored.
 */
package uk.co.valroro.widgets.account

import uk.co.valroro.disciple.core.repository.friendaccount.ReportUserRequest

interface AccountController {
    fun onAddFriendClick(authorWidgetVM: AccountWidgetVM) {}
    fun onCancelRequestClick(authorWidgetVM: AccountWidgetVM) {}
    fun onAcceptRequestClick(authorWidgetVM: AccountWidgetVM) {}
    fun onIgnoreRequestClick(authorWidgetVM: AccountWidgetVM) {}
    fun onFollowClick(authorWidgetVM: AccountWidgetVM) {}
    fun onUnfollowClick(authorWidgetVM: AccountWidgetVM) {}
    fun onSendMessageClick(authorWidgetVM: AccountWidgetVM) {}
    fun onIgnoreMessagesClick(authorWidgetVM: AccountWidgetVM) {}
    fun onThreeDotsClick(authorWidgetVM: AccountWidgetVM) {}
    fun onProfileClick(authorWidgetVM: AccountWidgetVM) {}
    fun onAvatarClick(authorWidgetVM: AccountWidgetVM) {}
    /**
     * Unlike the other callbacks, this one receives a ReportUserRequest rather than the widget
     * model.
     */
    fun onReportUser(request: ReportUserRequest) {}

    /**
     * On account clicked.
     *
     * @param authorWidgetVM Clicked account.
     */
    fun onAccountClick(authorWidgetVM: AccountWidgetVM) {}
}
