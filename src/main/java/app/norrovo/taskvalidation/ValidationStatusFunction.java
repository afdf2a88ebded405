/*
 * Kotlin function that applies one check result, a pair of passed flag and validation type, to the
 * presenter. It then recomputes whether every key in validationSet is true and pushes that to the
 * view. The keys it writes match those BuildValidationItemsFunction first puts in with false, so
 * the overall flag turns true only after each built row has reported.
 */
package app.norrovo.taskvalidation;

import com.miroro.sparkdriver.data.model.trip.TaskValidationType;
import com.miroro.sparkdriver.features.trips.orderValidation.NorroVoTaskValidationPresenter;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.Iterator;
import java.util.Map;

public final class ValidationStatusFunction extends Lambda implements Function1 {
    public final NorroVoTaskValidationPresenter presenter;

    public ValidationStatusFunction(NorroVoTaskValidationPresenter norroVoTaskValidationPresenter) {
        super(1);
        this.presenter = norroVoTaskValidationPresenter;
    }

    @Override
    public Object invoke(Object o) {
        Pair pair = (Pair) o;
        // Branches on the enum's declaration position: 0 updates the alcohol key, 1 the pharmacy
        // key and 2 the payment key. Any other type changes no key but still triggers the recount
        // below.
        int ordinal = ((TaskValidationType) pair.getSecond()).ordinal();
        if (ordinal == 0) {
            // The alcohol and pharmacy keys become true whatever the result. A failed check
            // therefore no longer holds back the overall flag; it only shows an error, and the
            // items are not removed.
            this.presenter.validationSet.put("ALCOHOL_VALIDATION", Boolean.TRUE);
            NorroVoTaskValidationPresenter validationPresenter = this.presenter;
            if (((Boolean) pair.getFirst()).booleanValue()) {
                validationPresenter.removeAlcoholItems();
            } else {
                NorroVoValidationView validationView = validationPresenter.view;
                if (validationView != null) {
                    validationView.showAlcoholVerificationError();
                }
            }
        } else if (ordinal == 1) {
            this.presenter.validationSet.put("PHARMACY_VALIDATION", Boolean.TRUE);
            NorroVoTaskValidationPresenter validationPresenter = this.presenter;
            if (((Boolean) pair.getFirst()).booleanValue()) {
                validationPresenter.removePharmacyItems();
            } else {
                NorroVoValidationView validationView = validationPresenter.view;
                if (validationView != null) {
                    validationView.showPharmacyVerificationError();
                }
            }
        } else if (ordinal == 2) {
            ((Map) this.presenter.validationSet).put("PAYMENT_VALIDATION", pair.getFirst());
            // The payment key above takes the actual result, so a failed payment keeps the overall
            // flag false until a later passing result replaces it.
            if (!((Boolean) pair.getFirst()).booleanValue()) {
                NorroVoValidationView validationView = this.presenter.view;
                if (validationView != null) {
                    validationView.showPaymentVerificationError();
                }
            }
        }
        NorroVoTaskValidationPresenter validationPresenter = this.presenter;
        Iterable iterable = validationPresenter.validationSet.entrySet();
        Intrinsics.checkNotNullExpressionValue(iterable, "validationSet.entries");
        Iterator iterator = iterable.iterator();
        // Stays true only while every entry in the validation set is true.
        boolean allValid = true;
        while (true) {
            if (!iterator.hasNext()) {
                break;
            }
            Map.Entry entry = (Map.Entry) iterator.next();
            // Once a false value is found, later entries are skipped without reading their values.
            // For example, {ALCOHOL: true, PAYMENT: false} gives false, and an empty set gives
            // true.
            if (allValid) {
                Object value = entry.getValue();
                Intrinsics.checkNotNullExpressionValue(value, "it.value");
                if (!((Boolean) value).booleanValue()) {
                    allValid = false;
                }
            }
        }
        NorroVoValidationView validationView = validationPresenter.view;
        if (validationView != null) {
            validationView.setAllValidated(allValid);
        }
        return Unit.INSTANCE;
    }
}
