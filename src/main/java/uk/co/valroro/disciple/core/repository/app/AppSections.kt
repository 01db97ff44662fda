/*
 * Exposes navigation sections from the latest configuration, keeping only well-formed ones, plus
 * the home item.
 */
package uk.co.valroro.disciple.core.repository.app

import javax.inject.Inject

import uk.co.valroro.disciple.core.service.config.ConfigurationService
import uk.co.valroro.disciple.core.service.config.dto.SectionDto

class AppSections @Inject constructor(val configurationService: ConfigurationService) {
    /**
     * This is recomputed on every read. A missing configuration or navigation list yields an empty
     * list, never null.
     */
    val wellFormedSections: List<SectionDto> get() =
        configurationService.latestConfiguration.value?.
            navigation?.filter { it.isWellFormed() } ?: listOf()

    fun home(): SectionDto? = configurationService.latestConfiguration.value?.homeNavigationItem
}
