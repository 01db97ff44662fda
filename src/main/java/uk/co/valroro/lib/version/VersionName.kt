/*
 * Dagger qualifier that separates the version name string from other string bindings.
 */
package uk.co.valroro.lib.version

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class VersionName
