/*
 * Has no fields or methods; ParkingBayMapperFactory creates its instances.
 */
package app.evvivo.parking;

public final class ParkingBayMapper {
}
