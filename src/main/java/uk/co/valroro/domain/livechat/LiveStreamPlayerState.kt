/*
 * Models the live stream player's states. Each state maps to an optional status text, and a state
 * advances when a new LiveStreamStateDto arrives from the server.
 */
package uk.co.valroro.domain.livechat

import android.content.Context
import uk.co.valroro.disciple.R
import uk.co.valroro.disciple.core.service.messaging.dto.LiveStreamStateDto

sealed class LiveStreamPlayerState {
    object Buffering : LiveStreamPlayerState()
    object Stream : LiveStreamPlayerState()
    object Standby : LiveStreamPlayerState()
    object Finish : LiveStreamPlayerState()
    data class Error(
        val playerError: PlayerError
    ) : LiveStreamPlayerState()

    /**
     * Only Buffering and the StreamError and UserConnectivity errors count as recoverable; Stream,
     * Standby, Finish and Error(Other) do not.
     */
    fun isRecoverable() = this is Buffering || (this is Error && this.playerError != PlayerError.Other)
    fun getStatusText(context: Context): CharSequence? {
        return when (this) {
            is Error -> when (playerError) {
                PlayerError.Other -> context.getString(R.string.I0)
                PlayerError.StreamError -> context.getString(R.string.X1)
                PlayerError.UserConnectivity -> context.getString(R.string.z0)
            }

            Standby -> context.getString(R.string.Y1)
            Finish -> context.getString(R.string.S1)
            Stream -> null
            Buffering -> context.getString(R.string.W1)
        }
    }

    /**
     * OFF leads to Finish and STANDBY leads to Standby from any state except Error, which stays
     * itself on OFF. LIVE keeps Stream or Buffering as they are and turns every other state into
     * Stream. For example, Buffering given LIVE stays Buffering, while Standby given LIVE becomes
     * Stream.
     */
    infix fun nextState(state: LiveStreamStateDto) = when (this) {
        is Finish -> when (state) {
            LiveStreamStateDto.OFF -> Finish
            LiveStreamStateDto.STANDBY -> Standby
            LiveStreamStateDto.LIVE -> Stream
        }

        is Stream, is Buffering -> when (state) {
            LiveStreamStateDto.OFF -> Finish
            LiveStreamStateDto.STANDBY -> Standby
            LiveStreamStateDto.LIVE -> this
        }

        is Standby -> when (state) {
            LiveStreamStateDto.OFF -> Finish
            LiveStreamStateDto.STANDBY -> this
            LiveStreamStateDto.LIVE -> Stream
        }

        else -> when (state) {
            LiveStreamStateDto.OFF -> this
            LiveStreamStateDto.STANDBY -> Standby
            LiveStreamStateDto.LIVE -> Stream
        }
    }
}
