/*
 * Converts stored account records to the domain Account entity and back, handing avatar, custom
 * value, legal agreement and group conversion to the injected mappers. Reading rejects a record
 * that lacks any identity field, but defaults flags to false, counts to zero and lists to empty.
 * Writing copies each field unchanged, so reading a record and writing it back replaces its
 * missing flags and counts with those defaults.
 */
package uk.co.valroro.feature.session.data

import dagger.Reusable
import javax.inject.Inject
import uk.co.valroro.disciple.core.kernel.model.entity.Account

@Reusable
class AccountMapper @Inject constructor(
    private val imageFromApiMapper: ImageFromApiMapper,
    private val customValueMapper: CustomValueMapper,
    private val agreedLegalMapper: AgreedLegalMapper,
    private val groupMapper: GroupMapper
) {
    /**
     * The return null exits toAccount itself because with is inline. For example, a mapping that
     * is complete except for role yields null, while one missing only canPush yields an Account
     * with canPush false.
     */
    fun toAccount(accountMapping: AccountMapping): Account? = with(accountMapping) {
        // Null list entries are filtered out, and custom values that the mapper turns into null
        // are dropped, so the lists never carry nulls.
        Account(
            id = id ?: return null,
            email = email ?: return null,
            displayName = displayName ?: return null,
            avatar = avatar?.let { imageFromApiMapper.toImage(it) },
            relationship = relationship ?: return null,
            sex = sex,
            canPush = canPush ?: false,
            accessibleWalls = ArrayList(accessibleWalls.orEmpty().filterNotNull()),
            role = role ?: return null,
            verified = verified ?: false,
            emailConfirmationRequired = emailConfirmationRequired ?: false,
            emailConfirmed = emailConfirmed ?: false,
            followed = followed ?: false,
            followable = followable ?: false,
            friendsCount = friendsCount ?: 0,
            postsCount = postsCount ?: 0,
            customUserValues = ArrayList(
                customUserValues.orEmpty()
                    .filterNotNull()
                    .mapNotNull { customValueMapper.toCustomValue(it) }
            ),
            trialTaken = trialTaken ?: false,
            agreedLegal = agreedLegal?.let { agreedLegalMapper.toAgreedLegal(it) },
            onboardingCompleted = onboardingCompleted ?: false,
            followersCount = followersCount ?: 0,
            followedUsersCount = followedUsersCount ?: 0
        ).apply {
            // Groups are set after construction, which is why this@with is needed: a bare
            // accessibleGroups inside apply would resolve to the new Account's own property, not
            // the mapping's list. Null entries are dropped before mapping.
            accessibleGroups = ArrayList(
                this@with.accessibleGroups.orEmpty().filterNotNull().map { groupMapper.toGroup(it) }
            )
        }
    }

    fun toAccountMapping(account: Account): AccountMapping = with(account) {
        AccountMapping(
            id = id,
            email = email,
            displayName = displayName,
            relationship = relationship,
            sex = sex,
            canPush = canPush,
            accessibleWalls = accessibleWalls,
            role = role,
            verified = verified,
            emailConfirmationRequired = emailConfirmationRequired,
            emailConfirmed = emailConfirmed,
            followed = followed,
            followable = followable,
            friendsCount = friendsCount,
            postsCount = postsCount,
            customUserValues = customUserValues.map { customValueMapper.toCustomValueMapping(it) },
            trialTaken = trialTaken,
            agreedLegal = agreedLegal?.let { agreedLegalMapper.toAgreedLegalMapping(it) },
            onboardingCompleted = onboardingCompleted,
            followersCount = followersCount,
            followedUsersCount = followedUsersCount,
            avatar = avatar?.let { imageFromApiMapper.toImageFromApiMapping(it) },
            accessibleGroups = accessibleGroups.map { groupMapper.toGroupMapping(it) },
        )
    }
}
