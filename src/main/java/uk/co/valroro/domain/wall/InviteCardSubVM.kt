/*
 * Decides whether the wall shows an invite card and publishes it through wallItems, then reports
 * taps on that card through inviteClicks. postInviteCard reads a feature flag from AppRepository
 * and the group's onefeed flag. When both are true, it builds an InviteWallWidgetVM wired to the
 * private controller and posts it as WallItem.Invite.
 */
package uk.co.valroro.domain.wall

import android.app.Application
import androidx.lifecycle.MutableLiveData
import dagger.hilt.EntryPoint
import dagger.hilt.EntryPoints
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import io.reactivex.subjects.PublishSubject
import uk.co.valroro.disciple.core.kernel.model.entity.Group
import uk.co.valroro.disciple.core.repository.app.AppRepository
import uk.co.valroro.domain.wall.adapter.WallItem
import uk.co.valroro.widgets.wall.invite.InviteWallWidgetController
import uk.co.valroro.widgets.wall.invite.InviteWallWidgetVM

class InviteCardSubVM(application: Application) {

    @EntryPoint
    @InstallIn(SingletonComponent::class)
    interface Dependencies {

        val appRepository: AppRepository
    }

    /**
     * The Hilt entry point is looked up on the first use of dependencies, which is the first
     * postInviteCard call, not at construction.
     */
    private val dependenciesLazy = lazy(LazyThreadSafetyMode.NONE) { EntryPoints.get(application, Dependencies::class.java) }
    private val dependencies by dependenciesLazy

    val wallItems = MutableLiveData<WallItem>()

    val inviteClicks = PublishSubject.create<Boolean>()

    private val inviteWidgetController = object : InviteWallWidgetController {

        override fun onInvite(inviteWallWidgetVM: InviteWallWidgetVM) {
            // The payload is always true, so subscribers learn only that a tap happened.
            inviteClicks.onNext(true)
        }
    }

    fun postInviteCard(group: Group?) {
        // A null group makes the comparison false; when no card is posted, wallItems keeps
        // whatever value it held before.
        val showInviteCard = dependencies.appRepository.appFeatures().invitationFeedCard() &&
            group?.onefeed == true
        if (showInviteCard) {
            val inviteWidgetVM = InviteWallWidgetVM(controller = inviteWidgetController)
            wallItems.postValue(WallItem.Invite(inviteWidgetVM))
        }
    }

}
