package uk.co.valroro.testing

import com.android.billingclient.api.ProductDetails

/** Play Billing builds ProductDetails only from the store's JSON, through a package-private constructor. */
fun productDetails(json: String): ProductDetails =
    ProductDetails::class.java.getDeclaredConstructor(String::class.java)
        .apply { isAccessible = true }
        .newInstance(json)
