/*
 * Turns repository and network DTOs into domain entities: accounts, friends, custom user fields,
 * notification messages, mailing lists and authentication tokens. Many optional DTO values are
 * replaced with defaults (empty string, false, zero) so the entities are built without those
 * nulls, and avatars are converted through the injected image mapper. The public converters pass
 * nested values through the private helpers, and convertMessage reuses convertFriend for the
 * message author. Apart from the mapper, no state is kept between calls.
 */
package uk.co.valroro.disciple.core.repository.account.converters

import javax.inject.Inject

import org.joda.time.DateTime

import uk.co.valroro.disciple.core.kernel.model.entity.Account
import uk.co.valroro.disciple.core.kernel.model.entity.AgreedLegal
import uk.co.valroro.disciple.core.kernel.model.entity.Choice
import uk.co.valroro.disciple.core.kernel.model.entity.CustomUserField
import uk.co.valroro.disciple.core.kernel.model.entity.CustomValue
import uk.co.valroro.disciple.core.kernel.model.entity.Friend
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.kernel.model.value.Relationship
import uk.co.valroro.disciple.core.kernel.model.value.UrlType
import uk.co.valroro.disciple.core.kernel.model.value.ValueType
import uk.co.valroro.disciple.core.repository.account.dto.AccountDto
import uk.co.valroro.disciple.core.repository.account.dto.AgreedLegalDto
import uk.co.valroro.disciple.core.repository.account.dto.ChoiceDto
import uk.co.valroro.disciple.core.repository.account.dto.CustomFieldDto
import uk.co.valroro.disciple.core.repository.account.dto.CustomValueDto
import uk.co.valroro.disciple.core.repository.account.dto.MailingItemDto
import uk.co.valroro.disciple.core.repository.account.dto.MailingResponseDto
import uk.co.valroro.disciple.core.repository.account.model.entity.MailingItem
import uk.co.valroro.disciple.core.repository.account.model.entity.UserNewMessageNotification
import uk.co.valroro.disciple.core.repository.account.model.value.RoleType
import uk.co.valroro.disciple.core.repository.conversation.model.ConversationMessage
import uk.co.valroro.disciple.core.service.conversation.dto.FriendDto
import uk.co.valroro.feature.image.data.ImageMapper
import uk.co.valroro.lib.auth.AuthenticationToken
import uk.co.valroro.lib.network.AuthenticationTokenDto

class AccountConverter @Inject constructor(
    private val imageMapper: ImageMapper
) {

    /**
     * availableGroups defaults to a new empty list on each call that omits it, and is assigned to
     * accessibleGroups after construction rather than passed to the constructor.
     */
    fun convertAccount(dto: AccountDto, availableGroups: ArrayList<Group> = ArrayList()): Account {
        // Null lists are treated as empty and null elements are dropped before wrapping in a new
        // ArrayList, so accessibleWalls [a, null] gives [a]. Unlike relationship, role is passed
        // to RoleType.getByName with no default applied.
        return Account(
            dto.id.toString(),
            dto.email ?: "",
            dto.displayName ?: "",
            dto.avatar?.let { imageMapper.toImage(it) },
            Relationship.getByName(dto.relationship ?: ""),
            dto.sex,
            dto.canPush ?: false,
            ArrayList(dto.accessibleWalls.orEmpty().filterNotNull()),
            RoleType.getByName(dto.role),
            dto.verified ?: false,
            dto.emailConfirmationRequired ?: false,
            dto.emailConfirmed ?: false,
            dto.followable ?: false,
            dto.followed ?: false,
            dto.friendsCount ?: 0,
            dto.postsCount ?: 0,
            ArrayList(dto.customUserValues.orEmpty().filterNotNull().map(::convertCustomValue)),
            dto.trialTaken ?: false,
            convertAgreedLegal(dto.agreedLegal),
            dto.onboardingCompleted ?: false,
            dto.followersCount ?: 0,
            dto.followedUsersCount ?: 0
        ).apply {
            this.accessibleGroups = availableGroups
        }
    }

    /**
     * Unlike the other converters, this one applies no null defaults, and choices are mapped one
     * by one through convertChoice in their original order.
     */
    fun convertCustomUserField(entry: CustomFieldDto) = CustomUserField(
        entry.id,
        entry.title,
        entry.shortTitle,
        ValueType.getByName(entry.valueType),
        entry.mandatory,
        entry.showOnOnboarding,
        entry.public,
        entry.searchable,
        entry.choices.map(::convertChoice)
    )

    /**
     * A null urlType is looked up by an empty name rather than skipped.
     */
    private fun convertCustomValue(dto: CustomValueDto) = CustomValue(
        dto.fieldId,
        dto.value,
        UrlType.getByName(dto.urlType ?: "")
    )

    /**
     * A missing relationship falls back to "no_relation" here, while convertAccount looks up an
     * empty name, so the two converters can resolve a missing relationship differently.
     */
    fun convertFriend(dto: FriendDto) = Friend(
        dto.id.toString(),
        dto.displayName ?: "",
        Relationship.getByName(dto.relationship ?: "no_relation"),
        dto.acceptsFriendsRequests ?: false,
        dto.verified ?: false,
        dto.avatar?.let { imageMapper.toImage(it) },
        dto.friendsCount ?: 0,
        dto.followersCount ?: 0,
        dto.followedUsersCount ?: 0,
        dto.postsCount ?: 0
    )

    fun convertMessage(dto: UserNewMessageNotification): ConversationMessage? {
        val id = dto.id
        val conversationId = dto.conversationId
        val content = dto.content
        // A missing send time does not drop the message; the time of conversion is used instead.
        val time = dto.sentAt ?: DateTime.now()
        // The author is converted before the check below, so a null author makes the whole message
        // null.
        val author = dto.author?.let(::convertFriend)

        // If any of the objects are null we ignore this notification
        return if (id != null && conversationId != null && content != null && author != null) {
            ConversationMessage(id, conversationId, content, time, author)
        } else null
    }

    /**
     * Returns null when the DTO has no legal agreement, and that null is passed straight into
     * Account.
     */
    private fun convertAgreedLegal(dto: AgreedLegalDto?) =
        dto?.let { AgreedLegal(it.privacyPolicyVersion, it.termsConditionsVersion) }

    private fun convertChoice(dto: ChoiceDto) =
        Choice(dto.id, dto.label)

    private fun convertMailingItem(dto: MailingItemDto) = MailingItem(dto.id, dto.name, dto.optOut)

    /**
     * Keeps the order of the mailing lists and returns one MailingItem for each entry.
     */
    fun convertMailingResponse(dto: MailingResponseDto) = dto.mailingLists.map(::convertMailingItem)

    /**
     * Relies entirely on the DTO's own toAuthenticationToken conversion.
     */
    fun convertAuthenticationToken(dto: AuthenticationTokenDto): AuthenticationToken = dto.toAuthenticationToken()

}
