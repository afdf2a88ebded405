/*
 * Pairs a device model name with an integer minVersion.
 */
package app.device.quirks;

@SuppressWarnings("WeakerAccess")
public class DeviceEntry {
    public final String name;
    public final int minVersion;

    public DeviceEntry(String name, int mVersion) {
        this.name = name;
        this.minVersion = mVersion;
    }
}
