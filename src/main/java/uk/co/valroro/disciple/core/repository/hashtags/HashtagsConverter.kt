/*
 * Turns hashtag search and followed-hashtag responses into lists of HashtagItem, dropping each
 * entry that lacks text or count. Both map overloads share one per-item conversion.
 */
package uk.co.valroro.disciple.core.repository.hashtags

import javax.inject.Inject

import uk.co.valroro.disciple.core.repository.hashtags.dto.HashTagFollowingResponseDto
import uk.co.valroro.disciple.core.repository.hashtags.dto.HashtagSearchItemDto
import uk.co.valroro.disciple.core.repository.hashtags.dto.HashtagSearchResponseDto
import uk.co.valroro.disciple.core.repository.hashtags.model.HashtagItem

class HashtagsConverter @Inject constructor() {

    /**
     * A null hashtags list gives an empty list, and items whose conversion returns null are
     * skipped.
     */
    fun map(dto: HashtagSearchResponseDto): List<HashtagItem> =
            dto.hashtags.orEmpty()
                    .mapNotNull { covnertHashtag(it) }

    fun map(dto: HashTagFollowingResponseDto) =
            dto.hashtags.orEmpty()
                    .mapNotNull { covnertHashtag(it) }

    private fun covnertHashtag(dto: HashtagSearchItemDto): HashtagItem? {
        val text = dto.text
        val count = dto.count
        // Copying into locals lets the null checks smart-cast text and count to non-null.
        // thumbnailUrl is passed on even when it is null.
        return if (text == null || count == null) null else HashtagItem(text, count, dto.thumbnailUrl)
    }
}
