/*
 * Screen that offers to open the system battery-optimization settings or to dismiss itself.
 * onAttach keeps the host as an AppCompatActivity. onViewCreated wires the two buttons to
 * RunTestsOrSettingsAction with type 0 for settings and type 1 for not now. The id-to-view cache
 * filled by getCachedView is cleared when the view is destroyed.
 */
package com.miroro.sparkdriver.features.settings;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import app.location2.TemplateFragment;

import com.miroro.sparkdriver.R;

import java.util.HashMap;

import androidx.appcompat.app.AppCompatActivity;
import app.util.AppUtilsKt;

import kotlin.jvm.internal.Intrinsics;

public final class BatteryOptimizationFragment extends TemplateFragment {

    /**
     * Set in onAttach, where the cast throws ClassCastException if the host is not an
     * AppCompatActivity. RunTestsOrSettingsAction reads it to start the settings screen.
     */
    public AppCompatActivity activity;
    /**
     * Maps a view id to its view for the current view hierarchy. It is cleared on view destruction
     * so a recreated view never gets old views.
     */
    public HashMap viewCache;

    @Override
    public void releaseResources() {

    }

    @Override
    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        activity = (AppCompatActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        return inflater.inflate(R.layout.fragment_battery_optimization, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);

        Button runTestsButton = (Button) getCachedView(R.id.runTestsButton);
        Intrinsics.checkNotNullExpressionValue(runTestsButton, "runTestsButton");
        AppUtilsKt.setClickListenerWithDebounce(runTestsButton,
                new RunTestsOrSettingsAction(0, this));

        Button notNowButton = (Button) getCachedView(R.id.notNowButton);
        Intrinsics.checkNotNullExpressionValue(notNowButton, "notNowButton");
        AppUtilsKt.setClickListenerWithDebounce(notNowButton,
                new RunTestsOrSettingsAction(1, this));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base teardown has run.
        onViewDestroyed();
    }

    @Override
    public void onViewDestroyed() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }

    }

    public View getCachedView(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }

        View view = (View) this.viewCache.get(id);
        if (view == null) {
            View root = this.getView();
            // Before a view exists or after it is gone there is nothing to search, so null is
            // returned and nothing is cached.
            if (root == null) {
                return null;
            }
            view = root.findViewById(id);
            this.viewCache.put(id, view);
        }

        return view;
    }
}
