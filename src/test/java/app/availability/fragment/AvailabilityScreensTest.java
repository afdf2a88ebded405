package app.availability.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.availability.custom_time.AvailabilityCustomTimeActivity;
import com.miroro.sparkdriver.features.availability.selectTimeSlot.AvailabilityDayUpdateActivity;
import com.miroro.sparkdriver.features.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.time.OffsetDateTime;
import java.util.Date;

import app.support.DateUtils2;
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

    @Test
    public void theWeekAndTheDayShowEachTimesRange() {
        HomeActivity home = openTab("kim.hale@example.com", "Week#4901");
        RecyclerView week = home.findViewById(R.id.availabilityTimeList);
        // Tuesday holds one available time, a custom one from 11 AM to 1 PM
        assertEquals("11 AM - 1 PM", rowText(week, 2, R.id.status));
        // Monday: its morning and its custom time, each row with its times
        week.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toDay = shadowOf(home).getNextStartedActivityForResult().intent;
        AvailabilityDayUpdateActivity day = Robolectric.buildActivity(AvailabilityDayUpdateActivity.class, toDay).setup().get();
        RecyclerView slots = day.findViewById(R.id.availabilityTimeList);
        assertEquals(day.getString(R.string.availability_time_type_mornings), rowText(slots, 0, R.id.availabilityTimeTitle));
        assertEquals("8 AM - 12 PM", rowText(slots, 0, R.id.availabilityTimeInfo));
        assertEquals(day.getString(R.string.custom), rowText(slots, 1, R.id.availabilityTimeTitle));
        assertEquals("11 AM - 1 PM", rowText(slots, 1, R.id.availabilityTimeInfo));
    }

    @Test
    public void aCustomTimeIsAddedAndAnOverlappingOneRefused() {
        HomeActivity home = openTab("i20.jo.baker@example.com", "Screens#2020");
        RecyclerView week = home.findViewById(R.id.availabilityTimeList);
        week.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent toDay = shadowOf(home).getNextStartedActivityForResult().intent;
        AvailabilityDayUpdateActivity day = Robolectric.buildActivity(AvailabilityDayUpdateActivity.class, toDay).setup().get();
        // Monday: its three slots and its custom one from 1 to 3 PM, then the row that adds one
        RecyclerView slots = day.findViewById(R.id.availabilityTimeList);
        assertEquals(5, slots.getAdapter().getItemCount());

        // 5 to 7 PM is added; a picker turned onto the other's hour moves the other one an hour away, once
        AvailabilityCustomTimeActivity custom = addCustomTime(day, slots);
        pick(custom, R.id.startTimePicker, 17);
        assertHours(custom, 17, 20);
        pick(custom, R.id.endTimePicker, 17);
        assertHours(custom, 16, 17);
        pick(custom, R.id.startTimePicker, 17);
        assertHours(custom, 17, 18);
        pick(custom, R.id.endTimePicker, 19);
        assertHours(custom, 17, 19);
        returnCustomTime(day, custom);
        assertEquals(6, slots.getAdapter().getItemCount());

        // 2 to 4 PM overlaps the custom slot from 1 to 3 PM
        custom = addCustomTime(day, slots);
        pick(custom, R.id.startTimePicker, 14);
        pick(custom, R.id.endTimePicker, 16);
        returnCustomTime(day, custom);
        assertEquals(day.getString(R.string.availability_time_overlapping, "2PM", "4PM"), snackbarText(day));
        assertEquals(6, slots.getAdapter().getItemCount());

        shadowOf(day).clickMenuItem(R.id.availabilitySave);
        waitFor(day::isFinishing);
        JsonObject monday = server.store().weeklySchedule(server.store().driver("drv-2020")).getAsJsonArray("scheduleList").get(1).getAsJsonObject();
        JsonObject added = monday.getAsJsonArray("slots").get(monday.getAsJsonArray("slots").size() - 1).getAsJsonObject();
        assertEquals("17:00:00", added.get("startTime").getAsString());
        assertEquals("19:00:00", added.get("endTime").getAsString());
    }

    @Test
    public void theBoosterCardShowsTheSlotTheStandInHolds() {
        // a regular freelancer sees the tab where her market has no on-demand offers; no booster status yet
        HomeActivity home = signInHome("ava.stone@example.com", "Boost#4201");
        TextView card = openBoosterCard(home);
        idle(1000);
        assertEquals(home.getString(R.string.availability_not_setted), card.getText().toString());
        home.onBackPressed();

        // the booster set online from the home's banner: its slot sheet, the first slot, Start now
        startBoosterSlot(home, 3, 0);
        waitFor(() -> server.store().driver("drv-4201").has("gardaViaStatus"));
        JsonObject status = server.store().gardaViaStatus("drv-4201");
        assertEquals("ONLINE", status.get("status").getAsString());
        String until = home.getString(R.string.booster_offer_until,
                DateUtils2.formatShortTime(Date.from(OffsetDateTime.parse(status.get("till").getAsString()).toInstant())));

        // the tab shows the slot, and again when it is opened anew
        TextView shown = openBoosterCard(home);
        waitFor(() -> until.equals(shown.getText().toString()));
        home.onBackPressed();
        TextView reopened = openBoosterCard(home);
        waitFor(() -> until.equals(reopened.getText().toString()));
    }

    /** Taps Availability on the home, once it shows, and returns the text of the tab's booster card once the card shows. */
    private static TextView openBoosterCard(HomeActivity home) {
        View availability = home.findViewById(R.id.availabilityButton);
        waitFor(availability::isShown);
        // the home's buttons take one tap a second
        idle(1000);
        availability.performClick();
        waitFor(() -> home.findViewById(R.id.obbeFenCardView) != null && home.findViewById(R.id.obbeFenCardView).isShown());
        return home.findViewById(R.id.obbeFenInfo);
    }

    /** Taps the day's add-custom row, the last, and opens the custom time screen it starts. */
    private static AvailabilityCustomTimeActivity addCustomTime(AvailabilityDayUpdateActivity day, RecyclerView slots) {
        slots.measure(0, 0);
        slots.layout(0, 0, 1080, 1920);
        idle(1000);
        slots.findViewHolderForAdapterPosition(slots.getAdapter().getItemCount() - 1).itemView.performClick();
        Intent toCustom = parceled(shadowOf(day).peekNextStartedActivityForResult().intent);
        return Robolectric.buildActivity(AvailabilityCustomTimeActivity.class, toCustom).setup().get();
    }

    private static void returnCustomTime(AvailabilityDayUpdateActivity day, AvailabilityCustomTimeActivity custom) {
        shadowOf(custom).clickMenuItem(R.id.availabilityOk);
        shadowOf(day).receiveResult(shadowOf(day).getNextStartedActivityForResult().intent, Activity.RESULT_OK, parceled(shadowOf(custom).getResultIntent()));
        idle(100);
    }

    /** The intent as the other activity gets it on a device: a copy, through a Parcel (Robolectric hands the same extras on). */
    private static Intent parceled(Intent intent) {
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static TimePicker picker(Activity activity, int pickerView) {
        return activity.findViewById(pickerView).findViewById(R.id.timePicker);
    }

    private static void assertHours(Activity activity, int start, int end) {
        assertEquals(start, picker(activity, R.id.startTimePicker).getHour());
        assertEquals(end, picker(activity, R.id.endTimePicker).getHour());
    }

    /** Turns a picker to the hour, then lets the pickers' own adjustments run. */
    private static void pick(Activity activity, int pickerView, int hour) {
        picker(activity, pickerView).setHour(hour);
        idle(100);
    }

    /** Signs the seeded driver in, opens the home screen it is routed to and taps Availability. */
    private static HomeActivity openTab() {
        return openTab("dana.reyes@example.com", "Spark#2026");
    }

    private static HomeActivity openTab(String email, String password) {
        HomeActivity home = signInHome(email, password);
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
