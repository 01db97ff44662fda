/*
 * Opens the post-on-wall screen and sets up a callback that receives a group key when that screen
 * reports a change.
 */
package uk.co.valroro.domain.wall.addpost

import androidx.fragment.app.Fragment
import androidx.fragment.app.clearFragmentResult
import androidx.fragment.app.setFragmentResultListener
import javax.inject.Inject
import uk.co.valroro.disciple.R
import uk.co.valroro.feature.post.ui.PostOnWallViewModel
import uk.co.valroro.kernel.ext.findNavController2
import uk.co.valroro.navigation.navigateTo

class PostOnWallNavigation @Inject constructor() {

    fun navigate(
        fragment: Fragment,
        data: PostOnWallViewModel.Args,
        onChanged: ((String?) -> Unit)? = null,
    ) {
        // Clearing first drops any leftover result, because a result still stored under this key
        // would be delivered to the new listener as soon as it is set.
        fragment.clearFragmentResult(ON_POST_CHANGE)
        // The result is cleared again when it arrives. The group key is null if the bundle does
        // not contain it.
        fragment.setFragmentResultListener(ON_POST_CHANGE) { _, args ->
            fragment.clearFragmentResult(ON_POST_CHANGE)
            onChanged?.invoke(args.getString(GROUP_KEY))
        }
        // If the fragment has no activity, or no nav controller is found, no navigation happens,
        // but the listener stays registered.
        fragment.activity?.findNavController2()?.navigateTo(R.id.w, PostOnWallFragment.createArguments(data))
    }

    companion object {
        private const val ON_POST_CHANGE = "on_post_change"
        private const val GROUP_KEY = "group_key"
    }
}
