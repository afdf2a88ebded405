package com.miroro.sparkdriver.features.incentives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.incentives.incentiveDetails.IncentiveDetailsActivity;
import com.miroro.sparkdriver.features.incentives.incentiveHistory.IncentiveHistoryActivity;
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
        // Opens the list directly with an intent built on the home, without going through the
        // menu.
        IncentiveListActivity incentives = Robolectric.buildActivity(IncentiveListActivity.class,
                new Intent(home, IncentiveListActivity.class)).setup().get();
        RecyclerView list = incentives.findViewById(R.id.recyclerviewIncentiveList);
        // Waits for rows to be laid out; until then getChildCount is 0.
        waitFor(() -> list.getChildCount() > 0);
        // the stand-in's running incentive of dana; the expired one is history
        assertEquals(Collections.singletonList("Earn $20 for 5 trips this weekend"), titles(list));
    }

    @Test
    public void withoutRunningIncentivesTheComingSoonPanelShows() {
        // The found record is the stored one, so changing its status is what the screen will load;
        // the finally block sets it back to IN_PROGRESS.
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

    @Test
    public void aTieredIncentiveWithNoProgressYetIsListed() {
        JsonObject running = server.store().find("incentives", "incentiveId", "inc-401");
        // Keeps the original progress so the finally block can put it back.
        JsonElement progress = running.get("eventProgress");
        running.addProperty("incentiveConfigType", "TIERED");
        // An empty event array stands for a tiered incentive with no progress yet.
        running.add("eventProgress", new JsonArray());
        try {
            HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
            IncentiveListActivity incentives = Robolectric.buildActivity(IncentiveListActivity.class,
                    new Intent(home, IncentiveListActivity.class)).setup().get();
            RecyclerView list = incentives.findViewById(R.id.recyclerviewIncentiveList);
            waitFor(() -> list.getChildCount() > 0);
            assertEquals("Earn $20 for 5 trips this weekend",
                    ((TextView) list.getChildAt(0).findViewById(R.id.incentiveTieredTitle)).getText().toString());
        } finally {
            // Removing the type restores the record only if the seeded incentive had no
            // incentiveConfigType.
            running.remove("incentiveConfigType");
            running.add("eventProgress", progress);
        }
    }

    @Test
    public void anIncentiveShownInTheRowOfAnEndedReferralShowsNoReferralImage() throws Exception {
        JsonObject running = server.store().find("incentives", "incentiveId", "inc-401");
        // The referral is a copy with its own id and type; marking the weekend bonus COMPLETED
        // leaves the referral as the only running incentive on the first load.
        JsonObject referral = running.deepCopy();
        referral.addProperty("incentiveId", "inc-4011");
        referral.addProperty("incentiveConfigType", "REFERRED_DRIVER");
        running.addProperty("incentiveStatus", "COMPLETED");
        server.store().section("incentives").add(referral);
        try {
            HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
            // This test reaches the list through the drawer item, and waitForNextActivity returns
            // the intent it started.
            tapDrawerItem(home, R.id.incentiveList);
            IncentiveListActivity incentives = Robolectric.buildActivity(IncentiveListActivity.class, waitForNextActivity(home)).setup().get();
            RecyclerView list = incentives.findViewById(R.id.recyclerviewIncentiveList);
            waitFor(() -> list.getChildCount() > 0);
            // The first pull loads the referral into row 0.
            pullToRefresh(incentives.findViewById(R.id.swipeRefreshLayout));
            idle(1000);
            // the referral ends and the weekend bonus runs again: the next pull shows it in the referral's row
            referral.addProperty("incentiveStatus", "COMPLETED");
            running.addProperty("incentiveStatus", "IN_PROGRESS");
            // After the statuses swap, this pull puts the weekend bonus into the same row 0 that
            // held the referral.
            pullToRefresh(incentives.findViewById(R.id.swipeRefreshLayout));
            idle(1000);
            ImageView image = list.getChildAt(0).findViewById(R.id.incentiveImage);
            // Compares the resource the image's drawable was created from, so a referral image
            // left over from row 0's earlier content fails the test.
            assertNotEquals(R.drawable.ic_referral_invite, shadowOf(image.getDrawable()).getCreatedFromResId());
        } finally {
            server.store().section("incentives").remove(referral);
            running.addProperty("incentiveStatus", "IN_PROGRESS");
        }
    }

    @Test
    public void anIncentivesProgressAndAnEndedIncentivesRunShowTheirDetails() {
        // A different driver, seeded with both a running incentive and an ended one.
        HomeActivity home = signInHome("i20.jo.baker@example.com", "Screens#2020");
        IncentiveListActivity incentives = Robolectric.buildActivity(IncentiveListActivity.class,
                new Intent(home, IncentiveListActivity.class)).setup().get();
        RecyclerView list = incentives.findViewById(R.id.recyclerviewIncentiveList);
        // rowTitled returns null until the row is laid out, so waitFor polls it before the click.
        waitFor(() -> rowTitled(list, "Earn $15 for 4 trips by Friday") != null);
        rowTitled(list, "Earn $15 for 4 trips by Friday").performClick();
        IncentiveDetailsActivity progress = Robolectric.buildActivity(IncentiveDetailsActivity.class, waitForNextActivity(incentives)).setup().get();
        waitFor(() -> "Midweek streak".equals(String.valueOf(progress.toolbar.getTitle())));
        assertEquals("Complete 4 trips from Monday to Friday.", text(progress, R.id.incentiveDescription));
        // The running incentive's details must list exactly one event.
        assertEquals(1, ((RecyclerView) progress.findViewById(R.id.incentiveEventsList)).getAdapter().getItemCount());

        // the history, from the list's menu: the incentive won, opened as that run
        shadowOf(incentives).clickMenuItem(R.id.historyAction);
        IncentiveHistoryActivity history = Robolectric.buildActivity(IncentiveHistoryActivity.class, waitForNextActivity(incentives)).setup().get();
        RecyclerView ended = history.findViewById(R.id.recyclerviewIncentiveHistory);
        waitFor(() -> rowTitled(ended, "Earned $10 for your first 2 trips") != null);
        rowTitled(ended, "Earned $10 for your first 2 trips").performClick();
        Intent toRun = waitForNextActivity(history);
        // The row click must carry the run's id, exe-2022, so the details load that ended run.
        assertEquals("exe-2022", toRun.getStringExtra("IncentiveDetails.EXECUTION_ID"));
        IncentiveDetailsActivity run = Robolectric.buildActivity(IncentiveDetailsActivity.class, toRun).setup().get();
        waitFor(() -> "First trips bonus".equals(String.valueOf(run.toolbar.getTitle())));
        assertEquals("Complete your first 2 trips.", text(run, R.id.incentiveDescription));
    }

    private static View rowTitled(RecyclerView list, String title) {
        // Only laid-out children are searched, so a row scrolled out of view is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(R.id.incentiveTitle);
            // Rows without an incentiveTitle view, such as tiered rows, are skipped; contentEquals
            // compares the CharSequence without converting it first.
            if (text != null && title.contentEquals(text.getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static List<String> titles(RecyclerView list) {
        List<String> titles = new ArrayList<>();
        // Titles come in layout order and only from rows that have an incentiveTitle view.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(R.id.incentiveTitle);
            if (title != null) {
                titles.add(title.getText().toString());
            }
        }
        return titles;
    }
}
