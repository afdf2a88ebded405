/*
 * Inflates an instructions block with a title and an optional description, reading both from XML.
 * When a description is given, it is shown and the warning image's bottom constraint is removed.
 * Without one, the inflated layout is left as it is. The setupView overloads later replace the
 * title and make the whole view visible.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import app.util.AppUtilsKt;

public final class WarningView extends ConstraintLayout {
    public HashMap viewCache;

    public WarningView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);

        // Attached directly to this view, so the children below are found with findViewById on
        // this layout.
        LayoutInflater.from(context).inflate(R.layout.item_trip_flow_instructions, this, true);

        TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.WarningView, 0, 0);
        // Index 1 is the title and index 0 the description; a missing title leaves the layout's
        // own title text in place.
        String title = attributes.getString(1);
        if (title != null) {
            TextView titleTextView = (TextView) _$_findCachedViewById(R.id.titleText);
            titleTextView.setText(title);
        }

        String description = attributes.getString(0);
        if (description != null) {
            TextView descriptionTextView = (TextView) _$_findCachedViewById(R.id.descriptionText);
            descriptionTextView.setText(description);
            // The description view is made visible only here, and only when text exists.
            AppUtilsKt.setVisible(descriptionTextView);

            // clone copies the current constraints first, so applyTo changes only the cleared
            // bottom edge of warningImage and keeps every other constraint.
            ConstraintSet set = new ConstraintSet();
            ConstraintLayout instructionsRootLayout = (ConstraintLayout) _$_findCachedViewById(R.id.instructionsRootLayout);
            set.clone(instructionsRootLayout);
            set.clear(R.id.warningImage, ConstraintSet.BOTTOM);
            set.applyTo(instructionsRootLayout);
        }
        attributes.recycle();
    }

    public final void setupView(String title) {
        TextView titleTextView = (TextView) _$_findCachedViewById(R.id.titleText);
        titleTextView.setText(title);
        // Here the whole view is passed to AppUtilsKt.setVisible, whereas the constructor passes only the
        // description text.
        AppUtilsKt.setVisible(this);
    }

    public final void setupView(int title_res) {
        TextView titleTextView = (TextView) _$_findCachedViewById(R.id.titleText);
        // title_res is a string resource id.
        titleTextView.setText(title_res);
        AppUtilsKt.setVisible(this);
    }

    // Looks up a child view by id, caching the result.
    public View _$_findCachedViewById(int id) {
        // Created on first lookup; hits are memoised, while null misses are searched for again.
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view != null) {
            return view;
        }
        View findViewById = findViewById(id);
        this.viewCache.put(Integer.valueOf(id), findViewById);
        return findViewById;
    }
}
