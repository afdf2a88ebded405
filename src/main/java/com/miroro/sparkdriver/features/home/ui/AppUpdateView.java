/*
 * Shows an update prompt on the home screen for a VersionException of one particular type, and
 * hides itself for any other type or for null. setupLayout picks the case and calls setupView.
 * setupView copies the config's messaging text and button text into the inflated children, then
 * makes the whole view visible. Child lookups go through findCachedView, which remembers each
 * findViewById result in viewCache.
 */
package com.miroro.sparkdriver.features.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.version.ConfigVersionInfo;
import com.miroro.sparkdriver.data.model.version.VersionException;

import java.util.HashMap;

import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class AppUpdateView extends LinearLayout {
    public HashMap viewCache;

    /**
     * Needs a non-null exception with a non-null config, or the Intrinsics checks throw.
     * Visibility is set last, so the view appears only after both labels are filled.
     */
    private final void setupView(VersionException exception) {
        TextView textView = (TextView) findCachedView(R.id.updateText);
        Intrinsics.checkNotNullExpressionValue(textView, "updateText");
        ConfigVersionInfo configVersionInfo = exception.getConfigVersionInfo();
        Intrinsics.checkNotNullExpressionValue(configVersionInfo, "exception.configVersionInfo");
        textView.setText(configVersionInfo.getMessagingText());
        Button button = (Button) findCachedView(R.id.updateButton);
        Intrinsics.checkNotNullExpressionValue(button, "updateButton");
        ConfigVersionInfo configVersionInfo2 = exception.getConfigVersionInfo();
        Intrinsics.checkNotNullExpressionValue(configVersionInfo2, "exception.configVersionInfo");
        button.setText(configVersionInfo2.getButtonText());
        AppUtilsKt.setVisible(this);
    }

    public final void setupLayout(VersionException exception) {
        if (exception != null) {
            VersionException.Type type = exception.getType();
            // Only the update type with ordinal 2 shows this view
            if (type != null && type.ordinal() == 2) {
                setupView(exception);
                return;
            }
        }
        AppUtilsKt.setGone(this);
    }

    /**
     * The map is created on first use and keyed by the boxed id. A stored null reads back as a
     * miss, so an id missing from the layout is searched for again on every call.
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

    /**
     * Passing true attaches the inflated layout as children of this view, and the lookups in
     * setupView depend on that.
     */
    public AppUpdateView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.app_update_view, this, true);
    }
}
