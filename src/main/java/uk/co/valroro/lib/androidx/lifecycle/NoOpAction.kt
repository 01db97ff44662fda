/*
 * A shared function object whose invoke does nothing.
 */
package uk.co.valroro.lib.androidx.lifecycle

object NoOpAction : () -> Unit {
    override fun invoke() {
    }
}
