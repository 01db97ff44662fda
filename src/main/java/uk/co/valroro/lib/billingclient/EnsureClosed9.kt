/*
 * Closes client on each invoke and ignores the Throwable; assign client first, or access throws.
 */
package uk.co.valroro.lib.billingclient

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class EnsureClosed9 : Lambda<Unit>(0), Function1<Throwable?, Unit> {
    lateinit var client: BillingClientRx

    override fun invoke(p1: Throwable?) {
        return client.close()
    }
}
