/*
 * Answers feature-flag questions for the app, reading configurationService.latestConfiguration
 * afresh on each call instead of caching it. A flag is false whenever no configuration is held or
 * its field is null.
 */
package uk.co.valroro.disciple.core.repository.app

import javax.inject.Inject

import uk.co.valroro.disciple.core.service.config.ConfigurationService

class AppFeatures @Inject constructor(val configurationService: ConfigurationService) {
    /**
     * This is a getter, so each flag sees the newest configuration value. It is null while
     * latestConfiguration holds nothing.
     */
    private val latestConfig get() = configurationService.latestConfiguration.value

    fun areHashtagsEnabled() = latestConfig?.areHashtagsEnabled ?: false

    fun areNewMembersInActivityFeedEnabled() = latestConfig?.areNewMembersInActivityFeedEnabled() ?: false

    /**
     * Unlike the other flags, this one reads configurationService.jsonConfig instead of
     * latestConfiguration.
     */
    fun friendsAndMessagingEnabled() = configurationService.jsonConfig.friendsAndMessagingEnabled ?: false

    fun invitationFeedCard() = latestConfig?.invitationLinkActivityFeedEnabled ?: false

    fun invitationLinkMoreMenuEnabled() = latestConfig?.invitationLinkMoreMenuEnabled ?: false

    fun isEmailConfirmationEnabled() = latestConfig?.isEmailConfirmationEnabled() ?: false

    fun isEmailNotificationEnabled() = latestConfig?.isEmailNotificationEnabled() ?: false

    fun threadedCommentsEnabled() = latestConfig?.threadedCommentsEnabled ?: false
}
