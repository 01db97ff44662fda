/*
 * Streaming services with a display name and an optional store link; OTHER has a null link.
 */
package uk.co.valroro.disciple.core.repository.music.model.value

enum class MusicService2(val serviceName: String, val marketUrl: String?) {
    OTHER("Other", null),
    SPOTIFY("Spotify", "market://details?id=com.spotify.music"),
    APPLE_MUSIC("Apple Music", "")
}
