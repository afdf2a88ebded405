/*
 * These tests exercise the earnings screens under Robolectric: home's earnings tab, then a week, a
 * day and a trip's details. Most expected values come from the server's store (weeklyEarnings,
 * trips), not from fixed numbers. Each next screen started by a click is only recorded, so the
 * test captures its intent and builds the activity with Robolectric.buildActivity. money formats
 * amounts with formatCurrency and the record's own currency, so they match the app's text exactly.
 */
package app.earnings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.earning.dailyEarning.DailyEarningsActivity;
import com.miroro.sparkdriver.features.earning.tripDetails.EarningTripDetailsActivity;
import com.miroro.sparkdriver.features.earning.weeklyEarning.WeeklyEarningActivity;
import com.miroro.sparkdriver.features.home.HomeActivity;

import app.util.AppUtilsKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInTest;

/** The earnings tab of the home screen, a week's days and a day's trips, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EarningsScreensTest extends StandInTest {

    @Test
    public void earningsTabShowsTheWeekTotalAndAWeekShowsItsDays() {
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        home.findViewById(R.id.earningsButton).performClick();
        // headLineGroup can be null before the tab's content is inflated, so the null check keeps
        // the poll from throwing.
        waitFor(() -> home.findViewById(R.id.headLineGroup) != null && home.findViewById(R.id.headLineGroup).getVisibility() == View.VISIBLE);
        // The first week in the store is the one the headline total is compared with.
        JsonObject week = server.store().weeklyEarnings("drv-1001").get(0).getAsJsonObject();
        assertEquals(money(week, "transactionAmountInWeek"), text(home, R.id.estimatedValue));
        // the statements: a header, then every week the stand-in holds, the current one too
        int weeks = server.store().weeklyEarnings("drv-1001").size();
        // One header row plus a row per stored week: 4 stored weeks give 5 rows.
        assertEquals(1 + weeks, ((RecyclerView) home.findViewById(R.id.statementList)).getAdapter().getItemCount());

        home.findViewById(R.id.headlineSpace).performClick();
        Intent toWeek = shadowOf(home).getNextStartedActivity();
        WeeklyEarningActivity weekly = Robolectric.buildActivity(WeeklyEarningActivity.class, toWeek).setup().get();
        RecyclerView days = weekly.findViewById(R.id.statementList);
        assertEquals(week.getAsJsonArray("dailyEarnings").size(), days.getAdapter().getItemCount());

        // the week's first day with earnings opens that day's trips and tips
        int first = 0;
        // Days with no earnings are skipped. The week must hold at least one day with a nonzero
        // transactionAmount, otherwise get runs past the end of the array.
        while (week.getAsJsonArray("dailyEarnings").get(first).getAsJsonObject().get("transactionAmount").getAsDouble() == 0) {
            first++;
        }
        JsonObject day = week.getAsJsonArray("dailyEarnings").get(first).getAsJsonObject();
        // A RecyclerView creates view holders only after measure and layout. Without these two
        // lines findViewHolderForAdapterPosition would return null.
        days.measure(0, 0);
        days.layout(0, 0, 1080, 1920);
        days.findViewHolderForAdapterPosition(first).itemView.performClick();
        DailyEarningsActivity daily = Robolectric.buildActivity(DailyEarningsActivity.class, shadowOf(weekly).getNextStartedActivity()).setup().get();
        waitFor(() -> !text(daily, R.id.totalPaidValue).isEmpty());
        assertEquals(money(day, "transactionAmount"), text(daily, R.id.totalPaidValue));
        // the rows: the status help, each trip, then the extras header and each tip
        int tips = day.getAsJsonObject("extras").getAsJsonArray("tips").size();
        // Worked example: 3 trips and 2 tips give 1 + 3 + (1 + 2) = 7 rows. With 0 tips, the
        // extras header is dropped too, giving 4.
        int rows = 1 + day.getAsJsonArray("trips").size() + (tips > 0 ? 1 + tips : 0);
        assertEquals(rows, ((RecyclerView) daily.findViewById(R.id.statementList)).getAdapter().getItemCount());
    }

    @Test
    public void theEarningsLoaderIsGoneOnceTheWeekHasLoaded() {
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        home.findViewById(R.id.earningsButton).performClick();
        waitFor(() -> home.findViewById(R.id.headLineGroup) != null && home.findViewById(R.id.headLineGroup).getVisibility() == View.VISIBLE);
        idle(1000);
        EarningsFragment earnings = (EarningsFragment) home.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        // requireView throws if the fragment has no view, so this also checks that the earnings
        // fragment is the one in contentFrame.
        assertEquals(View.GONE, earnings.requireView().findViewById(R.id.loadingProgressBar).getVisibility());
    }

    @Test
    public void aTripsMoreInfoOpensItsDetailsFromTheServer() {
        // The call is made for its sign-in; the home it returns is not used, and the day is opened
        // directly from a date extra.
        signInHome("i20.jo.baker@example.com", "Screens#2020");
        DailyEarningsActivity daily = Robolectric.buildActivity(DailyEarningsActivity.class,
                new Intent().putExtra(DailyEarningsActivity.EARNING_DATE_ARGUMENT, "2026-12-09")).setup().get();
        RecyclerView rows = daily.findViewById(R.id.statementList);
        // Row 0 is always the status help, so a count above 1 means at least one trip row is
        // bound.
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        // row 0 is the status help, row 1 the day's trip
        rows.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.moreInfoView).performClick();
        // The details start is awaited rather than read at once, so the trip's details have time
        // to come from the server.
        Intent toTrip = waitForNextActivity(daily);
        EarningTripDetailsActivity details = Robolectric.buildActivity(EarningTripDetailsActivity.class, toTrip).setup().get();
        RecyclerView list = details.findViewById(R.id.tripDetailsListView);
        // the trip as the stand-in holds it: the header, its pickup, then each delivered task
        JsonObject trip = server.store().find("trips", "tripId", "trp-2021");
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The header and the pickup make 2 rows, then one row per delivery task: 3 tasks give 5
        // rows.
        assertEquals(2 + trip.getAsJsonArray("deliveryTasks").size(), list.getAdapter().getItemCount());
        assertEquals(details.getString(R.string.trip_details_title, "trp-2021"), details.getTitle().toString());
    }

    @Test
    public void anIncentiveWonIsPaidOnItsDayAndInItsWeek() {
        signInHome("i20.jo.baker@example.com", "Screens#2020");
        DailyEarningsActivity daily = Robolectric.buildActivity(DailyEarningsActivity.class,
                new Intent().putExtra(DailyEarningsActivity.EARNING_DATE_ARGUMENT, "2026-12-10")).setup().get();
        RecyclerView rows = daily.findViewById(R.id.statementList);
        waitFor(() -> rows.getAdapter().getItemCount() > 1);
        // the help, the day's trip, the extras header and the incentive won that day (no tips)
        assertEquals(4, rows.getAdapter().getItemCount());
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        assertEquals("First trips bonus", ((TextView) rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.orderText)).getText().toString());
        assertEquals(AppUtilsKt.formatCurrency(31.0, "USD"), text(daily, R.id.totalPaidValue));
        JsonObject week = server.store().weeklyEarnings("drv-2020").get(0).getAsJsonObject();
        assertEquals(10.0, week.getAsJsonObject("incentive").get("incentiveAmount").getAsDouble(), 0);
        // The week total, 62, counts the 10.0 incentive once alongside the other amounts.
        assertEquals(26 + 5 + 21 + 10, week.get("transactionAmountInWeek").getAsDouble(), 0);
    }

    @Test
    public void aDayPulledToRefreshListsItsBonusOnce() throws Exception {
        signInHome("i20.jo.baker@example.com", "Screens#2020");
        DailyEarningsActivity daily = Robolectric.buildActivity(DailyEarningsActivity.class,
                new Intent().putExtra(DailyEarningsActivity.EARNING_DATE_ARGUMENT, "2026-12-10")).setup().get();
        waitFor(() -> !text(daily, R.id.totalPaidValue).isEmpty());
        // A refresh loads the day again. A second copy of the bonus would raise the count below
        // from 2 (a divider and the incentive) to 3.
        pullToRefresh(daily.findViewById(R.id.swipeRefreshLayout));
        // the header's bonuses: a divider and the one incentive won that day
        assertEquals(2, ((LinearLayout) daily.findViewById(R.id.incentiveEarningsView)).getChildCount());
    }

    @Test
    public void aDayTheServerCannotGiveOffersARetry() {
        signInHome("dana.reyes@example.com", "Spark#2026");
        // A date the server cannot answer drives the error path, which offers a retry through the
        // unknown_error_try_again snackbar.
        Intent toDay = new Intent().putExtra(DailyEarningsActivity.EARNING_DATE_ARGUMENT, "no-such-day");
        DailyEarningsActivity daily = Robolectric.buildActivity(DailyEarningsActivity.class, toDay).setup().get();
        // snackbarText stays null until a snackbar is shown, so this waits for the error rather
        // than failing early.
        waitFor(() -> snackbarText(daily) != null);
        assertEquals(daily.getString(R.string.unknown_error_try_again), snackbarText(daily));
    }

    private static String money(JsonObject earning, String amount) {
        return AppUtilsKt.formatCurrency(earning.get(amount).getAsDouble(), earning.get("currency").getAsString());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
