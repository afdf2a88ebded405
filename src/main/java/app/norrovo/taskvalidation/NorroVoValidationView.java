/*
 * View contract driven by the task validation presenter: built rows, per-check error prompts, the
 * all-validated flag, a task-ready signal and, through BooleanCallback, onToggled.
 */
package app.norrovo.taskvalidation;

import app.callbacks.BooleanCallback;

import java.util.List;

public interface NorroVoValidationView extends BooleanCallback {
    void onTaskReady();
    void setAllValidated(boolean allValidated);
    void showAlcoholVerificationError();
    void showPaymentVerificationError();
    void showPharmacyVerificationError();
    void showValidationItems(List<? extends eu.davidea.flexibleadapter.items.AbstractFlexibleItem<?>> list);
}
