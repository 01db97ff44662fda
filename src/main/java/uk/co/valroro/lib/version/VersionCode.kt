/*
 * Dagger qualifier that separates the version code binding from other bindings of its type.
 */
package uk.co.valroro.lib.version

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class VersionCode
