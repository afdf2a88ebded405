/*
 * Opens ZoneChangeActivity from a signed-in home with a current area name, then types three zip
 * codes and waits on the visibility of the zone list, the no-zones view and the invalid-zip view.
 * In each case the list is hidden whenever one of those state views shows, and a matching zip code
 * shows the list again with its zone first.
 */
package com.miroro.sparkdriver.features.zonechange;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInTest;

/** The zone change screen's search by zip code: a zone found, none found, a zip code that is none. */
@RunWith(RobolectricTestRunner.class)
public class ZoneSearchTest extends StandInTest {

    @Test
    public void aZipCodeFindsItsZoneOrTheEmptyOrInvalidState() {
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        ZoneChangeActivity zones = Robolectric.buildActivity(ZoneChangeActivity.class,
                new Intent(home, ZoneChangeActivity.class).putExtra("CURRENT_AREA_NAME", "NORTHGATE")).setup().get();
        RecyclerView list = zones.findViewById(R.id.rvZones);
        EditText zipCode = zones.findViewById(R.id.enterZipCode);
        View noZones = zones.findViewById(R.id.noZonesAvailableView);
        View invalidZipCode = zones.findViewById(R.id.inValidZipCodeView);
        // The initial list is waited for first, so the visibility changes that follow come from
        // the search.
        waitFor(() -> list.getChildCount() > 1);

        // A well-formed zip code with no zone gives the empty state, not the invalid one.
        zipCode.setText("99999");
        waitFor(() -> noZones.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());

        zipCode.setText("60614");
        waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() > 1);
        assertEquals(View.GONE, noZones.getVisibility());
        // The first row for this zip code is the LAKESIDE zone.
        assertEquals("LAKESIDE", ((TextView) list.getChildAt(0).findViewById(R.id.storeName)).getText().toString());

        // A letter in the zip code makes it invalid, which is a different state from a search with
        // no match.
        zipCode.setText("6061X");
        waitFor(() -> invalidZipCode.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, list.getVisibility());
    }
}
