/*
 * The two states a live stream can be set to through LiveStreamApi.
 */
package uk.co.valroro.domain.livechat.data

enum class LiveStreamStatus {
    standby, live
}
