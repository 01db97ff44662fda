/*
 * Converts the activities response DTO into NotificationActivity items, dropping entries that
 * cannot be used.
 */
package uk.co.valroro.disciple.core.repository.activities

import dagger.Reusable
import javax.inject.Inject

@Reusable
class ActivitiesConverter @Inject constructor() {

    fun convertActivitiesResponse(dto: ActivitiesResponseDto): List<NotificationActivity> {
        // A null list gives an empty result, and null entries or entries without an id are
        // dropped.
        return dto.activities.orEmpty().filterNotNull().mapNotNull { activityDto -> convertActivity(activityDto) }
    }

    private fun convertActivity(activityDto: ActivitiesResponseDto.ActivityDto): NotificationActivity? {
        // The id argument returns null early when id is missing; seen, action and imageUrl get
        // defaults instead.
        return NotificationActivity(
            id = activityDto.id ?: return null,
            seen = activityDto.seen ?: false,
            text = activityDto.text,
            happenedAt = activityDto.happenedAt,
            action = activityDto.action.orEmpty(),
            actionV2 = activityDto.actionV2,
            imageUrl = activityDto.imageUrl.orEmpty()
        )
    }
}
