/*
 * Maps a hashtag search DTO from the service layer to the repository's HashtagSearchItem model,
 * copying count, text and thumbnail URL unchanged.
 */
package uk.co.valroro.disciple.core.repository.mentions

import uk.co.valroro.disciple.core.repository.mentions.model.HashtagSearchItem
import uk.co.valroro.disciple.core.service.mentions.dto.HashtagSearchItemDto

object MentionsConverter {

    fun covnertHashtag(entry: HashtagSearchItemDto): HashtagSearchItem = HashtagSearchItem(
            count = entry.count,
            text = entry.text,
            thumbnailUrl = entry.thumbnailUrl)
}
