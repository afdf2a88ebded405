/*
 * Switches a more-info row between enabled and disabled as one unit. setMoreInfoEnabled forwards
 * to setMoreInfoViewStatus, which applies the same flag to the container, its text and its image,
 * each fetched through findCachedView.
 */
package com.miroro.sparkdriver.features.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

public final class MoreInfoView extends ConstraintLayout {
    public HashMap viewCache;

    /**
     * A ViewGroup's setEnabled does not reach its children, so each child is set by hand. Without
     * that, the text and icon would keep their previous enabled look.
     */
    private final void setMoreInfoViewStatus(boolean enabled) {
        setEnabled(enabled);
        TextView textView = (TextView) findCachedView(R.id.moreInfoText);
        Intrinsics.checkNotNullExpressionValue(textView, "moreInfoText");
        textView.setEnabled(enabled);
        ImageView imageView = (ImageView) findCachedView(R.id.moreInfoImage);
        Intrinsics.checkNotNullExpressionValue(imageView, "moreInfoImage");
        imageView.setEnabled(enabled);
    }

    public final void setMoreInfoEnabled(boolean enabled) {
        setMoreInfoViewStatus(enabled);
    }

    /**
     * Caches findViewById results per id in a lazily created map, so each toggle reuses the same
     * child references.
     */
    public View findCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        View view = (View) this.viewCache.get(Integer.valueOf(id));
        if (view == null) {
            view = findViewById(id);
            this.viewCache.put(Integer.valueOf(id), view);
        }
        return view;
    }

    public MoreInfoView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.view_more_info, this);
    }
}
