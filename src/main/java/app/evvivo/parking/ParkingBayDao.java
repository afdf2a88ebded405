/*
 * Storage contract for parking bay tasks: batch insert, lookup by trip, and deletes that return
 * removed-row counts.
 */
package app.evvivo.parking;

import java.util.List;

public interface ParkingBayDao {
    void insert(List<? extends ParkingBayNumberTask> list);

    int deleteByTripId(String tripId);

    int delete();

    List<ParkingBayNumberTask> findByTripId(String tripId);
}
