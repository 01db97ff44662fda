/*
 * Declares one action, run(), for implementers to define.
 */
package uk.co.valroro.heptic

interface Heptic {
    fun run()
}
