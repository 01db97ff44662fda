/*
 * Dagger qualifier marking the injected String that holds the server URL.
 */
package uk.co.valroro.lib.network

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class ServerUrl
