/*
 * Displays a post as a vertical list of rows: a header, then video, web or image content, each
 * with its own view holder. getItemViewType maps each VerticalPost subclass to one of four
 * view-type constants, onCreateViewHolder builds the matching holder, and onBindViewHolder casts
 * the holder and element back to that pair. Video holders share the injected CompositeDisposable,
 * which is cleared when the adapter leaves its RecyclerView. Playback is paused when a video row
 * detaches or is recycled, and autoplayVideo lets the caller resume or pause the first visible
 * row.
 */
package uk.co.valroro.adapter.immersive

import android.view.ViewGroup
import androidx.media3.ui.AspectRatioFrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import io.reactivex.disposables.CompositeDisposable
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.deeplink.DeepLinkArgumentsFactory
import uk.co.valroro.disciple.core.deeplink.DeepLinkExecutor
import uk.co.valroro.disciple.core.repository.video.VideoRepository
import uk.co.valroro.feature.analytics.AnalyticsClient
import uk.co.valroro.feature.paywall.ui.PaywallNavigation
import uk.co.valroro.helpers.NavigationHandler
import uk.co.valroro.view.inflateView

class VerticalPostContentAdapter(
        private val layoutManager: LinearLayoutManager,
        private val analyticsClient: AnalyticsClient,
        private val deepLinkExecutor: DeepLinkExecutor,
        private val videoRepository: VideoRepository,
        private val disposables: CompositeDisposable,
        private val paywallNavigation: PaywallNavigation?,
        private val navigationHandler: NavigationHandler
) : ListAdapter<VerticalPost, RecyclerView.ViewHolder>(VerticalPost.ItemCallback) {

  /**
   * Header holders receive this value when they are created, so it must be set before the header
   * row is built; image holders read it only when their callback fires.
   */
  var scroll: BiDirectionalScroll? = null
  var onPlayerAction: (() -> Unit)? = null
  /**
   * Passed by value into each header holder at creation, so changing it later does not reach
   * holders that already exist.
   */
  var onHeaderAction: (() -> Unit)? = null

  private val deepLinkArgumentsFactory = DeepLinkArgumentsFactory()

  /**
   * Runs each time a web row comes on screen, including when a recycled web row reappears.
   */
  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    super.onViewAttachedToWindow(holder)
    (holder as? WebHolder)?.handleClick()
  }

  /**
   * Pausing here stops a video from playing on after its row has scrolled out of view.
   */
  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    (holder as? VideoPlayerViewHolder)
            ?.let {
              it.pausePlayback()
            }
  }


  override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
    (holder as? VideoPlayerViewHolder)
            ?.let {
              it.pausePlayback()
            }
  }


  /**
   * Only the first visible position is checked; if that row is not a video holder, or has no bound
   * holder yet, nothing happens.
   */
  fun autoplayVideo(layoutManager: LinearLayoutManager,
                    recyclerView: RecyclerView,
                    shouldAutoPlay: Boolean) {
    (recyclerView
            .findViewHolderForAdapterPosition(layoutManager.findFirstVisibleItemPosition())
            as? VideoPlayerViewHolder)
            ?.let { if (shouldAutoPlay) it.resume() else it.pausePlayback() }
  }


  /**
   * Disposes the subscriptions of every video holder at once; clear keeps the CompositeDisposable
   * usable if the adapter is attached again.
   */
  override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    disposables.clear()
  }

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

    val postElement = getItem(position)

    when (holder.itemViewType) {
      // Safe casts mean a video row whose element is not a PostElementVideo, or has no video,
      // binds nothing instead of crashing.
      VIEW_TYPE_VIDEO -> (holder as? VideoPlayerViewHolder)?.let { videoHolder ->
        (postElement as? PostElementVideo)?.video?.let { video ->
          videoHolder.playFrom(video.id)
          videoHolder.resume()
        }
      }
      // Position and itemCount go to the header, for example 0 and 2 for a header followed by one
      // web row.
      VIEW_TYPE_HEADER -> (holder as PostElementHeaderHolder).bind(postElement as PostElementHeader, position, itemCount)
      VIEW_TYPE_WEB -> (holder as WebHolder).bind(postElement as PostElementWeb)
      VIEW_TYPE_IMAGE -> (holder as ImageViewHolder).bind((postElement as PostElementImage).image)
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
    return when (viewType) {
      // The lambda sets zoom resizing, so the video fills the player and is cropped rather than
      // letterboxed.
      VIEW_TYPE_VIDEO -> VideoPlayerViewHolder(
              parent.inflateView(R.layout.k1),
              disposables,
              videoRepository,
              { it.resizeMode = AspectRatioFrameLayout.RESIZE_MODE_ZOOM }
      )
      // Tapping or finishing an image asks the current scroll to move on; if scroll is null this
      // does nothing.
      VIEW_TYPE_IMAGE -> ImageViewHolder(
              parent.inflateView(R.layout.j1),
              { scroll?.advance() }
      )
      VIEW_TYPE_HEADER -> PostElementHeaderHolder(
              parent.inflateView(R.layout.i1),
              paywallNavigation,
              scroll,
              onHeaderAction
      )
      VIEW_TYPE_WEB -> WebHolder(
              parent.inflateView(R.layout.m1),
              layoutManager,
              deepLinkExecutor,
              analyticsClient,
              navigationHandler,
              deepLinkArgumentsFactory
      )
      else -> WebHolder(
              parent.inflateView(R.layout.m1),
              layoutManager,
              deepLinkExecutor,
              analyticsClient,
              navigationHandler,
              deepLinkArgumentsFactory
      )
    }
  }

  /**
   * Every item must be one of the four element types; any other value, including null, throws
   * NoSuchElementException.
   */
  override fun getItemViewType(position: Int): Int = when (getItem(position)) {
    is PostElementVideo -> VIEW_TYPE_VIDEO
    is PostElementImage -> VIEW_TYPE_IMAGE
    is PostElementHeader -> VIEW_TYPE_HEADER
    is PostElementWeb -> VIEW_TYPE_WEB
    else -> throw NoSuchElementException("We have received null item at position=$position")
  }

  companion object {
    private const val VIEW_TYPE_HEADER = 0
    private const val VIEW_TYPE_VIDEO = 1
    private const val VIEW_TYPE_WEB = 2
    private const val VIEW_TYPE_IMAGE = 3
  }
}
