/*
 * Supplies the configuration bundled in the app's raw resource named "configuration", parsing its
 * JSON once and reusing the result. invoke first checks the cached value in configurationRef. Only
 * when that is empty does it subscribe to loadConfiguration, which reads and maps the resource on
 * the IO scheduler and stores the result in the cache. A missing resource or missing fields fall
 * back to an empty app id and false flags rather than an error.
 */
package uk.co.valroro.feature.configuration.data

import android.app.Application
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.stream.JsonReader
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.InputStream
import java.io.InputStreamReader
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Singleton
import timber.log.Timber
import uk.co.valroro.feature.configuration.domain.BundledConfiguration
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration

@Singleton
internal class GetBundledConfigurationImpl(
    private val application: Application
) : GetBundledConfiguration {

    data class JsonConfigDto(
        @SerializedName("free_application")
        val freeApplication: Boolean?,
        @SerializedName("force_premium")
        val forcePremium: Boolean?,
        @SerializedName("application_id")
        val applicationId: String?
    )

    /**
     * Holds the parsed configuration after the first successful load and stays null until then,
     * which makes invoke read from disk.
     */
    private val configurationRef = AtomicReference<BundledConfiguration?>()

    override fun invoke(): Single<BundledConfiguration> {
        /**
         * Maybe.fromCallable completes empty when the callable returns null, and that empty
         * completion is what makes switchIfEmpty read the resource.
         */
        return Maybe.fromCallable<BundledConfiguration> { configurationRef.get() }
            .switchIfEmpty(loadConfiguration())
            .doOnSuccess { Timber.d(it.toString()) }
    }

    private fun loadConfiguration(): Single<BundledConfiguration> {
        return Single.fromCallable(::readBundledConfiguration)
            .doOnSubscribe { Timber.d("Loading bundled configuration from the disk") }
            .subscribeOn(Schedulers.io())
            .doOnSuccess { configurationRef.set(it) }
    }

    private fun readBundledConfiguration(): BundledConfiguration {
        return readConfigDto()
            ?.let { it ->
                BundledConfiguration(
                    appId = it.applicationId ?: "",
                    freeApplication = it.freeApplication ?: false,
                    forcePremium = it.forcePremium ?: false
                )
            } ?: BundledConfiguration(
                appId = "",
                freeApplication = false,
                forcePremium = false
            )
    }

    private fun readConfigDto(): JsonConfigDto? {
        // use closes the resource stream after Gson has read it, even if parsing throws.
        return openConfigStream()?.use { inputStream ->
            val reader = JsonReader(InputStreamReader(inputStream, "UTF-8"))
            Gson().fromJson<JsonConfigDto>(reader, JsonConfigDto::class.java)
        }
    }

    private fun openConfigStream(): InputStream? {
        val id = application.resources.getIdentifier(
            "configuration", // resource name
            "raw", // resource type
            application.packageName
        )
        // getIdentifier returns 0 when the package has no raw resource with that name, so
        // readBundledConfiguration falls back to the default values.
        return if (id == 0) null
        else application.resources.openRawResource(id)
    }
}
