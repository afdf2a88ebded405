/*
 * Compound view that inflates a quantity layout holding two arrow images and a text field, and
 * keeps an integer value shown with at least two digits. Each arrow is given its own
 * QuantityClickListener, built with a distinct mode (0 or 1) and a reference back to this picker.
 * A PositionCallback can be stored through the suffixed accessors. Child views are looked up once
 * and then served from a map keyed by view id.
 */
package com.miroro.sparkdriver.features.trips.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;

import java.util.Arrays;
import java.util.HashMap;

import app.trip.details.PositionCallback;
import unnamed.QuantityClickListener;

import kotlin.jvm.internal.Intrinsics;

public final class QuantityPicker extends ConstraintLayout {
    /**
     * Lazily created view-id to View map, filled by _$_findCachedViewById.
     */
    public HashMap _$_findViewCache;
    public int minValue;
    public int maxValue;
    public PositionCallback listener;
    public int value;

    public QuantityPicker(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // Starts at 1 in the field only; etValue keeps its layout text until setValue is called.
        this.value = 1;
        // Attaching to this picker puts arrowUp, arrowDown and etValue under it, which the lookups
        // below need.
        LayoutInflater.from(context).inflate(R.layout.quantity_picker, this, true);
        ((ImageView) _$_findCachedViewById(R.id.arrowUp)).setOnClickListener(new QuantityClickListener(0, this));
        ((ImageView) _$_findCachedViewById(R.id.arrowDown)).setOnClickListener(new QuantityClickListener(1, this));
    }

    public final PositionCallback getListener$SPARK_2_23_3_mxProdRelease() {
        return this.listener;
    }

    public final int getValue() {
        return this.value;
    }

    public final void setListener$SPARK_2_23_3_mxProdRelease(PositionCallback positionCallback) {
        this.listener = positionCallback;
    }

    /**
     * Stores and shows the value exactly as given: minValue, maxValue and the listener are not
     * used here.
     */
    public final void setValue(int value) {
        this.value = value;
        EditText editText = (EditText) _$_findCachedViewById(R.id.etValue);
        // Zero-pads to two digits, e.g. 5 becomes "05", while 123 stays "123".
        String format = String.format("%02d", Arrays.copyOf(new Object[]{Integer.valueOf(value)}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "java.lang.String.format(format, *args)");
        editText.setText(format);
    }

    /**
     * Each id is searched with findViewById only on its first request, and the result is stored
     * even when it is null.
     */
    public View _$_findCachedViewById(int id) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this._$_findViewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }
}
