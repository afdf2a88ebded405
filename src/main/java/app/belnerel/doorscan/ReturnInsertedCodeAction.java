/*
 * A zero-argument Kotlin function that InsertCodeActivity runs to return the text of its
 * insertCodeText field to the activity that started it.
 */
package app.belnerel.doorscan;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.miroro.sparkdriver.R;
import com.miroro.swift.belnerel.trips.doorScan.InsertCodeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * OK button of InsertCodeActivity: hands the typed code back to the caller under "codeExtra" with
 * RESULT_OK and closes the screen.
 */
public final class ReturnInsertedCodeAction extends Lambda<Unit> implements Function0<Unit> {
    public final InsertCodeActivity activity;

    public ReturnInsertedCodeAction(InsertCodeActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Unit invoke() {
        // The field is read at press time, so the extra holds whatever is typed then, which can be
        // an empty string.
        EditText insertCodeText = (EditText) this.activity._$_findCachedViewById(R.id.insertCodeText);
        Intent intent = new Intent();
        intent.putExtra("codeExtra", String.valueOf(insertCodeText.getText()));
        // setResult has to come before finish so that the caller receives the code along with
        // RESULT_OK.
        this.activity.setResult(Activity.RESULT_OK, intent);
        this.activity.finish();
        return Unit.INSTANCE;
    }
}
