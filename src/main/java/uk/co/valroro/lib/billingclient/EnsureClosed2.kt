/*
 * Closes client when invoked and ignores the argument; client must be assigned before invoke runs.
 */
package uk.co.valroro.lib.billingclient

import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

internal class EnsureClosed2 : Lambda<Unit>(0), Function1<Any?, Unit> {
    lateinit var client: BillingClientRx

    override fun invoke(p1: Any?) {
        return client.close()
    }
}
