/*
 * Reports whether the device has an active network on a known transport. isConnected checks
 * through the injected Application context. isOnline returns false when there is no active network
 * or it has no capabilities. It returns true for Wi-Fi, cellular, Ethernet or Bluetooth
 * transports.
 */
package uk.co.valroro.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

import javax.inject.Singleton

@Singleton
class Network(private val context: Application) {

  fun isConnected(): Boolean = isOnline(context)

  companion object {
    fun isOnline(context: Context): Boolean {
      val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
      val capabilities = cm.run {
        getNetworkCapabilities(activeNetwork ?: return false)
      } ?: return false
      return capabilities.run {
        hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
            hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
            hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
            hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)
      }
    }
  }
}
