/*
 * Declares SettingsConverters, a class with no members or behavior.
 */
package uk.co.valroro.disciple.core.repository.settings.converters

class SettingsConverters {


}
