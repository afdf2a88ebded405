package app.driver.performance;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInTest;

/** My metrics, hosted by the home screen, against the server stand-in's figures of the driver. */
@RunWith(RobolectricTestRunner.class)
public class MyMetricsTest extends StandInTest {

    @Test
    public void theDriversTripsAndMetricsAreShown() {
        HomeActivity home = signInHome("i20.jo.baker@example.com", "Screens#2020");
        // the drawer's My metrics, as a user opens it
        tapDrawerItem(home, R.id.myMetrics);
        MyMetricsFragment metrics = (MyMetricsFragment) home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        RecyclerView list = metrics.getView().findViewById(R.id.metricsRecyclerView);
        waitFor(() -> list.getAdapter().getItemCount() == 3);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        // the trips of the driver's earnings
        View trips = metrics.getView().findViewById(R.id.tripsInfoCardView);
        assertEquals("Trips completed", text(trips, R.id.tvMetricTitle));
        assertEquals("2", text(trips, R.id.tvMetricNumber));
        // in their order: on-time arrival on file, then 2 of the 3 offers answered accepted
        assertEquals("On-time arrival", text(list.findViewHolderForAdapterPosition(0).itemView, R.id.tvMetricTitle));
        View acceptance = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Acceptance rate", text(acceptance, R.id.tvMetricTitle));
        assertEquals("67" + home.getString(R.string.percent_with_space), text(acceptance, R.id.tvMetricNumber));
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
