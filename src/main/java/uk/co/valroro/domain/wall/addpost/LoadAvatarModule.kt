/*
 * Supplies a LoadAvatar implementation that finds the latest account user and hands that user's
 * avatar to GlideImageDisplayer2 for the given ImageView.
 */
package uk.co.valroro.domain.wall.addpost

import android.widget.ImageView
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import javax.inject.Inject
import uk.co.valroro.disciple.core.repository.account.AccountRepository
import uk.co.valroro.feature.post.ui.LoadAvatar
import uk.co.valroro.image.GlideImageDisplayer2

@Module
@InstallIn(ActivityComponent::class)
abstract class LoadAvatarModule {
    class Impl @Inject constructor(private val accountRepository: AccountRepository) : LoadAvatar {
        override fun load(imageView: ImageView) {
            // If there is no current user, the method returns early and leaves the ImageView as it
            // was.
            val user = accountRepository.latestUserInstance() ?: return
            GlideImageDisplayer2.displayAvatar(user.avatar, imageView)
        }
    }
}
