/*
 * Declares an empty marker interface for media-attaching components.
 */
package uk.co.valroro.domain.post

interface AttachMediaApi {
}
