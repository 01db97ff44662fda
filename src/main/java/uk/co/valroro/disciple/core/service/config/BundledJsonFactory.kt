/*
 * Produces a JsonConfigurationDto, which the implementation reads from a raw resource.
 */
package uk.co.valroro.disciple.core.service.config

import uk.co.valroro.disciple.core.service.config.dto.JsonConfigurationDto

interface BundledJsonFactory {
    fun create(): JsonConfigurationDto
}
