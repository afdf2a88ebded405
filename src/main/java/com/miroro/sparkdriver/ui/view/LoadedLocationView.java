/*
 * Location row combining a LoadedLocationImageView and a caption. setupView dispatches on the
 * type's ordinal to one of two private setups, which pass the type on to the image view, set the
 * matching caption string and make the row visible; a null type hides the row. Child views come
 * from findCachedViewById, which fills a lazily created id-to-view map.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.LoadedLocationType;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

import app.util.AppUtilsKt;

public final class LoadedLocationView extends ConstraintLayout {
    public HashMap viewCache;

    public LoadedLocationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.loaded_location_view, this, true);
    }

    private void setupViewForInside(LoadedLocationType loadedLocationType) {
        // The image view receives the same type and picks its drawable by the same ordinal rule.
        LoadedLocationImageView imageView = (LoadedLocationImageView)this.findCachedViewById(R.id.loadLocationImageView);
        imageView.setupView(loadedLocationType);
        TextView locationText = (TextView)this.findCachedViewById(R.id.loadLocationText);
        Intrinsics.checkNotNullExpressionValue(locationText, "loadLocationText");
        locationText.setText(AppUtilsKt.getStringFromView(this, R.string.loaded_location_inside));
        // The whole row is shown again because an earlier null type may have hidden it.
        AppUtilsKt.setVisible(this);
    }

    private void setupViewForTrunk(LoadedLocationType loadedLocationType) {
        LoadedLocationImageView imageView = (LoadedLocationImageView)this.findCachedViewById(R.id.loadLocationImageView);
        imageView.setupView(loadedLocationType);
        TextView locationText = (TextView)this.findCachedViewById(R.id.loadLocationText);
        Intrinsics.checkNotNullExpressionValue(locationText, "loadLocationText");
        locationText.setText(AppUtilsKt.getStringFromView(this, R.string.loaded_location_trunk));
        AppUtilsKt.setVisible(this);
    }

    public final void setupView( LoadedLocationType loadedLocationType) {
        if (loadedLocationType != null) {
            // Ordinals other than 0 and 1 match no case and leave the row as it was.
            switch(loadedLocationType.ordinal()) {
                case 0:
                    this.setupViewForInside(loadedLocationType);
                    break;
                case 1:
                    this.setupViewForTrunk(loadedLocationType);
                    break;
            }
        } else {
            // A null type hides the whole view through AppUtilsKt.setGone.
            AppUtilsKt.setGone(this);
        }

    }

    public View findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View)this.viewCache.get(id);
        // Null lookups are stored but retried on the next call.
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }
}
