/*
 * Builds a new AppAuth AuthorizationService on the application context each time create is called.
 */
package uk.co.valroro.feature.sso

import android.app.Application
import net.openid.appauth.AuthorizationService

internal class AuthorizationServiceFactory(private val application: Application) {

    fun create() = AuthorizationService(application)
}
