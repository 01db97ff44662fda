/*
 * Three services with OTHER first; getName returns the constant's name, e.g. "APPLE_MUSIC".
 */
package uk.co.valroro.model

/**
 * The music service a user picked to play albums in. Stored by ordinal as the preferred service,
 * so new values go at the end.
 */
enum class MusicService {
    OTHER,
    SPOTIFY,
    APPLE_MUSIC;

    /** The name the chooser stores as the preferred service (Java callers read it as getName()). */
    fun getName(): String = name
}
