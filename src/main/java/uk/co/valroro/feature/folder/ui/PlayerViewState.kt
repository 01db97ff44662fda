/*
 * Holds an immutable snapshot of a Media3 `Player` for the UI: timing, which seek commands are
 * available, shuffle and repeat mode, state and error. `Factory.from` reads the position first and
 * uses that value both for the snapshot and to work out `nextUpdatePeriod`, which is a delay
 * suggestion for when to sample again. A factory reuses a single `Timeline.Window`, a single
 * `Timeline.Period` and an `offsetMs` across all calls, so it holds mutable state that is shared
 * between snapshots.
 */
package uk.co.valroro.feature.folder.ui

import androidx.annotation.OptIn
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.Timeline
import androidx.media3.common.util.UnstableApi
import androidx.media3.common.util.Util

data class PlayerViewState(
    val durationMs: Long = 0,
    val positionMs: Long = 0,
    val bufferedPositionMs: Long = 0,
    val nextUpdatePeriod: Long = 0,
    val isPlaying : Boolean = false,
    val enableRewind: Boolean = false,
    val enableFastForward: Boolean = false,
    val enablePrevious: Boolean = false,
    val enableNext: Boolean = false,
    val shuffleModeEnabled: Boolean = false,
    @Player.RepeatMode val repeatMode: Int = Player.REPEAT_MODE_OFF,
    val playbackState: Int = Player.STATE_IDLE,
    val playerError: PlaybackException? = null,
){
    @OptIn(UnstableApi::class)
    class Factory {

        fun from(
            player: Player,
            maxUpdateIntervalMs: Long
        ): PlayerViewState {
            val positionMs = positionMs(player)
            // The position is read once here, so the stored position and the computed delay come
            // from the same reading.
            val nextUpdatePeriod = nextUpdatePeriod(player, positionMs, maxUpdateIntervalMs)
            return PlayerViewState(
                durationMs = durationMs(player),
                positionMs = positionMs,
                bufferedPositionMs = bufferedPositionMs(player),
                nextUpdatePeriod = nextUpdatePeriod,
                isPlaying = isPlaybackActive(player),
                enableRewind = player.isCommandAvailable(Player.COMMAND_SEEK_BACK),
                enableFastForward = player.isCommandAvailable(Player.COMMAND_SEEK_FORWARD),
                enablePrevious = player.isCommandAvailable(Player.COMMAND_SEEK_TO_PREVIOUS),
                enableNext = player.isCommandAvailable(Player.COMMAND_SEEK_TO_NEXT),
                shuffleModeEnabled = player.shuffleModeEnabled,
                repeatMode = player.repeatMode,
                playbackState = player.playbackState,
                playerError = player.playerError
            )
        }

        /**
         * While playing, the delay aims at the next whole media second and is scaled by playback
         * speed. For example, position 3400 with a 1000 ms cap gives 1000 - 400 = 600, and at
         * speed 2.0 that becomes 300 ms. A speed of 0 or below gives 1000. The result is kept
         * within 200–1000 ms. Ended or idle returns 0; any other non-playing state returns 1000.
         */
        private fun nextUpdatePeriod(player: Player, position : Long,maxUpdateIntervalMs : Long): Long {
            return when {
                player.isPlaying -> {
                    val mediaTimeDiffMs = maxUpdateIntervalMs.coerceAtMost(1000 - position % 1000)
                    val playbackSpeed = player.playbackParameters.speed
                    val delayMs = if (playbackSpeed > 0) (mediaTimeDiffMs / playbackSpeed).toLong() else 1000L
                    delayMs.coerceIn(200, 1000)
                }
                player.playbackState == Player.STATE_ENDED ||  player.playbackState == Player.STATE_IDLE-> {
                    0
                }
                else -> 1000
            }
        }
        private val window = Timeline.Window()
        private val period = Timeline.Period()
        /**
         * An empty timeline yields 0. Otherwise the duration is the current window's `durationUs`,
         * and `Util.usToMs` passes `C.TIME_UNSET` through unchanged.
         */
        private fun durationMs(player: Player) : Long{
            val currentTimeline: Timeline = player.currentTimeline
            val windowIndex = player.currentWindowIndex
            var durationUs = 0L
            if (!currentTimeline.isEmpty) {
                currentTimeline.getWindow(windowIndex, window)
                // Load every period belonging to the current window
                for (periodIndex in window.firstPeriodIndex..window.lastPeriodIndex) {
                    // Each call overwrites the shared `period` object.
                    currentTimeline.getPeriod(periodIndex, period)
                }
                durationUs += window.durationUs
            }
            return Util.usToMs(durationUs)
        }
        /**
         * Added to both the content position and the buffered position. At its starting value of
         * 0, those snapshot values equal the player's own.
         */
        private var offsetMs: Long = 0
        private fun positionMs(player: Player) : Long{
            return offsetMs + player.contentPosition
        }
        private fun bufferedPositionMs(player: Player) : Long{
            return offsetMs + player.contentBufferedPosition
        }
        /**
         * This is true whenever the player is not ended or idle and `playWhenReady` is set. For
         * example, it is true in `STATE_BUFFERING` with `playWhenReady` true, even though
         * `player.isPlaying` is false then.
         */
        private fun isPlaybackActive(player : Player) : Boolean{
            return player.playbackState != Player.STATE_ENDED &&
                    player.playbackState != Player.STATE_IDLE &&
                    player.playWhenReady
        }

        companion object
    }
}
