/*
 * Static list of device names, filled once when the class loads.
 */
package app.device.quirks;

import java.util.LinkedList;
import java.util.List;

@SuppressWarnings("WeakerAccess")
public class DeviceNameList {
    /**
     * Public and mutable, so other code can change it; insertion order is kept.
     */
    public static final List<String> names = new LinkedList<>();

    static {
        names.add("Nexus One");
        names.add("Da Google Phone");
        names.add("Acer Liquid");
        names.add("HTC HD2");
        names.add("ADR6300");
        names.add("SPH-P100");
        names.add("Nexus One");
        names.add("Nexus One");
        names.add("Ally");
    }
}
