/*
 * Builds a Snackbars helper from the host activity only while the fragment has a view.
 */
package uk.co.valroro.fragment

import androidx.fragment.app.Fragment
import uk.co.valroro.ui.Snackbars

fun Fragment.dismissSnackbar() {
    snackbarsOf()?.showErrorOnce()
}

fun Fragment.snackbarsOf(): Snackbars? =
    if (view != null) Snackbars(activity) else null
