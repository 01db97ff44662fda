/*
 * Holds the data for one member avatar: the image, an optional badge image and text, and a
 * verified flag.
 */
package uk.co.valroro.lib.design.member

import uk.co.valroro.feature.image.ui.Image

data class MemberAvatar(
    val memberId: String,
    val avatar: Image? = null,
    val badge: Image? = null,
    val badgeText: CharSequence? = null,
    val verified: Boolean = false
)
