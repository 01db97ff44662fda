/*
 * Enumerates the two kinds of content comments can belong to: posts and articles.
 */
package uk.co.valroro.domain.post

enum class CommentType {
    POST, ARTICLE
}
