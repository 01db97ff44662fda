/*
 * A Glide transformation that blurs a mutable ARGB_8888 copy of the bitmap with RenderScript's
 * intrinsic blur at radius 5. It ignores outWidth and outHeight, and the pool is not used. id
 * feeds the disk cache key, equals and hashCode. Instances with the same id therefore count as the
 * same transformation for caching.
 */
package uk.co.valroro.image

import android.content.Context
import android.graphics.Bitmap
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest

class BlurTransformation(private val context: Context, private val id: String = "") : BitmapTransformation() {
    override fun transform(pool: BitmapPool, bitmap: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        // Blurring a copy leaves the incoming bitmap unchanged. The copy must be mutable so that
        // copyTo can write the result back into it.
        val bitmapCopy = bitmap.copy(Bitmap.Config.ARGB_8888, true)

        // A new RenderScript context is created and destroyed on each call.
        val renderScript = RenderScript.create(context)

        val blurInput = Allocation.createFromBitmap(
                renderScript,
                bitmapCopy,
                Allocation.MipmapControl.MIPMAP_FULL,
                Allocation.USAGE_SHARED
        )

        // The output allocation has the same type and size as the input so the blur can write into
        // it pixel for pixel.
        val blurOutput = Allocation.createTyped(renderScript, blurInput.type)

        // U8_4 matches ARGB_8888's four 8-bit channels.
        val blur = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript))
        blur.apply {
            setInput(blurInput)
            setRadius(5f)

            forEach(blurOutput)
        }

        // The blurred pixels overwrite the copy before the context is destroyed.
        blurOutput.copyTo(bitmapCopy)
        renderScript.destroy()

        return bitmapCopy
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        // The key is the class name plus id. It must change whenever equals would, or cached
        // results could be mixed up.
        messageDigest.update((javaClass.name + id).toByteArray(Charsets.UTF_8))
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as BlurTransformation

        if (id != other.id) return false

        return true
    }

    override fun hashCode(): Int {
        // It is based on id alone, to agree with equals.
        return id.hashCode()
    }
}
