/*
 * Serves two configurations: a bundled JSON one, parsed on first access, and a server one fetched
 * through Retrofit. Each successful fetch is saved as JSON in private SharedPreferences and then
 * pushed to latestConfiguration. At construction the last saved copy, if any, is replayed, so
 * subscribers can get a value before any network call.
 */
package uk.co.valroro.disciple.core.service.config

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import io.reactivex.Single
import io.reactivex.subjects.BehaviorSubject
import javax.inject.Inject
import javax.inject.Singleton
import retrofit2.Retrofit
import retrofit2.http.GET
import uk.co.valroro.disciple.core.service.config.dto.ConfigurationDto
import uk.co.valroro.disciple.core.service.config.dto.JsonConfigurationDto

@Singleton
class ConfigurationService @Inject constructor(
    private val application: Application,
    bundledJsonFactory: BundledJsonFactory,
    retrofit: Retrofit
) {
    val jsonConfig: JsonConfigurationDto by lazy {
        return@lazy bundledJsonFactory.create()
    }

    private val api = retrofit.create(Api::class.java)
    /**
     * A BehaviorSubject hands its latest value to new subscribers. It must be declared above init,
     * because init emits into it.
     */
    val latestConfiguration = BehaviorSubject.create<ConfigurationDto>()

    init {
        load()?.run {
            latestConfiguration.onNext(this)
        }
    }

    private val sprefs: SharedPreferences
        get() = application.getSharedPreferences(ConfigurationDto::class.java.name, Context.MODE_PRIVATE)

    private fun load(): ConfigurationDto? {
        val json = sprefs.getString(KEY, null)
        // Gson returns null for a null string, so when nothing has been saved, init emits nothing.
        return Gson().fromJson<ConfigurationDto>(json, ConfigurationDto::class.java)
    }

    private fun save(dto: ConfigurationDto) {
        val gson = Gson()
        sprefs
            .edit()
            .putString(KEY, gson.toJson(dto))
            .apply()
    }

    fun getConfiguration(): Single<ConfigurationDto> {
        return api.getConfiguration().doOnSuccess {
            save(it)
            latestConfiguration.onNext(it)
        }
    }

    interface Api {
        @GET("/api/v1/configuration")
        fun getConfiguration(): Single<ConfigurationDto>
    }

    private companion object {
        @Deprecated("")
        const val KEY = "JSON"
    }
}
