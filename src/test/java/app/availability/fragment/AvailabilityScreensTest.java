package app.availability.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.availability.selectTimeSlot.AvailabilityDayUpdateActivity;
import com.miroro.sparkdriver.features.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import standin.server.StandInTest;

/**
 * The availability tab as the driver opens it from the home screen, and the day screen that it
 * opens, against the server stand-in's week of the seeded driver.
 */
@RunWith(RobolectricTestRunner.class)
public class AvailabilityScreensTest extends StandInTest {

    @Test
    public void openingTheTabShowsTheStoredWeek() {
        HomeActivity home = openTab();
        RecyclerView week = home.findViewById(R.id.availabilityTimeList);
        // the seeded week, Sunday first: Sunday is not available, Monday holds its morning slot
        assertEquals(7, week.getAdapter().getItemCount());
        assertEquals(home.getString(R.string.availability_time_type_not_available), rowText(week, 0, R.id.status));
        assertEquals(home.getString(R.string.mondays), rowText(week, 1, R.id.title));
        assertEquals(home.getString(R.string.availability_time_type_mornings), rowText(week, 1, R.id.status));
    }

    @Test
    public void savingADaySlotChangesTheStoredWeek() {
        HomeActivity home = openTab();
        RecyclerView week = home.findViewById(R.id.availabilityTimeList);
        assertEquals(home.getString(R.string.availability_not_setted), rowText(week, 2, R.id.status));
        week.findViewHolderForAdapterPosition(2).itemView.performClick();
        ShadowActivity.IntentForResult toDay = shadowOf(home).getNextStartedActivityForResult();
        AvailabilityDayUpdateActivity day = Robolectric.buildActivity(AvailabilityDayUpdateActivity.class, toDay.intent).setup().get();
        // Tuesday's afternoon slot is ticked, then saved
        RecyclerView slots = day.findViewById(R.id.availabilityTimeList);
        View afternoon = slots.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.availabilityTimeCheckBox);
        afternoon.setPressed(true);
        afternoon.performClick();
        shadowOf(day).clickMenuItem(R.id.availabilitySave);
        waitFor(day::isFinishing);

        JsonObject tuesday = server.store().weeklySchedule(server.store().driver("drv-1001")).getAsJsonArray("scheduleList").get(2).getAsJsonObject();
        assertEquals("AVAILABLE", tuesday.get("status").getAsString());
        assertEquals("Afternoon", tuesday.getAsJsonArray("slots").get(0).getAsJsonObject().get("slotName").getAsString());
        // the tab shows the saved day
        shadowOf(home).receiveResult(toDay.intent, Activity.RESULT_OK, shadowOf(day).getResultIntent());
        idle(100);
        assertEquals(home.getString(R.string.availability_time_type_afternoons), rowText(week, 2, R.id.status));
    }

    @Test
    public void checkedSlotsThatOverlapAreNotSaved() {
        HomeActivity home = openTab();
        RecyclerView week = home.findViewById(R.id.availabilityTimeList);
        week.findViewHolderForAdapterPosition(4).itemView.performClick();
        Intent toDay = shadowOf(home).getNextStartedActivityForResult().intent;
        AvailabilityDayUpdateActivity day = Robolectric.buildActivity(AvailabilityDayUpdateActivity.class, toDay).setup().get();
        // Thursday holds a custom slot from 9 to 11; its morning, 8 to 12, is ticked as well
        RecyclerView slots = day.findViewById(R.id.availabilityTimeList);
        View morning = slots.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.availabilityTimeCheckBox);
        morning.setPressed(true);
        morning.performClick();
        shadowOf(day).clickMenuItem(R.id.availabilitySave);
        idle(500);

        assertFalse(day.isFinishing());
        TextView snackbar = day.findViewById(com.google.android.material.R.id.snackbar_text);
        assertEquals(day.getString(R.string.availability_time_overlapping, "8AM", "12PM"), snackbar.getText().toString());
        JsonObject thursday = server.store().weeklySchedule(server.store().driver("drv-1001")).getAsJsonArray("scheduleList").get(4).getAsJsonObject();
        assertEquals(4, thursday.getAsJsonArray("slots").size());
    }

    /** Signs the seeded driver in, opens the home screen it is routed to and taps Availability. */
    private static HomeActivity openTab() {
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        home.findViewById(R.id.availabilityButton).performClick();
        waitFor(() -> {
            RecyclerView week = home.findViewById(R.id.availabilityTimeList);
            return week != null && week.getAdapter().getItemCount() > 0;
        });
        idle(100);
        return home;
    }

    private static String rowText(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
