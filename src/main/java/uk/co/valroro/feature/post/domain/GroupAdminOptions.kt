package uk.co.valroro.feature.post.domain

/**
 * Null means the admin setting was not chosen.
 */
interface GroupAdminOptions {
    val subscriberOnly: Boolean?
    val sharingDisabled: Boolean?
}

// Sharing can only be disabled on posts explicitly marked as not subscriber-only
fun GroupAdminOptions.effectiveSharingDisabled() =
    if (subscriberOnly == false) sharingDisabled else null
