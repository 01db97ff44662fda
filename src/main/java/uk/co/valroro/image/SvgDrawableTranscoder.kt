package uk.co.valroro.image

import android.graphics.Picture
import com.bumptech.glide.load.Option
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.SimpleResource
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.caverock.androidsvg.RenderOptions
import com.caverock.androidsvg.SVG

class SvgDrawableTranscoder : ResourceTranscoder<String, Picture> {

    /**
     * Replaceable renderer; the default renders the parsed SVG with the given options, which are
     * null when no tint is set.
     */
    var renderToPicture: (SVG, RenderOptions?) -> Picture = { svg: SVG, options: RenderOptions? ->
        svg.renderToPicture(options)
    }

    companion object {
        /**
         * A memory-only option with no default, so options.get returns null when a request sets no
         * tint.
         */
        val tintOption: Option<Int> = Option.memory("tint")
        /**
         * Matches inline declarations such as fill:#fff; or fill:#a1b2c3;, and only when they end
         * with a semicolon; fill attributes and other colour forms are left alone.
         */
        private val fillRegex = Regex("fill:#(?:[0-9a-fA-F]{3,4}){1,2};")
        private val strokeRegex = Regex("stroke:#(?:[0-9a-fA-F]{3,4}){1,2};")
    }

    override fun transcode(toTranscode: Resource<String>, options: Options): Resource<Picture>? {
        // Example: 0xFF336699 formats as ff336699, and its last six digits give #336699; the alpha
        // byte is always dropped.
        val tint = options.get(tintOption)?.let { color ->
            val hexColor = "%08x".format(color)
            val hexString = hexColor.takeLast(6)
            "#$hexString"
        }
        val style = tint?.let(::buildTintStyle)
        val renderOptions = style?.let { RenderOptions.create().css(it) }
        val sanitisedSvg = stripFillAndStroke(toTranscode.get())
        // The !! throws if the parser returns null for the sanitised text.
        return SimpleResource(renderToPicture(SVG.getFromString(sanitisedSvg)!!, renderOptions))
    }

    /**
     * The universal selector applies the tint as both fill and stroke of every element.
     */
    private fun buildTintStyle(tintColor: String) = "* { fill: ${tintColor}; stroke: ${tintColor}; }"

    /**
     * Stripping runs whether or not a tint is set, so an untinted SVG also loses its inline fill
     * and stroke colours.
     */
    private fun stripFillAndStroke(svg: String): String {
        return svg.replace(fillRegex, "")
            .replace(strokeRegex, "")
    }
}
