/*
 * Exposes registration settings from two sources: the latest remote configuration and
 * configurationService.jsonConfig.
 */
package uk.co.valroro.disciple.core.repository.app

import javax.inject.Inject

import uk.co.valroro.disciple.core.service.config.ConfigurationService
import uk.co.valroro.disciple.core.service.config.dto.JsonConfigurationDto
import uk.co.valroro.disciple.core.service.config.dto.LegalDto

class AppRegistration @Inject constructor(private val configurationService: ConfigurationService) {
    /**
     * The !! makes legal() and loginUsingMagicLinks() throw NullPointerException unless
     * latestConfiguration already holds a value. Callers must only use them after a configuration
     * is present. The jsonConfig-based methods have no such precondition.
     */
    private val latestConfig get() = configurationService.latestConfiguration.value!!

    fun freeApplication() = configurationService.jsonConfig.freeApplication ?: false

    fun getOnboardingVideoUrl(): String? = configurationService.jsonConfig.onboardingVideoUrl

    fun legal(): LegalDto? = latestConfig.legal

    fun loginUsingMagicLinks() = latestConfig.loginUsingMagicLinks

    fun sentry(): JsonConfigurationDto.SentryDto? = configurationService.jsonConfig.sentry
}
