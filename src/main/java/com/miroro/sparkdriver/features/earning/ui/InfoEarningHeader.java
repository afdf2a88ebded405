/*
 * Builds an info card from the earning_info_header layout, wires its close icon to an
 * InfoHeaderClickListener, and fills and reveals the card through showInfo. Child views are
 * fetched through findCachedView, which keeps each found view in a lazily created map keyed by id.
 */
package com.miroro.sparkdriver.features.earning.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.earnings.tripdetails.items.InfoHeaderClickListener;
import app.util.AppUtilsKt;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

public final class InfoEarningHeader extends ConstraintLayout {
    public HashMap viewCache;

    public InfoEarningHeader(Context context, AttributeSet attributeSet) {
        // Inflating with attachToRoot true makes the layout's views children of this view, which
        // the findCachedView call on the next line depends on.
        super(context, attributeSet, 0);
        LayoutInflater.from(context).inflate(R.layout.earning_info_header, this, true);
        ((ImageView)findCachedView(R.id.closeIcon)).setOnClickListener(new InfoHeaderClickListener(this));
    }

    // Looks a child view up once and keeps it cached by its id
    public View findCachedView(int id) {
        if (viewCache == null) {
            viewCache = new HashMap<>();
        }
        // The int id is boxed to an Integer key; an id with no matching view stores null, which
        // the next call treats as a miss and looks up again.
        View view = (View) viewCache.get(id);
        if (view == null) {
            view = findViewById(id);
            viewCache.put(id, view);
        }
        return view;
    }

    /**
     * Shows the info card with the given title and text; the close icon hides it again.
     */
    public final void showInfo(String title, String body) {
        ((TextView) findCachedView(R.id.infoTitle)).setText(title);
        ((TextView) findCachedView(R.id.infoBody)).setText(body);
        AppUtilsKt.setVisible(findCachedView(R.id.infoHeaderRoot));
    }
}
