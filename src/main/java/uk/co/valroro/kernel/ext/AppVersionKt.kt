package uk.co.valroro.kernel.ext

import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

/**
 * The installed app's version code, or -1 when the package cannot be read.
 */
fun getAppVersionCode(context: Context): Long =
    try {
        val info = context.packageManager.getPackageInfo(context.packageName, 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            info.longVersionCode
        } else {
            @Suppress("DEPRECATION")
            info.versionCode.toLong()
        }
    } catch (e: PackageManager.NameNotFoundException) {
        -1L
    }
