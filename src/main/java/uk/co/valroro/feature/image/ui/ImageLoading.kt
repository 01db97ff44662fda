/*
 * Thin forwards to bindImage, bindVersion and getPlaceholderDrawable, so image choice,
 * placeholders and failure handling all live in those functions. A plain URL is wrapped as an
 * ImageVersion named "original". The JvmName is needed because, on the JVM, the extension form
 * already has the signature loadImage(ImageView, Image, Drawable), so the plain form needs another
 * name.
 */
package uk.co.valroro.feature.image.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import androidx.annotation.ColorInt

/**
 * Shows the version of the image that fits the view, or the placeholder when there is no image.
 */
fun ImageView.loadImage(image: Image?, placeholder: Drawable?) = bindImage(image, placeholder)

/**
 * The same, with the image view as the first argument.
 */
@JvmName("loadImageInto")
fun loadImage(imageView: ImageView, image: Image?, placeholder: Drawable?) = imageView.loadImage(image, placeholder)

/**
 * Loads the image at the URL; the placeholder shows if loading fails.
 */
fun ImageView.loadImage(url: String, placeholder: Drawable?) =
    bindVersion(ImageVersion(name = "original", baseUrl = url), placeholder)

/**
 * The image placeholder tinted with the colour; null if the resource doesn't exist.
 */
fun placeholderDrawable(context: Context, @ColorInt color: Int): Drawable? =
    context.getPlaceholderDrawable(color)

/**
 * Extension form of placeholderDrawable; both return whatever getPlaceholderDrawable gives.
 */
fun Context.createPlaceholder(@ColorInt color: Int): Drawable? = getPlaceholderDrawable(color)

