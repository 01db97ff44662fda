/*
 * Implements ImageLoader, which declares nothing to implement.
 */
package uk.co.valroro.domain.image

class ImageLoaderImpl : ImageLoader
