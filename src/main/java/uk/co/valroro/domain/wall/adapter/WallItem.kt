/*
 * Wraps each kind of wall widget view model as one list item, so the wall adapter can hold posts,
 * placeholders, headers and sections in a single list. Every subclass takes its view model in the
 * constructor, exposes it through viewModel, and passes an id up to WallItem. That id is either
 * the view model's own id or a fixed string shared by every instance of that subclass. The two
 * account items also push account or custom-field data into their view models.
 */
package uk.co.valroro.domain.wall.adapter

import androidx.documentfile.provider.DocumentFile
import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.disciple.core.kernel.model.entity.CustomUserField
import uk.co.valroro.disciple.core.kernel.model.entity.CustomValue
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.service.config.dto.UrlIconsDto
import uk.co.valroro.widgets.account.AccountData
import uk.co.valroro.widgets.account.AccountWidgetVM
import uk.co.valroro.widgets.account.BadgesSectionWidgetVM
import uk.co.valroro.widgets.account.CustomFieldsWidgetVM
import uk.co.valroro.widgets.empty.EmptyVM
import uk.co.valroro.widgets.list.ViewModelWrap
import uk.co.valroro.widgets.wall.WallWidgetVM
import uk.co.valroro.widgets.wall.email.EmailDigestWallWidgetVM
import uk.co.valroro.widgets.wall.filter.HottestLatestWidgetVM
import uk.co.valroro.widgets.wall.group.HorizontalGroupListWidgetVM
import uk.co.valroro.widgets.wall.group.request.GroupRequestMembershipWallWidgetVM
import uk.co.valroro.widgets.wall.groupHeader.GroupHeaderWallWidgetVM
import uk.co.valroro.widgets.wall.invite.InviteWallWidgetVM
import uk.co.valroro.widgets.wall.loading.LoadingMorePostWidgetVM
import uk.co.valroro.widgets.wall.members.MembersCardWidgetVM

/**
 * The id is fixed at construction from entityId, while entity is read through viewModel on each
 * access, so the two come from separate sources in each subclass.
 */
sealed class WallItem(val entityId: String) : ViewModelWrap, WithEntityId {

    abstract val viewModel: WithEntityId

    override val entity: WithEntityId get() = viewModel

    override val id: String get() {
        return entityId
    }

    /**
     * The view model's id is read once here; if it later changed, this item's id would not follow
     * it.
     */
    class Card(val wallWidgetVM: WallWidgetVM) : WallItem(wallWidgetVM.id) {
        override val viewModel: WallWidgetVM get() {
            return wallWidgetVM
        }
    }

    /**
     * With no argument a fresh EmptyVM is made, and its id becomes this item's id.
     */
    class Empty(val emptyVM: EmptyVM = EmptyVM()) : WallItem(emptyVM.id) {
        override val viewModel: WithEntityId get() {
            return emptyVM
        }
    }

    class LoadingPlaceHolder(val loadingVM: LoadingMorePostWidgetVM) : WallItem(loadingVM.id) {
        override val viewModel: WithEntityId get() {
            return loadingVM
        }
    }

    /**
     * Fixed id: any two BadgesSection items report the same id, and the same holds for each
     * subclass below that passes a string constant.
     */
    class BadgesSection(val badgesSectionVM: BadgesSectionWidgetVM) : WallItem("BADGES_SECTION") {
        override val viewModel: BadgesSectionWidgetVM get() {
            return badgesSectionVM
        }
    }

    class EmailDigest(val emailDigestVM: EmailDigestWallWidgetVM) : WallItem("WALL_EMAIL_DIGEST") {
        override val viewModel: EmailDigestWallWidgetVM get() {
            return emailDigestVM
        }
    }

    class Invite(val inviteVM: InviteWallWidgetVM) : WallItem("INVITE_WALL") {
        override val viewModel: WithEntityId get() {
            return inviteVM
        }
    }

    class GroupHeader(val groupHeaderVM: GroupHeaderWallWidgetVM) : WallItem("GROUP_HEADER_WALL") {
        override val viewModel: WithEntityId get() {
            return groupHeaderVM
        }
    }

    class GroupList(val groupListVM: HorizontalGroupListWidgetVM) : WallItem(groupListVM.id) {
        override val viewModel: WithEntityId get() {
            return groupListVM
        }
    }

    class RequestMembership(val requestMembershipVM: GroupRequestMembershipWallWidgetVM): WallItem("GROUP_REQUEST_MEMBERSHIP_WALL") {
        override val viewModel: WithEntityId get() {
            return requestMembershipVM
        }
    }

    class Members(val membersVM: MembersCardWidgetVM) : WallItem("WALL_MEMBERS_COMPONENT") {
        override val viewModel: MembersCardWidgetVM get() {
            return membersVM
        }
    }

    class HottestLatest(val hottestLatestVM: HottestLatestWidgetVM) : WallItem("HOTTEST_LATEST_WALL") {
        override val viewModel: WithEntityId get() {
            return hottestLatestVM
        }
    }

    class UserAccountHeader(val accountVM: AccountWidgetVM): WallItem("ACCOUNT_HEADER") {
        override val viewModel: WithEntityId get() {
            return accountVM
        }

        /**
         * Forwards the picked file to accountVM.setAvatar; nothing is stored in this item.
         */
        fun setSelectedImage(selectedImage: DocumentFile) {
            accountVM.setAvatar(selectedImage)
        }

        /**
         * bindAccount and bindFriend both write accountData through setValue, built by
         * AccountData.fromAccount or fromFriend with the same email-confirmed flag.
         */
        fun bindAccount(account: Account, isEmailConfirmed: Boolean) {
            accountVM.accountData.setValue(AccountData.fromAccount(account, isEmailConfirmed))
        }

        fun bindFriend(account: Friend, isEmailConfirmed: Boolean) {
            accountVM.accountData.setValue(AccountData.fromFriend(account, isEmailConfirmed))
        }
    }

    class UserAccountFields(val customFieldsVM: CustomFieldsWidgetVM): WallItem("ACCOUNT_HEADER_FIELDS") {
        override val viewModel: WithEntityId get() {
            return customFieldsVM
        }

        /**
         * Passes fields, values and the optional icon settings unchanged to buildWidgetData; a
         * null dto is forwarded as null.
         */
        fun bindFields(
            fields: ArrayList<CustomUserField>,
            values: ArrayList<CustomValue>,
            dto: UrlIconsDto?
        ) {
            customFieldsVM.buildWidgetData(fields, values, dto)
        }
    }
}
