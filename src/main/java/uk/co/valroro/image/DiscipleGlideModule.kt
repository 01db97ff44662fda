package uk.co.valroro.image

import android.content.Context
import android.graphics.Picture
import com.bumptech.glide.Glide
import com.bumptech.glide.GlideBuilder
import com.bumptech.glide.Registry
import com.bumptech.glide.annotation.GlideModule
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader
import com.bumptech.glide.load.engine.bitmap_recycle.LruBitmapPool
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.module.AppGlideModule
import java.io.InputStream

@GlideModule
class DiscipleGlideModule : AppGlideModule() {

    companion object {}

    override fun applyOptions(context: Context, builder: GlideBuilder) {
        // The bitmap pool is capped at 1 MiB (1024 × 1024 bytes), about one 512×512 ARGB_8888
        // bitmap.
        builder.setBitmapPool(LruBitmapPool(1024L * 1024L))
    }

    override fun registerComponents(context: Context, glide: Glide, registry: Registry) {
        val client = GlideOkhttpClientFactory.getClient()
        val factory = OkHttpUrlLoader.Factory(client)

        // By type, a decoder goes from InputStream to String and a transcoder from String to
        // Picture. The OkHttp loader replaces the loaders Glide already has for GlideUrl.
        registry.register(String::class.java, Picture::class.java, SvgDrawableTranscoder())
                .append(InputStream::class.java, String::class.java, SvgDecoder())
                .replace(GlideUrl::class.java, InputStream::class.java, factory)
    }
}
