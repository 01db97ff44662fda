/*
 * Builds and splits the analytics upload body. The Factory joins the bundled configuration's app
 * id, the installed version code, the user id and the OS release into a packet around a list of
 * events. chunkBySize then splits one packet into copies that share these header fields and hold
 * separate, in-order slices of the events.
 */
package uk.co.valroro.feature.analytics

import android.app.Application
import android.content.pm.PackageManager
import android.os.Build
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import io.reactivex.Single
import javax.inject.Inject
import uk.co.valroro.feature.configuration.domain.GetBundledConfiguration

data class AnalyticsPacket(
    @SerializedName("app_id") private val appId: String,
    @SerializedName("app_version") private val appVersion: String,
    @SerializedName("platform_name") private val platformName: String,
    @SerializedName("user_id") private val userId: String,
    @SerializedName("platform_version") private val platformVersion: String,
    @SerializedName("events") val events: List<EventDto>,
) {
    class Factory @Inject constructor(
        private val application: Application,
        private val getBundledConfiguration: GetBundledConfiguration,
        private val getUserId: GetUserId,
    ) {
        /**
         * On API 33 and above the PackageInfoFlags overload is used; older levels fall back to the
         * int-flag call, whose deprecation warning is suppressed.
         */
        @Suppress("DEPRECATION")
        private fun getAppVersion(): Long {
            val packageName = application.packageName
            val pInfo =
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    application.packageManager.getPackageInfo(
                        packageName,
                        PackageManager.PackageInfoFlags.of(0),
                    )
                } else {
                    application.packageManager.getPackageInfo(packageName, 0)
                }
            return pInfo.longVersionCode
        }

        /**
         * The configuration is fetched first and the user id second; an error from either fails
         * the Single, and no packet is built.
         */
        fun create(events: List<EventDto>): Single<AnalyticsPacket> {
            return getBundledConfiguration()
                .flatMap { configuration ->
                    getUserId().map { userId ->
                        AnalyticsPacket(
                            appId = configuration.appId,
                            appVersion = getAppVersion().toString(),
                            platformName = "android",
                            userId = userId,
                            platformVersion = Build.VERSION.RELEASE!!,
                            events = events,
                        )
                    }
                }
        }
    }

    /**
     * Sizes are UTF-8 JSON byte counts. With the default of 262,144 bytes, a group whose packet
     * JSON is 262,000 bytes cannot take a 200-byte event, so that group is emitted and the event
     * starts the next one.
     */
    internal fun chunkBySize(maxSize: Int = 256 * 1024): List<AnalyticsPacket> {
        val result = mutableListOf<AnalyticsPacket>()
        var groupedEvents = mutableListOf<EventDto>()
        val gson = Gson()
        events.forEach { event: EventDto ->
            val packetPartSize = gson.toJson(copy(events = groupedEvents)).toByteArray().size
            val eventSize = gson.toJson(event).toByteArray().size
            if ((packetPartSize + eventSize) <= maxSize) {
                groupedEvents.add(event)
            } else {
                result.add(copy(events = groupedEvents))
                groupedEvents = mutableListOf(event)
            }
        }
        if (groupedEvents.isNotEmpty()) {
            result.add(copy(events = groupedEvents))
        }
        return result
    }
}
