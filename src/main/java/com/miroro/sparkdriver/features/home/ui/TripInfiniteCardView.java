/*
 * A card that shows or hides itself based on a count passed in by its caller.
 */
package com.miroro.sparkdriver.features.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.miroro.sparkdriver.R;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class TripInfiniteCardView extends FrameLayout {
    /**
     * Hidden only when count is exactly 1. Values such as 0, 2 or any negative number leave it
     * visible.
     */
    public final void setCardVisible(int count) {
        if (count != 1) {
            AppUtilsKt.setVisible(this);
        } else {
            AppUtilsKt.setGone(this);
        }
    }

    public TripInfiniteCardView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_trip_infinite_card, this);
    }
}
