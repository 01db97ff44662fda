/*
 * Pairs a live stream's state type with an optional group key, stream id and stream URL.
 */
package uk.co.valroro.domain.livechat.data

import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamStateDto

data class LiveStreamState(
    val type: LiveStreamStateDto,
    val groupKey: String? = null,
    val streamId: String? = null,
    val streamUrl: String? = null
)
