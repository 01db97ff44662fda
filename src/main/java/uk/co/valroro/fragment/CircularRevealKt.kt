/*
 * Creates a CircularReveal and registers it as an observer of this fragment's lifecycle.
 */
package uk.co.valroro.fragment

import androidx.fragment.app.Fragment

fun Fragment.attachCircularReveal(): CircularReveal = CircularReveal().also {
    lifecycle.addObserver(it)
}
