package com.miroro.swift.belnerel.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInTest;

/** A sortation (belnerel) driver signs in and lands on the sort-center home with the trips the server holds for her. */
@RunWith(RobolectricTestRunner.class)
public class BelnerelHomeTest extends StandInTest {

    @Test
    public void aSortationDriverSignsInAndSeesHerTrips() {
        Intent next = signInFromLauncher("noor.vance@example.com", "Sort#5566");
        assertEquals(BelnerelHomeActivity.class.getName(), next.getComponent().getClassName());

        BelnerelHomeActivity home = Robolectric.buildActivity(BelnerelHomeActivity.class, next).setup().get();
        RecyclerView list = home.findViewById(R.id.belnerelList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // the upcoming trips' header and her two trips
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("Noor Vance", ((TextView) home.findViewById(R.id.userName)).getText().toString());
        // the earlier shift first: the DDU_SC trip, with no stop done yet shown at its first stop's drop-off
        idle(100);
        TextView address = list.getChildAt(1).findViewById(R.id.pickUpAddressInfoView);
        assertEquals("900 Hub Way, Northgate, IL", address.getText().toString());
    }
}
