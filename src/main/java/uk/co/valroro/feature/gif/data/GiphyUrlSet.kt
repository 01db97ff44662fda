/*
 * Parcelable copy of a result's three renditions, so it can travel in intents and saved state.
 */
package uk.co.valroro.feature.gif.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class GiphyUrlSet(
        val original: GiphyImage?,
        val fixedHeightDownsampled: GiphyImage?,
        val fixedHeightSmallStill: GiphyImage?
): Parcelable
