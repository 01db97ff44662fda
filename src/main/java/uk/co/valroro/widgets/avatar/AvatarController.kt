/*
 * Callback for an avatar click, given the clicked member's id.
 */
package uk.co.valroro.widgets.avatar

interface AvatarController {
    fun onAvatarClicked(memberId: String)
}
