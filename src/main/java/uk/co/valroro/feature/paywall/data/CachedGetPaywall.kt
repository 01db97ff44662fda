/*
 * Serves the paywall through a wrapper around the network source's multicast form, held in an
 * AtomicReference so that refresh can swap in a newly built wrapper while invoke keeps reading
 * whichever one is current.
 */
package uk.co.valroro.feature.paywall.data

import io.reactivex.Single
import uk.co.valroro.feature.paywall.domain.GetPaywall
import uk.co.valroro.feature.paywall.domain.Paywall
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import javax.inject.Singleton

@Singleton
class CachedGetPaywall(private val getPaywall: GetPaywallNetwork) : GetPaywall {

    private val delegate = AtomicReference<GetPaywall>()

    init {
        // Setting the delegate here means invoke never sees an empty reference.
        updateDelegate()
    }

    override fun invoke(): Single<Paywall> = delegate.get()()

    fun refresh() = updateDelegate()

    private fun updateDelegate() {
        val value = getPaywall.multicast(5L, TimeUnit.SECONDS)
        delegate.set(GetPaywall(value))
    }
}
