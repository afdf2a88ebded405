/*
 * Return-trip listener that also receives a completed delivery task together with the trip's end
 * time.
 */
package app.elvirex;

import com.miroro.sparkdriver.data.model.Task;

import app.trip.actions.ReturnTripListener;

public interface ElviRexListener extends ReturnTripListener {
    void onDeliveryCompleted(Task task, long tripEndDateTime);
}
