package uk.co.valroro.feature.lms.ui

import android.view.View

// Opens deep links from the LMS feature
interface OpenDeepLink {
    /**
     * The view is used only to reach its hosting activity.
     */
    fun open(view: View, deepLink: String)
}
