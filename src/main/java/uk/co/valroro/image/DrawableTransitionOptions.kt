package uk.co.valroro.image

import com.bumptech.glide.TransitionOptions

/**
 * The current cross-fade setting applies each time this is called.
 */
fun defaultTransitionOptions(): TransitionOptions<*, *> {
    return DrawableTransitionOptionsFactory.createTransitionOptions()
}
