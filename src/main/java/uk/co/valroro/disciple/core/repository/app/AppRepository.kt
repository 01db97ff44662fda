/*
 * Serves as the single entry point for app configuration. It hands out the AppRegistration,
 * AppSections and AppFeatures helpers, answers a few flags and URLs directly from the latest
 * configuration, and starts a configuration fetch. Nullable lookups give false or null until
 * latestConfiguration holds a value.
 */
package uk.co.valroro.disciple.core.repository.app

import io.reactivex.Single

import javax.inject.Inject
import javax.inject.Singleton

import uk.co.valroro.disciple.core.service.config.ConfigurationService
import uk.co.valroro.disciple.core.service.config.dto.ConfigurationDto
import uk.co.valroro.disciple.core.service.config.dto.UrlIconsDto

/**
 * It is scoped as a singleton, so every injection point shares this instance and its helper
 * objects.
 */
@Singleton
class AppRepository @Inject constructor(
  private val configurationService: ConfigurationService,
  private val appRegistration: AppRegistration,
  private val appSections: AppSections,
  private val appFeatures: AppFeatures
) {
  private val latestConfig get() = configurationService.latestConfiguration.value

  fun appFeatures() = appFeatures

  fun appRegistration() = appRegistration

  fun appSections() = appSections

  /**
   * Callers can check this before using AppRegistration, whose getters assume a configuration is
   * present.
   */
  fun hasRemoteConfiguration() = latestConfig != null

  fun isGifUploadEnabled() = latestConfig?.gifUploadEnabled ?: false

  fun isMessagingEnabled() = latestConfig?.friendsMessagingEnabled ?: false

  /**
   * This reads latestConfiguration directly, just as latestConfig does, and yields null when no
   * configuration is held.
   */
  fun liveStreamHoldingMessage(): String? = configurationService.latestConfiguration.value?.getLiveStreamHoldingMessage()

  fun loadConfiguration(): Single<ConfigurationDto> = configurationService.getConfiguration()

  fun storeUrl(): String? = latestConfig?.storeUrl

  fun urlIcons(): UrlIconsDto? = latestConfig?.urlIcons
}
