/*
 * Turns an UrlNavAction.Result into user feedback: each failure shows its own string resource in a
 * snackbar at once and returns true, while OK shows nothing and returns false.
 */
@file:JvmName("UrlNavActionExtKt")

package uk.co.valroro.feature.navigation

import android.app.Activity
import uk.co.valroro.disciple.R
import uk.co.valroro.ui.Snackbars

fun UrlNavAction.Result.showResultMessage(activity: Activity): Boolean {
  val stringRes = when (this) {
    UrlNavAction.Result.MISSING_URL -> R.string.d3
    UrlNavAction.Result.INVALID_URL -> R.string.A1
    UrlNavAction.Result.NO_BROWSER -> R.string.q3
    UrlNavAction.Result.OK -> null
  }
  return if (stringRes != null) {
    Snackbars(activity).showSnackbarNow(activity.getString(stringRes))
    true
  } else {
    false
  }
}
