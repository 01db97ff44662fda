/*
 * Opens the report from the app's assets under REPORT_PATH, with a fresh stream on every call.
 */
package uk.co.valroro.feature.licenses.domain

import android.app.Application
import java.io.InputStream
import javax.inject.Inject

/**
 * Reads the report from the app's assets, where the Licensee plugin puts it.
 */
class LicenseFileProviderImpl @Inject constructor(
    private val application: Application,
) : LicenseFileProvider {
    override fun open(): InputStream = application.assets.open(REPORT_PATH)

    companion object {
        // The path is relative to the assets root; when the file is absent, assets.open throws an
        // IOException.
        const val REPORT_PATH = "app/cash/licensee/artifacts.json"
    }
}
