/*
 * Gives the current time through an interface, so EventTimeFactory reads the device zone from an
 * injectable source.
 */
package uk.co.valroro.domain.events

import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import org.joda.time.DateTime

/**
 * Supplies the current time.
 */
interface TimeNow {
    fun get(): DateTime

    class Impl: TimeNow {
        override fun get(): DateTime = DateTime.now()
    }

    @dagger.Module
    @InstallIn(SingletonComponent::class)
    abstract class Module
}
