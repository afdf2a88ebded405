package app.earnings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.earning.dailyEarning.DailyEarningsActivity;
import com.miroro.sparkdriver.features.earning.weeklyEarning.WeeklyEarningActivity;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.login.login.LoginActivity;
import com.miroro.sparkdriver.features.splash.AppStartTest;

import app.util.AppUtilsKt;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StubServer;

/** The earnings tab of the home screen, a week's days and a day's trips, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class EarningsScreensTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @After
    public void endProcess() throws ReflectiveOperationException {
        AppStartTest.resetWorkManager();
    }

    @Test
    public void earningsTabShowsTheWeekTotalAndAWeekShowsItsDays() {
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        home.findViewById(R.id.earningsButton).performClick();
        waitFor(() -> home.findViewById(R.id.headLineGroup) != null && home.findViewById(R.id.headLineGroup).getVisibility() == View.VISIBLE);
        JsonObject week = server.store().weeklyEarnings("drv-1001").get(0).getAsJsonObject();
        assertEquals(money(week, "transactionAmountInWeek"), text(home, R.id.estimatedValue));
        // the statements: a header, then every week the stand-in holds, the current one too
        int weeks = server.store().weeklyEarnings("drv-1001").size();
        assertEquals(1 + weeks, ((RecyclerView) home.findViewById(R.id.statementList)).getAdapter().getItemCount());

        home.findViewById(R.id.headlineSpace).performClick();
        Intent toWeek = shadowOf(home).getNextStartedActivity();
        WeeklyEarningActivity weekly = Robolectric.buildActivity(WeeklyEarningActivity.class, toWeek).setup().get();
        RecyclerView days = weekly.findViewById(R.id.statementList);
        assertEquals(week.getAsJsonArray("dailyEarnings").size(), days.getAdapter().getItemCount());

        // the week's first day with earnings opens that day's trips and tips
        int first = 0;
        while (week.getAsJsonArray("dailyEarnings").get(first).getAsJsonObject().get("transactionAmount").getAsDouble() == 0) {
            first++;
        }
        JsonObject day = week.getAsJsonArray("dailyEarnings").get(first).getAsJsonObject();
        days.measure(0, 0);
        days.layout(0, 0, 1080, 1920);
        days.findViewHolderForAdapterPosition(first).itemView.performClick();
        DailyEarningsActivity daily = Robolectric.buildActivity(DailyEarningsActivity.class, shadowOf(weekly).getNextStartedActivity()).setup().get();
        waitFor(() -> !text(daily, R.id.totalPaidValue).isEmpty());
        assertEquals(money(day, "transactionAmount"), text(daily, R.id.totalPaidValue));
        // the rows: the status help, each trip, then the extras header and each tip
        int tips = day.getAsJsonObject("extras").getAsJsonArray("tips").size();
        int rows = 1 + day.getAsJsonArray("trips").size() + (tips > 0 ? 1 + tips : 0);
        assertEquals(rows, ((RecyclerView) daily.findViewById(R.id.statementList)).getAdapter().getItemCount());
    }

    @Test
    public void aDayTheServerCannotGiveOffersARetry() {
        signInHome("dana.reyes@example.com", "Spark#2026");
        Intent toDay = new Intent().putExtra(DailyEarningsActivity.EARNING_DATE_ARGUMENT, "no-such-day");
        DailyEarningsActivity daily = Robolectric.buildActivity(DailyEarningsActivity.class, toDay).setup().get();
        waitFor(() -> snackbarText(daily) != null);
        assertEquals(daily.getString(R.string.unknown_error_try_again), snackbarText(daily));
    }

    private static String snackbarText(android.app.Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    private static String money(JsonObject earning, String amount) {
        return AppUtilsKt.formatCurrency(earning.get(amount).getAsDouble(), earning.get("currency").getAsString());
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Signs in on the login screen as a user does and opens the home screen it routes to. */
    private static HomeActivity signInHome(String email, String password) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // the debounced buttons take no click in the first second of the (simulated) clock
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((EditText) login.findViewById(R.id.emailEditText)).setText(email);
        login.findViewById(R.id.continueButton).performClick();
        waitFor(() -> login.findViewById(R.id.passwordLayout).getVisibility() == View.VISIBLE);
        ((EditText) login.findViewById(R.id.passwordEditText)).setText(password);
        login.findViewById(R.id.signInButton).performClick();
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(login).getNextStartedActivity()) != null);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, next[0]).setup().get();
        idle(1000);
        return home;
    }

    private static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            idle(50);
        }
    }

    private static void idle(long millis) {
        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
