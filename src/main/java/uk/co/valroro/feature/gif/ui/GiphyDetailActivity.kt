/*
 * Shows the GIF passed in through Contract. It reads the GIF with the picker's readGif and the
 * same EXTRA_GIF key, so both screens and both contracts must agree on that key. The image view
 * takes the transition name from the intent, which joins it to the picker's animation. The select
 * button returns the same GIF as an OK result; any other exit gives the picker null.
 */
package uk.co.valroro.feature.gif.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.ImageView
import androidx.activity.result.contract.ActivityResultContract
import com.bumptech.glide.Glide
import dagger.hilt.android.AndroidEntryPoint
import uk.co.valroro.feature.gif.R
import uk.co.valroro.feature.gif.data.GifResult
import uk.co.valroro.feature.gif.ui.GiphyActivity.Companion.readGif

/**
 * Shows one GIF of the picker large; choosing it makes it the picker's result, back returns to the
 * list.
 */
@AndroidEntryPoint
class GiphyDetailActivity : Hilt_GiphyDetailActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activityGiphyDetailLayout)

        val gif = intent.readGif()
        // Without a GIF in the intent, the screen closes at once with no result, so the picker's
        // callback gets null and the picker stays open.
        if (gif == null) {
            finish()
            return
        }
        val imageView = findViewById<ImageView>(R.id.giphyDetailView)
        // Same name as the tapped grid item, so the shared element transition joins them.
        imageView.transitionName = intent.getStringExtra(EXTRA_TRANSITION_NAME)
        // The original rendition first: this is the large view.
        Glide.with(this)
            .load(gif.getPrimaryUrl() ?: gif.getDisplayUrl() ?: "")
            .into(imageView)

        // This button id comes from the app module's R, not from the feature R that supplies the
        // layout.
        findViewById<android.view.View>(uk.co.valroro.disciple.R.id.giphy_select).setOnClickListener {
            setResult(Activity.RESULT_OK, Intent().putExtra(GiphyActivity.EXTRA_GIF, gif))
            finish()
        }
    }

    /**
     * transitionName is null when the tapped view had none; it is passed through unchanged.
     */
    data class Input(val gif: GifResult, val transitionName: String?)

    /**
     * The result is the GIF when it was chosen, null when the user went back.
     */
    class Contract : ActivityResultContract<Input, GifResult?>() {
        override fun createIntent(context: Context, input: Input): Intent =
            Intent(context, GiphyDetailActivity::class.java)
                .putExtra(GiphyActivity.EXTRA_GIF, input.gif)
                .putExtra(EXTRA_TRANSITION_NAME, input.transitionName)

        /**
         * Reads the result with the same readGif and key as the picker's own Contract.
         */
        override fun parseResult(resultCode: Int, intent: Intent?): GifResult? =
            if (resultCode == Activity.RESULT_OK) intent?.readGif() else null
    }

    private companion object {
        const val EXTRA_TRANSITION_NAME = "TRANSITION_NAME"
    }
}
