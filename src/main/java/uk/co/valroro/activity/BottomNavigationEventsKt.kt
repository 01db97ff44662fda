/*
 * Creates a BottomNavigationEvents and registers it on the receiver's lifecycle, which delivers
 * ON_CREATE so it can resolve its view model.
 */
package uk.co.valroro.activity

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

fun ComponentActivity.attachToActivity(): BottomNavigationEvents {
    return BottomNavigationEvents().also { lifecycle.addObserver(it) }
}

fun Fragment.attachToFragment(): BottomNavigationEvents {
    return BottomNavigationEvents().also { lifecycle.addObserver(it) }
}
