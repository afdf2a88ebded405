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
import java.util.Enumeration;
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
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            if (interfaces != null) {
                for (NetworkInterface networkInterface : Collections.list(interfaces)) {
                    for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                        if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                            return address.getHostAddress();
                        }
                    }
                }
            }
        } catch (SocketException ignored) {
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
