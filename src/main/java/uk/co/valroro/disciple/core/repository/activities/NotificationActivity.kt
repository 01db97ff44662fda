package uk.co.valroro.disciple.core.repository.activities

import org.joda.time.DateTime
import uk.co.valroro.disciple.core.kernel.model.entity.WithEntityId

/**
 * In-app notification (activity) item from `GET /activities`.
 */
data class NotificationActivity(
    override val id: String,
    val seen: Boolean = false,
    val text: String? = null,
    val happenedAt: DateTime? = null,
    val action: String? = null,
    val actionV2: String? = null,
    val imageUrl: String? = null
) : WithEntityId
