package app.evvivo.parking;

import t1.m.c.k;

/**
 * Keeps the DAO and mapper it is built with in final fields.
 */
public final class ParkingBayRepository {
    public final ParkingBayDao parkingBayDao;
    public final ParkingBayMapper mapper;

    public ParkingBayRepository(ParkingBayDao parkingBayDao, ParkingBayMapper mapper) {
        k.e(parkingBayDao, "parkingBayDao");
        k.e(mapper, "mapper");
        this.parkingBayDao = parkingBayDao;
        this.mapper = mapper;
    }
}
