/*
 * Holds a current location, a destination and a distance, with equals, hashCode and toString
 * defined over all three fields. The three-argument constructor stores every value as given. The
 * four-argument one keeps at most the current location. The no-argument constructor calls the
 * four-argument one with mask 7, so every field ends up null.
 */
package app.analytics.events;

import android.location.Location;

import app.ui.helpers.Helpers;

import kotlin.jvm.internal.Intrinsics;

public final class LocationInfo {
    public final Location currentLocation;
    public final Location destination;
    public final Float distance;

    public LocationInfo() {
        // Bit 1 of mask 7 is set, so currentLocation is null as well.
        this(null, null, null, 7);
    }

    public LocationInfo(Location location, Location location2, Float valueOf) {
        this.currentLocation = location;
        this.destination = location2;
        this.distance = valueOf;
    }

    // Only the current location is taken over (unless masked out); destination and distance stay null
    public LocationInfo(Location location, Location location2, Float valueOf, int i) {
        this.currentLocation = (i & 1) != 0 ? null : location;
        this.destination = null;
        this.distance = null;
    }

    /**
     * Two values are equal when they are the same object, or another LocationInfo whose three
     * fields are pairwise equal, with null matching null.
     */
    public boolean equals(Object valueOf) {
        if (this != valueOf) {
            if (valueOf instanceof LocationInfo) {
                LocationInfo locationInfo = (LocationInfo) valueOf;
                if (Intrinsics.areEqual(this.currentLocation, locationInfo.currentLocation) && Intrinsics.areEqual(this.destination, locationInfo.destination) && Intrinsics.areEqual(this.distance, locationInfo.distance)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public int hashCode() {
        Location location = this.currentLocation;
        int i = 0;
        // Fields are combined with multiplier 31 and 0 for null. For example, all-null fields give
        // (0*31+0)*31+0 = 0, matching equals for such instances.
        int hashCode = (location != null ? location.hashCode() : 0) * 31;
        Location location2 = this.destination;
        int hashCode2 = (hashCode + (location2 != null ? location2.hashCode() : 0)) * 31;
        Float f = this.distance;
        if (f != null) {
            i = f.hashCode();
        }
        return hashCode2 + i;
    }

    public String toString() {
        return Helpers.createBuilderFrom("LocationInfo(current=").append(this.currentLocation).append(", destination=").append(this.destination).append(", distance=").append(this.distance).append(")").toString();
    }
}
