/*
 * Header view that inflates its own layout, formats mile values into a localized string and caches
 * child lookups by id.
 */
package com.miroro.sparkdriver.associate.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;

import java.text.DecimalFormat;
import java.util.HashMap;

public final class MileageHeaderView extends ConstraintLayout {
    public HashMap viewCache;

    public MileageHeaderView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        // attachToRoot true adds the inflated children directly to this layout.
        LayoutInflater.from(context).inflate(R.layout.mileage_header_view, this, true);
    }

    public final String formatMiles(double miles) {
        // The "0.##" pattern keeps at most two decimals and drops trailing zeros: 12.5 gives
        // "12.5", 3.456 gives "3.46" and 7.0 gives "7".
        return app.util.AppUtilsKt.getStringFromViewArgs(this, R.string.mileage_miles, new DecimalFormat("0.##").format(miles).toString());
    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        // An id that findViewById cannot find is stored as null, so it is looked up again on the
        // next call.
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
