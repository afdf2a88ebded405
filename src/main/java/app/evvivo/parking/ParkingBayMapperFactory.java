/*
 * javax.inject Provider whose get() builds a new ParkingBayMapper on every call, while
 * InstanceHolder keeps one shared factory instance.
 */
package app.evvivo.parking;

import javax.inject.Provider;

public final class ParkingBayMapperFactory implements Provider {

    public static final class InstanceHolder {
        public static final ParkingBayMapperFactory INSTANCE = new ParkingBayMapperFactory();
    }

    @Override
    public Object get() {
        return new ParkingBayMapper();
    }
}
