/*
 * Single-method interface that fills a given ImageView; usable as a lambda.
 */
package uk.co.valroro.feature.post.ui

import android.widget.ImageView

internal fun interface LoadAvatar {
    fun load(imageView: ImageView)
}
