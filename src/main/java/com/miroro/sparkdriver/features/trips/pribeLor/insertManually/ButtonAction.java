/*
 * A no-argument Kotlin function object that runs one of two click actions for
 * InsertCodeManuallyActivity, picked by actionId. Action 0 sends the typed code back to the
 * launching screen and closes this one. Action 1 asks the presenter's attached view to open help.
 */
package com.miroro.sparkdriver.features.trips.pribeLor.insertManually;

import android.app.Activity;
import android.content.Intent;

import app.tote.manualentry.ManualToteEntryView;

import com.google.android.material.textfield.TextInputEditText;
import com.miroro.sparkdriver.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ButtonAction extends Lambda implements Function0 {
    // 0 returns the entered code, 1 opens the help
    public final int actionId;
    /**
     * Both actions cast this to InsertCodeManuallyActivity, so any other object makes invoke throw
     * ClassCastException.
     */
    public final Object owner;

    public ButtonAction(int actionId, Object owner) {
        // Arity 0 matches Function0, because invoke takes no arguments.
        super(0);
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        switch (this.actionId) {
            case 0:
                InsertCodeManuallyActivity insertCodeManuallyActivity = (InsertCodeManuallyActivity) this.owner;
                // Goes through the activity's view cache, so repeated clicks reuse the same field
                // lookup.
                TextInputEditText insertCodeText = (TextInputEditText) insertCodeManuallyActivity._$_findCachedViewById(R.id.insertCodeText);
                Intrinsics.checkNotNullExpressionValue(insertCodeText, "insertCodeText");
                // String.valueOf turns a null Editable into the text "null" instead of failing.
                String codeEntered = String.valueOf(insertCodeText.getText());
                Intrinsics.checkNotNullParameter(codeEntered, "codeEntered");
                Intent intent = new Intent();
                intent.putExtra("codeExtra", codeEntered);
                // The code travels under the "codeExtra" key.
                insertCodeManuallyActivity.setResult(Activity.RESULT_OK, intent);
                // setResult runs before finish so the launching activity receives the code.
                insertCodeManuallyActivity.finish();
                return Unit.INSTANCE;
            case 1:
                InsertCodeManuallyActivity insertCodeManuallyActivity2 = (InsertCodeManuallyActivity) this.owner;
                InsertCodeManuallyPresenter presenter = insertCodeManuallyActivity2.presenter;
                // presenter is assigned in onCreate, so a click before that throws an
                // uninitialized-property error.
                if (presenter == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("presenter");
                    throw null;
                }
                ManualToteEntryView manualToteEntryView = presenter.view;
                // With no view attached, the help click does nothing.
                if (manualToteEntryView != null) {
                    manualToteEntryView.openHelp();
                }
                return Unit.INSTANCE;
            default:
                // Any actionId other than 0 or 1 throws a NullPointerException.
                throw null;
        }
    }
}
