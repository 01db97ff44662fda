/*
 * Opens a URL in an external viewer without throwing: null or blank input, text okhttp cannot
 * parse as an http or https URL, and having no app to handle it each map to a distinct Result.
 */
package uk.co.valroro.feature.navigation

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import javax.inject.Singleton
import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrl

@Singleton
class UrlNavAction {

  fun openUrl(url: String?, activity: Activity): Result {
    if (url.isNullOrBlank()) {
      return Result.MISSING_URL
    }

    val httpUrl: HttpUrl
    try {
      httpUrl = url.toHttpUrl()
    } catch (e: IllegalArgumentException) {
      return Result.INVALID_URL
    }

    val intent = Intent(Intent.ACTION_VIEW)
    // The parsed HttpUrl is serialised again, so Android receives okhttp's normalised form of the
    // address.
    intent.data = Uri.parse(httpUrl.toString())

    return try {
      activity.startActivity(intent)
      Result.OK
    } catch (e: ActivityNotFoundException) {
      Result.NO_BROWSER
    }
  }

  enum class Result {
    MISSING_URL,
    INVALID_URL,
    NO_BROWSER,
    OK,
  }
}
