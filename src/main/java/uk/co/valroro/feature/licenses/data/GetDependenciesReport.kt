/*
 * Turns the bundled licence report into a sorted list of Dependency. execute wraps reading and
 * Gson parsing in a Single subscribed on the io scheduler, maps each artifact through
 * toDependency, then sorts by display name. The private DTOs mirror the report's JSON with every
 * field nullable, and toDependency turns missing values into empty strings or lists.
 */
package uk.co.valroro.feature.licenses.data

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.io.InputStreamReader
import javax.inject.Inject
import uk.co.valroro.feature.licenses.domain.Dependency
import uk.co.valroro.feature.licenses.domain.LicenseFileProvider

/**
 * Reads and parses the bundled dependency report off the main thread, sorted by name.
 */
class GetDependenciesReport @Inject constructor(
    private val licenseFileProvider: LicenseFileProvider,
) {
    /**
     * Nothing is read until subscription. Each subscription opens and parses the file again, and
     * an unreadable or malformed file fails the Single with that error.
     */
    fun execute(): Single<List<Dependency>> = Single.fromCallable {
        // The TypeToken keeps the element type, which Gson needs to build ArtifactDto objects
        // rather than maps.
        val type = object : TypeToken<List<ArtifactDto>>() {}.type
        // use closes the reader, and with it the stream, even when parsing throws. An empty file
        // makes fromJson return null, hence the empty-list fallback.
        val artifacts: List<ArtifactDto> = InputStreamReader(licenseFileProvider.open(), Charsets.UTF_8).use {
            Gson().fromJson(it, type)
        } ?: emptyList()
        // The sort ignores case and falls back to artifactId when there is no name; for example,
        // "okio" comes before "Retrofit".
        artifacts.map { it.toDependency() }
            .sortedBy { (it.name ?: it.artifactId).lowercase() }
    }.subscribeOn(Schedulers.io())

    private fun ArtifactDto.toDependency(): Dependency {
        // Missing licence arrays count as empty, so a dependency can end up with no licences.
        val spdx = spdxLicenses.orEmpty()
        val unknown = unknownLicenses.orEmpty()
        return Dependency(
            groupId = groupId.orEmpty(),
            artifactId = artifactId.orEmpty(),
            version = version.orEmpty(),
            name = name,
            licenses = spdx.mapNotNull { it.name ?: it.identifier } + unknown.mapNotNull { it.name },
            // The project page first, else the first licence's page.
            url = scm?.url ?: (spdx.mapNotNull { it.url } + unknown.mapNotNull { it.url }).firstOrNull(),
        )
    }

    /**
     * Gson sets these fields by reflection, so keys absent from the JSON leave them null whatever
     * the constructor says.
     */
    private class ArtifactDto(
        @SerializedName("groupId") val groupId: String?,
        @SerializedName("artifactId") val artifactId: String?,
        @SerializedName("version") val version: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("spdxLicenses") val spdxLicenses: List<LicenseDto>?,
        @SerializedName("unknownLicenses") val unknownLicenses: List<LicenseDto>?,
        @SerializedName("scm") val scm: ScmDto?,
    )

    private class LicenseDto(
        @SerializedName("identifier") val identifier: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("url") val url: String?,
    )

    private class ScmDto(
        @SerializedName("url") val url: String?,
    )
}
