/*
 * Drives the home screen's trip button: its enabled state, label and background. bindTrip is the
 * usual entry. It sets the enabled state from its flags, then calls updateForTrip, which picks the
 * resume state for an active trip and the start state otherwise. The constructor inflates the
 * layout before reading the TripButtonView attributes, because the letter spacing is applied to
 * the inflated button.
 */
package com.miroro.sparkdriver.features.home.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.trip.Trip;

import java.util.HashMap;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TripButtonView extends ConstraintLayout {
    public HashMap viewCache;

    /**
     * Reads the float at styleable index 0 with a default of 0, so without the attribute the
     * button gets no extra letter spacing.
     */
    private final void setLetterSpacing(TypedArray typedArray) {
        Button button = (Button) findCachedView(R.id.tripButton);
        Intrinsics.checkNotNullExpressionValue(button, "tripButton");
        button.setLetterSpacing(typedArray.getFloat(0, (float) 0));
    }

    /**
     * trip is dereferenced without a null check here; bindTrip checks it before calling.
     */
    public final void updateForTrip(Trip trip) {
        if (trip.isStatusActive()) {
            showResumeState();
        } else {
            showStartState();
        }
    }

    /**
     * Forces enabled to true. Through bindTrip, an active trip therefore ends up enabled whatever
     * flags were passed.
     */
    public final void showResumeState() {
        Button button = (Button) findCachedView(R.id.tripButton);
        Intrinsics.checkNotNullExpressionValue(button, "tripButton");
        AppUtilsKt.setEnabledState(button, true);
        Button button2 = (Button) findCachedView(R.id.tripButton);
        Intrinsics.checkNotNullExpressionValue(button2, "tripButton");
        button2.setText(AppUtilsKt.getStringFromView(this, R.string.home_resume_trip));
        findCachedView(R.id.tripButton).setBackgroundResource(R.drawable.trip_button_resume);
    }

    /**
     * Leaves the enabled state as the caller set it; only the text and background change.
     */
    public final void showStartState() {
        Button button = (Button) findCachedView(R.id.tripButton);
        Intrinsics.checkNotNullExpressionValue(button, "tripButton");
        button.setText(AppUtilsKt.getStringFromView(this, R.string.home_start_trip));
        findCachedView(R.id.tripButton).setBackgroundResource(R.drawable.trip_button_states);
    }

    /**
     * Example: shouldDisable true with z2 true disables the button, while shouldDisable false uses
     * z directly. updateForTrip runs last, so for an active trip showResumeState then re-enables
     * the button.
     */
    public final void bindTrip(Trip trip, boolean z, boolean z2, boolean shouldDisable) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        if (shouldDisable) {
            Button button = (Button) findCachedView(R.id.tripButton);
            Intrinsics.checkNotNullExpressionValue(button, "tripButton");
            AppUtilsKt.setEnabledState(button, !z2);
        } else {
            Button button2 = (Button) findCachedView(R.id.tripButton);
            Intrinsics.checkNotNullExpressionValue(button2, "tripButton");
            AppUtilsKt.setEnabledState(button2, z);
        }
        updateForTrip(trip);
    }

    /**
     * Memoises findViewById per id in a lazily created map, so the repeated tripButton lookups
     * walk the tree once.
     */
    public View findCachedView(int id) {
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

    public TripButtonView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_trip_button, this);
        TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, R.styleable.TripButtonView, 0, 0);
        Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "typedArray");
        setLetterSpacing(obtainStyledAttributes);
        obtainStyledAttributes.recycle();
    }
}
