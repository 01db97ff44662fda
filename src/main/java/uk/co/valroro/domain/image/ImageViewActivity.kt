/*
 * Full-screen image viewer that shows either one image from a parcelable Image or a swipeable list
 * of URLs, chosen by which extras arrive. onCreate reads the extras, colours the window bars,
 * binds the layout and wires the pager, close button and arrows before picking a mode. The pager's
 * selection is written into currentPosition, which updateArrows reads to show or hide each arrow.
 * Zoom changes travel from each adapter page back through onZoomChanged, which hides the close
 * button and arrows while an image is zoomed in. The companion builds the bundles whose keys
 * onCreate reads.
 */
package uk.co.valroro.domain.image

import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.ortiz.touchview.TouchImageView
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.image.ui.Image
import uk.co.valroro.image.GlideImageDisplayer2
import uk.co.valroro.kernel.ext.enableActivityImmersiveMode
import uk.co.valroro.theme.widget.image.DAppCompatImageView
import view.WindowExt

@AndroidEntryPoint
class ImageViewActivity : Hilt_ImageViewActivity(), CustomOnTouchImageViewListener {
    /**
     * Set only from the "imageVersions2" extra and read only by showSingleImage.
     */
    private var image: Image? = null
    private var imageUrls: ArrayList<String>? = null
    /**
     * Falls back to 0 when the "index" extra is missing.
     */
    private var initialIndex: Int = 0
    private var adapter: ImageViewAdapter? = null

    private lateinit var closeButton: DAppCompatImageView
    private lateinit var imagePager: ViewPager
    private var loadingLayout: RelativeLayout? = null
    private lateinit var imageListContainer: View
    private lateinit var gifImage: ImageView
    private lateinit var leftArrow: View
    private lateinit var rightArrow: View
    /**
     * Written by onPageSelected and read by updateArrows to decide which arrows to show.
     */
    private var currentPosition: Int = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val extras = intent.extras
        // Finishing and returning here skips all view setup, so the lateinit views stay
        // unassigned.
        if (extras == null) {
            Timber.d("ImageViewActivity extras empty finishing")
            finish()
            return
        }
        // API 33 and later use the typed getParcelable overload; older releases only have the
        // untyped one.
        image =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) extras.getParcelable(
                "imageVersions2",
                Image::class.java
            )
            else extras.getParcelable("imageVersions2")

        imageUrls = extras.getStringArrayList("url")
        initialIndex = extras.getInt("index", 0)

        Timber.d("ImageViewActivity extras not empty. urls=$imageUrls index=$initialIndex versions2=${image}")
        with(window) {
            val color = ContextCompat.getColor(this@ImageViewActivity, R.color.b)
            with(WindowExt) {
                updateStatusBarColor(color)
                updateNavigationBarColor(color)
            }
        }
        enableActivityImmersiveMode()
        setContentView(R.layout.h)
        // The activity is passed both as the Context and as the zoom listener, so every page's
        // zoom events reach onZoomChanged.
        val adapter = ImageViewAdapter(this, this@ImageViewActivity)
        this.adapter = adapter
        closeButton = findViewById(R.id.X1)
        closeButton.isVisible = true
        // Routing through the back dispatcher lets registered back callbacks run instead of
        // finishing directly.
        closeButton.setOnClickListener { onBackPressedDispatcher.onBackPressed() }

        gifImage = findViewById(R.id.a4)
        imagePager = findViewById(R.id.m5)
        imageListContainer = findViewById(R.id.n5)
        loadingLayout = findViewById(R.id.l5)
        leftArrow = findViewById(R.id.B2)
        rightArrow = findViewById(R.id.C2)
        // Both arrows start gone, and updateArrows decides their state once the list is shown.
        leftArrow.isGone = true
        rightArrow.isGone = true
        imagePager.adapter = adapter
        imagePager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // do nothing
            }

            override fun onPageSelected(position: Int) {
                currentPosition = position
                updateArrows()
            }

            override fun onPageScrollStateChanged(state: Int) {
                // do nothing
            }
        })
        // Clamped at the first page; pressing left on page 0 keeps page 0.
        leftArrow.setOnClickListener {
            imagePager.currentItem = (imagePager.currentItem - 1).coerceAtLeast(0)
        }
        rightArrow.setOnClickListener {
            // Clamped at the last page; with 3 pages, pressing right on page 2 gives min(2, 3) =
            // 2.
            imagePager.currentItem = (adapter.count - 1).coerceAtMost(imagePager.currentItem + 1)
        }

        // The mode depends on whether the key is present, not on its value. A bundle from
        // createSingleImageArgs(null) still takes the single-image branch and then loads nothing.
        if (extras.containsKey("imageVersions2")) {
            imageListContainer.isGone = true
            showSingleImage()
        } else {
            gifImage.isGone = true
            showImageList()
        }
    }

    private fun showSingleImage() {
        loadingLayout?.isInvisible = true
        (image?.byAscendingHeight?.firstOrNull()?.baseUrl)?.let {
            GlideImageDisplayer2.loadUrl(gifImage, it)
        }
    }

    private fun showImageList() {
        imageListContainer.isVisible = true
        loadingLayout?.isInvisible = true
        // Passing false selects the adapter's sized display path, and the !! throws if the "url"
        // extra was absent.
        adapter?.setImages(false, imageUrls!!)
        imagePager.currentItem = initialIndex
        updateArrows()
        adapter?.notifyDataSetChanged()
    }

    /**
     * Invisible rather than gone, so the arrows keep their layout space while zoomed.
     */
    private fun hideArrows() {
        leftArrow.isInvisible = true
        rightArrow.isInvisible = true
    }

    /**
     * With 3 URLs, position 0 shows only the right arrow, position 2 shows only the left, and a
     * single URL hides both. Its !! throws when imageUrls is null.
     */
    private fun updateArrows() {
        if (currentPosition > 0) {
            leftArrow.isVisible = true
        } else {
            leftArrow.isInvisible = true
        }
        if (currentPosition < imageUrls!!.size - 1) {
            rightArrow.isVisible = true
        } else {
            rightArrow.isInvisible = true
        }
    }

    /**
     * Zoom below 1.02 counts as unzoomed: 1.01 brings back the close button and arrows, while 1.5
     * hides them.
     */
    override fun onZoomChanged(move: TouchImageView) {
        val currentZoom = move.currentZoom
        if (currentZoom < 1.02f) {
            closeButton.isVisible = true
            updateArrows()
        } else {
            closeButton.isGone = true
            hideArrows()
        }
    }

    companion object {
        /**
         * Produces the key that sends onCreate down the single-image branch.
         */
        fun createSingleImageArgs(versions2: Image?): Bundle =
            Bundle().apply {
                putParcelable("imageVersions2", versions2)
            }

        /**
         * The "url" and "index" keys match what onCreate reads, and showClose!! throws when
         * showClose is null.
         */
        fun createImageListArgs(url: ArrayList<String>, index: Int, showClose: Boolean?): Bundle =
            Bundle().apply {
                putStringArrayList("url", url)
                putInt("index", index)
                putBoolean("SHOW_CLOSE_BUTTON", showClose!!)
            }
    }
}
