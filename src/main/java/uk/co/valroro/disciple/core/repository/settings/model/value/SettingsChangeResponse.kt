/*
 * Reports whether a settings change needs confirmation, as a single flag.
 */
package uk.co.valroro.disciple.core.repository.settings.model.value

class SettingsChangeResponse(val requiresConfirmation: Boolean)
