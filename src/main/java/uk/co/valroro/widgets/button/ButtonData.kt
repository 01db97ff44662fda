/*
 * Immutable snapshot of one button; ButtonWidget shows only its name.
 */
package uk.co.valroro.widgets.button

data class ButtonData(
    val id: Int,
    val name: String,
    val url: String?,
    val secret: Boolean,
    val productName: String?
)
