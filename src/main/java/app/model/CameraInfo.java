/*
 * Value object with final fields describing one camera: its name, a hardware-level label and the
 * image formats with their sizes. equals and hashCode both use all three fields, so two instances
 * built from the same data compare equal, and toString prints them in a data-class style.
 */
package app.model;

import java.util.List;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class CameraInfo {

    public final String name;
    public final String hardwareLevel;
    public final List<CameraSupportedSizes> supportedSizes;

    public CameraInfo(String name, String hardwareLevel, List<CameraSupportedSizes> supportedSizes) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(hardwareLevel, "hardwareLevel");
        Intrinsics.checkNotNullParameter(supportedSizes, "supportedSizes");
        this.name = name;
        this.hardwareLevel = hardwareLevel;
        this.supportedSizes = supportedSizes;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof CameraInfo)) return false;
        CameraInfo cameraInfo = (CameraInfo) o;
        return Intrinsics.areEqual(name, cameraInfo.name)
                && Intrinsics.areEqual(hardwareLevel, cameraInfo.hardwareLevel)
                && Intrinsics.areEqual(supportedSizes, cameraInfo.supportedSizes);
    }

    @Override
    public int hashCode() {
        // Combines the three hashes as 961*name + 31*hardwareLevel + supportedSizes. The list's
        // hash and equality depend on element order, so the same sizes in another order hash and
        // compare differently.
        int result = 0;
        if (name != null) result += name.hashCode();
        result = 31*result;
        if (hardwareLevel != null) result += hardwareLevel.hashCode();
        result = 31*result;
        if (supportedSizes != null) result += supportedSizes.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return Helpers.appendListAndString(
                new StringBuilder().append("CameraInfo(name=").append(name).append(", hardwareLevel=").append(hardwareLevel)
                        .append(", supportedSizes="),
                supportedSizes, ")") .toString();
    }
}
