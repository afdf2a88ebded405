/*
 * Image view that shows a drawable chosen by a LoadedLocationType and hides itself when the type
 * is null.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.LoadedLocationType;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

public final class LoadedLocationImageView extends AppCompatImageView {

    public LoadedLocationImageView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    public final void setupView( LoadedLocationType loadedLocationType) {
        if (loadedLocationType != null) {
            // Dispatch is by ordinal, so reordering the enum constants changes which drawable
            // appears; ordinals other than 0 and 1 leave background and visibility as they were.
            switch(loadedLocationType.ordinal()) {
                case 0:
                    this.setBackgroundResource(R.drawable.ic_back_seat_location);
                    // Visibility is restored each time because a previous null type may have set
                    // the view gone.
                    AppUtilsKt.setVisible( this);
                    break;
                case 1:
                    this.setBackgroundResource(R.drawable.ic_trunk_location);
                    AppUtilsKt.setVisible( this);
                    break;
            }
        } else {
            // A null type hides the image through AppUtilsKt.setGone.
            AppUtilsKt.setGone(this);
        }

    }
}
