package com.miroro.sparkdriver.features.partners;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.partners.earning.TAASEarningActivity;
import com.miroro.sparkdriver.features.partners.tasks.PartnerTaskListActivity;
import com.miroro.sparkdriver.features.trips.newTrip.TripFlowStandInTest;

import app.util.AppUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import standin.server.StandInTest;

/**
 * A partner's tasks near the driver and the earnings by task provider, from the home screen, against
 * the server stand-in (on a device with Play services and a location fix: TripFlowStandInTest's shadows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TripFlowStandInTest.PlayServices.class, TripFlowStandInTest.FusedLocation.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public class PartnerTasksTest extends StandInTest {
    static final double LATITUDE = 41.89;
    static final double LONGITUDE = -87.64;

    @Test
    public void findMoreTasksOnTheTasksTabListsThePartnersTasksNearTheDriverNearestFirst() {
        PartnerTaskListActivity tasks = taskListOf("i17.kim@example.com", "Tasks#1717");
        RecyclerView list = tasks.findViewById(R.id.recyclerviewPartnersTaskList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        JsonArray near = server.store().partnerTasks("drv-1701", LATITUDE, LONGITUDE, 30);
        // the third seeded task is in another city, beyond the radius
        assertEquals(2, near.size());
        assertEquals(near.size(), list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < near.size(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(near.get(i).getAsJsonObject().get("name").getAsString(), text(row, R.id.partnerTaskTitle));
            assertEquals("Field Agent", text(row, R.id.partnerTaskType));
        }
    }

    @Test
    public void aDriverWhoHasNotOptedInSeesNoTasks() {
        PartnerTaskListActivity tasks = taskListOf("i17.ana@example.com", "Tasks#1718");
        waitFor(() -> tasks.findViewById(R.id.layoutPartnersNoTasks).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) tasks.findViewById(R.id.recyclerviewPartnersTaskList)).getAdapter().getItemCount());
    }

    @Test
    public void earningsFromTheHomeShowTheDriversEarningsByTaskProviderAndDeliveryOpensItsOwn() {
        HomeActivity home = signInHome("i17.kim@example.com", "Tasks#1717");
        home.findViewById(R.id.earningsButton).performClick();
        RecyclerView list = waitForView(home, R.id.taasEarningList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        JsonObject earnings = server.store().taskEarnings("drv-1701");
        assertEquals(AppUtilsKt.formatUsd(earnings.get("totalEarnings").getAsDouble()), ((TextView) home.findViewById(R.id.txtTotalEarning)).getText().toString());
        JsonArray byProvider = earnings.getAsJsonArray("earnings");
        assertEquals(byProvider.size(), list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < byProvider.size(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(byProvider.get(i).getAsJsonObject().get("earningTitle").getAsString(), text(row, R.id.txtTaskProvider));
            assertEquals(AppUtilsKt.formatUsd(byProvider.get(i).getAsJsonObject().get("earning").getAsDouble()), text(row, R.id.txtPayout));
        }
        // the delivery row's "more info" opens the delivery earnings
        idle(1000);
        list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.moreInfo).performClick();
        assertEquals(TAASEarningActivity.class.getName(), waitForNextActivity(home).getComponent().getClassName());
    }

    /** Signs in; the home's tasks tab "find more tasks" opens the partner task list, which takes the location fix. */
    private static PartnerTaskListActivity taskListOf(String email, String password) {
        HomeActivity home = signInHome(email, password);
        View findMore = waitForView(home, R.id.btnFindMoreTasks);
        idle(1000);
        findMore.performClick();
        Intent next = waitForNextActivity(home);
        while (!PartnerTaskListActivity.class.getName().equals(next.getComponent().getClassName())) {
            next = waitForNextActivity(home);  // the home may first open the know-more screen
        }
        PartnerTaskListActivity tasks = Robolectric.buildActivity(PartnerTaskListActivity.class, next).setup().get();
        idle(500);
        return tasks;
    }

    @SuppressWarnings("unchecked")
    private static <V extends View> V waitForView(HomeActivity home, int id) {
        waitFor(() -> home.findViewById(id) != null);
        return (V) home.findViewById(id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
