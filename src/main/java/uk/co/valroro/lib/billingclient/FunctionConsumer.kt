/*
 * Forwards each accepted value to function and drops its result; assign function before accept
 * runs.
 */
package uk.co.valroro.lib.billingclient

import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

internal class FunctionConsumer : Consumer<Any> {
    lateinit var function: Function1<Any?, Any?>

    override fun accept(p1: Any) {
        this.function.invoke(p1)
    }
}
