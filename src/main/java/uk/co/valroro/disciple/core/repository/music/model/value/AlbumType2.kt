/*
 * Album categories, each paired with the lowercase name the server uses for it.
 */
package uk.co.valroro.disciple.core.repository.music.model.value

enum class AlbumType2(val serverName: String) {
    EXCLUSIVE("exclusive"),
    ALBUM("album"),
    EP("ep"),
    SINGLE("single")
}
