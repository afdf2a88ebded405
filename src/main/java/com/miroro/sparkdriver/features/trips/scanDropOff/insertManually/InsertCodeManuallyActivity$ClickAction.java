/*
 * Handles clicks for InsertCodeManuallyActivity, with id choosing the action. Id 0 returns the
 * typed code to the caller and closes the activity. Id 1 asks the presenter's view to open help.
 * The receiver is always cast to the activity.
 */
package com.miroro.sparkdriver.features.trips.scanDropOff.insertManually;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.widget.AppCompatEditText;

import com.google.android.material.textfield.TextInputEditText;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.LifecyclePresenter;

import app.tote.manualentry.ManualToteEntryView;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class InsertCodeManuallyActivity$ClickAction extends Lambda implements Function0 {
    // 0: check button, 1: help icon
    public final int id;
    public final Object receiver;

    @Override
    public final Object invoke() {
        int id = this.id;
        // Any id other than 0 or 1 throws. Id 1 throws an uninitialized-property exception if the
        // activity's presenter is unset.
        if (id != 0) {
            if (id != 1) {
                throw null;
            }
            LifecyclePresenter presenter = ((InsertCodeManuallyActivity) receiver).presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            ManualToteEntryView view = (ManualToteEntryView) presenter.view;
            if (view != null) {
                view.openHelp();
            }
            return Unit.INSTANCE;
        }
        // Reads the text field through the activity's view cache and converts the field text to a
        // String before storing it under the extra key.
        InsertCodeManuallyActivity activity = (InsertCodeManuallyActivity) receiver;
        AppCompatEditText insertCodeText = (TextInputEditText) activity._$_findCachedViewById(R.id.insertCodeText);
        String codeEntered = String.valueOf(insertCodeText.getText());
        Intent intent = new Intent();
        intent.putExtra("codeExtra", codeEntered);
        // The caller reads the code under "codeExtra". It is returned as
        // typed, whether or not it matched a tote.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        return Unit.INSTANCE;
    }

    public InsertCodeManuallyActivity$ClickAction(int id, Object receiver) {
        super(0);
        this.id = id;
        this.receiver = receiver;
    }
}
