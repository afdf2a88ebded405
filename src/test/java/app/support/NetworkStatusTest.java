/*
 * Feeds NetworkStatus a Robolectric ConnectivityManager whose shadow sets the active network's
 * capabilities. The tests expect online for Wi-Fi, cellular or Ethernet, and offline with no
 * active network info or with Bluetooth alone.
 */
package app.support;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

@RunWith(RobolectricTestRunner.class)
// NetworkStatus needs only a Context: the plain Application, not the app's own one
@Config(application = Application.class)
public class NetworkStatusTest {

    private ConnectivityManager connectivityManager;

    @Before
    public void setUp() {
        // Each test gets the manager from the Robolectric application and shapes it through its
        // shadow.
        connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Test
    public void onlineOverWifiCellularOrEthernet() {
        for (int transport : new int[] {NetworkCapabilities.TRANSPORT_WIFI,
                NetworkCapabilities.TRANSPORT_CELLULAR, NetworkCapabilities.TRANSPORT_ETHERNET}) {
            // Each pass replaces the capabilities, so every transport is checked alone.
            activeNetworkWith(transport);
            assertTrue(new NetworkStatus(connectivityManager).isOnline());
        }
    }

    @Test
    public void offlineWithoutCapabilitiesOrOverOtherTransports() {
        // With no active network info, NetworkStatus must report offline rather than fail.
        shadowOf(connectivityManager).setActiveNetworkInfo(null);
        assertFalse(new NetworkStatus(connectivityManager).isOnline());

        activeNetworkWith(NetworkCapabilities.TRANSPORT_BLUETOOTH);
        assertFalse(new NetworkStatus(connectivityManager).isOnline());
    }

    private void activeNetworkWith(int transport) {
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(transport);
        // The capabilities are attached to whatever getActiveNetwork returns, which is the network
        // NetworkStatus is expected to read.
        shadowOf(connectivityManager).setNetworkCapabilities(connectivityManager.getActiveNetwork(), capabilities);
    }
}
