/*
 * Reports whether the device has a usable network through the injected ConnectivityManager. It
 * checks NetworkCapabilities on API 23 and later and falls back to the older NetworkInfo check
 * below that.
 */
package app.support;

import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;

public class NetworkStatus {

    public ConnectivityManager connectivityManager;

    public NetworkStatus(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    public boolean isOnline() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Takes the capabilities of the active network. Only Wi-Fi, cellular or Ethernet
            // transports count, so a Bluetooth-only link, for example, reports offline.
            NetworkCapabilities cap = connectivityManager.getNetworkCapabilities(connectivityManager.getActiveNetwork());
            if(cap == null) {
                //unknown Wi-Fi state
                return false;
            }
            else if(cap.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || cap.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    cap.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                return true;
            } else {
                return false;
            }
        } else {
            NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
            // A network that is still connecting already counts as online here.
            return netInfo != null && netInfo.isConnectedOrConnecting();
        }
    }
}
