/*
 * Binds the picker into the post feature's SelectGroupNavigation interface for fragments. Impl
 * attaches the picker to the fragment and converts between GroupKey values and Group objects.
 */
package uk.co.valroro.domain.groupselect

import androidx.fragment.app.Fragment
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import uk.co.valroro.feature.post.ui.GroupKey
import uk.co.valroro.feature.post.ui.SelectGroupNavigation as PostSelectGroupNavigation

@Module
@InstallIn(FragmentComponent::class)
abstract class SelectGroupNavigationModule {

    class Impl(fragment: Fragment) : PostSelectGroupNavigation {
        /**
         * The picker is attached as soon as Impl is constructed, so Impl must be created while the
         * fragment may still register for results.
         */
        private val navigation = fragment.attachSelectGroupNavigation()

        /**
         * A chosen group whose key is null is dropped silently, and onSelected is not called.
         */
        override fun open(initialItem: GroupKey?, onSelected: (GroupKey) -> Unit) {
            navigation.launch(
                selectedKey = initialItem?.value,
                onGroup = { group -> group.key?.let(::GroupKey)?.let(onSelected) },
            )
        }
    }
}
