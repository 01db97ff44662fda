/*
 * Qualifier that marks the shared base GsonBuilder binding for injection.
 */
package uk.co.valroro.lib.network

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class BaseGsonBuilder
