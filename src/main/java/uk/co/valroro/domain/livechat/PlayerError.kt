/*
 * Names three kinds of player failure: stream, user connectivity, other.
 */
package uk.co.valroro.domain.livechat

enum class PlayerError {
    StreamError,
    UserConnectivity,
    Other
}
