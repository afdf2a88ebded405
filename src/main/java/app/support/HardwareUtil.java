package app.support;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Collections;
import java.util.TimeZone;
import java.util.UUID;

/**
 * Facts about the device that the request headers and crash reports carry, and the phone call to
 * support.
 */
public final class HardwareUtil {

    /** A new random id on every call. */
    public final String generateUniqueId() {
        return UUID.randomUUID().toString();
    }

    /** The first IPv4 address of the device that is not the loopback one, or "" without one. */
    public final String getIpAddress() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (SocketException | NullPointerException ignored) {
            // no interfaces to read
        }
        return "";
    }

    public final String getDeviceManufacturer() {
        return Build.MANUFACTURER;
    }

    public final String getDeviceModel() {
        return Build.MODEL;
    }

    public final String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public final String getTimeZone() {
        return TimeZone.getDefault().getID();
    }

    /** Opens the dialer with the number filled in; the driver places the call. */
    public final void callNumber(Activity activity, String phoneNumber) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber)));
    }
}
