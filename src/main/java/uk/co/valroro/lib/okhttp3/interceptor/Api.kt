/*
 * Adds OkHttpClient builder extensions that install two annotation-driven cache interceptors, and
 * a connectivity check that the stale-cache interceptor consults on every request.
 */
package uk.co.valroro.lib.okhttp3.interceptor

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import okhttp3.OkHttpClient

fun OkHttpClient.Builder.fromCacheIfOffline(context: Context) = run {
    // As a network interceptor it rewrites responses before the cache stores them, so the max-age
    // it sets governs freshness.
    addNetworkInterceptor(MaxAgeInterceptor())
    // The lambda reads connectivity at call time, not once when the client is built.
    addInterceptor(MaxStaleInterceptor { context.isOnline })
}

fun OkHttpClient.Builder.addMaxAgeInterceptors(context: Context) = fromCacheIfOffline(context)

val Context.isOnline: Boolean
    get() {
        val connectivityManager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network or no capabilities counts as offline.
        val activeNetwork = connectivityManager.activeNetwork ?: return false
        val capabilities = connectivityManager.getNetworkCapabilities(activeNetwork) ?: return false
        // Only the Wi-Fi, cellular, Ethernet and Bluetooth transports count; other transports give
        // false.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH) -> true
            else -> false
        }
    }
