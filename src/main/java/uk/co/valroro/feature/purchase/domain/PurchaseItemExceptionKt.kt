/*
 * Takes the first product of an emitted list, failing with productNotFound when the list is empty.
 */
@file:JvmName("PurchaseItemExceptionKt")

package uk.co.valroro.feature.purchase.domain

import io.reactivex.Single

fun <T> Single<List<T>>.requireProduct(productId: String) = flatMap {
    if (it.isEmpty()) {
        Single.error(PurchaseItemException.productNotFound(productId))
    } else {
        Single.just(it.first())
    }
}
