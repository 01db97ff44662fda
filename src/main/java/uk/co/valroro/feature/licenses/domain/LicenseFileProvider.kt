/*
 * Callers own the returned stream and must close it, as GetDependenciesReport does.
 */
package uk.co.valroro.feature.licenses.domain

import java.io.InputStream

/**
 * Gives the dependency report bundled with the app: a JSON array in the format of the Licensee
 * Gradle plugin (artifacts.json).
 */
interface LicenseFileProvider {
    fun open(): InputStream
}
