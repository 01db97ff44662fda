/*
 * Parses a JSON configuration shipped as a raw Android resource into JsonConfigurationDto, and
 * binds this class as BundledJsonFactory in Hilt's singleton component. Each create() call reopens
 * and reparses the resource, so ConfigurationService keeps one result lazily.
 */
package uk.co.valroro.disciple.core.service.config

import android.app.Application
import com.google.gson.Gson
import com.google.gson.stream.JsonReader
import dagger.Binds
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import java.io.InputStreamReader
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.service.config.dto.JsonConfigurationDto

class BundledJsonFactoryImpl @Inject constructor(
    private val application: Application,
    private val gson: Gson
) : BundledJsonFactory {
    override fun create(): JsonConfigurationDto {
        val istream = application.resources.openRawResource(R.raw.a)
        // The charset is set to UTF-8 explicitly, not left to the platform default.
        val reader = JsonReader(InputStreamReader(istream, "UTF-8"))
        return gson.fromJson(reader, JsonConfigurationDto::class.java)
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module {
        @Binds
        abstract fun bundledJsonFactory(impl: BundledJsonFactoryImpl): BundledJsonFactory
    }
}
