/*
 * Hosts the settings navigation graph and ties the toolbar to it. onCreate sets the layout,
 * installs the toolbar as the action bar with a back listener and finds the NavController of the
 * nav host view. It then builds an AppBarConfiguration whose only top-level destination is the
 * graph's innermost start destination, so the Up arrow is hidden there and shown everywhere else.
 */
package com.miroro.sparkdriver.features.settings;

import android.os.Build;
import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;

import app.settings.BackClickListener;
import app.location2.BaseActivity;

import com.miroro.sparkdriver.R;

import java.util.HashSet;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsHostActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_settings);
        setSupportActionBar(toolbar);

        toolbar
                .setNavigationOnClickListener(new BackClickListener(this));

        showHomeButton();

        View navhost;
        // From API 28 requireViewById throws by itself for a missing view. Older versions get the
        // same check by hand, with a matching message.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            navhost = requireViewById(R.id.settings_nav_host_fragment);
        } else {
            navhost = findViewById(R.id.settings_nav_host_fragment);
            if (navhost == null) {
                throw new IllegalArgumentException("ID does not reference a View inside this Activity");
            }
        }
        NavController controller = androidx.navigation.Navigation.findNavController(navhost);
        if (controller == null) {
            throw new IllegalStateException("Activity " + this + " does not have a NavController set on " + R.id.settings_nav_host_fragment);
        }
        Intrinsics.checkNotNullExpressionValue(controller, "Navigation.findNavContro\u2026ttings_nav_host_fragment)");
        NavDestination graph = controller.getGraph();
        if (graph == null) {
            throw new IllegalStateException("You must call setGraph() before calling getGraph()");
        }

        HashSet topLevelDestinations = new HashSet();
        // Walk down nested graphs to the actual start destination
        while (graph instanceof NavGraph) {
            NavGraph parent = (NavGraph) graph;
            graph = parent.findNode(parent.getStartDestination());
        }
        topLevelDestinations.add(Integer.valueOf(graph.getId()));
        // Only this one id counts as top level, so every other destination shows the Up arrow.
        androidx.navigation.ui.AppBarConfiguration configuration = new androidx.navigation.ui.AppBarConfiguration.Builder(topLevelDestinations).build();
        androidx.navigation.ui.NavigationUI.setupActionBarWithNavController(this, controller, configuration);
    }
}
