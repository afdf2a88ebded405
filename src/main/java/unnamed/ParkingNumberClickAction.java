package unnamed;

import android.view.View;

import com.miroro.sparkdriver.data.model.trip.ParkingBayNumber;

import app.parking.baynumber.ParkingNumberItem;
import io.reactivex.subjects.PublishSubject;

// Click on a parking bay row (kind 0) or on its radio button (kind 1): both select the row and
// report its position to the presenter's subject.
public final class ParkingNumberClickAction implements View.OnClickListener {
    public final int kind;
    public final int position;
    public final ParkingNumberItem.ParkingNumberViewHolder holder;
    public final PublishSubject<Integer> notifyDataChangedObserver;
    public final ParkingBayNumber parkingNumber;

    public ParkingNumberClickAction(int kind, int position, ParkingNumberItem.ParkingNumberViewHolder holder, PublishSubject<Integer> notifyDataChangedObserver, ParkingBayNumber parkingNumber) {
        this.kind = kind;
        this.position = position;
        this.holder = holder;
        this.notifyDataChangedObserver = notifyDataChangedObserver;
        this.parkingNumber = parkingNumber;
    }

    @Override
    public void onClick(View view) {
        holder.selectedPosition = position;
        notifyDataChangedObserver.onNext(position);
    }
}
