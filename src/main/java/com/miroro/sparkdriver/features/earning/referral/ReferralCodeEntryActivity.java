/*
 * Lets a driver enter a referral code, or skip it, during onboarding. onCreate builds the
 * presenter before super.onCreate, attaches it, sets up the toolbar, and wires text changes and a
 * debounced submit to handler classes that hold this activity. The view methods show one of three
 * warning bottom sheets, toggle the loading bar and submit button, or finish with RESULT_OK. The
 * options menu adds a skip action that reaches showReferralSubmitted through the presenter's view.
 */
package com.miroro.sparkdriver.features.earning.referral;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.lifecycle.Lifecycle;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import java.util.HashMap;

import app.di2.AppComponent;
import app.referral.ReferralBackClickListener;
import app.referral.ReferralCodeChangeHandler;
import app.referral.ReferralCodeEntryView;
import app.referral.ReferralSubmitAction;
import app.onboarding.declinetnc.WarningBottomSheet;
import app.location2.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class ReferralCodeEntryActivity extends BaseActivity implements ReferralCodeEntryView {
    /**
     * Created before super.onCreate, so it already exists while the base activity initialises.
     */
    public ReferralCodeEntryPresenter presenter;
    /**
     * Stored by onCreateOptionsMenu; null until the options menu has been created.
     */
    public Menu menu;
    public HashMap viewCache;

    @Override
    public void showServerError() {
        // Server, client and generic errors each show the same WarningBottomSheet, differing only
        // in their title and description strings.
        String string = getString(R.string.referral_server_error_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.referral_server_error_title)");
        String string2 = getString(R.string.referral_server_error_description);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.refer\u2026server_error_description)");
        app.util.AppUtilsKt.showDialog(this, WarningBottomSheet.newInstance(string, string2));
    }

    @Override
    public void showReferralSubmitted() {
        // Skip uses the same path, so the caller cannot tell a skip from
        // a submit by the result code.
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void showClientError() {
        String string = getString(R.string.referral_client_error_title);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.referral_client_error_title)");
        String string2 = getString(R.string.referral_client_error_description);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.refer\u2026client_error_description)");
        app.util.AppUtilsKt.showDialog(this, WarningBottomSheet.newInstance(string, string2));
    }

    @Override
    public void onToggled(boolean show) {
        // Visibility follows the flag through changeVisibility.
        View progressBar = _$_findCachedViewById(R.id.loadingProgressBar);
        Intrinsics.checkNotNullExpressionValue(progressBar, "loadingProgressBar");
        app.util.AppUtilsKt.changeVisibility(progressBar, show);
    }

    @Override
    public void setSubmitEnabled(boolean enabled) {
        // Called through the view interface.
        Button submitButton = (Button) _$_findCachedViewById(R.id.submitButton);
        Intrinsics.checkNotNullExpressionValue(submitButton, "submitButton");
        app.util.AppUtilsKt.setEnabledState(submitButton, enabled);
    }

    @Override
    public void showGenericError() {
        String string = getString(R.string.unknown_error);
        Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.unknown_error)");
        String string2 = getString(R.string.try_again_later);
        Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.try_again_later)");
        app.util.AppUtilsKt.showDialog(this, WarningBottomSheet.newInstance(string, string2));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        SparkDriverApplication application = SparkDriverApplication.instance;
        Intrinsics.checkNotNullExpressionValue(application, "SparkDriverApplication.getInstance()");
        AppComponent appComponent = (AppComponent) application.appComponent;
        this.presenter = new ReferralCodeEntryPresenter(appComponent.referralInteractor());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.referral_code_entry_activity);
        ReferralCodeEntryPresenter it = this.presenter;
        if (it != null) {
            Lifecycle lifecycle = getLifecycle();
            Intrinsics.checkNotNullExpressionValue(lifecycle, "lifecycle");
            // Attaching comes after setContentView, so view callbacks can find the layout's views.
            it.attachView(this, lifecycle);
            setSupportActionBar(this.toolbar);
            setSubtitleResource(R.string.referral_onboarding_title);
            setTitleResource(R.drawable.ic_arrow_back_fa);
            // Back navigation is handled by a listener holding this activity.
            this.toolbar.setNavigationOnClickListener(new ReferralBackClickListener(this));
            EditText referralEditText = (EditText) _$_findCachedViewById(R.id.referralEditText);
            Intrinsics.checkNotNullExpressionValue(referralEditText, "referralEditText");
            // Each edit of the code field goes to the change handler.
            app.util.AppUtilsKt.setAfterTextChangedListener(referralEditText, new ReferralCodeChangeHandler(this));
            Button submitButton = (Button) _$_findCachedViewById(R.id.submitButton);
            Intrinsics.checkNotNullExpressionValue(submitButton, "submitButton");
            app.util.AppUtilsKt.setClickListenerWithDebounce(submitButton, new ReferralSubmitAction(this));
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("presenter");
        throw null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        Intrinsics.checkNotNullParameter(menu, "menu");
        MenuInflater menuInflater = getMenuInflater();
        Intrinsics.checkNotNullExpressionValue(menuInflater, "menuInflater");
        // Inflates the skip action; returning true lets the menu be shown.
        menuInflater.inflate(R.menu.skip_menu, menu);
        this.menu = menu;
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");
        // Skip goes through the presenter's view, so nothing is finished while no view is
        // attached. The event is still consumed by returning true.
        if (item.getItemId() == R.id.skipAction) {
            ReferralCodeEntryPresenter presenter = this.presenter;
            if (presenter == null) {
                Intrinsics.throwUninitializedPropertyAccessException("presenter");
                throw null;
            }
            ReferralCodeEntryView view = presenter.view;
            if (view != null) {
                view.showReferralSubmitted();
            }
            return true;
        }
        // Any other item falls through to the base activity.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Same lazy id-to-view cache as on the invite screen: a null result is stored, but reads as a
     * miss and is looked up again.
     */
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
