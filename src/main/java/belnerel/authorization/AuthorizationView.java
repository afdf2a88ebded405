/*
 * The screen operations that the presenter and the arrival callbacks drive: loading and refresh
 * indicators, access code and instruction, trip-type text, proceed button state, network errors
 * and arrival completion.
 */
package belnerel.authorization;

import com.miroro.swift.belnerel.model.TripType;

public interface AuthorizationView {
    void disableProceedButton();

    void hideAccessInstruction();

    void hideLoading();

    void hideRefresh();

    void onArrivalComplete();

    void showAccessCode(String accessCode);

    void showAccessInstruction();

    void showLoading();

    void showNetworkError();

    void showProceedButton();

    void showTripType(TripType tripType);
}
