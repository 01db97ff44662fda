/*
 * Reads the minimum supported Android version as a string, which is null when the "android" key is
 * absent.
 */
package uk.co.valroro.disciple.core.service.config.dto

import com.google.gson.annotations.SerializedName

class MinSupportedVersion(
    @SerializedName("android")
    val android: String? = null
)
