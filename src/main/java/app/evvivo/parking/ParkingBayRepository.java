/*
 * Holds the parking bay DAO and mapper, rejecting either one at construction if it is null.
 * Callers such as DeleteParkingBaysAction use the DAO directly through its public field.
 */
package app.evvivo.parking;

import kotlin.jvm.internal.Intrinsics;

public final class ParkingBayRepository {
    public final ParkingBayDao parkingBayDao;
    public final ParkingBayMapper mapper;

    public ParkingBayRepository(ParkingBayDao parkingBayDao, ParkingBayMapper mapper) {
        Intrinsics.checkNotNullParameter(parkingBayDao, "parkingBayDao");
        Intrinsics.checkNotNullParameter(mapper, "mapper");
        this.parkingBayDao = parkingBayDao;
        this.mapper = mapper;
    }
}
