package app.driver.performance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;


import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.common.ui.WebViewActivity;
import com.miroro.sparkdriver.features.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
        // the load is over: its loading no longer covers the metrics
        assertEquals(View.GONE, metrics.getView().findViewById(R.id.loadingProgressBar).getVisibility());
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

    @Test
    public void moreInfoOpensTheMetricsPage() {
        HomeActivity home = signInHome("i20.jo.baker@example.com", "Screens#2020");
        tapDrawerItem(home, R.id.myMetrics);
        MyMetricsFragment metrics = (MyMetricsFragment) home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        idle(1000);
        metrics.getView().findViewById(R.id.tvMoreInfo).performClick();
        // no browser here: the app's own web screen opens, with its title and the page
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        assertEquals(home.getString(R.string.menu_faq_title), String.valueOf(page.toolbar.getTitle()));
        assertEquals(home.getString(R.string.my_metrics_url), shadowOf((WebView) page.findViewById(R.id.webView)).getLastLoadedUrl());
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }
}
