/*
 * Shows a swipeable, full-screen pager of the media items (videos and images) passed in its
 * arguments, with the screen kept on and orientation left to the sensor while the view exists and
 * forced back to portrait when it is destroyed. createArguments builds the bundle that
 * onViewCreated reads and submits to MediaViewAdapter; once the list is committed, the pager jumps
 * to the start page and any saved playback position is restored. A page-change callback pauses the
 * neighbouring video holders and resumes the selected one. Every holder registers a disposable in
 * the adapter's shared CompositeDisposable, which is cleared when the adapter leaves the
 * RecyclerView.
 */
package uk.co.valroro.domain.video

import android.content.pm.ActivityInfo
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import androidx.viewpager2.widget.recyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.ViewTarget
import dagger.hilt.android.AndroidEntryPoint
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Inject
import uk.co.valroro.adapter.immersive.VideoPlayerViewHolder
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.repository.video.VideoRepository
import uk.co.valroro.image.onLoadFailed
import uk.co.valroro.image.onResourceReady
import uk.co.valroro.kernel.ext.enableFragmentImmersiveMode
import uk.co.valroro.kernel.ext.keepScreenOn

abstract class MediaViewFragment : Fragment(R.layout.F1) {

  // Concrete fragment that Hilt injects
  @AndroidEntryPoint
  class EntryPoint : Hilt_MediaViewFragment_EntryPoint()

  companion object {
    /**
     * Copies the list into an ArrayList so it can be stored as a parcelable list, which
     * onViewCreated reads back under the same "items" key.
     */
    fun createArguments(items: List<MediaItem>, position: Int): Bundle =
      bundleOf(
        "items" to ArrayList(items),
        "position" to position
      )
  }

  private lateinit var viewPager: ViewPager2
  private lateinit var onPageChangeCallback: ViewPager2.OnPageChangeCallback

  @Inject
  lateinit var videoRepository: VideoRepository

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    keepScreenOn()
  }

  override fun onDestroyView() {
    // Runs before super so the activity and pager are still reachable; dropping the adapter also
    // detaches it, which triggers MediaViewAdapter.onDetachedFromRecyclerView.
    setPortraitOrientation()
    viewPager.unregisterOnPageChangeCallback(onPageChangeCallback)
    viewPager.adapter = null
    super.onDestroyView()
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    outState.putInt("CURRENT_ITEM", viewPager.currentItem)
    // Only video pages have a player, so an image page saves the page index but no playback
    // position.
    getPlayerViewHolder(viewPager.currentItem)?.let { holder ->
      outState.putLong("SAVED_POSITION", holder.playerPosition)
    }
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    setLandscapeOrientation()
    enableFragmentImmersiveMode()

    val argItems = requireArguments()
      .getParcelableArrayList<MediaItem>("items")
      .orEmpty()

    // When saved state exists it wins, even if "CURRENT_ITEM" is missing (then 0); only a fresh
    // start uses the "position" argument.
    val argPosition = savedInstanceState?.getInt("CURRENT_ITEM", 0)
                      ?: requireArguments().getInt("position")

    val adapter = MediaViewAdapter(videoRepository)
    viewPager = view.findViewById<ViewPager2>(R.id.V7).also {
      it.adapter = adapter
    }
    // The jump and restore run in the commit callback because the pager has no items to move to
    // before the diff is applied.
    adapter.submitList(argItems) {
      viewPager.setCurrentItem(argPosition, false)
      savedInstanceState?.let { restorePlaybackPosition(it, argPosition) }
    }
    onPageChangeCallback = object : ViewPager2.OnPageChangeCallback() {
      override fun onPageSelected(position: Int) {
        // Neighbours not currently held by the RecyclerView yield null and are skipped, e.g.
        // position 0 has no page at -1.
        getPlayerViewHolder(position - 1)?.pausePlayback()
        getPlayerViewHolder(position)?.resume()
        getPlayerViewHolder(position + 1)?.pausePlayback()
      }
    }.also { viewPager.registerOnPageChangeCallback(it) }

    // The lookup is nullable, so a layout without this view simply gets no back button.
    view.findViewById<View?>(R.id.T7)?.setOnClickListener { _ ->
      requireActivity().onBackPressedDispatcher.onBackPressed()
    }
  }

  protected fun setLandscapeOrientation() {
    // SENSOR lets the device sensor choose any orientation rather than locking to landscape.
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_SENSOR
  }

  protected fun setPortraitOrientation() {
    activity?.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
  }

  protected fun restorePlaybackPosition(bundle: Bundle, position: Int) {
    // -1 is the "nothing saved" marker, so image pages or a first launch return early.
    val savedPosition = bundle.getLong("SAVED_POSITION", -1)
    if (savedPosition < 0) {
      return
    }
    // Add listener to continue playback once currently visible view is laid out
    viewPager.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
      override fun onLayoutChange(
        view: View, left: Int, top: Int, right: Int, bottom: Int,
        oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
      ) {
        // Removing itself first makes this a one-shot listener; later layouts will not seek the
        // player again.
        view.removeOnLayoutChangeListener(this)

        getPlayerViewHolder(position)?.resume(savedPosition)
      }
    })
  }

  /**
   * The as? cast returns null for image holders or positions without a bound holder.
   */
  private fun getPlayerViewHolder(position: Int): VideoPlayerViewHolder? =
    viewPager.recyclerView.findViewHolderForAdapterPosition(position) as? VideoPlayerViewHolder

  class MediaViewAdapter(private val videoRepository: VideoRepository) :
    ListAdapter<MediaItem, RecyclerView.ViewHolder>(MediaItem.DiffCallback) {

    companion object {
      const val TYPE_VIDEO = 0
      const val TYPE_IMAGE = 1
    }

    /**
     * Shared by all holders created here; each adds one disposable in its constructor.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
      if (holder is ImageViewHolder) {
        // A null image leaves the holder unbound.
        getItem(position).image?.let { holder.bind(it) }
      }
      if (holder is VideoPlayerViewHolder) {
        holder.playFrom(getItem(position).id)
      }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
      // Picks the layout from the view type; getItemViewType only returns 0 or 1, so the throw
      // guards other callers.
      val view = when (viewType) {
        TYPE_VIDEO -> R.layout.k1
        TYPE_IMAGE -> R.layout.s
        else -> throw UnsupportedOperationException("There is no view of type $viewType")
      }.run {
        LayoutInflater.from(parent.context).inflate(this, parent, false)
      }
      return when (viewType) {
        // The lambda gives the player's frame a fixed-width resize mode.
        TYPE_VIDEO -> VideoPlayerViewHolder(view, compositeDisposable, videoRepository) {
          it.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_FIXED_WIDTH
        }
        TYPE_IMAGE -> ImageViewHolder(view, compositeDisposable)
        else -> throw UnsupportedOperationException("There is no view of type $viewType")
      }
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
      // clear disposes every holder's disposable (cancelling image loads) yet keeps the container
      // usable if the adapter is attached again.
      compositeDisposable.clear()
    }

    override fun getItemViewType(position: Int): Int {
      return if (getItem(position).isVideo) TYPE_VIDEO else TYPE_IMAGE
    }

    class ImageViewHolder(itemView: View, compositeDisposable: CompositeDisposable) :
      RecyclerView.ViewHolder(itemView) {

      private var target: ViewTarget<ImageView, Drawable>? = null
      val imageView: ImageView = itemView.findViewById(R.id.c5)
      val progressBar: View = itemView.findViewById(R.id.l5)

      init {
        // Lets the adapter cancel this holder's in-flight Glide request and drop its target when
        // it clears the composite.
        compositeDisposable.add(object : Disposable {
          private val disposed = AtomicReference<Boolean>(false)
          override fun dispose() {
            target?.request?.clear()
            target = null
            disposed.set(true)
          }

          override fun isDisposed(): Boolean = disposed.get()
        })
      }

      fun bind(image: uk.co.valroro.feature.image.ui.Image) {
        val imageUrl = image.bestVersion(itemView.context)?.url
        // Without a usable URL the image is cleared and the progress bar keeps its current
        // visibility.
        if (imageUrl.isNullOrBlank()) {
          imageView.setImageDrawable(null)
        } else {
          progressBar.visibility = View.VISIBLE
          // Cancels any earlier load so a recycled holder cannot receive the previous item's
          // image.
          target?.request?.clear()
          // The callbacks hold only a weak reference, so a pending request does not keep the
          // progress bar alive.
          val progressBarRef = WeakReference(progressBar)
          target = Glide.with(imageView.context).load(imageUrl)
            .fitCenter()
            .onLoadFailed { _, _, _, _ ->
              progressBarRef.get()?.visibility = View.GONE
            }
            .onResourceReady { _, _, _, _, _ ->
              progressBarRef.get()?.visibility = View.GONE
            }
            .into(imageView)
        }
      }

    }
  }
}
