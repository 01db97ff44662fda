package uk.co.valroro.feature.startup.domain

/**
 * Thrown when a invalid version string has been parsed;
 */
class VersionFormatException(val version: String, override val message: String) :
    Exception(message)
