/*
 * Glide decoder that reads the whole input stream into one String for the SVG transcoder to parse.
 * It accepts every stream and ignores the requested width, height and options.
 */
package uk.co.valroro.image

import com.amazonaws.util.IOUtils
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.ResourceDecoder
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import java.io.InputStream

class SvgDecoder:ResourceDecoder<InputStream, String> {
    override fun decode(source: InputStream, width: Int, height: Int, options: Options): Resource<String>? {
        return SimpleResource(IOUtils.toString(source))
    }

    override fun handles(source: InputStream, options: Options): Boolean {
        return true
    }
}
