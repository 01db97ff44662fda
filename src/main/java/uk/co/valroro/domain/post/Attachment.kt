/*
 * Describes media of a given type that can be added into a container view.
 */
package uk.co.valroro.domain.post

import android.view.ViewGroup

interface Attachment {
    val mediaType: MediaType
    fun attachTo(container: ViewGroup)
}
