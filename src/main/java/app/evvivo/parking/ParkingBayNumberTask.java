/*
 * Holds one parking bay number row (id, trip, spot number and course key), with equality, hashing
 * and text output over all four fields.
 */
package app.evvivo.parking;

import kotlin.jvm.internal.Intrinsics;

public final class ParkingBayNumberTask {
    public final String id;
    public final String tripId;
    /**
     * This is the only mutable field, so changing it while the object sits in a hash-based set or
     * map alters hashCode and the entry can no longer be found.
     */
    public String spotNumber;
    public final int coursePrimaryKey;

    /**
     * Kotlin null checks reject a null id, tripId or spotNumber by throwing before any field is
     * assigned, and coursePrimaryKey accepts any int.
     */
    public ParkingBayNumberTask(String id, String tripId, String spotNumber, int coursePrimaryKey) {
       Intrinsics.checkNotNullParameter(id, "id");
       Intrinsics.checkNotNullParameter(tripId, "tripId");
       Intrinsics.checkNotNullParameter(spotNumber, "spotNumber");
        this.id = id;
       this.tripId = tripId;
       this.spotNumber = spotNumber;
       this.coursePrimaryKey = coursePrimaryKey;
    }

    /**
     * True only for another ParkingBayNumberTask whose four fields are all equal, and
     * Intrinsics.areEqual also counts two nulls as equal.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ParkingBayNumberTask)) {
            return false;
        }
        ParkingBayNumberTask parkingBayNumberTask = (ParkingBayNumberTask) other;
        if (Intrinsics.areEqual(this.id, parkingBayNumberTask.id) && Intrinsics.areEqual(this.tripId, parkingBayNumberTask.tripId) && Intrinsics.areEqual(this.spotNumber, parkingBayNumberTask.spotNumber)) {
            if (this.coursePrimaryKey == parkingBayNumberTask.coursePrimaryKey) {
                return true;
            }
        }
        return false;
    }

    /**
     * Folds the fields as ((h(id)*31+h(tripId))*31+h(spotNumber))*31+coursePrimaryKey with
     * wrapping int overflow, counting null as 0. For example, all three strings "a" (hash 97) with
     * key 1 give 2985952.
     */
    @Override
    public int hashCode() {
        String str = this.id;
        int hashCode = (str != null ? str.hashCode() : 0) * 31;
        String str2 = this.tripId;
        int hashCode2 = (hashCode + (str2 != null ? str2.hashCode() : 0)) * 31;
        String str3 = this.spotNumber;
        return ((hashCode2 + (str3 != null ? str3.hashCode() : 0)) * 31) + this.coursePrimaryKey;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("ParkingBayNumberTask(id=");
        sb.append(this.id);
        sb.append(", tripId=");
        sb.append(this.tripId);
        sb.append(", spotNumber=");
        sb.append(this.spotNumber);
        sb.append(", coursePrimaryKey=");
        sb.append(this.coursePrimaryKey);
        sb.append(")");
        return sb.toString();
    }
}
