/*
 * Lets the user type an access code by hand, pre-filled from the "codeExtra" value passed by
 * createIntent. The input is forced to upper case, and a text watcher enables the OK button only
 * while the field is non-empty. The watcher is attached before the pre-filled text is set, so that
 * text also passes through it and sets the button's starting state. Tapping OK runs
 * ReturnInsertedCodeAction with this activity.
 */
package com.miroro.swift.belnerel.trips.doorScan;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import app.util.AppUtilsKt;

import app.location2.BaseActivity;
import app.belnerel.doorscan.ReturnInsertedCodeAction;

import kotlin.jvm.internal.Intrinsics;

/**
 * Input code screen.
 * <p>
 * A screen that allow user manually typing code.
 * </p>
 */
public final class InsertCodeActivity extends BaseActivity {

    /**
     * Created in the constructor because the inner watcher needs this activity instance to look up
     * its views.
     */
    public final CodeTextWatcher textWatcher;
    public HashMap _$_findViewCache;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.belnerel_insert_access_code);
        setTitleResource(R.drawable.close_white);
        setTitle(getString(R.string.insert_code_manually));

        Button okButton = (Button) _$_findCachedViewById(R.id.okButton);
        Intrinsics.checkNotNullExpressionValue(okButton, "okButton");
        AppUtilsKt.setClickListenerWithDebounce(okButton, new ReturnInsertedCodeAction(this));

        // Convert all chars to upper case
        EditText insertCodeText = (EditText) _$_findCachedViewById(R.id.insertCodeText);
        Intrinsics.checkNotNullExpressionValue(insertCodeText, "insertCodeText");
        // The AllCaps filter applies both to typed input and to the pre-filled code set after it,
        // so "ab1" becomes "AB1".
        insertCodeText.setFilters(new InputFilter[] {
            new InputFilter.AllCaps()
        });

        // Add watcher to handle enable/disable ok button
        ((EditText) _$_findCachedViewById(R.id.insertCodeText)).addTextChangedListener(textWatcher);


        // Pre-populate text view with the content
        String stringExtra = getIntent().getStringExtra("codeExtra");
        ((EditText) _$_findCachedViewById(R.id.insertCodeText)).setText(stringExtra);
    }

    /**
     * Inner class so it can reach the activity's view cache; only onTextChanged does any work.
     */
    public final class CodeTextWatcher implements TextWatcher {

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            EditText insertCodeText = (EditText) _$_findCachedViewById(R.id.insertCodeText);
            // Moves the cursor to the end after every change. For "AB" the selection goes to 2.
            insertCodeText.setSelection(String.valueOf(s).length());

            // An empty field, including the pre-filled text when no code was passed, leaves OK
            // disabled; one or more characters enables it.
            if (String.valueOf(s).length() == 0) {
                Button okButton = (Button) _$_findCachedViewById(R.id.okButton);
                Intrinsics.checkNotNullExpressionValue(okButton, "okButton");
                AppUtilsKt.disable(okButton);
            } else {
                Button okButton2 = (Button) _$_findCachedViewById(R.id.okButton);
                Intrinsics.checkNotNullExpressionValue(okButton2, "okButton");
                AppUtilsKt.enable(okButton2);
            }
        }
    }

    /**
     * Helper method to create intent expected for this Activity.
     *
     * @param context Context
     * @param code String
     * @return Intent
     */
    public static final Intent createIntent(Context context, String code) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intent intent = new Intent(context, InsertCodeActivity.class);
        // This key must match the key onCreate reads. A null code is allowed and leaves the field
        // empty.
        intent.putExtra("codeExtra", code);
        return intent;
    }

    /**
     * Creates the activity with its code text watcher.
     */
    public InsertCodeActivity() {
        this.textWatcher = new CodeTextWatcher();
    }

    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View findViewById = (View) this._$_findViewCache.get(Integer.valueOf(id));
        // A missing view is cached as null and looked up again on the next call.
        if (findViewById == null) {
            findViewById = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), findViewById);
        }
        return findViewById;
    }
}
