/*
 * In-app product details; only id is required, and products default to non-consumable.
 */
package uk.co.valroro.feature.purchase.domain

data class InAppProduct(
    val id: String,
    val title: String? = null,
    val description: String? = null,
    val price: String? = null,
    val consumable: Boolean = false,
)
