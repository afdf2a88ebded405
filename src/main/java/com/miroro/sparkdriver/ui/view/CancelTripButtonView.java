/*
 * A container that inflates the cancel-trip button layout into itself and offers an id-keyed view
 * cache; the shown code gives it no other behavior.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class CancelTripButtonView extends ConstraintLayout {
    public HashMap viewCache;

    public CancelTripButtonView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        // The two-argument inflate attaches the inflated views to this layout because a non-null
        // root is passed.
        LayoutInflater.from(context).inflate(R.layout.cancel_trip_button_view, this);
    }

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
}
