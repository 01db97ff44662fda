/*
 * Models dotted numeric version strings and orders them part by part, so versions built by Factory
 * can be compared with < and >. Factory checks each string against VERSION_PATTERN before
 * constructing one and throws VersionFormatException on a mismatch; parseStoredVersion runs the
 * same check on the version name given to the Factory.
 */
package uk.co.valroro.feature.startup.domain

import java.util.regex.Pattern

data class SemanticVersion(private val version: String) : Comparable<SemanticVersion> {
    override fun compareTo(other: SemanticVersion): Int {
        val thisParts = this.version.split(".")
        val thatParts = other.version.split(".")
        val length = Math.max(thisParts.size, thatParts.size)

        // Missing trailing parts count as 0, so "1.2" compares equal to "1.2.0"; parts compare as
        // integers, so "1.10" is greater than "1.9".
        for (i in 0..length - 1) {
            val thisPart = if (i < thisParts.size) Integer.parseInt(thisParts[i]) else 0
            val thatPart = if (i < thatParts.size) Integer.parseInt(thatParts[i]) else 0
            if (thisPart < thatPart)
                return -1
            if (thisPart > thatPart)
                return 1
        }
        return 0
    }

    class Factory(private val versionName: String) {
        /**
         * Parse the stored version name
         */
        fun parseStoredVersion(): SemanticVersion {
            return parse(versionName)
        }

        /**
         * Create a version object that represents semantic versioning
         */
        fun parse(version: String): SemanticVersion {
            if (!VERSION_PATTERN.matcher(version).matches()) {
                throw VersionFormatException(version, "Invalid version format: $version")
            }

            return SemanticVersion(version)
        }

        companion object {
            /**
             * matches() needs the whole string to fit: digits separated by single dots, so "1.2.3"
             * passes while "", "1." or "1.2-beta" fail.
             */
            val VERSION_PATTERN = Pattern.compile("[0-9]+(\\.[0-9]+)*")
        }
    }
}
