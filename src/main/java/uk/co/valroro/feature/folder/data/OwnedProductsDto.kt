/*
 * Holds the owned-products response and checks whether a product name is among them. Equality,
 * hashing and text form depend only on the product list and each item's name.
 */
package uk.co.valroro.feature.folder.data

import com.google.gson.annotations.SerializedName

class OwnedProductsDto {
    @SerializedName("products")
    private var products: List<Item>? = null

    /**
     * Null entries are dropped first, and a null list becomes empty, giving false. The match is an
     * exact, case-sensitive string comparison.
     */
    fun hasProduct(productName: String) = products?.filterNotNull().orEmpty()
        .any { it.name == productName }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OwnedProductsDto) return false

        if (products != other.products) return false

        return true
    }

    override fun hashCode(): Int {
        // A null list hashes to 0, which agrees with equals treating two null lists as equal.
        return products?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "OwnedProductsDto(products=$products)"
    }

    class Item {
        @SerializedName("name")
        var name: String = ""
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Item) return false

            if (name != other.name) return false

            return true
        }

        override fun hashCode(): Int {
            return name.hashCode()
        }

        override fun toString(): String {
            return "Item(name=$name)"
        }
    }
}
