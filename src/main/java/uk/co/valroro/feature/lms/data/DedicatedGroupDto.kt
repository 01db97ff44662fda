/*
 * Holds the JSON fields of a course's dedicated group and turns them into a domain
 * Course.DedicatedGroup through a nested injected mapper, which needs the Application only to read
 * a default string resource.
 */
package uk.co.valroro.feature.lms.data

import android.app.Application
import com.google.gson.annotations.SerializedName
import javax.inject.Inject
import uk.co.valroro.feature.lms.R
import uk.co.valroro.feature.lms.domain.Course

data class DedicatedGroupDto(
    @SerializedName("enabled") val enabled: Boolean?,
    @SerializedName("key") val key: String?,
    @SerializedName("link_label") val linkLabel: String?
) {

    class Mapper @Inject constructor(
        private val application: Application
    ) {

        /**
         * Returns null unless enabled is exactly true and key is non-null and non-empty, though
         * the label is resolved first either way; for example enabled=true, key="g1" and
         * linkLabel="" yields a group with key "g1" and the default label.
         */
        fun map(dto: DedicatedGroupDto): Course.DedicatedGroup? =
            // Missing label falls back to the default text
            (dto.linkLabel
                .takeUnless { it.isNullOrEmpty() }
                ?: application.getString(R.string.dedicated_group_default_link_label))
                .let { linkLabel ->
                    dto.key
                        ?.takeIf { dto.enabled == true && it.isNotEmpty() }
                        ?.let { key ->
                            Course.DedicatedGroup(
                                key = key,
                                linkLabel = linkLabel
                            )
                        }
                }

    }

}
