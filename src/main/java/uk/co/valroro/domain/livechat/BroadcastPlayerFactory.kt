/*
 * Builds Bambuser BroadcastPlayer instances bound to the application, relaying the player's load
 * and state callbacks to an observer supplied by the caller.
 */
package uk.co.valroro.domain.livechat

import android.app.Application
import com.bambuser.broadcaster.BroadcastPlayer
import com.bambuser.broadcaster.PlayerState

class BroadcastPlayerFactory(private val application: Application) {

  fun create(resourceUri: String, applicationId: String, observer: BroadcastPlayer.Observer): BroadcastPlayer {
    // The anonymous observer forwards each callback unchanged, so the caller receives the same
    // arguments, including a null state.
    return BroadcastPlayer(application, resourceUri, applicationId, object : BroadcastPlayer.Observer {
      override fun onBroadcastLoaded(isLoaded: Boolean, videoWidth: Int, videoHeight: Int) {
        observer.onBroadcastLoaded(isLoaded, videoWidth, videoHeight)
      }

      override fun onStateChange(state: PlayerState?) {
        observer.onStateChange(state)
      }
    })
  }
}
