/*
 * Wraps a function as an RxJava Consumer; the constructor sets it once, and accept invokes it,
 * ignoring its result.
 */
package uk.co.valroro.lib.billingclient

import io.reactivex.functions.Consumer
import kotlin.jvm.functions.Function1

internal class FunctionConsumer3 : Consumer<Any> {
    constructor(function: Function1<Any?, Any?>) {
        this.function = function
    }

    lateinit var function: Function1<Any?, Any?>
        private set

    override fun accept(o: Any) {
        function.invoke(o)
    }
}
