/*
 * Reports whether the device has an active network. It reads ConnectivityManager's active
 * NetworkInfo and wraps the answer in an Info object, whose toString joins "Connected" or
 * "Disconnected" with a status text.
 */
package uk.co.valroro.livebroadcast;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class Connectivity {

  public static Info getConnectivityInfo(Context context) {
    ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

    boolean connected = false;
    NetworkInfo info = mgr.getActiveNetworkInfo();
    if (info != null && info.isConnectedOrConnecting()) {
      connected = true;
    } else {
      connected = false;
    }

    // No active network: isConnected() is false and the status text is "-", so toString gives
    // "Disconnected -".
    if (info == null)
      return new Info() {
        @Override
        public boolean isConnected() {
          return false;
        }

        @Override
        public String getStatusText() {
          return "-";
        }
      };

    final boolean finalConnected = connected;
    // A network that is connected or still connecting reports true. The status text is empty, so
    // toString ends in a space, for example "Connected ".
    return new Info() {
      @Override
      public boolean isConnected() {
        return finalConnected;
      }

      @Override
      public String getStatusText() {
        return "";
      }
    };
  }

  public abstract static class Info {
    public String toString() {
      return (isConnected() ? "Connected" : "Disconnected") + " " + getStatusText();
    }

    public abstract boolean isConnected();

    public abstract String getStatusText();
  }
}
