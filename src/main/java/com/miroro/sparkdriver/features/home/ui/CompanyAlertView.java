/*
 * Shows a company message with an optional action button on the home screen. updateForDriver is
 * the public entry: an inactive driver hides the view outright. For an active driver, setupLayout
 * hides the view when there is no config and otherwise hands the config to setupView. setupView
 * writes the message, decides whether the action button appears, and then makes the whole alert
 * visible. Children are fetched through findCachedView.
 */
package com.miroro.sparkdriver.features.home.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.version.ConfigVersionInfo;

import java.util.HashMap;

import app.util.AppUtilsKt;

import app.text.StringCaseKt;

import kotlin.jvm.internal.Intrinsics;

public final class CompanyAlertView extends LinearLayout {
    public HashMap viewCache;

    /**
     * Null is the only case that hides the alert here. A config with empty fields still reaches
     * setupView and makes the view visible.
     */
    private final void setupLayout(ConfigVersionInfo configVersionInfo) {
        if (configVersionInfo != null) {
            setupView(configVersionInfo);
        } else {
            AppUtilsKt.setGone(this);
        }
    }

    /**
     * Shows the action button when the config has an action and hides it otherwise.
     */
    private final void setupView(ConfigVersionInfo configVersionInfo) {
        TextView textView = (TextView) findCachedView(R.id.messageText);
        Intrinsics.checkNotNullExpressionValue(textView, "messageText");
        textView.setText(configVersionInfo.getMessagingText());
        Intrinsics.checkNotNullParameter(configVersionInfo, "$this$hasAction");
        // Button text and action URI must both be non-null and non-empty. A label without a
        // target, or a target without a label, hides the button.
        if (StringCaseKt.isNotNullOrEmpty(configVersionInfo.getButtonText()) && StringCaseKt.isNotNullOrEmpty(configVersionInfo.getButtonActionUri())) {
            MaterialButton materialButton = (MaterialButton) findCachedView(R.id.actionButton);
            Intrinsics.checkNotNullExpressionValue(materialButton, "actionButton");
            materialButton.setText(configVersionInfo.getButtonText());
            MaterialButton materialButton2 = (MaterialButton) findCachedView(R.id.actionButton);
            Intrinsics.checkNotNullExpressionValue(materialButton2, "actionButton");
            AppUtilsKt.setVisible(materialButton2);
        } else {
            // Hiding the button explicitly matters when the view is updated again: a button shown
            // for an earlier config with an action would otherwise stay visible.
            AppUtilsKt.setGone(findCachedView(R.id.actionButton));
        }
        AppUtilsKt.setVisible(this);
    }

    /**
     * driver must be non-null. The active check runs before the config is looked at, so an
     * inactive driver with a valid config still sees nothing.
     */
    public final void updateForDriver(Driver driver, ConfigVersionInfo configVersionInfo) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        if (driver.isActive()) {
            setupLayout(configVersionInfo);
        } else {
            AppUtilsKt.setGone(this);
        }
    }

    /**
     * Each id is looked up once and kept in viewCache, so the repeated actionButton lookups in
     * setupView walk the tree only the first time.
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

    public CompanyAlertView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet, 0);
        Intrinsics.checkNotNullParameter(context, "context");
        LayoutInflater.from(context).inflate(R.layout.company_alert_view, this, true);
    }
}
