package uk.co.valroro.domain.livechat.data

/**
 * These states are not ordered; only the shown names carry meaning.
 */
enum class ChatConnectionStatus {
    // User is on free level
    NOT_ALLOWED_FREE_USER,

    // Chat room is full, we dont allow new connections
    FULL,

    // User is allowed to connect
    ALLOWED,

    // We are connecting
    CONNECTING,

    // If something went wrong when connecting
    CONNECTION_ERROR,

    // Streaming has finished
    STREAM_FINISHED,

    // User is in a private group inside the community
    NOT_ALLOWED_PRIVATE_GROUP
}
