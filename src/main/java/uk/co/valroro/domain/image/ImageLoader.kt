/*
 * Marker interface for image loading, with no members.
 */
package uk.co.valroro.domain.image

interface ImageLoader
