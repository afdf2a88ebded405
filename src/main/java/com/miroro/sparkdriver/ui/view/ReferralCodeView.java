/*
 * Inflates invite_code_layout into itself and returns the code text view's current contents as a
 * String.
 */
package com.miroro.sparkdriver.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import kotlin.jvm.internal.Intrinsics;

/**
 * Custom view showing an invite code
 */
public final class ReferralCodeView extends ConstraintLayout {

    public ReferralCodeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.invite_code_layout, this, true);
    }

    public final String getCodeString() {
        TextView codeView = (TextView)this.findCachedViewById(R.id.code);
        Intrinsics.checkNotNullExpressionValue(codeView, "code");
        // toString drops any styling, so callers get plain characters.
        return codeView.getText().toString();
    }

    /**
     * Raw map from boxed view id to view.
     */
    public HashMap viewCache;
    /**
     * Creates the map on first use and caches each id's view after one findViewById; null results
     * are stored but retried.
     */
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
