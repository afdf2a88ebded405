package com.miroro.sparkdriver.features.incentives;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.incentives.incentiveList.IncentiveListActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInTest;

/** The incentives screen that the home menu opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class IncentivesScreenTest extends StandInTest {

    @Test
    public void theDriversRunningIncentivesAreListed() {
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        IncentiveListActivity incentives = Robolectric.buildActivity(IncentiveListActivity.class,
                new Intent(home, IncentiveListActivity.class)).setup().get();
        RecyclerView list = incentives.findViewById(R.id.recyclerviewIncentiveList);
        waitFor(() -> list.getChildCount() > 0);
        // the stand-in's running incentive of dana; the expired one is history
        assertEquals(Collections.singletonList("Earn $20 for 5 trips this weekend"), titles(list));
    }

    @Test
    public void withoutRunningIncentivesTheComingSoonPanelShows() {
        JsonObject running = server.store().find("incentives", "incentiveId", "inc-401");
        running.addProperty("incentiveStatus", "COMPLETED");
        try {
            HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
            IncentiveListActivity incentives = Robolectric.buildActivity(IncentiveListActivity.class,
                    new Intent(home, IncentiveListActivity.class)).setup().get();
            View panel = incentives.findViewById(R.id.errorView);
            waitFor(() -> panel.getVisibility() == View.VISIBLE);
            assertEquals(incentives.getString(R.string.incentives_coming_soon),
                    ((TextView) incentives.findViewById(R.id.errorTitle)).getText().toString());
            assertEquals(View.GONE, incentives.findViewById(R.id.recyclerviewIncentiveList).getVisibility());
        } finally {
            running.addProperty("incentiveStatus", "IN_PROGRESS");
        }
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.incentiveTitle);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
