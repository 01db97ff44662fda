/*
 * Lets callers check a product name against the owned products with the `in` operator.
 */
package uk.co.valroro.feature.lms.data

import com.google.gson.annotations.SerializedName

data class OwnedProductsDto(
    @SerializedName("products") private val products: List<Item>? = null
) {
    data class Item(@SerializedName("name") val name: String)

    /**
     * The match is exact and case-sensitive, and a null or empty list gives false.
     */
    operator fun contains(productName: String) =
        products?.filterNotNull().orEmpty().any { it.name == productName }
}
