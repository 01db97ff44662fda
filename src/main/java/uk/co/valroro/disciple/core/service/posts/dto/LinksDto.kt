/*
 * Holds an optional image link read from the "image" JSON key.
 */
package uk.co.valroro.disciple.core.service.posts.dto

import com.google.gson.annotations.SerializedName

data class LinksDto(@SerializedName("image") val image: ImageLinkDto? = null)
