/*
 * Provider that builds a new ParkingBayRepository on each get(), asking the DAO provider first and
 * then the mapper provider. A null from either makes the repository constructor throw.
 */
package app.evvivo.parking;

import javax.inject.Provider;

public final class ParkingBayRepositoryFactory implements Provider {
    public final Provider<ParkingBayDao> parkingBayDaoProvider;
    public final Provider<ParkingBayMapper> mapperProvider;

    public ParkingBayRepositoryFactory(Provider<ParkingBayDao> parkingBayDaoProvider2, Provider<ParkingBayMapper> mapperProvider2) {
        this.parkingBayDaoProvider = parkingBayDaoProvider2;
        this.mapperProvider = mapperProvider2;
    }

    @Override
    public Object get() {
        ParkingBayDao parkingBayDao = this.parkingBayDaoProvider.get();
        ParkingBayMapper mapper = this.mapperProvider.get();
        return new ParkingBayRepository(parkingBayDao, mapper);
    }
}
