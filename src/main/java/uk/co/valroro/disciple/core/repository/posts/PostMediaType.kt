/*
 * Lists the three kinds of media a PostMedia item can have.
 */
package uk.co.valroro.disciple.core.repository.posts

enum class PostMediaType {
    IMAGE, GIF, VIDEO
}
