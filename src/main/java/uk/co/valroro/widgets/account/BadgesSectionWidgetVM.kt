/*
 * Converts domain badges into display data published through LiveData, and forwards badge taps,
 * tagged with this view model, to the controller.
 */
package uk.co.valroro.widgets.account

import androidx.lifecycle.MutableLiveData
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId
import uk.co.valroro.disciple.core.kernel.model.value.Badge

class BadgesSectionWidgetVM(
    private val controller: BadgesSectionController,
    override val id: String = "CUSTOM_USER_FIELDS_WIDGET",
) : WithEntityId {

    val badgesData: MutableLiveData<List<BadgeData>> = MutableLiveData()

    fun selectBadge(badge: BadgeData) = controller.onBadgeClicked(this, badge)

    fun publishBadges(badges: List<Badge>) {
        // Setting value must happen on the main thread; a null badge name becomes an empty string,
        // which hides the chip's title.
        badgesData.value = badges.map {
            BadgeData(
                name = it.name.orEmpty(),
                iconUrl = it.getSvgUrl(),
                description = it.description
            )
        }
    }
}
