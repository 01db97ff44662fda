/*
 * Hosts the media viewer: start packs the item list and selected index into the fragment_args
 * extra, and onCreate attaches MediaViewFragment.EntryPoint with those arguments as the whole
 * content view.
 */
package uk.co.valroro.domain.video

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint
class MediaViewActivity : Hilt_MediaViewActivity() {
    companion object {
        fun start(
            activity: Activity,
            items: List<MediaItem>,
            selectedIndex: Int
        ) {
            val intent = Intent(activity, MediaViewActivity::class.java).apply {
                putExtra("fragment_args", MediaViewFragment.createArguments(items, selectedIndex))
            }
            activity.startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs only on first creation; after recreation the fragment manager restores the existing
        // fragment, so replacing again would rebuild it needlessly.
        if (savedInstanceState == null) {
            // Throws if the activity was launched without the extra that start supplies.
            val fragmentArgs = intent.getBundleExtra("fragment_args")
                ?: throw IllegalArgumentException("Activity should be created with fragment_args")
            val fragment: Fragment = MediaViewFragment.EntryPoint()
            fragment.arguments = fragmentArgs
            supportFragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment)
                .commit()
        }
    }
}
