/*
 * Holds a snapshot of player status (state code, controller visibility, playing flag, error) as an
 * immutable value with field-by-field equality and a readable toString.
 */
package uk.co.valroro.domain.video

import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

class PlayerCombinedState(
  val playbackState: Int,
  val controllerFullyVisible: Boolean,
  val playing: Boolean,
  val playbackException: PlaybackException?
) {
  override fun toString(): String {
    return "PlayerCombinedState(" +
           "state=${
             when (playbackState) {
               Player.STATE_IDLE -> "STATE_IDLE"
               Player.STATE_BUFFERING -> "STATE_BUFFERING"
               Player.STATE_READY -> "STATE_READY"
               Player.STATE_ENDED -> "STATE_ENDED"
               else -> ""
             }
           }, " +
           "playbackState=$playbackState, " +
           "isControllerFullyVisible=$controllerFullyVisible, " +
           "isPlaying=$playing, " +
           "playbackException=$playbackException)"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerCombinedState) return false

    // Two snapshots are equal only when all four fields match; the exception is compared with its
    // own equals.
    if (playbackState != other.playbackState) return false
    if (controllerFullyVisible != other.controllerFullyVisible) return false
    if (playing != other.playing) return false
    if (playbackException != other.playbackException) return false

    return true
  }

  override fun hashCode(): Int {
    // Folds each field with the multiplier 31, booleans as 1 or 0: state 3, visible true, playing
    // false, no error gives 3, 94, 2914, 90334.
    var result = playbackState.hashCode()
    result = 31 * result + (if (controllerFullyVisible) 1 else 0)
    result = 31 * result + (if (playing) 1 else 0)
    result = 31 * result + (playbackException?.hashCode() ?: 0)
    return result
  }


}
