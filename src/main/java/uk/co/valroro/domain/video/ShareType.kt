package uk.co.valroro.domain.video

/**
 * Targets a share action can be directed to.
 */
enum class ShareType {
    FACEBOOK,
    TWITTER,
    ALL
}
