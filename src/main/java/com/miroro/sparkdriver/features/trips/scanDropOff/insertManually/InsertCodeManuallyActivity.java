/*
 * Lets the driver type a tote code by hand. onCreate creates the presenter, and initPresenter
 * attaches this activity as its view and loads the tote list from the intent extra into it. On
 * every text change the typed code is matched against that list to show or hide a tote and to
 * enable the check button. The check button then returns the code through the click handler. Views
 * are looked up once by id and then served from a cache.
 */
package com.miroro.sparkdriver.features.trips.scanDropOff.insertManually;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;

import com.google.android.material.textfield.TextInputEditText;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.features.trips.pribeLor.insertManually.BaseInsertCodeManuallyPresenter;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.di2.AppComponent;
import app.tote.manualentry.ManualToteEntryActivity;
import app.tote.manualentry.ManualToteEntryView;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class InsertCodeManuallyActivity extends ManualToteEntryActivity implements ManualToteEntryView {
    /**
     * Created on first lookup; maps a view id to the view found for it.
     */
    public HashMap _$_findViewCache;
    public InsertCodeManuallyPresenter presenter;
    public final TextWatcher toteCodeWatcher = new TextWatcher() {
        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            InsertCodeManuallyPresenter insertCodeManuallyPresenter = InsertCodeManuallyActivity.this.presenter;
            Unit shown = null;
            if (insertCodeManuallyPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            String value = String.valueOf(s);
            // Compares the whole typed text with the barcodes of the list given to the presenter
            // in initPresenter.
            Tote tote = app.util.AppUtilsKt.findByBarcode(insertCodeManuallyPresenter.toteList, value);
            ManualToteEntryView view;
            if (tote != null) {
                view = insertCodeManuallyPresenter.view;
                if (view != null) {
                    view.showTote(tote);
                    shown = Unit.INSTANCE;
                }
            }
            // No matching tote, or nothing to show it on
            if (shown == null) {
                view = insertCodeManuallyPresenter.view;
                if (view != null) {
                    view.hideTote();
                }
            }
            view = insertCodeManuallyPresenter.view;
            if (view != null) {
                // Example: a code matching a tote already scanned at drop-off shows that tote but
                // keeps the button disabled. No match also disables it.
                view.setCheckButtonEnabled(tote != null && !app.util.AppUtilsKt.isScannedAtDropoff(tote));
            }
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void bindStatusIcon(ImageView imageView, Tote tote) {
        // Totes scanned at drop-off get the green check, and all others get the not-scanned
        // drawable.
        if (app.util.AppUtilsKt.isScannedAtDropoff(tote)) {
            imageView.setImageResource(R.drawable.check_green);
        } else {
            Context context = imageView.getContext();
            imageView.setImageDrawable(context.getDrawable(R.drawable.not_scanned));
        }
    }

    @Override
    public void initViews() {
        toolbar.setNavigationIcon(R.drawable.close_white);
        Button checkButton = (Button) _$_findCachedViewById(R.id.checkButton);
        app.util.AppUtilsKt.setClickListenerWithDebounce(checkButton, new InsertCodeManuallyActivity$ClickAction(0, this));
        int insertCodeText = R.id.insertCodeText;
        EditText text = (TextInputEditText) _$_findCachedViewById(insertCodeText);
        // The AllCaps filter upper-cases typed letters before the watcher sees them, so matching
        // compares the upper-cased text.
        text.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        ((TextInputEditText) _$_findCachedViewById(insertCodeText)).addTextChangedListener(toteCodeWatcher);
        ImageView helpIcon = (ImageView) _$_findCachedViewById(R.id.helpIcon);
        app.util.AppUtilsKt.setClickListenerWithDebounce(helpIcon, new InsertCodeManuallyActivity$ClickAction(1, this));
    }

    @Override
    public void onCreate(Bundle bundle) {
        SparkDriverApplication application = SparkDriverApplication.instance;
        // Throws a NullPointerException if the application has no component; the value itself is
        // not used further.
        Objects.requireNonNull((AppComponent) application.appComponent);
        // The presenter exists before super.onCreate runs. initPresenter, the click handler and
        // the text watcher all throw while it is unset.
        presenter = new InsertCodeManuallyPresenter();
        super.onCreate(bundle);
    }

    @Override
    public void initPresenter() {
        LifecyclePresenter lifecyclePresenter = presenter;
        if (lifecyclePresenter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        Lifecycle lifecycle = getLifecycle();
        lifecyclePresenter.attachView(this, lifecycle);
        Intent intent = getIntent();
        // A missing extra is null and fails instanceof, so it takes the log branch and leaves the
        // presenter's toteList unchanged.
        if (intent.getParcelableArrayListExtra("InsertCodeManuallyActivity.TOTE_LIST_BUNDLE_EXTRA") instanceof List) {
            ArrayList toteList = getIntent()
                    .getParcelableArrayListExtra("InsertCodeManuallyActivity.TOTE_LIST_BUNDLE_EXTRA");
            BaseInsertCodeManuallyPresenter basePresenter = presenter;
            if (basePresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            basePresenter.toteList = toteList;
        } else {
            app.util.AppUtilsKt.logInfo(app.util.AppUtilsKt.getTagName(this), "Pass all the necessary arguments to " + this);
        }
    }

    @Override
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap<>();
        }
        // A null result from findViewById is cached as null, so that id is looked up again on
        // every call.
        View view = (View) this._$_findViewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(id, view);
        }
        return view;
    }
}
