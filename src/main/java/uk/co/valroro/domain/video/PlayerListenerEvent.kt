/*
 * Carries a player state code and an optional error as an immutable value, with equality and
 * hashing over both fields.
 */
package uk.co.valroro.domain.video

import androidx.media3.common.PlaybackException

class PlayerListenerEvent(
  val playbackState: Int,
  val playbackException: PlaybackException? = null
) {
  override fun toString(): String {
    return "PlayerListenerEvent(" +
           "playbackState=$playbackState" +
           ", playbackException=$playbackException" +
           ")"
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PlayerListenerEvent) return false

    if (playbackState != other.playbackState) return false
    if (playbackException != other.playbackException) return false

    return true
  }

  override fun hashCode(): Int {
    var result = playbackState.hashCode()
    // For state 2 with no error the hash is 2 × 31 + 0 = 62.
    result = 31 * result + (playbackException?.hashCode() ?: 0)
    return result
  }


}
