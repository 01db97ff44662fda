package uk.co.valroro.feature.image.ui

import android.content.Context
import android.graphics.Point
import android.os.Build
import android.os.Parcelable
import android.util.Size
import android.view.WindowInsets
import android.view.WindowManager
import kotlinx.parcelize.Parcelize
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import java.util.UUID
import kotlin.math.abs

/**
 * Holds every version by name plus the same versions sorted by ascending height; use create so
 * that list stays sorted.
 */
@Parcelize
data class Image(
    override val id: String,
    val versions: Map<String, ImageVersion>,
    /**
     * Versions sorted in ascending height
     */
    val byAscendingHeight: List<ImageVersion>
) : WithEntityId, Parcelable {

    fun getAspectRatio(): Float {
        // Uses the tallest version's ratio, and 1 when there are no versions.
        return if (byAscendingHeight.isEmpty()) DEFAULT_RATIO else byAscendingHeight.last().aspectRatio
    }

    val largestVersion: ImageVersion?
        get() {
            // Only keys containing lowercase "height" are considered, and the tallest of them
            // wins; with no such key it falls back to selectLargestVersion.
            val version = versions.filterKeys { key -> key.contains("height", false) }
                .values
                .maxByOrNull { itt -> itt.height }
            return version ?: selectLargestVersion(versions.values)
        }

    /**
     * The URL of the version whose size is nearest the requested one; null when there are no
     * versions.
     */
    fun closestVersion(width: Float, height: Float): String? =
        versions.values
            .minByOrNull { abs(it.width - width) + abs(it.height - height) }
            ?.baseUrl

    fun findVersionFitting(width: Float, height: Float): ImageVersion? {
        val sortedVersions = versions.values
        if (sortedVersions.isEmpty()) {
            return null
        }
        // Takes the first version in map order that is at least as wide and as tall as requested,
        // which is not necessarily the smallest such version.
        val version = sortedVersions.firstOrNull { version -> version.width >= width && version.height >= height }
        return version ?: selectLargestVersion(sortedVersions)
    }

    // Picks the version with the largest width + height sum
    private fun selectLargestVersion(versions: Collection<ImageVersion>) =
        versions
            .associateBy { version -> version.width + version.height }
            .toSortedMap()
            .let { sortedVersions ->
                sortedVersions.keys
                    .lastOrNull()
                    ?.let { key -> sortedVersions[key] }
            }

    companion object {
        private const val DEFAULT_RATIO = 1F

        /**
         * sortedWith is stable, so versions of equal height keep their map order in
         * byAscendingHeight.
         */
        fun create(id: String, versions: Map<String, ImageVersion>) =
            Image(id, versions, versions.values.sortedWith(ImageVersionHeightComparator()))

        /**
         * Dimensions are fixed at 800x200, so the aspect ratio is 4. The id is random, so two
         * calls with the same URL never produce equal images.
         */
        fun fromUrl(url: String): Image = fromBaseUrl(url)

        fun fromBaseUrl(baseUrl: String): Image =
            ImageVersion(
                name = "original",
                baseUrl = baseUrl,
                height = 200,
                width = 800,
                extension = "jpeg",
                mimeType = "image/jpeg"
            ).let { original ->
                create(
                    id = UUID.randomUUID().toString(),
                    versions = mapOf(original.name to original)
                )
            }
    }

    class ImageVersionHeightComparator : Comparator<ImageVersion> {
        override fun compare(lhs: ImageVersion, rhs: ImageVersion): Int {
            return lhs.height.compareTo(rhs.height)
        }
    }

    /**
     * On API 30+ this is the window bounds minus navigation bar and cutout insets, counted even
     * while hidden. For example, 1080x2400 with a 126 bottom bar gives 1080x2274.
     */
    fun getScreenSize(context: Context): Point {
        val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            val windowMetrics = windowManager.currentWindowMetrics
            val bounds = windowMetrics.bounds
            val windowInsets = windowMetrics.windowInsets
            val insets = windowInsets.getInsetsIgnoringVisibility(
                WindowInsets.Type.navigationBars()
                        or WindowInsets.Type.displayCutout()
            )
            val insetsWidth = insets.right + insets.left
            val insetsHeight = insets.top + insets.bottom
            val size = Size(
                bounds.width() - insetsWidth,
                bounds.height() - insetsHeight
            )
            return Point(size.width, size.height)
        } else {
            val size = Point()
            windowManager.defaultDisplay.getSize(size)
            return size
        }
    }

    fun getScreenWidth(context: Context) = getScreenSize(context).x

    // Height of this image when shown at the full screen width
    fun getScreenHeight(context: Context): Int = (getScreenWidth(context) / getAspectRatio()).toInt()

    /**
     * Asks for half the full-width display height. Width 1080 at ratio 1.5 gives height 720, so
     * the request is 360.
     */
    fun getVersionForScreen(context: Context) =
        getImageVersionForHeightOrNull(context, getScreenHeight(context).toFloat() / 2)

    /**
     * Returns the first version after the smallest one that reaches the given height,
     * otherwise the tallest one. A height of 0 uses half the screen based height.
     */
    fun getImageVersionForHeightOrNull(context: Context, height: Float): ImageVersion? {
        // A height of 0 is replaced by the screen-based request.
        if (height == 0F) return getVersionForScreen(context)

        if (byAscendingHeight.isEmpty()) return null

        // Index 0 is skipped, so with heights [100, 400, 800] and a request of 50 the result is
        // 400, not 100.
        byAscendingHeight.forEachIndexed { index, imageVersion ->
            if (imageVersion.height >= height && index > 0) {
                return byAscendingHeight[index]
            }
        }
        // No version after the first is tall enough, so the tallest is returned.
        return byAscendingHeight.last()
    }

    /**
     * The version for a display [width] wide: the width is turned into a height with this image's
     * aspect ratio and picked as in getImageVersionForHeightOrNull.
     */
    fun findVersionForWidth(context: Context, width: Number): ImageVersion? =
        getImageVersionForHeightOrNull(context, width.toFloat() / getAspectRatio())

    fun findVersion(context: Context, minimumWidth: Float): ImageVersion? =
        findVersionForWidth(context, minimumWidth)

    fun versionForWidth(context: Context, width: Float): ImageVersion? = findVersionForWidth(context, width)

    // Without a width the version fitting the screen width is taken
    fun versionFor(context: Context, width: Number = getScreenWidth(context)): ImageVersion? =
        findVersionForWidth(context, width)

    /**
     * For a square of [size]: the longer side of this image is the one that must reach it.
     */
    fun versionForSize(context: Context, size: Float): ImageVersion? =
        if (getAspectRatio() >= 1F) findVersionForWidth(context, size)
        else getImageVersionForHeightOrNull(context, size)

    fun getVersion(context: Context, size: Float): ImageVersion? = versionForSize(context, size)

    // The version covering a view of the given measured size
    fun findVersion(width: Int, height: Int): ImageVersion? =
        findVersionFitting(width.toFloat(), height.toFloat())

    fun getVersion(width: Int, height: Int): ImageVersion? = findVersion(width, height)

    /**
     * The version for the full screen width times [scale] (see GlideImageDisplayer2.imageScale).
     */
    fun bestVersion(context: Context, scale: Float = 1F): ImageVersion? =
        findVersionForWidth(context, getScreenWidth(context) * scale)

    fun bestVersionFor(context: Context, width: Float): ImageVersion? = findVersionForWidth(context, width)
}
