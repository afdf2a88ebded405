/*
 * Inflates a label/value pair and fills both TextViews from XML: each gets its text and a text
 * appearance style, with built-in default styles when none is given. After construction the
 * setters only replace text, and children are looked up through the memoising
 * _$_findCachedViewById.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import app.util.AppUtilsKt;

public final class TripDetailsInfoHorizontalView extends ConstraintLayout {
    public HashMap viewCache;

    public TripDetailsInfoHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        AppUtilsKt.inflateView(this, R.layout.trip_details_info_horizontal_view, true);

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TripDetailsInfoHorizontalView, 0, 0);

        // Indices 0 and 2 hold style resource ids; when they are absent the
        // tripDetailsInfoHorizontal label and value styles apply.
        int textAppearanceLabel = typedArray.getResourceId(0, R.style.tripDetailsInfoHorizontalLabel);
        int textAppearanceValue = typedArray.getResourceId(2, R.style.tripDetailsInfoHorizontalValue);

        TextView label = (TextView) _$_findCachedViewById(R.id.label);
        TextView value = (TextView) _$_findCachedViewById(R.id.value);

        label.setText(typedArray.getText(1));
        value.setText(typedArray.getText(3));

        // TextViewCompat applies the style across API levels; the text set above is kept, and only
        // the styling attributes change.
        androidx.core.widget.TextViewCompat.setTextAppearance(label, textAppearanceLabel);
        androidx.core.widget.TextViewCompat.setTextAppearance(value, textAppearanceValue);

        typedArray.recycle();
    }

    /**
     * txt is a string resource id.
     */
    public final void setLabelText(int txt) {
        ((TextView) _$_findCachedViewById(R.id.label)).setText(txt);
    }

    public final void setValueText(String txt) {
        ((TextView) _$_findCachedViewById(R.id.value)).setText(txt);
    }

    /**
     * An int is treated as a string resource id, so a numeric amount has to go through the String
     * overload.
     */
    public final void setValueText(int value) {
        ((TextView) _$_findCachedViewById(R.id.value)).setText(value);
    }

    // Looks up a child view by id, caching the result.
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        // A null result never counts as a hit, so absent ids are searched for again on each call.
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
