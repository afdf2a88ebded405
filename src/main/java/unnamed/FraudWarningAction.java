/*
 * Handles the two answers on the fraud warning sheet. Both answers dismiss the sheet and report
 * the arrival through the sheet's presenter, passing the trip, task, location, fraud check source
 * and validation source captured at construction. Index 0 reports the yes answer with true and
 * then passes the task and location to the sheet's onConfirm callback. Index 1 reports the no
 * answer with false and stops there, and any other index throws a NullPointerException.
 */
package unnamed;

import android.location.Location;

import app.fraud.sheets.FraudCheckSource;
import app.fraud.sheets.FraudWarningBottomSheet;

import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeValidationSource;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.features.trips.frauddetection.FraudWarningPresenter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class FraudWarningAction extends Lambda<Object> implements Function0<Object> {
    public final Object sheet;
    public final Object trip;
    public final Object location;
    public final Object fraudResult;
    public final Object validationSource;
    public final int actionIndex;

    @Override
    public final Object invoke() {
        switch (this.actionIndex) {
            case 0: {
                ((FraudWarningBottomSheet) this.sheet).dismiss();
                FraudWarningBottomSheet warningSheet = (FraudWarningBottomSheet) this.sheet;
                // The task is read from the sheet after dismiss, so the sheet must still hold it
                // once dismissed; the label and the boolean record which answer was tapped.
                warningSheet.presenter.reportArrival((Trip) this.trip, warningSheet.getTask(), (Location) this.location, (FraudCheckSource) this.fraudResult, (EstimatedArrivalTimeValidationSource) this.validationSource, "userAcknowledgementAlertYesTapped", true);
                FraudWarningBottomSheet confirmSheet = (FraudWarningBottomSheet) this.sheet;
                // onConfirm is optional; with none set, the arrival is still reported but nothing
                // further runs.
                Function2 onConfirm = confirmSheet.getOnConfirm();
                if (onConfirm != null) {
                    onConfirm.invoke(confirmSheet.getTask(), (Location) this.location);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                ((FraudWarningBottomSheet) this.sheet).dismiss();
                FraudWarningBottomSheet warningSheet = (FraudWarningBottomSheet) this.sheet;
                warningSheet.presenter.reportArrival((Trip) this.trip, warningSheet.getTask(), (Location) this.location, (FraudCheckSource) this.fraudResult, (EstimatedArrivalTimeValidationSource) this.validationSource, "userAcknowledgementAlertNoTapped", false);
                return Unit.INSTANCE;
            }
        }
        throw null;
    }

    /**
     * Arguments arrive in field order: sheet, trip, location, fraud check source, validation
     * source.
     */
    public FraudWarningAction(int n, Object object, Object object2, Object object3, Object object4, Object object5) {
        super(0);
        this.actionIndex = n;
        this.sheet = object;
        this.trip = object2;
        this.location = object3;
        this.fraudResult = object4;
        this.validationSource = object5;
    }
}
