/*
 * Stand-in for the Electrode Native container's ElectrodeBaseActivity (the React Native host that
 * loads a mini app into an activity; no registry serves it). The real one starts the React Native
 * runtime and renders the root component named by getRootComponentName(), with getProps(), into
 * the fragment container; no React Native runtime runs here, so the activity shows its layout with
 * the container left empty. finishFlow ends the activity.
 */
package com.altenia.api.impl.navigation;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import org.json.JSONObject;

public abstract class ElectrodeBaseActivity extends AppCompatActivity {
    protected NavigationLaunchConfig launchConfig;

    public abstract int mainLayout();

    public abstract int getFragmentContainerId();

    public abstract String getRootComponentName();

    public Bundle getProps() {
        return null;
    }

    public NavigationLaunchConfig createNavigationLaunchConfig() {
        return new NavigationLaunchConfig();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(mainLayout());
        launchConfig = createNavigationLaunchConfig();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void finishFlow(JSONObject result) {
        finish();
    }
}
