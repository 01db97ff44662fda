package uk.co.valroro.disciple.core.repository.posts

/**
 * Action button on a post; id and secret are required, while text, url and product name default to
 * null.
 */
data class PostActionButton(
    val id: Int,
    val text: String? = null,
    val url: String? = null,
    val secret: Boolean,
    val productName: String? = null
)
