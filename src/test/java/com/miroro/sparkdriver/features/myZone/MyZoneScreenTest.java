package com.miroro.sparkdriver.features.myZone;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.ui.SparkDriverApplication;
import com.miroro.sparkdriver.features.zonechange.ZoneChangeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.di2.AppComponent;
import app.featureflags.FeatureKey;
import app.zonechange.sheet.ZoneChangeConfirmationSheet;
import standin.server.StandInTest;

/** The driver's zone screen and the zone change it opens, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyZoneScreenTest extends StandInTest {

    @Test
    public void theDriverSeesHerZoneAndMovesToAnother() {
        JsonObject profile = server.store().driver("drv-1001").getAsJsonObject("profile");
        try {
            HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
            // her home has loaded her market's flags once it shows her menu (the notification center)
            waitFor(() -> home.notificationCenterShown);
            // the driver's market offers the zone change (a market feature flag, as the app stores it)
            ((AppComponent) SparkDriverApplication.instance.appComponent).featureFlagProvider.get()
                    .setFeatureEnabled(FeatureKey.ZONE_MIGRATION, true);
            MyZoneActivity myZone = Robolectric.buildActivity(MyZoneActivity.class, new Intent(home, MyZoneActivity.class)).setup().get();
            TextView zoneName = myZone.findViewById(R.id.tvZoneName);
            waitFor(() -> "NORTHGATE".contentEquals(zoneName.getText()));
            View change = myZone.findViewById(R.id.zoneChangeIcon);
            assertEquals(View.VISIBLE, change.getVisibility());
            idle(1000);
            change.performClick();

            Intent zoneChange = waitForNextActivity(myZone);
            ZoneChangeActivity zones = Robolectric.buildActivity(ZoneChangeActivity.class, zoneChange).setup().get();
            RecyclerView list = zones.findViewById(R.id.rvZones);
            waitFor(() -> list.getChildCount() > 1);
            // the other delivery area of the stand-in is the one zone to move to
            TextView zone = list.getChildAt(0).findViewById(R.id.storeName);
            assertEquals("LAKESIDE", zone.getText().toString());
            idle(1000);
            list.getChildAt(0).findViewById(R.id.constrainLayout).performClick();
            shadowOf(zones).clickMenuItem(R.id.availabilitySave);
            idle(0);
            DialogFragment sheet = (DialogFragment) zones.getSupportFragmentManager()
                    .findFragmentByTag(ZoneChangeConfirmationSheet.class.getName());
            idle(1000);
            sheet.getDialog().findViewById(R.id.btnYes).performClick();

            waitFor(zones::isFinishing);
            assertEquals(Activity.RESULT_OK, shadowOf(zones).getResultCode());
            assertEquals("LAKESIDE", shadowOf(zones).getResultIntent().getStringExtra("MIGRATE_ZONE_RESULT"));
            assertEquals("LAKESIDE", profile.get("market").getAsString());
            // back on her zone screen, the zone she moved to
            shadowOf(myZone).receiveResult(zoneChange, Activity.RESULT_OK, shadowOf(zones).getResultIntent());
            waitFor(() -> "LAKESIDE".contentEquals(zoneName.getText()));
            // her availability in the zone she left is removed: the week has no slots
            assertEquals(0, server.store().weeklySchedule(server.store().driver("drv-1001")).getAsJsonArray("scheduleList").size());
        } finally {
            profile.addProperty("market", "NORTHGATE");
        }
    }
}
