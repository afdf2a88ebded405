/*
 * Shows or hides a deactivation notice for a driver. setupView reads the driver's
 * DeactivationType, writes the matching message into the message text view and makes the whole
 * view visible. It makes the view gone when there is no type or the type is not one of the two
 * handled ones. Views are reached through an id-keyed cache.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.DeactivationType;
import com.miroro.sparkdriver.data.model.Driver;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

/**
 * Display the UI for the deactivated state of Driver.
 */
public final class DeactivatedDriverView extends ConstraintLayout {
    public HashMap viewCache;

    public DeactivatedDriverView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater
                .from(context)
                .inflate(R.layout.deactivated_account_box, this, true);
    }


    /**
     * Text is set only for the two handled ordinals, followed by AppUtilsKt.setVisible. A null type or any other
     * ordinal skips the text and calls AppUtilsKt.setGone instead.
     */
    public final void setupView(Driver driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");

        DeactivationType type = driver.getDeactivationType();
        if (type != null) {
            // Ordinal 2: manual deactivation, ordinal 1: automatic deactivation
            switch (type.ordinal()) {
                case 2: {
                    TextView deactivatedUserMsg = (TextView) this.findCachedViewById(R.id.deactivatedUserMsg);
                    Intrinsics.checkNotNullExpressionValue(deactivatedUserMsg, "deactivatedUserMsg");
                    deactivatedUserMsg.setText(AppUtilsKt.getStringFromView(this, R.string.manually_deactivated_user_msg));
                    AppUtilsKt.setVisible(this);
                    // Returning here keeps AppUtilsKt.setGone from also running.
                    return;
                }
                case 1: {
                    TextView deactivatedUserMsg = (TextView) this.findCachedViewById(R.id.deactivatedUserMsg);
                    Intrinsics.checkNotNullExpressionValue(deactivatedUserMsg, "deactivatedUserMsg");
                    // The day count is passed twice: once as the quantity that selects the plural
                    // form for the current locale, and once as the value formatted into that
                    // string.
                    deactivatedUserMsg.setText(
                            AppUtilsKt.getPluralStringFromView(
                                    this, R.plurals.automatically_deactivated_user_msg,
                                    DAYS_DEACTIVATION_SUSPENSION, Integer.valueOf(DAYS_DEACTIVATION_SUSPENSION)
                            )
                    );
                    AppUtilsKt.setVisible(this);
                    return;
                }
            }
        }
        AppUtilsKt.setGone(this);
    }


    /**
     * Each id's view is cached after the first findViewById; null results are stored but looked up
     * again on the next call.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }

    /**
     * Day count shown in the automatic-deactivation message; only setupView uses it.
     */
    private static final int DAYS_DEACTIVATION_SUSPENSION = 16;
}
