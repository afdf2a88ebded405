/*
 * Fixed table of device model entries, each with minVersion -1.
 */
package app.device.quirks;

import java.util.Arrays;
import java.util.List;

public class DeviceModels {
    /**
     * Arrays.asList gives a fixed-size list, so add or remove throws
     * UnsupportedOperationException.
     */
    public static final List<DeviceEntry> models = Arrays.asList(
            new DeviceEntry("F510", -1),
            new DeviceEntry("H950", -1),
            new DeviceEntry("H955", -1),
            new DeviceEntry("H959", -1),
            new DeviceEntry("LS996", -1),
            new DeviceEntry("US995", -1),
            new DeviceEntry("HTC U Play", -1),
            new DeviceEntry("HTC Desire 10 pro", -1)
    );
}
