/*
 * Pairs a legal document's required integer version with an optional URL, and is serializable so
 * LegalDto can serialize it.
 */
package uk.co.valroro.disciple.core.service.config.dto

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class LegalItemDto(
    @SerializedName("version")
    val version: Int,
    @SerializedName("url")
    val url: String? = null
) : Serializable
