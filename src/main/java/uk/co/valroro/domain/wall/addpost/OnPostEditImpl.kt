/*
 * Handles an edited post by posting a RefreshPost event with the post id to RxBus.
 */
package uk.co.valroro.domain.wall.addpost

import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import io.reactivex.Completable
import javax.inject.Inject
import uk.co.valroro.domain.RxBus
import uk.co.valroro.domain.RxEvent
import uk.co.valroro.feature.post.ui.OnPostEdit

class OnPostEditImpl @Inject constructor(

) : OnPostEdit {

    override fun invoke(id: OnPostEdit.PostId): Completable {
        // fromCallable defers the post until subscription, so no event is sent unless the
        // Completable is subscribed.
        return Completable.fromCallable {
            RxBus.post(RxEvent.RefreshPost(id.value))
        }
    }

    @InstallIn(ActivityComponent::class)
    @dagger.Module
    abstract class Module
}
