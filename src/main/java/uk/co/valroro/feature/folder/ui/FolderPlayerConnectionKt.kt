@file:JvmName("FolderPlayerConnectionKt")

package uk.co.valroro.feature.folder.ui

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment

/**
 * Create [FolderPlayerConnection] and attach to this activity's lifecycle.
 */
fun ComponentActivity.attachToActivity(): FolderPlayerConnection {
    // The connection creates its controller on ON_CREATE, so it must be attached before or during
    // onCreate.
    return FolderPlayerConnection()
        .also { connection ->
            lifecycle.addObserver(connection)
        }
}

/**
 * Create [FolderPlayerConnection] and attach to this fragment's lifecycle.
 */
fun Fragment.attachToFragment(): FolderPlayerConnection {
    // Uses the fragment lifecycle, not the view lifecycle, so the controller lives until the
    // fragment is destroyed.
    return FolderPlayerConnection()
        .also { connection ->
            lifecycle.addObserver(connection)
        }
}
