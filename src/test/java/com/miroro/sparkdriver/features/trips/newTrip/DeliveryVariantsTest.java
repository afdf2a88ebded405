package com.miroro.sparkdriver.features.trips.newTrip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.notification.PushNotificationReceiverService;
import com.miroro.sparkdriver.features.trips.OrderLineHostActivity;
import com.miroro.sparkdriver.features.trips.deliveryDetails.bridaLio.BridaLioActivity;
import com.miroro.sparkdriver.features.trips.feedback.addComment.AddCommentFeedbackActivity;
import com.miroro.sparkdriver.features.trips.nocustomer.NoCustomerFragment;
import com.miroro.sparkdriver.features.trips.reject.associate.selectReason.SelectReasonActivity;
import com.miroro.sparkdriver.features.trips.retry.TripRetryFragment;
import com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.confirmLocation.ConfirmLocationActivity;
import com.miroro.sparkdriver.features.trips.signature.unattendedDelivery.takePicture.UnattendedTakePictureActivity;
import com.miroro.sparkdriver.features.trips.taskdetails.TaskDetailsFragment;

import app.elvirex.ElviRexFragment;
import app.featureflags.FeatureKey;
import app.offers.accepted2.AcceptedOffersFragment;
import app.returnorder.items.ReturnOrderItemsFragment;
import app.trip.actions.CallCustomerBottomSheet;
import app.trip.deliverydetails.DeliveryDetailsFragment;
import app.trip.deliverynext.DeliveryNextTaskFragment;
import app.trip.returnflow.TripContainerFragment;
import app.trip.returntostore.ReturnToStoreFragment;
import app.trip.thanks.UserThanksFragment;
import app.trips.scanpickup.ScanPickupItemsFragment;
import app.ui.feedback.FeedbackFragment;
import features.trips.endtrip.view.EndTripFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import anivia.tracker.core.AniviaTracker;

/**
 * The other ends of a delivery in a running trip, and the returns: kit's trip 1301 and pia's trip
 * 1302 (her market has the proof of delivery on) at the step the server has them, opened from
 * their details, each ended as the driver ends it, and what the server stand-in then holds.
 */
@RunWith(RobolectricTestRunner.class)
public class DeliveryVariantsTest extends TripFlowStandInTest {

    @Test
    public void theProofOfDeliveryIsReviewedThenSignedAndTheOrderReportedDelivered() {
        setStatuses("trp-1302", "DISPATCHED", "ARRIVED_AT_CUSTOMERS_LOCATION");
        // her market has the proof of delivery on
        NewTripActivity tripFlow = openPiasTripFlow(FeatureKey.PROOF_OF_DELIVERY);
        deliveryDetails(tripFlow);
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        screen(tripFlow, ElviRexFragment.class);
        waitFor(() -> "ord-1321".equals(((TextView) tripFlow.findViewById(R.id.orderId)).getText().toString()));
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        signForTheOrder(tripFlow);
        waitFor(() -> "DELIVERED".equals(taskStatus("trp-1302", 0)));
    }

    @Test
    public void anUnattendedOrderIsLeftAtTheSafePlaceChosenWithItsPhotoAndReportedDelivered() {
        NewTripActivity tripFlow = openKitsTripFlow("DELIVERED", "ARRIVED_AT_CUSTOMERS_LOCATION");
        deliveryDetails(tripFlow);
        leaveAtASafePlaceWithAPhoto(tripFlow);
        waitFor(() -> "DELIVERED".equals(taskStatus("trp-1301", 1)));
        // that was the trip's last order: the thanks, its feedback, its mileage and its end
        waitForView(tripFlow, R.id.continueButton).performClick();
        screen(tripFlow, FeedbackFragment.class);
        tripFlow.findViewById(R.id.skipFeedbackButton).performClick();
        endTheTrip(tripFlow, "trp-1301");
    }

    @Test
    public void aDriverWhoDeniesTheCameraOnceIsReportedAsDenyingItNotAsNeverToBeAskedAgain() {
        NewTripActivity tripFlow = openKitsTripFlow("DELIVERED", "ARRIVED_AT_CUSTOMERS_LOCATION");
        deliveryDetails(tripFlow);
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        ConfirmLocationActivity location = proceedFromTheFirstSafePlace(waitForNextActivity(tripFlow));
        // the camera screen asks for the camera, which is not granted yet
        UnattendedTakePictureActivity picture = Robolectric.buildActivity(UnattendedTakePictureActivity.class, waitForNextActivity(location)).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(picture).getLastRequestedPermission();
        assertEquals(Manifest.permission.CAMERA, asked.requestedPermissions[0]);
        // the driver denies it once: Android may still ask again
        shadowOf(picture.getPackageManager()).setShouldShowRequestPermissionRationale(Manifest.permission.CAMERA, true);
        picture.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[] {PackageManager.PERMISSION_DENIED});
        // the camera events the app reports: the request, then the denial
        AniviaTracker tracker = component().aniviaTrackerProvider.get();
        List<Object> actions = new ArrayList<>();
        waitFor(() -> {
            actions.clear();
            tracker.getLastEvents().stream().filter(event -> "camera".equals(event.eventType)).forEach(event -> actions.add(event.params.get("action")));
            return actions.size() > 1;
        });
        assertEquals(Arrays.asList("askEnableCameraPermission", "denied"), actions);
    }

    @Test
    public void anAlcoholOrdersIdCheckOpensWhileTheCameraStartsAndKeepsItsFailedStartAsTheScannersError() {
        JsonObject alcohol = new JsonObject();
        alcohol.addProperty("containAlcohol", true);
        alcohol.addProperty("idScanEnabled", true);
        task("trp-1301", 0).add("restrictionInfo", alcohol);
        NewTripActivity tripFlow = openKitsTripFlow("ARRIVED_AT_CUSTOMERS_LOCATION", "DELIVERED");
        deliveryDetails(tripFlow);
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        BridaLioActivity idCheck = Robolectric.buildActivity(BridaLioActivity.class, waitForNextActivity(tripFlow)).setup().get();
        // CameraX finds no camera here: its start fails, and the ID check goes on by hand
        waitFor(() -> idCheck.viewModel.state.getValue().scannerErrorAmount == 1);
        assertEquals("Camera provider initialization failed", idCheck.viewModel.state.getValue().scannerError.error.getMessage());
    }

    @Test
    public void feedbackWithACommentOnTheLastOrderIsKeptByTheServerAndTheTripEnds() {
        NewTripActivity tripFlow = openKitsTripFlow("ARRIVED_AT_CUSTOMERS_LOCATION", "DELIVERED");
        deliveryDetails(tripFlow);
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        signForTheOrder(tripFlow);
        waitFor(() -> "DELIVERED".equals(taskStatus("trp-1301", 0)));
        waitForView(tripFlow, R.id.continueButton).performClick();
        screen(tripFlow, FeedbackFragment.class);
        tripFlow.findViewById(R.id.positiveFeedbackButton).performClick();
        tripFlow.findViewById(R.id.addCommentButton).performClick();
        Intent open = waitForNextActivity(tripFlow);
        AddCommentFeedbackActivity comment = Robolectric.buildActivity(AddCommentFeedbackActivity.class, open).setup().get();
        idle(1000);
        EditText text = comment.findViewById(R.id.commentsText);
        Button save = comment.findViewById(R.id.saveButton);
        // an empty comment can't be saved
        text.setText("x");
        text.setText("");
        assertFalse(save.isEnabled());
        text.setText("Left it with the neighbour");
        save.performClick();
        waitFor(comment::isFinishing);
        shadowOf(tripFlow).receiveResult(open, shadowOf(comment).getResultCode(), shadowOf(comment).getResultIntent());
        idle(1000);
        assertEquals("Left it with the neighbour", ((TextView) tripFlow.findViewById(R.id.feedbackCommentText)).getText().toString());
        tripFlow.findViewById(R.id.submitFeedbackButton).performClick();
        waitFor(() -> server.store().section("driverFeedback").size() > 0);
        JsonObject feedback = server.store().section("driverFeedback").get(0).getAsJsonObject();
        assertEquals("ord-1311", feedback.get("orderId").getAsString());
        assertEquals("POSITIVE", feedback.get("sentiment").getAsString());
        assertEquals("Left it with the neighbour", feedback.get("comments").getAsString());
        // that was the trip's last order: its mileage, then its end
        endTheTrip(tripFlow, "trp-1301");
    }

    @Test
    public void aRejectedOrderIsReturnedWithTheReasonChosenNotWithoutOneAndTakenBackToTheStore() {
        NewTripActivity tripFlow = openKitsTripFlow("ARRIVED_AT_CUSTOMERS_LOCATION", "DELIVERED");
        Fragment details = deliveryDetails(tripFlow);
        tripFlow.findViewById(R.id.customerRejectedButton).performClick();
        DialogFragment reasons = shownDialog(details.getChildFragmentManager());
        // Select with no reason chosen changes nothing
        reasons.getDialog().findViewById(R.id.selectButton).performClick();
        idle(1000);
        assertEquals("ARRIVED_AT_CUSTOMERS_LOCATION", taskStatus("trp-1301", 0));
        tripFlow.findViewById(R.id.customerRejectedButton).performClick();
        DialogFragment again = shownDialog(details.getChildFragmentManager());
        RecyclerView list = again.getDialog().findViewById(R.id.reasonList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        assertEquals("Customer refused the order", ((TextView) list.getChildAt(0).findViewById(R.id.tvReason)).getText().toString());
        list.getChildAt(0).findViewById(R.id.reasonItem).performClick();
        again.getDialog().findViewById(R.id.selectButton).performClick();
        // the order goes back: the driver is asked for feedback on it next
        screen(tripFlow, FeedbackFragment.class);
        waitFor(() -> "ENROUTE_TO_RETURN".equals(taskStatus("trp-1301", 0)));
        waitFor(() -> task("trp-1301", 0).has("reasonCode"));
        assertEquals("I13_REFUSED", task("trp-1301", 0).get("reasonCode").getAsString());
        tripFlow.findViewById(R.id.skipFeedbackButton).performClick();
        // the trip's deliveries are done: the return trip, with the refused order to take back
        screen(tripFlow, TripContainerFragment.class);
        waitForView(tripFlow, R.id.returnToStoreButton);
        RecyclerView orders = tripFlow.findViewById(R.id.taskList);
        orders.measure(0, 0);
        orders.layout(0, 0, 1000, 2000);
        // its header: the orders to take back, and why
        assertEquals("1 order to return", ((TextView) orders.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("These orders were not delivered: take them back to the store.", ((TextView) orders.getChildAt(0).findViewById(R.id.description)).getText().toString());
        View returnIt = null;
        for (int i = 0; i < orders.getChildCount(); i++) {
            View button = orders.getChildAt(i).findViewById(R.id.returnToStoreButton);
            returnIt = button != null && button.getVisibility() == View.VISIBLE ? button : returnIt;
        }
        returnIt.performClick();
        waitFor(() -> "ENROUTE_TO_STORE".equals(trip("trp-1301").get("status").getAsString()));
        assertEquals("ENROUTE_TO_STORE", taskStatus("trp-1301", 0));
        // back at the store, the order with it
        arriveAtTheStore(tripFlow);
        waitFor(() -> "RETURNED_TO_STORE".equals(trip("trp-1301").get("status").getAsString()));
        assertEquals("RETURNED_TO_STORE", taskStatus("trp-1301", 0));
        endTheTrip(tripFlow, "trp-1301");
        assertEquals("RETURNED_TO_STORE", taskStatus("trp-1301", 0));
    }

    @Test
    public void onTheReturnTripTheItemsOfHisDeliveredOrderOpenItsOrderLines() {
        setStatuses("trp-1301", "DISPATCHED", "ENROUTE_TO_RETURN", "DELIVERED");
        Driver kit = signInOnline("i13.kit@example.com", "Drop#1313");
        // his market shows the order lines once the delivery has started
        component().featureFlagProvider.get().setFeatureEnabled(FeatureKey.ORDER_LINE_POSTDELIVERY_START_SUPPORT, true);
        // his first order refused: the return trip
        NewTripActivity tripFlow = openTripFlow(kit, "trp-1301");
        screen(tripFlow, TripContainerFragment.class);
        waitForView(tripFlow, R.id.returnToStoreButton);
        RecyclerView orders = tripFlow.findViewById(R.id.taskList);
        View[] items = new View[1];
        waitFor(() -> {
            orders.measure(0, 0);
            orders.layout(0, 0, 1000, 2000);
            for (int i = 0; i < orders.getChildCount(); i++) {
                View amount = orders.getChildAt(i).findViewById(R.id.orderAmountView);
                items[0] = amount != null && amount.isClickable() ? amount : items[0];
            }
            return items[0] != null;
        });
        items[0].performClick();
        Intent open = waitForNextActivity(tripFlow);
        assertEquals(OrderLineHostActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("tsk-1312", open.getStringExtra("OrderLineHostActivity.TASK_ID"));
    }

    @Test
    public void theReturnedItemsAreDroppedOffAtTheStoreAndTheTripCompleted() {
        // his second order was rejected earlier in the trip
        NewTripActivity tripFlow = openKitsTripFlow("RETURN_ITEMS", "ENROUTE_TO_RETURN");
        returnsShown(tripFlow);
        tripFlow.findViewById(R.id.swipeButton).performClick();
        waitFor(() -> "COMPLETED".equals(trip("trp-1301").get("status").getAsString()));
        waitFor(() -> "RETURNED".equals(taskStatus("trp-1301", 1)));
    }

    @Test
    public void noCustomerAtTheDoorTheCallWaitRunsOutAndTheOrderGoesBackAsNoCustomer() {
        setStatuses("trp-1302", "DISPATCHED", "ENROUTE_TO_DROPOFF");
        // her market has the call-customer alert on
        NewTripActivity tripFlow = openPiasTripFlow(FeatureKey.OFFERS_CALL_CUSTOMER_ALERT);
        screen(tripFlow, DeliveryNextTaskFragment.class);
        waitForView(tripFlow, R.id.startThisDeliveryButton).performClick();
        swipeAtTheDoor(tripFlow);
        screen(tripFlow, DeliveryDetailsFragment.class);
        waitFor(() -> "ARRIVED_AT_CUSTOMERS_LOCATION".equals(taskStatus("trp-1302", 0)));
        navigationButton(tripFlow).performClick();
        Fragment noCustomer = screen(tripFlow, NoCustomerFragment.class);
        // the app keeps when she arrived; nearly five minutes on (the wait counts on the device's clock), nobody has come
        android.content.SharedPreferences arrival = component().getCallCustomerRepository().sharedPreferences;
        waitFor(() -> arrival.getLong("ARRIVED_AT_CUSTOMER_LOCATION_TIME", 0) > 0);
        arrival.edit().putLong("ARRIVED_AT_CUSTOMER_LOCATION_TIME", System.currentTimeMillis() - 291_000).commit();
        tripFlow.findViewById(R.id.returnOrderButton).performClick();
        // the call-customer sheet counts down what is left of the wait
        waitFor(() -> noCustomer.getChildFragmentManager().findFragmentByTag("CallCustomerBottomSheet") instanceof CallCustomerBottomSheet);
        idle(1000);
        DialogFragment sheet = (DialogFragment) noCustomer.getChildFragmentManager().findFragmentByTag("CallCustomerBottomSheet");
        TextView timer = sheet.getDialog().findViewById(R.id.timerText);
        waitFor(() -> timer.getText().length() > 0);
        String left = timer.getText().toString();
        assertTrue(left, left.startsWith("0:"));
        assertEquals("ARRIVED_AT_CUSTOMERS_LOCATION", taskStatus("trp-1302", 0));
        // when it has run out, the order goes back as no customer
        idle(5000);
        waitFor(() -> "ENROUTE_TO_RETURN".equals(taskStatus("trp-1302", 0)));
        waitFor(() -> task("trp-1302", 0).has("reasonCode"));
        assertEquals("LMD803", task("trp-1302", 0).get("reasonCode").getAsString());
        screen(tripFlow, FeedbackFragment.class);
    }

    /** The server has kit's trip 1301 dispatched with its orders' tasks at these statuses; kit signs in and opens its flow. */
    private static NewTripActivity openKitsTripFlow(String... taskStatuses) {
        setStatuses("trp-1301", "DISPATCHED", taskStatuses);
        return openTripFlow(signInOnline("i13.kit@example.com", "Drop#1313"), "trp-1301");
    }

    /** Signs pia in, lets the home screen load her market's flags, has that one on as her market does, and opens her trip's flow. */
    private static NewTripActivity openPiasTripFlow(FeatureKey on) {
        Driver pia = signInOnline("i13.pia@example.com", "Proof#1313");
        Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(RuntimeEnvironment.getApplication(), pia)).setup();
        idle(1000);
        // the launcher syncs the offers flags for no market (syncAllFlags): that one is set as the app stores it
        component().featureFlagProvider.get().setFeatureEnabled(on, true);
        return openTripFlow(pia, "trp-1302");
    }

    /** The mileage asked for at the end of a trip, accepted, then Done: the trip is completed on the server. */
    private static void endTheTrip(NewTripActivity tripFlow, String tripId) {
        mileage(tripFlow);
        tripFlow.findViewById(R.id.acceptBtn).performClick();
        screen(tripFlow, EndTripFragment.class);
        waitForView(tripFlow, R.id.btnDone).performClick();
        waitFor(() -> "COMPLETED".equals(trip(tripId).get("status").getAsString()));
    }

    private static View navigationButton(NewTripActivity tripFlow) {
        for (int i = 0; i < tripFlow.toolbar.getChildCount(); i++) {
            if (tripFlow.toolbar.getChildAt(i) instanceof android.widget.ImageButton) {
                return tripFlow.toolbar.getChildAt(i);
            }
        }
        throw new AssertionError("no navigation button");
    }

    private static JsonObject trip(String tripId) {
        return server.store().find("trips", "tripId", tripId);
    }

    /** The server's task of that trip's order at that index. */
    private static JsonObject task(String tripId, int index) {
        return trip(tripId).getAsJsonArray("deliveryTasks").get(index).getAsJsonObject();
    }

    private static String taskStatus(String tripId, int index) {
        return task(tripId, index).get("status").getAsString();
    }

    /** The server has that trip (and its orders' tasks) at these statuses. */
    private static void setStatuses(String tripId, String tripStatus, String... taskStatuses) {
        trip(tripId).addProperty("status", tripStatus);
        int index = 0;
        for (JsonElement task : trip(tripId).getAsJsonArray("deliveryTasks")) {
            task.getAsJsonObject().addProperty("status", taskStatuses[index++]);
        }
    }

    // A delivery that ends goes on: una's trip 1341 (two drops, the first unattended) and ove's trip 1343 (two drops,
    // his market has the proof of delivery on)

    @Test
    public void anUnattendedOrderThatIsNotTheTripsLastGoesOnToTheNextDrop() {
        setStatuses("trp-1341", "DISPATCHED", "ARRIVED_AT_CUSTOMERS_LOCATION", "DISPATCHED");
        NewTripActivity tripFlow = openTripFlow(signInOnline("i13.una@example.com", "Safe#1341"), "trp-1341");
        deliveryDetails(tripFlow);
        leaveAtASafePlaceWithAPhoto(tripFlow);
        // the thanks for that order, then its feedback, then the next drop
        screen(tripFlow, UserThanksFragment.class);
        waitFor(() -> "DELIVERED".equals(taskStatus("trp-1341", 0)));
        waitForView(tripFlow, R.id.continueButton).performClick();
        screen(tripFlow, FeedbackFragment.class);
        tripFlow.findViewById(R.id.skipFeedbackButton).performClick();
        screen(tripFlow, DeliveryNextTaskFragment.class);
        String address = ((TextView) waitForView(tripFlow, R.id.customerAddressText)).getText().toString();
        assertTrue(address, address.startsWith("42 Birch Ln"));
    }

    @Test
    public void theProofOfDeliveryOfEachDropIsReviewedWithItsOwnOrderAndTheTripGoesOn() {
        setStatuses("trp-1343", "DISPATCHED", "ARRIVED_AT_CUSTOMERS_LOCATION", "DISPATCHED");
        Driver ove = signInOnline("i13.ove@example.com", "Photo#1343");
        Robolectric.buildActivity(HomeActivity.class, HomeActivity.createIntent(RuntimeEnvironment.getApplication(), ove)).setup();
        waitFor(() -> component().featureFlagProvider.get().isEnabled(FeatureKey.PROOF_OF_DELIVERY));
        NewTripActivity tripFlow = openTripFlow(ove, "trp-1343");
        reviewAndSign(tripFlow, "ord-1343", "43 Birch Ln");
        waitFor(() -> "DELIVERED".equals(taskStatus("trp-1343", 0)));
        waitForView(tripFlow, R.id.continueButton).performClick();
        screen(tripFlow, FeedbackFragment.class);
        tripFlow.findViewById(R.id.skipFeedbackButton).performClick();
        goToTheDoor(tripFlow, "ord-1344");
        reviewAndSign(tripFlow, "ord-1344", "44 Birch Ln");
        waitFor(() -> "DELIVERED".equals(taskStatus("trp-1343", 1)));
    }

    /** At the door: the proof of delivery reviewed with that order, then signed for. */
    private static void reviewAndSign(NewTripActivity tripFlow, String orderId, String address) {
        deliveryDetails(tripFlow);
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        screen(tripFlow, ElviRexFragment.class);
        waitFor(() -> orderId.equals(((TextView) tripFlow.findViewById(R.id.orderId)).getText().toString()));
        String shown = ((TextView) tripFlow.findViewById(R.id.customerAddress)).getText().toString();
        assertTrue(shown, shown.startsWith(address));
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        signForTheOrder(tripFlow);
    }

    /** The safe-place screen that the intent opens: the first place is chosen and the driver proceeds. */
    private static ConfirmLocationActivity proceedFromTheFirstSafePlace(Intent confirm) {
        ConfirmLocationActivity location = Robolectric.buildActivity(ConfirmLocationActivity.class, confirm).setup().get();
        idle(1000);
        RecyclerView places = location.findViewById(R.id.packageLocationList);
        places.measure(0, 0);
        places.layout(0, 0, 1000, 2000);
        places.getChildAt(0).performClick();
        location.findViewById(R.id.proceedButton).performClick();
        return location;
    }

    /**
     * From the delivery details of an unattended order: the first safe place, the photo that the device's camera
     * app takes, and each screen's result back to the one that opened it.
     */
    private static void leaveAtASafePlaceWithAPhoto(NewTripActivity tripFlow) {
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        Intent confirm = waitForNextActivity(tripFlow);
        ConfirmLocationActivity location = proceedFromTheFirstSafePlace(confirm);
        Intent camera = waitForNextActivity(location);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UnattendedTakePictureActivity picture = Robolectric.buildActivity(UnattendedTakePictureActivity.class, camera).setup().get();
        // the device's camera app takes the photo
        Intent capture = waitForNextActivity(picture);
        assertEquals("android.media.action.IMAGE_CAPTURE", capture.getAction());
        shadowOf(picture).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        idle(1000);
        picture.findViewById(R.id.okButton).performClick();
        waitFor(picture::isFinishing);
        shadowOf(location).receiveResult(camera, shadowOf(picture).getResultCode(), null);
        waitFor(location::isFinishing);
        shadowOf(tripFlow).receiveResult(confirm, shadowOf(location).getResultCode(), null);
    }

    @Test
    public void ordersReturnedBeforeTheTripsLastGoOnToTheNextDrop() {
        setStatuses("trp-1318", "DISPATCHED", "ARRIVED_AT_CUSTOMERS_LOCATION", "DISPATCHED", "DISPATCHED");
        NewTripActivity tripFlow = openTripFlow(signInOnline("i13.rue@example.com", "Next#1318"), "trp-1318");
        // drop 1: the customer rejects the order, a reason is chosen, the feedback skipped
        Fragment details = deliveryDetails(tripFlow);
        tripFlow.findViewById(R.id.customerRejectedButton).performClick();
        DialogFragment reasons = shownDialog(details.getChildFragmentManager());
        RecyclerView list = reasons.getDialog().findViewById(R.id.reasonList);
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        list.getChildAt(0).findViewById(R.id.reasonItem).performClick();
        reasons.getDialog().findViewById(R.id.selectButton).performClick();
        screen(tripFlow, FeedbackFragment.class);
        waitFor(() -> "ENROUTE_TO_RETURN".equals(taskStatus("trp-1318", 0)));
        tripFlow.findViewById(R.id.skipFeedbackButton).performClick();
        // the next drop is drop 2, not the returned order
        goToTheDoor(tripFlow, "ord-13182");
        waitFor(() -> "ARRIVED_AT_CUSTOMERS_LOCATION".equals(taskStatus("trp-1318", 1)));
        // drop 2: nobody comes to the door; nearly five minutes on, the order goes back as no customer
        navigationButton(tripFlow).performClick();
        screen(tripFlow, NoCustomerFragment.class);
        component().getCallCustomerRepository().sharedPreferences.edit()
                .putLong("ARRIVED_AT_CUSTOMER_LOCATION_TIME", System.currentTimeMillis() - 292_000).commit();
        tripFlow.findViewById(R.id.returnOrderButton).performClick();
        idle(9000);
        screen(tripFlow, FeedbackFragment.class);
        assertEquals("LMD803", task("trp-1318", 1).get("reasonCode").getAsString());
        tripFlow.findViewById(R.id.skipFeedbackButton).performClick();
        // the next drop is drop 3
        goToTheDoor(tripFlow, "ord-13183");
        waitFor(() -> "ARRIVED_AT_CUSTOMERS_LOCATION".equals(taskStatus("trp-1318", 2)));
        assertEquals("ENROUTE_TO_RETURN", taskStatus("trp-1318", 0));
        assertEquals("ENROUTE_TO_RETURN", taskStatus("trp-1318", 1));
    }

    /** From the next order shown (that order), the driver starts it and says he is at its door: its delivery details. */
    private static void goToTheDoor(NewTripActivity tripFlow, String orderId) {
        screen(tripFlow, DeliveryNextTaskFragment.class);
        waitForView(tripFlow, R.id.startThisDeliveryButton).performClick();
        swipeAtTheDoor(tripFlow);
        Fragment details = deliveryDetails(tripFlow);
        waitFor(() -> shows(details.getView(), orderId));
    }

    private static boolean shows(View view, String text) {
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    // An associate's rejected items: the items screen and their reasons

    /**
     * ivy, an associate, at her order's door: Return order, the item the customer gives back (one of
     * two), its reason (Proceed with none chosen only tells her to choose one), then the
     * customer signs for the rest: the server has the order partly delivered.
     */
    @Test
    public void anAssociateReturnsTheItemTheCustomerRejectsWithItsReasonNotWithoutOneAndDeliversTheRest() {
        setStatuses("trp-1717", "DISPATCHED", "ARRIVED_AT_CUSTOMERS_LOCATION");
        NewTripActivity tripFlow = openTripFlow(signInOnline("A1701717", "Assoc#1717"), "trp-1717");
        deliveryDetails(tripFlow);
        assertEquals("Return order", ((TextView) waitForView(tripFlow, R.id.customerRejectedButton).findViewById(R.id.tv_label)).getText().toString());
        tripFlow.findViewById(R.id.customerRejectedButton).performClick();
        screen(tripFlow, ReturnOrderItemsFragment.class);
        Button proceed = tripFlow.findViewById(R.id.proceedButton);
        assertFalse(proceed.isEnabled());
        View oatMilk = row(tripFlow.findViewById(R.id.productList), R.id.productName, "Oat milk 1 l");
        assertEquals(2, rows(tripFlow.findViewById(R.id.productList), R.id.checkbox));
        oatMilk.findViewById(R.id.checkbox).performClick();
        idle(1000);
        assertTrue(proceed.isEnabled());
        proceed.performClick();
        Intent open = waitForNextActivity(tripFlow);
        SelectReasonActivity reasons = Robolectric.buildActivity(SelectReasonActivity.class, open).setup().get();
        idle(1000);
        assertEquals(1, rows(reasons.findViewById(R.id.returnProductList), R.id.productName));
        // Proceed with no reason chosen: she is told to choose one, and stays
        reasons.findViewById(R.id.btnProceed).performClick();
        idle(1000);
        assertEquals("Please select a reason for the returned items", snackbarText(reasons));
        assertFalse(reasons.isFinishing());
        waitFor(() -> !reasons.presenter.returnReasons.isEmpty());
        reasons.findViewById(R.id.tvSpinner).performClick();
        DialogFragment reasonList = shownDialog(reasons.getSupportFragmentManager());
        row(reasonList.getDialog().findViewById(R.id.reasonList), R.id.tvReason, "Item spoiled").findViewById(R.id.reasonItem).performClick();
        reasonList.getDialog().findViewById(R.id.selectButton).performClick();
        idle(1000);
        assertEquals("Item spoiled", ((TextView) reasons.findViewById(R.id.tvSpinner)).getText().toString());
        reasons.findViewById(R.id.btnProceed).performClick();
        waitFor(reasons::isFinishing);
        shadowOf(tripFlow).receiveResult(open, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
        // back at the door, the rest of the order is delivered: the customer signs for it
        deliveryDetails(tripFlow);
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        signForTheOrder(tripFlow);
        waitFor(() -> "PARTIAL_DELIVERY".equals(taskStatus("trp-1717", 0)));
    }

    /** The shown row of that list whose text view of that id reads that text. */
    private static View row(RecyclerView list, int textId, String text) {
        View[] found = new View[1];
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView label = list.getChildAt(i).findViewById(textId);
                found[0] = label != null && text.equals(label.getText().toString()) ? list.getChildAt(i) : found[0];
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** How many shown rows of that list hold a view of that id. */
    private static int rows(RecyclerView list, int id) {
        list.measure(0, 0);
        list.layout(0, 0, 1000, 2000);
        int count = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            count += list.getChildAt(i).findViewById(id) != null ? 1 : 0;
        }
        return count;
    }

    private static DialogFragment shownDialog(androidx.fragment.app.FragmentManager fragments) {
        DialogFragment[] shown = new DialogFragment[1];
        waitFor(() -> {
            for (Fragment fragment : fragments.getFragments()) {
                shown[0] = fragment instanceof DialogFragment && fragment.isResumed() ? (DialogFragment) fragment : shown[0];
            }
            return shown[0] != null;
        });
        idle(1000);
        return shown[0];
    }

    // An associate's way back to the store: tam (an associate) at the door of the first of his trip 1361's two orders

    /**
     * tam delivers the first order, goes on to the next drop (not to his home, which hides the way
     * back into a trip already started) and delivers it; with no order left he goes back to the
     * store, says he has arrived, and the photo screen shows: the server has the trip back at the
     * store. The photo he takes of his last order goes with its signature, and the server keeps it.
     */
    @Test
    public void anAssociateDeliversEachOrderGoesBackToTheStoreAndThePhotoTakenThereIsSentWithTheSignature() {
        setStatuses("trp-1361", "DISPATCHED", "ARRIVED_AT_CUSTOMERS_LOCATION", "DISPATCHED");
        NewTripActivity tripFlow = openTripFlow(signInOnline("i13.tam@example.com", "Store#1361"), "trp-1361");
        deliveryDetails(tripFlow);
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        signForTheOrder(tripFlow);
        waitFor(() -> "DELIVERED".equals(taskStatus("trp-1361", 0)));
        waitForView(tripFlow, R.id.continueButton).performClick();
        goToTheDoor(tripFlow, "ord-1362");
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        signForTheOrder(tripFlow);
        waitFor(() -> "DELIVERED".equals(taskStatus("trp-1361", 1)));
        // no order left: back to the store
        waitForView(tripFlow, R.id.continueButton).performClick();
        waitFor(() -> "ENROUTE_TO_STORE".equals(trip("trp-1361").get("status").getAsString()));
        arriveAtTheStore(tripFlow);
        screen(tripFlow, app.elvirex.takepicture.TakePictureFragment.class);
        waitFor(() -> "RETURNED_TO_STORE".equals(trip("trp-1361").get("status").getAsString()));
        assertEquals("DELIVERED", taskStatus("trp-1361", 0));
        // the photo of his last order, then its details and the customer's signature: the photo goes with the signature
        tripFlow.findViewById(R.id.pictureDeliveryButton).performClick();
        Intent open = waitForNextActivity(tripFlow);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Activity picture = Robolectric.buildActivity(com.miroro.sparkdriver.features.proofofdelivery.takepicture.ElviRexTakePictureActivity.class, open).setup().get();
        // the device's camera app takes the photo
        Intent capture = waitForNextActivity(picture);
        shadowOf(picture).receiveResult(capture, Activity.RESULT_OK,
                new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888)));
        idle(1000);
        picture.findViewById(R.id.okButton).performClick();
        waitFor(picture::isFinishing);
        String photo = shadowOf(picture).getResultIntent().getStringExtra("TakePictureActivity.DATA_PICTURE");
        shadowOf(tripFlow).receiveResult(open, shadowOf(picture).getResultCode(), shadowOf(picture).getResultIntent());
        Fragment details = deliveryDetails(tripFlow);
        waitFor(() -> shows(details.getView(), "ord-1362"));
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        signForTheOrder(tripFlow);
        waitFor(() -> task("trp-1361", 1).get("elviRex").getAsJsonArray().size() == 2);
        JsonElement proofs = task("trp-1361", 1).get("elviRex");
        assertEquals("CUSTOMER_SIGNATURE", proofs.getAsJsonArray().get(0).getAsJsonObject().get("type").getAsString());
        assertEquals("DELIVERY_PHOTO", proofs.getAsJsonArray().get(1).getAsJsonObject().get("type").getAsString());
        assertEquals(photo, proofs.getAsJsonArray().get(1).getAsJsonObject().get("value").getAsString());
        assertEquals("DELIVERED", taskStatus("trp-1361", 1));
    }

    // An associate's trip from the home: tor's claimed offers, each with its shift, and his trip 13120 resumed at
    // the step it stands at

    /**
     * tor, an associate, opens his offers from the home's note of a new one: of his claimed offers
     * only today's, whose shift has not ended, can be resumed (not Dec 9th's, nor today's that
     * ended just after midnight); Resume trip takes him back into trip 13120 on its way to the
     * store: Arrived, and the server has him at the store, where his orders are to be loaded.
     */
    @Test
    public void anAssociateResumesTodaysTripFromHisAcceptedOffersNotOneOfAnotherDayOrOfAnEndedShift() {
        online();
        HomeActivity home = signInHome("i13.tor@example.com", "Shift#1312");
        // the server's push of the offer he may claim: the home notes it, and the note opens his offers
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("type", "NEW_OFFERS")
                .putExtra("numberOfOffers", String.valueOf(server.store().availableOffers("drv-13120").size()));
        Robolectric.buildService(PushNotificationReceiverService.class, push).create().startCommand(0, 1);
        TextView note = (TextView) waitForView(home, R.id.offersNotificationText);
        waitFor(() -> "1 offer is available".equals(note.getText().toString()));
        home.findViewById(R.id.offersNotificationView).performClick();
        idle(1000);
        ((TabLayout) home.findViewById(R.id.offersTabs)).getTabAt(1).select();
        Fragment[] claimed = new Fragment[1];
        waitFor(() -> {
            for (Fragment tab : home.getSupportFragmentManager().findFragmentById(R.id.contentFrame).getChildFragmentManager().getFragments()) {
                claimed[0] = tab instanceof AcceptedOffersFragment && tab.isResumed() ? tab : claimed[0];
            }
            return claimed[0] != null;
        });
        RecyclerView offers = claimed[0].requireView().findViewById(R.id.offerList);
        assertFalse(row(offers, R.id.tripAndOrderNumbersText, "Trip 13121, 1 order").findViewById(R.id.tripButton).isEnabled());
        assertFalse(row(offers, R.id.tripAndOrderNumbersText, "Trip 13122, 1 order").findViewById(R.id.tripButton).isEnabled());
        Button resume = row(offers, R.id.tripAndOrderNumbersText, "Trip 13120, 2 orders").findViewById(R.id.tripButton);
        assertEquals("Resume trip", resume.getText().toString());
        assertTrue(resume.isEnabled());
        resume.performClick();
        NewTripActivity tripFlow = Robolectric.buildActivity(NewTripActivity.class, waitForNextActivity(home)).setup().get();
        screen(tripFlow, TripRetryFragment.class);
        assertEquals("Northgate Store", ((TextView) tripFlow.findViewById(R.id.storeName)).getText().toString());
        tripFlow.findViewById(R.id.arrivedButton).performClick();
        waitFor(() -> "ARRIVED_AT_STORE".equals(trip("trp-13120").get("status").getAsString()));
        screen(tripFlow, ScanPickupItemsFragment.class);
    }

    // A contracted fleet driver's returned items: cora at the door of her trip 1315's first order (its other order
    // delivered), then at the store

    /**
     * cora (contracted fleet) at the door: Return order, the item the customer gives back (one of
     * two) with its reason, the customer signs for the rest; her trip's deliveries done, she is
     * back at the store, drops the returns off and the trip is completed: the server has the order
     * partly delivered with that item and its reason.
     */
    @Test
    public void aContractedFleetDriverReturnsTheItemTheCustomerRejectsAndDropsItOffAtTheStore() {
        NewTripActivity tripFlow = openCorasTripFlow();
        giveBack(tripFlow, "Item crushed", "Tea 100 bags");
        // back at the door, the customer signs for the rest
        deliveryDetails(tripFlow);
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        signForTheOrder(tripFlow);
        waitFor(() -> "PARTIAL_DELIVERY".equals(taskStatus("trp-1315", 0)));
        JsonObject order = task("trp-1315", 0);
        assertEquals(1, order.getAsJsonArray("itemsRejected").size());
        JsonObject givenBack = order.getAsJsonArray("itemsRejected").get(0).getAsJsonObject();
        assertEquals("Tea 100 bags", givenBack.get("description").getAsString());
        assertEquals("I13_CRUSHED", givenBack.get("rejectReasonCode").getAsString());
        waitForView(tripFlow, R.id.continueButton).performClick();
        screen(tripFlow, FeedbackFragment.class);
        tripFlow.findViewById(R.id.skipFeedbackButton).performClick();
        dropOffAtTheStore(tripFlow, "trp-1315");
        assertEquals("PARTIAL_DELIVERY", taskStatus("trp-1315", 0));
    }

    /**
     * All the order's items given back: the order goes back rejected with the reason chosen (no
     * signature), on the return trip to the store, where its drop-off reports it returned.
     */
    @Test
    public void aContractedFleetDriverGivingBackEveryItemReturnsTheOrderToTheStore() {
        NewTripActivity tripFlow = openCorasTripFlow();
        giveBack(tripFlow, "Customer refused the order", "Tea 100 bags", "Rye crackers");
        screen(tripFlow, FeedbackFragment.class);
        tripFlow.findViewById(R.id.skipFeedbackButton).performClick();
        screen(tripFlow, TripContainerFragment.class);
        waitForView(tripFlow, R.id.returnToStoreButton).performClick();
        dropOffAtTheStore(tripFlow, "trp-1315");
        assertEquals("RETURNED", taskStatus("trp-1315", 0));
        assertEquals("I13_REFUSED", task("trp-1315", 0).get("reasonCode").getAsString());
    }

    /** cora signs in and opens her trip at its first order's door, its other order delivered. */
    private static NewTripActivity openCorasTripFlow() {
        setStatuses("trp-1315", "DISPATCHED", "ARRIVED_AT_CUSTOMERS_LOCATION", "DELIVERED");
        NewTripActivity tripFlow = openTripFlow(signInOnline("i13.cora@example.com", "Fleet#1315"), "trp-1315");
        deliveryDetails(tripFlow);
        return tripFlow;
    }

    /** At the door, Return order: those items of the order chosen, then that reason for them. */
    private static void giveBack(NewTripActivity tripFlow, String reason, String... items) {
        tripFlow.findViewById(R.id.customerRejectedButton).performClick();
        // the items she takes back from this door (not the drop-off of the trip's returns at the store)
        screen(tripFlow, ReturnOrderItemsFragment.class);
        for (String item : items) {
            row(tripFlow.findViewById(R.id.productList), R.id.productName, item).findViewById(R.id.checkbox).performClick();
            idle(1000);
        }
        tripFlow.findViewById(R.id.proceedButton).performClick();
        Intent open = waitForNextActivity(tripFlow);
        SelectReasonActivity reasons = Robolectric.buildActivity(SelectReasonActivity.class, open).setup().get();
        // the reasons' list opens with the reasons loaded
        waitFor(() -> !reasons.presenter.returnReasons.isEmpty());
        reasons.findViewById(R.id.tvSpinner).performClick();
        DialogFragment reasonList = shownDialog(reasons.getSupportFragmentManager());
        row(reasonList.getDialog().findViewById(R.id.reasonList), R.id.tvReason, reason).findViewById(R.id.reasonItem).performClick();
        reasonList.getDialog().findViewById(R.id.selectButton).performClick();
        idle(1000);
        reasons.findViewById(R.id.btnProceed).performClick();
        waitFor(reasons::isFinishing);
        shadowOf(tripFlow).receiveResult(open, shadowOf(reasons).getResultCode(), shadowOf(reasons).getResultIntent());
    }

    /** Back at the store: once its name shows (the trip loaded: Arrived acts only then), the driver says he has arrived. */
    private static void arriveAtTheStore(NewTripActivity tripFlow) {
        TextView store = screen(tripFlow, ReturnToStoreFragment.class).requireView().findViewById(R.id.storeName);
        waitFor(() -> store.getText().length() > 0);
        tripFlow.findViewById(R.id.btnConfirmArrival).performClick();
    }

    /** On the way to the store: there, the returns left are dropped off (ReturnItemsFragment) and the trip is completed. */
    private static void dropOffAtTheStore(NewTripActivity tripFlow, String tripId) {
        arriveAtTheStore(tripFlow);
        returnsShown(tripFlow);
        assertEquals("ENROUTE_TO_STORE", trip(tripId).get("status").getAsString());
        tripFlow.findViewById(R.id.swipeButton).performClick();
        waitFor(() -> "COMPLETED".equals(trip(tripId).get("status").getAsString()));
        waitFor(tripFlow::isFinishing);
    }

    // A contracted fleet driver gives back items of two orders: nell's trip 1330 (three drops, two items on the first)

    /**
     * nell (contracted fleet) at her first door gives back one item (a reason of her program's
     * partial returns), the customer signs for the rest; at the next door every item (the reasons
     * of a whole order, not left empty by the partial ones stored before); each order's details list
     * only its own items given back; back at the store, the server has each order's status, items
     * and reasons.
     */
    @Test
    public void aContractedFleetDriverGivesBackAnItemThenAWholeOrderAndEachOrderListsOnlyItsOwnReturns() {
        setStatuses("trp-1330", "DISPATCHED", "ARRIVED_AT_CUSTOMERS_LOCATION", "DISPATCHED", "DISPATCHED");
        NewTripActivity tripFlow = openTripFlow(signInOnline("i30.nell@example.com", "Give#1330"), "trp-1330");
        deliveryDetails(tripFlow);
        giveBack(tripFlow, "Packaging torn", "Oat flakes");
        deliveryDetails(tripFlow);
        listsTheOrderLines(tripFlow, "Returned / Oat flakes / Qty: 1 / Ambient / Plum jam / Qty: 1");
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        signForTheOrder(tripFlow);
        waitFor(() -> "PARTIAL_DELIVERY".equals(taskStatus("trp-1330", 0)));
        waitForView(tripFlow, R.id.continueButton).performClick();
        screen(tripFlow, FeedbackFragment.class);
        tripFlow.findViewById(R.id.skipFeedbackButton).performClick();
        // the first order partly delivered and none fully delivered yet: the next drop's list still shows it
        RecyclerView list = screen(tripFlow, DeliveryNextTaskFragment.class).requireView().findViewById(R.id.taskList);
        waitFor(() -> {
            list.measure(0, 0);
            list.layout(0, 0, 1000, 2000);
            return shows(list, "ord-13302") && shows(list, "ord-13301");
        });
        goToTheDoor(tripFlow, "ord-13302");
        listsTheOrderLines(tripFlow, "Ambient / Rice cakes / Qty: 1 / Sea salt / Qty: 1");
        giveBack(tripFlow, "Customer did not order it", "Sea salt", "Rice cakes");
        screen(tripFlow, FeedbackFragment.class);
        tripFlow.findViewById(R.id.skipFeedbackButton).performClick();
        goToTheDoor(tripFlow, "ord-13303");
        listsTheOrderLines(tripFlow, "Ambient / Green tea / Qty: 1");
        tripFlow.findViewById(R.id.customerSignatureButton).performClick();
        signForTheOrder(tripFlow);
        waitForView(tripFlow, R.id.continueButton).performClick();
        screen(tripFlow, FeedbackFragment.class);
        tripFlow.findViewById(R.id.skipFeedbackButton).performClick();
        screen(tripFlow, TripContainerFragment.class);
        waitForView(tripFlow, R.id.returnToStoreButton).performClick();
        dropOffAtTheStore(tripFlow, "trp-1330");
        assertEquals("PARTIAL_DELIVERY", taskStatus("trp-1330", 0));
        assertEquals(1, task("trp-1330", 0).getAsJsonArray("itemsRejected").size());
        JsonObject givenBack = task("trp-1330", 0).getAsJsonArray("itemsRejected").get(0).getAsJsonObject();
        assertEquals("Oat flakes", givenBack.get("description").getAsString());
        assertEquals("I30_TORN", givenBack.get("rejectReasonCode").getAsString());
        assertEquals("RETURNED", taskStatus("trp-1330", 1));
        assertEquals("I30_NOT_ORDERED", task("trp-1330", 1).get("reasonCode").getAsString());
        assertEquals("DELIVERED", taskStatus("trp-1330", 2));
    }

    /** The delivery details list these texts of the order's lines (their headers first: Returned, Ambient). */
    private static void listsTheOrderLines(NewTripActivity tripFlow, String texts) {
        RecyclerView lines = (RecyclerView) waitForView(tripFlow, R.id.productList);
        StringBuilder shown = new StringBuilder();
        try {
            waitFor(() -> {
                lines.measure(0, 0);
                lines.layout(0, 0, 1000, 2000);
                shown.setLength(0);
                texts(lines, shown);
                return texts.equals(shown.toString());
            });
        } catch (AssertionError e) {
            assertEquals(texts, shown.toString());
        }
    }

    private static void texts(View view, StringBuilder shown) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE && ((TextView) view).getText().length() > 0) {
            shown.append(shown.length() > 0 ? " / " : "").append(((TextView) view).getText());
        }
        for (int i = 0; view instanceof android.view.ViewGroup && view.getVisibility() == View.VISIBLE && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            texts(((android.view.ViewGroup) view).getChildAt(i), shown);
        }
    }

    // An associate starts his trip from the home: alf's trip 13190 (two orders and their totes), assigned to him

    /**
     * alf, an associate, taps Start trip on his trip's row of the home: the server has him at the
     * store, and the trip flow opens on the pickup of his orders (their totes to scan), not back
     * on the home.
     */
    @Test
    public void anAssociateStartsHisTripFromTheHomeAndScansItsTotesAtTheStore() {
        online();
        HomeActivity home = signInHome("i13.alf@example.com", "Start#1319");
        waitForView(home, R.id.tripButton).performClick();
        NewTripActivity tripFlow = Robolectric.buildActivity(NewTripActivity.class, waitForNextActivity(home)).setup().get();
        waitFor(() -> "ARRIVED_AT_STORE".equals(trip("trp-13190").get("status").getAsString()));
        ScanPickupItemsFragment items = (ScanPickupItemsFragment) screen(tripFlow, ScanPickupItemsFragment.class);
        ((DialogFragment) items.getChildFragmentManager().findFragmentByTag("ScanInstructionsBottomSheet")).getDialog().findViewById(R.id.startPickupButton).performClick();
        waitFor(() -> "LOADING".equals(trip("trp-13190").get("status").getAsString()));
        // his orders listed with their totes, each scan reaches the server before the next (the phone keeps one unsent scan a trip)
        waitFor(() -> ((RecyclerView) tripFlow.findViewById(R.id.loadPickupList)).getChildCount() > 0);
        // with totes to scan, the scanner shows
        assertEquals(View.VISIBLE, tripFlow.findViewById(R.id.scanGroupView).getVisibility());
        items.onBarcodeValue("TOTE13191");
        waitFor(() -> "DRIVER_SCANNED_AT_PICKUP".equals(toteStatus("ord-13191")));
        items.onBarcodeValue("TOTE13192");
        waitFor(() -> "DRIVER_SCANNED_AT_PICKUP".equals(toteStatus("ord-13192")));
    }

    private static String toteStatus(String orderId) {
        return server.store().find("orders", "orderId", orderId).getAsJsonArray("totes").get(0).getAsJsonObject().get("status").getAsString();
    }
}
