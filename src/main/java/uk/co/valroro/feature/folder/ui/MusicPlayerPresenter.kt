/*
 * Binds a Media3 player's state to a player layout: it looks up the controls by id, shows track
 * text and artwork, and turns clicks and time-bar scrubs into Event values sent to eventListener.
 * All setup runs on the lifecycle ON_CREATE event, including the Glide request manager, tinted
 * drawables, click listeners and time bar. Artwork loads before then throw, because glide is not
 * yet set. updateViewState stores the latest PlayerViewState, which the play/pause click reads
 * later. Artwork comes from a bitmap future resolved on the main executor or from a URI through
 * Glide, with a tinted default as the fallback.
 */
package uk.co.valroro.feature.folder.ui

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.OptIn
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.isVisible
import androidx.core.widget.ImageViewCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.media3.common.MediaMetadata
import androidx.media3.common.Player
import androidx.media3.common.util.BitmapLoader
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util
import androidx.media3.session.SimpleBitmapLoader
import androidx.media3.ui.DefaultTimeBar
import androidx.media3.ui.TimeBar

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.RequestManager

import java.lang.ref.WeakReference
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit

import kotlin.properties.Delegates

import timber.log.Timber

import uk.co.valroro.feature.folder.R
import uk.co.valroro.feature.theme.ThemeColor
import uk.co.valroro.image.doOnLoadFailed
import uk.co.valroro.image.doOnResourceReady
import uk.co.valroro.image.withCrossFade
import uk.co.valroro.lib.color.adjustAlpha

@OptIn(UnstableApi::class)
class MusicPlayerPresenter(
    private val view: View,
    private val bitmapLoader: BitmapLoader
) : LifecycleEventObserver {

    private val musicAlbumImage = view.findViewById<ImageView>(R.id.exo_artwork)
    private val musicPlayPause = view.findViewById<ImageView>(R.id.exo_play_pause)
    private val trackProgressBar = view.findViewById<ProgressBar>(R.id.track_progress_bar)
    private val musicSkipNext = view.findViewById<ImageView>(R.id.exo_skip_next)
    private val musicSkipPrevious = view.findViewById<ImageView>(R.id.exo_skip_previous)
    private val rewindButton = view.findViewById<ImageView>(R.id.exo_rew)
    private val fastForwardButton = view.findViewById<ImageView>(R.id.exo_ffwd)
    private val shuffleButton = view.findViewById<ImageView>(R.id.exo_shuffle)
    private val repeatButton = view.findViewById<ImageView>(R.id.exo_repeat)
    private val positionText = view.findViewById<TextView>(R.id.exo_position)
    private val durationText = view.findViewById<TextView>(R.id.exo_duration)
    private val timeBar = view.findViewById<DefaultTimeBar>(R.id.exo_progress)
    private val infobutton = view.findViewById<View>(R.id.info_button)

    private val titleText = view.findViewById<TextView>(R.id.track_title)
    private val artistText = view.findViewById<TextView>(R.id.track_artist)
    private val musicAlbumImageLoader = view.findViewById<ProgressBar>(R.id.album_image_loader)

    private var defaultArtwork: Drawable? = null
    private var shuffleOnArtwork: Drawable? = null
    private var shuffleOffArtwork: Drawable? = null
    private var repeatOffArtwork: Drawable? = null
    private var repeatAllArtwork: Drawable? = null
    private var repeatOneArtwork: Drawable? = null

    /**
     * Reading this before ON_CREATE assigns it throws IllegalStateException, so
     * loadArtworkFromUri, loadBitmap and the ON_DESTROY clear all depend on ON_CREATE having run
     * first.
     */
    private var glide by Delegates.notNull<RequestManager>()

    /**
     * Util.getStringForTime reuses this one builder and formatter for every formatTime call, so
     * time strings are formatted into a shared buffer.
     */
    private val formatBuilder = StringBuilder()
    private val formatter = Formatter(formatBuilder, Locale.getDefault())

    /**
     * This getter reads the theme colour from the view's context on every access. dimmedColor
     * derives from it at 0.6 alpha.
     */
    private val primaryColor get() = ThemeColor.WALL_TEXT.colorInt(view.context)
    private val dimmedColor get() = primaryColor.adjustAlpha(0.6f)

    private val scrubListener = ScrubListener()

    /**
     * Exposes the time bar's preferred refresh interval, so callers can push position updates at a
     * rate the bar can use.
     */
    val updateDelay: Long
        get() = timeBar.preferredUpdateDelay

    var eventListener: ((Event) -> Unit)? = null

    /**
     * The play/pause click handler reads isPlaying from this stored state to choose between Play
     * and Pause.
     */
    private var viewState = PlayerViewState()

    private fun formatTime(timeMs: Long): String = Util.getStringForTime(formatBuilder, formatter, timeMs)

    private fun loadIntoImageView(loadRequest: RequestBuilder<Drawable>) {
        // Glide's callbacks hold only weak references, so they do not keep the views alive. If a
        // view is gone, get() returns null and that visibility change is skipped.
        val imageRef = WeakReference(musicAlbumImage)
        val imageLoaderRef = WeakReference(musicAlbumImageLoader)
        // Success and failure both show the image and hide the spinner. On failure Glide shows
        // defaultArtwork, which stays null until loadDrawables has run.
        loadRequest.transition(withCrossFade())
            .error(defaultArtwork)
            .doOnResourceReady { _, _, _, _, _ ->
                imageRef.get()?.isVisible = true
                imageLoaderRef.get()?.isVisible = false
            }
            .doOnLoadFailed { _, _, _, _ ->
                imageRef.get()?.isVisible = true
                imageLoaderRef.get()?.isVisible = false
            }
            .into(musicAlbumImage)
    }

    fun bindMetadata(mediaMetadata: MediaMetadata) {
        loadArtwork(mediaMetadata)
        bindTrackText(mediaMetadata)
    }

    private fun loadArtwork(mediaMetadata: MediaMetadata) {
        val artworkUri = mediaMetadata.artworkUri
        // Metadata with artworkData set goes to the bitmap loader even when a URI is also present. The URI
        // is used only when artworkData is null.
        when {
            mediaMetadata.artworkData != null -> loadArtworkFromFuture(mediaMetadata)
            artworkUri != null -> loadArtworkFromUri(artworkUri, mediaMetadata.title)
            else -> loadNoArtwork(mediaMetadata)
        }
    }

    /**
     * Shows the default artwork without Glide and reverses the hidden-image, visible-spinner state
     * that showLoadingState sets.
     */
    private fun loadNoArtwork(mediaMetadata: MediaMetadata) {
        Timber.d("No artwork for ${mediaMetadata.title}")
        musicAlbumImage.isVisible = true
        musicAlbumImage.setImageDrawable(defaultArtwork)
        musicAlbumImageLoader.isVisible = false
    }

    private fun loadArtworkFromUri(uri: Uri, title: CharSequence?) {
        Timber.d("Loading artwork for $title artworkUri=$uri into=$musicAlbumImage")
        val request = glide.load(uri)
        loadIntoImageView(request)
    }

    private fun loadArtworkFromFuture(
        mediaMetadata: MediaMetadata
    ) {
        // The main executor makes the completion listener run on the UI thread, where the image
        // views may be changed.
        val executor = ContextCompat.getMainExecutor(musicAlbumImage.context)
        val future = bitmapLoader.loadBitmapFromMetadata(mediaMetadata)
        // A null future from the bitmap loader is handled the same as metadata with no artwork.
        if (future == null) {
            loadNoArtwork(mediaMetadata)
        } else {
            future.addListener({
                // The listener fires only after the future completes, so get() does not block. A
                // failed load also falls back to the default artwork.
                val bitmap = try {
                    future.get()
                } catch (e: Exception) {
                    Timber.w(e, "Could not load artwork for ${mediaMetadata.title}")
                    null
                }
                if (bitmap == null) loadNoArtwork(mediaMetadata)
                else loadBitmap(bitmap, mediaMetadata.title)
            }, executor)
        }
    }

    private fun loadBitmap(bitmap: Bitmap, title: CharSequence?) {
        Timber.d("Loading artwork for $title from artwork metadata into=$musicAlbumImage")
        // The decoded bitmap also goes through Glide, so it gets the same cross-fade, error
        // drawable and spinner handling as a URI load.
        val request = glide.load(bitmap)
        loadIntoImageView(request)
    }

    private fun bindTrackText(mediaMetadata: MediaMetadata) {
        titleText.text = mediaMetadata.title
        artistText.text = mediaMetadata.artist
    }

    /**
     * The state is stored before branching. An error wins over idle: an error with STATE_IDLE goes
     * to applyLoadingState, not showLoadingState.
     */
    fun updateViewState(viewState: PlayerViewState) {
        this.viewState = viewState
        when {
            viewState.playerError != null -> applyLoadingState(viewState)
            viewState.playbackState == Player.STATE_IDLE -> showLoadingState()
            else -> applyPlayingState(viewState)
        }
    }

    /**
     * On error the play/pause, seek, shuffle and repeat buttons are disabled and the spinner is
     * shown. Skip next and previous follow the state's flags, and play/pause visibility is left as
     * it was.
     */
    private fun applyLoadingState(viewState: PlayerViewState) {
        listOf(rewindButton, musicPlayPause, fastForwardButton, repeatButton, shuffleButton)
            .forEach { it.isEnabled = false }
        musicSkipNext.isEnabled = viewState.enableNext
        musicSkipPrevious.isEnabled = viewState.enablePrevious
        trackProgressBar.isVisible = true
    }

    /**
     * Every playing-state refresh re-enables play/pause, shuffle and repeat, undoing the disabling
     * done by applyLoadingState.
     */
    private fun applyPlayingState(viewState: PlayerViewState) {
        musicPlayPause.isVisible = true
        trackProgressBar.isVisible = false

        val iconRes = if (viewState.isPlaying) R.drawable.ic_pause else R.drawable.ic_play
        musicPlayPause.setImageResource(iconRes)
        musicPlayPause.isEnabled = true

        durationText.text = formatTime(viewState.durationMs)
        // While the user drags, ScrubListener owns positionText, so player updates do not
        // overwrite the scrub time. The time bar still receives the player position.
        if (!scrubListener.scrubbing) {
            positionText.text = formatTime(viewState.positionMs)
        }
        timeBar.setDuration(viewState.durationMs)
        timeBar.setPosition(viewState.positionMs)
        timeBar.setBufferedPosition(viewState.bufferedPositionMs)
        rewindButton.isEnabled = viewState.enableRewind
        fastForwardButton.isEnabled = viewState.enableFastForward
        shuffleButton.isEnabled = true
        repeatButton.isEnabled = true
        musicSkipNext.isEnabled = viewState.enableNext
        musicSkipPrevious.isEnabled = viewState.enablePrevious
        shuffleButton.setImageDrawable(
            if (viewState.shuffleModeEnabled) shuffleOnArtwork else shuffleOffArtwork
        )
        // Any repeat mode other than the three known constants falls back to the off icon.
        repeatButton.setImageDrawable(
            when (viewState.repeatMode) {
                Player.REPEAT_MODE_OFF -> repeatOffArtwork
                Player.REPEAT_MODE_ALL -> repeatAllArtwork
                Player.REPEAT_MODE_ONE -> repeatOneArtwork
                else -> repeatOffArtwork
            }
        )
    }

    /**
     * The artwork is made INVISIBLE rather than GONE, so it keeps its layout space while the
     * spinner shows. Only a later artwork load hides the spinner again.
     */
    private fun showLoadingState() {
        infobutton.isVisible = false
        musicAlbumImage.visibility = View.INVISIBLE
        musicAlbumImageLoader.isVisible = true

        musicPlayPause.isVisible = false
        trackProgressBar.isVisible = true
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // The order matters here: glide and the drawables are set first, then idle controls hide
        // play/pause and tint the buttons, and finally configureTimeBar registers the scrub
        // listener that ON_DESTROY removes.
        if (event == Lifecycle.Event.ON_CREATE) {
            glide = Glide.with(view.context)
            loadDrawables()
            showLoadingState()
            bindClickListeners()
            configureIdleControls()
            configureTimeBar()
        }

        if (event == Lifecycle.Event.ON_DESTROY) {
            timeBar.removeListener(scrubListener)
            // Clearing the image view cancels any Glide load still pending for it.
            glide.clear(musicAlbumImage)
        }
    }

    private fun bindClickListeners() {
        musicPlayPause.setOnClickListener {
            // The event is chosen from the stored viewState at click time, not from the state when
            // the listener was set.
            eventListener?.invoke(if (viewState.isPlaying) Event.Pause else Event.Play)
        }
        rewindButton.setOnClickListener { eventListener?.invoke(Event.Rewind) }
        fastForwardButton.setOnClickListener { eventListener?.invoke(Event.FastForward) }
        musicSkipNext.setOnClickListener { eventListener?.invoke(Event.SkipNext) }
        musicSkipPrevious.setOnClickListener { eventListener?.invoke(Event.SkipPrevious) }
        shuffleButton.setOnClickListener { eventListener?.invoke(Event.Shuffle) }
        repeatButton.setOnClickListener { eventListener?.invoke(Event.Repeat) }
    }

    private fun loadDrawables() {
        val context = infobutton.context
        defaultArtwork = loadTintedDrawable(
            context, R.drawable.ic_default_music_track_without_padding
        )
        shuffleOnArtwork = loadTintedDrawable(
            context, R.drawable.ic_shuffle_on
        )
        shuffleOffArtwork = loadTintedDrawable(
            context, R.drawable.ic_shuffle_off
        )
        repeatOffArtwork = loadTintedDrawable(
            context, R.drawable.ic_repeat_off
        )
        repeatAllArtwork = loadTintedDrawable(
            context, R.drawable.ic_repeat_all
        )
        repeatOneArtwork = loadTintedDrawable(
            context, R.drawable.ic_repeat_one
        )
    }

    /**
     * Returns null if the resource lookup returns null. The tint is taken from primaryColor once,
     * when the drawable is loaded.
     */
    private fun loadTintedDrawable(context: Context, @DrawableRes drawableRes: Int) =
        ContextCompat.getDrawable(context, drawableRes)
            ?.also {
                DrawableCompat.setTint(it, primaryColor)
            }

    private fun configureIdleControls() {
        musicPlayPause.isVisible = false
        musicSkipNext.isVisible = true
        musicSkipPrevious.isVisible = true

        // In the tint list, enabled views get primaryColor and disabled views get dimmedColor, so
        // every isEnabled change elsewhere also changes the icon colour.
        val primaryTintList = createTintList()
        for (view in listOf(
            rewindButton, musicPlayPause, fastForwardButton,
            repeatButton, musicSkipNext, musicSkipPrevious, shuffleButton
        )) {
            view.tintImage(primaryTintList)
            view.isEnabled = false
        }

        // Shuffle and repeat stay clickable even in the idle state.
        shuffleButton.isEnabled = true
        repeatButton.isEnabled = true
    }

    private fun ImageView.tintImage(list: ColorStateList?) = ImageViewCompat.setImageTintList(this, list)

    private fun createTintList(): ColorStateList =
        ColorStateList(
            arrayOf(
                intArrayOf(android.R.attr.state_enabled),
                intArrayOf(-android.R.attr.state_enabled)
            ),
            intArrayOf(
                primaryColor,
                dimmedColor
            )
        )

    private fun configureTimeBar() {
        timeBar.setScrubberColor(primaryColor)
        timeBar.setPlayedColor(primaryColor)
        timeBar.setUnplayedColor(dimmedColor)
        timeBar.setBufferedColor(primaryColor.adjustAlpha(0.8f))
        // Each key-driven scrub step moves the bar by 3 s (3000 ms).
        timeBar.setKeyTimeIncrement(TimeUnit.SECONDS.toMillis(3))
        timeBar.addListener(scrubListener)
    }

    sealed interface Event {
        object Play : Event
        object Pause : Event
        object SkipNext : Event
        object SkipPrevious : Event
        object FastForward : Event
        object Rewind : Event
        /**
         * position is the time-bar position in milliseconds at the end of a scrub.
         */
        data class SeekToTime(val position: Long) : Event
        object Shuffle : Event
        object Repeat : Event
    }

    /**
     * As an inner class it can write positionText and fire eventListener on the presenter.
     */
    private inner class ScrubListener : TimeBar.OnScrubListener {

        /**
         * Set between onScrubStart and onScrubStop. While true, applyPlayingState leaves positionText alone.
         */
        var scrubbing = false

        override fun onScrubMove(timeBar: TimeBar, position: Long) {
            positionText.text = formatTime(position)
        }

        override fun onScrubStart(timeBar: TimeBar, position: Long) {
            scrubbing = true
            positionText.text = formatTime(position)
        }

        override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
            scrubbing = false
            // A cancelled scrub sends no seek, and positionText keeps the scrubbed time until the
            // next applyPlayingState.
            if (!canceled) {
                eventListener?.invoke(Event.SeekToTime(position))
            }
        }
    }

    companion object {
        fun attach(view: View): MusicPlayerPresenter {
            // Throws IllegalStateException when no LifecycleOwner is found in the view tree.
            val owner = checkNotNull(view.findViewTreeLifecycleOwner()) { "view should be attached" }
            val presenter = MusicPlayerPresenter(
                view, SimpleBitmapLoader()
            )
            // A lifecycle that is already created replays ON_CREATE to a newly added observer, so
            // setup still runs if attach is called late.
            owner.lifecycle.addObserver(presenter)
            return presenter
        }
    }
}
