/*
 * Singleton GenericSubject of Exception, shared across the application for connectivity errors.
 */
package uk.co.valroro.application

import javax.inject.Singleton

@Singleton
class AppConnectivityError : GenericSubject<Exception>()
