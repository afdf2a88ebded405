/*
 * Single-method callback that hands over parking bay results for one trip: its uuid, a parking
 * number, the list of bay numbers and the source of that number.
 */
package q.a.a.a.c.parkingbay;

import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;

import java.util.ArrayList;

import app.parking.baynumber.ParkingNumberSource;

public interface ParkingBayCallback {
    void onParkingBaysReceived(String tripUuid, String parkingNumber,
                               ArrayList<ParkingBayNumber> parkingBayNumbers,
                               ParkingNumberSource parkingNumberSource);
}
