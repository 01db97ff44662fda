/*
 * Lists the three states a live stream can be in: off, standby or live.
 */
package uk.co.valroro.disciple.core.service.messaging.dto

enum class LiveStreamStateDto {
    OFF,

    STANDBY,

    LIVE
}
