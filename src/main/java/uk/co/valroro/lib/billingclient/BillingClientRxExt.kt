package uk.co.valroro.lib.billingclient

import io.reactivex.Single

/**
 * Extensions that tie a [BillingClientRx] to the stream that uses it.
 */
object BillingClientRxExt {

    /**
     * Closes [client] once this Single ends, whether it succeeds, fails or is disposed.
     */
    fun <T> Single<T>.ensureClosed(client: BillingClientRx): Single<T> =
        doFinally { client.close() }
}
