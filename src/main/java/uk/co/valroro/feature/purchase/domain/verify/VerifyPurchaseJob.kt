/*
 * Defines a job that schedules or cancels purchase verification, plus the input it carries as
 * WorkManager Data. Input writes itself with toData and is rebuilt with fromData, which keeps the
 * same uuid so the tag survives the round trip.
 */
package uk.co.valroro.feature.purchase.domain.verify

import androidx.work.Data

import java.util.UUID

interface VerifyPurchaseJob {
    fun enqueue(input: Input)
    fun cancel(input: Input)

    data class Input(
        val productId: String,
        val type: String,
        val consumable: Boolean = false,
        private val uuid: String = UUID.randomUUID().toString(),
    ) {
        // The tag differs for each Input unless a uuid is passed in; for example, productId "gold"
        // and type "inapp" give "gold-inapp-" followed by the uuid.
        val tag: String = "$productId-$type-$uuid"

        fun toData(): Data {
            return Data.Builder()
                .putString("uuid", uuid)
                .putString("productId", productId)
                .putString("type", type)
                .putBoolean("consumable", consumable)
                .build()
        }

        companion object {
            fun fromData(data: Data): Input? {
                // Returns null if any of the three string keys is missing, while consumable falls
                // back to false.
                val uuid = data.getString("uuid") ?: return null
                val productId = data.getString("productId") ?: return null
                val type = data.getString("type") ?: return null
                val consumable = data.getBoolean("consumable", false)
                return Input(
                    productId = productId,
                    type = type,
                    consumable = consumable,
                    uuid = uuid,
                )
            }
        }

        // Leaves out the uuid and shows type as SUBS, INAPP or unknown.
        override fun toString(): String {
            val type = when (type) {
                "subs" -> "SUBS"
                "inapp" -> "INAPP"
                else -> "unknown"
            }
            return "Input(productId='$productId', type='$type', consumable=$consumable)"
        }
    }
}
