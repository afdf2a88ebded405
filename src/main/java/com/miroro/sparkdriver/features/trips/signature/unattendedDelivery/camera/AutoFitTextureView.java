/*
 * A TextureView that always takes exactly the size its parent offers, whatever the measure mode or
 * its content.
 */
package com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.camera;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class AutoFitTextureView extends TextureView {


    public AutoFitTextureView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Replaces the measured size with the raw spec sizes. For example, an AT_MOST spec of 1080
        // by 1920 yields exactly 1080 by 1920.
        setMeasuredDimension(View.MeasureSpec.getSize(widthMeasureSpec), View.MeasureSpec.getSize(heightMeasureSpec));
    }
}
