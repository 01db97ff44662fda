/*
 * Holds one owned product's name with its total and available quantities.
 */
package uk.co.valroro.disciple.core.repository.startup.model

data class StartupOwnedProduct(
    val product_name: String,
    val quantity: Int,
    val available_quantity: Int
)
