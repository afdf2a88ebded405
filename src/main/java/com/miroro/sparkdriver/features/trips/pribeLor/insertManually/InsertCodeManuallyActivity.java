/*
 * Screen where a driver types a tote code by hand, sees whether it matches a tote passed in
 * through the launch intent, and sends the code back to the caller. onCreate creates the presenter
 * before the base onCreate runs. initViews attaches the presenter and loads the tote list from the
 * intent. initPresenter wires the check button, the help icon and a text watcher. On each edit the
 * watcher looks the code up in the presenter's list, shows or hides the match, and enables the
 * check button only for a matching tote.
 */
package com.miroro.sparkdriver.features.trips.pribeLor.insertManually;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import app.di2.AppComponent;
import app.tote.manualentry.ManualToteEntryActivity;
import app.tote.manualentry.ManualToteEntryView;

import com.google.android.material.textfield.TextInputEditText;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.data.model.tote.Tote;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import androidx.core.content.ContextCompat;

import kotlin.jvm.internal.Intrinsics;

public final class InsertCodeManuallyActivity extends ManualToteEntryActivity implements
        ManualToteEntryView {

    /**
     * Assigned in onCreate; every read checks for null and throws an uninitialized-property error
     * if it is still unset.
     */
    public InsertCodeManuallyPresenter presenter;

    /**
     * Lazily created map from view id to the View found for it; used only by
     * _$_findCachedViewById.
     */
    public HashMap viewCache;

    /**
     * Runs after the AllCaps filter has changed the input, so lookups see upper-case text.
     */
    public final TextWatcher toteWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

        @Override
        public void onTextChanged(CharSequence value, int start, int before, int count) {
            InsertCodeManuallyPresenter presenter = InsertCodeManuallyActivity.this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            String code = String.valueOf(value);
            Intrinsics.checkNotNullParameter(code, "value");
            // Searches the list set in initViews; if no list came with the intent, it searches the
            // empty list the presenter starts with.
            Tote tote = app.util.AppUtilsKt.findByBarcode(presenter.toteList, code);
            // A match shows that tote and no match hides any tote shown earlier, so the display
            // follows the current text. Nothing is shown when no view is attached.
            if (tote != null) {
                ManualToteEntryView manualToteEntryView =
                        presenter.view;
                if (manualToteEntryView != null) {
                    manualToteEntryView.showTote(tote);
                }
            } else {
                ManualToteEntryView manualToteEntryView =
                        presenter.view;
                if (manualToteEntryView != null) {
                    manualToteEntryView.hideTote();
                }
            }
            ManualToteEntryView manualToteEntryView =
                    presenter.view;
            if (manualToteEntryView != null) {
                // Enabled only for a matching tote that fails the AppUtilsKt.isScannedAtPickup test. bindStatusIcon
                // uses that same test to pick the green check, so a tote that would get the check
                // cannot be confirmed.
                manualToteEntryView.setCheckButtonEnabled(
                        tote != null && !app.util.AppUtilsKt.isScannedAtPickup(tote));
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
        }
    };

    @Override
    public void initViews() {
        // Attaches this activity and its lifecycle to the presenter; the watcher and the help
        // action reach the screen back through presenter.view.
        LifecyclePresenter manualToteEntryPresenter = presenter;
        if(manualToteEntryPresenter == null){
            Intrinsics.throwUninitializedPropertyAccessException("presenter");
            throw null;
        }
        manualToteEntryPresenter.attach(this,this.getLifecycle());
        // A missing extra returns null, which is not an instance of List, so only a log line is
        // written and the list stays empty.
        if (this.getIntent().getParcelableArrayListExtra("InsertCodeManuallyActivity.TOTE_LIST_BUNDLE_EXTRA") instanceof List) {
            ArrayList<Tote> tote = this.getIntent().getParcelableArrayListExtra("InsertCodeManuallyActivity.TOTE_LIST_BUNDLE_EXTRA");
            Intrinsics.checkNotNull(tote);
            BaseInsertCodeManuallyPresenter insertPresenter = presenter;
            if (insertPresenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            Intrinsics.checkNotNullParameter(tote, "toteList");
            // Replaces the presenter's starting empty list with the one from the intent.
            insertPresenter.toteList = tote;
        } else {
            app.util.AppUtilsKt.logInfo(
                    app.util.AppUtilsKt.getTagName(this),
                    "Pass all the necessary arguments to " + this);
        }
    }

    @Override
    public void initPresenter() {
        this.setTitleResource(R.drawable.close_white);
        Button button = (Button) this._$_findCachedViewById(R.id.checkButton);
        Intrinsics.checkNotNullExpressionValue(button, "checkButton");
        // Debounced click: action 0 returns the typed text with RESULT_OK and finishes. The
        // watcher keeps this button disabled unless the text matches a tote.
        app.util.AppUtilsKt.setClickListenerWithDebounce(button,
                new ButtonAction(0, this));
        TextInputEditText input = (TextInputEditText) this._$_findCachedViewById(R.id.insertCodeText);
        Intrinsics.checkNotNullExpressionValue(input, "insertCodeText");
        // setFilters replaces every filter set earlier, such as a length limit from the layout,
        // leaving only upper-casing.
        input.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        ((TextInputEditText) this._$_findCachedViewById(R.id.insertCodeText)).addTextChangedListener(
                this.toteWatcher);
        ImageView view = (ImageView) this._$_findCachedViewById(R.id.helpIcon);
        Intrinsics.checkNotNullExpressionValue(view, "helpIcon");
        // Debounced click: action 1 opens help through the presenter's view.
        app.util.AppUtilsKt.setClickListenerWithDebounce((View)view, new ButtonAction(1, this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SparkDriverApplication instance = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(instance, "SparkDriverApplication.getInstance()");
        Object appComponent = instance.appComponent;
        // A null app component makes requireNonNull throw before the presenter exists.
        Objects.requireNonNull((AppComponent)appComponent);
        // Set before super.onCreate so the presenter exists for anything the base onCreate runs.
        this.presenter = new InsertCodeManuallyPresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     * Picks the icon for a tote: green check when isScannedAtPickup holds, otherwise the
     * not-scanned drawable.
     */
    @Override
    public void bindStatusIcon(ImageView imageView, Tote tote) {
        Intrinsics.checkNotNullParameter(imageView, "$this$formatToteStatus");
        Intrinsics.checkNotNullParameter(tote, "tote");
        if (app.util.AppUtilsKt.isScannedAtPickup(tote)) {
            imageView.setImageResource(R.drawable.check_green);
        } else {
            Context context = imageView.getContext();
            Drawable drawable = context.getDrawable(R.drawable.not_scanned);
            imageView.setImageDrawable(drawable);
        }
    }


    /**
     * Looks each id up once and caches the View. A null result is stored as well, but it fails the
     * null test on the next call, so findViewById runs again every time for an id that is not
     * found.
     */
    @Override
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
