/*
 * Checks the partner task list and the task-earnings list against data in the server store, and
 * the cash-out web page's camera file input. Each test signs in through the inherited helpers. The
 * list tests compute the expected rows from the store (partnerTasks near the fixed coordinates,
 * taskEarnings for the driver) and compare them row by row after forcing a layout. The Config
 * shadows come from TripFlowStandInTest. The listed gms packages are instrumented so that those
 * shadows apply to the Play services and fused-location classes.
 */
package com.miroro.sparkdriver.features.partners;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.provider.OpenableColumns;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.partners.earning.TAASEarningActivity;
import com.miroro.sparkdriver.features.partners.tasks.PartnerTaskListActivity;
import com.miroro.sparkdriver.features.trips.newTrip.TripFlowStandInTest;

import app.util.AppUtilsKt;

import net.brivovex.core.AccountManager;
import net.brivovex.ui.web.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowEnvironment;

import standin.server.StandInTest;

/**
 * A partner's tasks near the driver and the earnings by task provider, from the home screen, against
 * the server stand-in (on a device with Play services and a location fix: TripFlowStandInTest's shadows).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = {TripFlowStandInTest.PlayServices.class, TripFlowStandInTest.FusedLocation.class},
        instrumentedPackages = {"com.google.android.gms.common", "com.google.android.gms.location"})
public class PartnerTasksTest extends StandInTest {
    // This is the point around which the test asks the store for nearby tasks. The app's own list
    // comes from the location fix the shadows supply, so this point has to yield the same tasks.
    static final double LATITUDE = 41.89;
    static final double LONGITUDE = -87.64;

    @Test
    public void findMoreTasksOnTheTasksTabListsThePartnersTasksNearTheDriverNearestFirst() {
        PartnerTaskListActivity tasks = taskListOf("i17.kim@example.com", "Tasks#1717");
        RecyclerView list = tasks.findViewById(R.id.recyclerviewPartnersTaskList);
        // The adapter fills only after the app's request returns, so the test waits for a first
        // item before counting.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        // The store's query for this driver around the fixed point, with radius 30, gives the
        // expected rows in the order the list has to show them.
        JsonArray near = server.store().partnerTasks("drv-1701", LATITUDE, LONGITUDE, 30);
        // the third seeded task is in another city, beyond the radius
        assertEquals(2, near.size());
        assertEquals(near.size(), list.getAdapter().getItemCount());
        // A RecyclerView creates its view holders only during layout, so a 1080 by 1920 measure
        // and layout pass is forced. Without it, findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < near.size(); i++) {
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(near.get(i).getAsJsonObject().get("name").getAsString(), text(row, R.id.partnerTaskTitle));
            // Every row in this partner's list shows the same type label.
            assertEquals("Field Agent", text(row, R.id.partnerTaskType));
        }
    }

    @Test
    public void aDriverWhoHasNotOptedInSeesNoTasks() {
        PartnerTaskListActivity tasks = taskListOf("i17.ana@example.com", "Tasks#1718");
        // A driver who has not opted in gets the no-tasks layout. The wait targets that layout
        // becoming visible, since the list itself never gets an item to wait for.
        waitFor(() -> tasks.findViewById(R.id.layoutPartnersNoTasks).getVisibility() == View.VISIBLE);
        assertEquals(0, ((RecyclerView) tasks.findViewById(R.id.recyclerviewPartnersTaskList)).getAdapter().getItemCount());
    }

    @Test
    public void theDrawersTaskEarningsShowTheDriversEarningsByTaskProviderAndDeliveryOpensItsOwn() {
        HomeActivity home = signInHome("i17.kim@example.com", "Tasks#1717");
        // the drawer's earnings by task provider, as a user opens the drawer and taps it
        ((DrawerLayout) home.findViewById(R.id.drawerLayout)).openDrawer(GravityCompat.START);
        // A short idle lets the drawer open before the menu item's action runs.
        idle(100);
        ((NavigationView) home.findViewById(R.id.navigationView)).getMenu().performIdentifierAction(R.id.taasEarnings, 0);
        // waitForView keeps waiting until the earnings list exists, since it only appears after
        // the menu action has been handled.
        RecyclerView list = waitForView(home, R.id.taasEarningList);
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        JsonObject earnings = server.store().taskEarnings("drv-1701");
        // The total is formatted with the app's own formatUsd, so the check compares the exact
        // displayed string rather than a number.
        assertEquals(AppUtilsKt.formatUsd(earnings.get("totalEarnings").getAsDouble()), ((TextView) home.findViewById(R.id.txtTotalEarning)).getText().toString());
        JsonArray byProvider = earnings.getAsJsonArray("earnings");
        assertEquals(byProvider.size(), list.getAdapter().getItemCount());
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        // Rows are matched by position to the store's earnings array, comparing the provider title
        // and the formatted payout of each.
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

    @Test
    public void aFileInputOnTheCashOutPageHandsTheCameraAppAContentUriOfThePhotoFile() {
        HomeActivity home = signInHome("i17.kim@example.com", "Tasks#1717");
        // a camera app on the device, and the public Pictures folder under external storage, where Android keeps it
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "com.example.camera.Capture";
        // Registering a resolver for the image-capture action makes the device report a camera
        // app, so the page's file chooser has a capture intent to offer.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        // Pointing the public directory at the external storage root gives the photo file a real
        // folder to be created in.
        ShadowEnvironment.setExternalStoragePublicDirectory(Environment.getExternalStorageDirectory().toPath());
        // Both permissions are granted up front so no permission request comes between the file
        // input and the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // the cash out page as the SDK opens it from the earnings' Field Agent row (UIManager.showCashOut)
        WebViewActivity page = Robolectric.buildActivity(WebViewActivity.class,
                new Intent(home, WebViewActivity.class).putExtra("url_to_load", AccountManager.getCashOutUrl(home))).setup().get();
        // the SDK's screens have an action bar, which shows the SDK's title
        assertEquals(page.getString(R.string.faui_field_agent), page.getSupportActionBar().getTitle().toString());
        // the web view hands the page's file input to its chrome client when the driver taps it
        shadowOf(page.webView).getWebChromeClient().onShowFileChooser(page.webView, uris -> { }, null);
        // The capture intent is the first of the chooser's initial intents. Its EXTRA_OUTPUT is
        // where the camera app is told to write the photo.
        Intent capture = (Intent) shadowOf(page).getNextStartedActivity().getParcelableArrayExtra(Intent.EXTRA_INITIAL_INTENTS)[0];
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The output must be a content URI rather than a file URI, since that is the form another
        // app can be handed on current Android.
        assertEquals("content", output.getScheme());
        // Querying the URI through the resolver checks that it points at the file the page
        // recorded in cameraPhotoPath, by comparing the display name with that path's last
        // segment.
        try (Cursor photo = page.getContentResolver().query(output, null, null, null, null)) {
            photo.moveToFirst();
            assertEquals(Uri.parse(page.cameraPhotoPath).getLastPathSegment(), photo.getString(photo.getColumnIndex(OpenableColumns.DISPLAY_NAME)));
        }
    }

    /** Signs in; the home's tasks tab "find more tasks" opens the partner task list, which takes the location fix. */
    private static PartnerTaskListActivity taskListOf(String email, String password) {
        HomeActivity home = signInHome(email, password);
        View findMore = waitForView(home, R.id.btnFindMoreTasks);
        idle(1000);
        findMore.performClick();
        Intent next = waitForNextActivity(home);
        // Home may start other activities before the task list, so started intents are skipped
        // until one names the task list activity.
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
