/*
 * Enumerates the two kinds of item that a like can target.
 */
package uk.co.valroro.disciple.core.kernel.model.value

enum class LikeableTypeDto {
    Asset,
    Post;
}
