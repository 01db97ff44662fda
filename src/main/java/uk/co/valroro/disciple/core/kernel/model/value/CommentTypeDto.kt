/*
 * Lists three comment types as plain constants: Files, Posts and Events.
 */
package uk.co.valroro.disciple.core.kernel.model.value

enum class CommentTypeDto {
    Files,
    Posts,
    Events
}
