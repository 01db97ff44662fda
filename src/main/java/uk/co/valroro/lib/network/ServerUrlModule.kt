/*
 * Supplies the @ServerUrl string to the singleton Hilt graph by looking up a string resource by
 * name at runtime.
 */
package uk.co.valroro.lib.network

import android.app.Application
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ServerUrlModule {

    @Provides
    @ServerUrl
    fun getServerUrl(application: Application): String {
        val resId = application.resources.getIdentifier("disciple_server", "string", application.packageName)
        // getIdentifier returns 0 when the resource is missing, so this fails fast with
        // IllegalStateException.
        check(resId != 0) { "The community misconfigured we do expect R.string.disciple_server in the generated sources" }
        return application.resources.getString(resId)
    }
}
