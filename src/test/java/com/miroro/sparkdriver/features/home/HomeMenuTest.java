package com.miroro.sparkdriver.features.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.onboarding.OnBoardingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.inapp.notifications.NotificationsFragment;
import standin.server.StandInTest;

/** The home screen's presenter: the driver's header, her booster offer and menu, and the onboarding cards of her market. */
@RunWith(RobolectricTestRunner.class)
public class HomeMenuTest extends StandInTest {

    @Test
    public void signedInDriverSeesHerNameHerBoosterOfferAndTheNotificationCenter() {
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        // The title arrives after loading; String.valueOf turns a still-null title into "null", so
        // the comparison keeps polling instead of throwing.
        waitFor(() -> "Dana Reyes".equals(String.valueOf(home.getSupportActionBar().getTitle())));
        // her market offers boosters and the notification center is on for freelancers there
        waitFor(() -> home.findViewById(R.id.gardaViaView).getVisibility() == View.VISIBLE);
        // The menu item is clicked only after the home reports the notification center shown;
        // assertTrue then checks that the click was handled.
        waitFor(() -> home.notificationCenterShown);
        assertTrue(shadowOf(home).clickMenuItem(R.id.notificationCenter));
        // Lets the fragment transaction commit before the content frame is looked up.
        idle(100);
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.contentFrame) instanceof NotificationsFragment);
    }

    @Test
    public void theNotificationCenterShowsHerUnreadCountWhichGoesDownAsSheReadsHerMessages() {
        // The controller is kept, not just the activity, because the loop below replays the home's
        // lifecycle after each message is read.
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, signInFromLauncher("ivy.marsh@example.com", "Inbox#4301")).setup();
        HomeActivity home = controller.get();
        // three messages, two unread
        waitFor(() -> "Notification center (2)".equals(notificationCenterTitle(home)));
        assertTrue(shadowOf(home).clickMenuItem(R.id.notificationCenter));
        // The recycler view is null until the notifications fragment is inflated, so it is
        // null-checked before its adapter is counted.
        waitFor(() -> home.findViewById(R.id.recyclerView) != null && ((RecyclerView) home.findViewById(R.id.recyclerView)).getAdapter().getItemCount() == 3);
        idle(100);
        // The expected title after each read: reading row 0 leaves one unread, giving "(1)", and
        // reading row 1 leaves none, so the title drops its count.
        String[] after = {"Notification center (1)", "Notification center"};
        for (int row = 0; row < after.length; row++) {
            // she opens an unread message and comes back to the home
            ((RecyclerView) home.findViewById(R.id.recyclerView)).findViewHolderForAdapterPosition(row).itemView.performClick();
            waitForNextActivity(home);
            // Replays leaving the home and coming back from the opened message, so the home runs
            // its stop-to-resume path again before the title is checked.
            controller.pause().stop().restart().start().resume();
            // Copied into an effectively final local so the lambda below can capture it.
            String title = after[row];
            waitFor(() -> title.equals(notificationCenterTitle(home)));
        }
        // The server side must agree: no unread PUSH notifications remain for drv-4301.
        assertEquals(0, server.store().unreadNotifications("drv-4301", "PUSH"));
    }

    private static String notificationCenterTitle(HomeActivity home) {
        // String.valueOf makes a missing title "null", which matches no expected title.
        return String.valueOf(home.toolbar.getMenu().findItem(R.id.notificationCenter).getTitle());
    }

    @Test
    public void theHomeScreenOpenedAgainBeforeTheNextSlotsCallKeepsTheBoosterOfferItStored() {
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        waitFor(() -> home.findViewById(R.id.gardaViaView).getVisibility() == View.VISIBLE);
        // A second home, built from the first one's intent, must show the booster view again from
        // the offer the first one stored.
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, home.getIntent()).setup().get();
        waitFor(() -> again.findViewById(R.id.gardaViaView).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aDriverOfAMarketWithOnboardingCardsIsWalkedThroughThemOnce() {
        Intent toHome = signInFromLauncher("rosa.diaz@example.com", "Spark#2027");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        // The first activity the home starts for this driver must be onboarding.
        Intent toOnboarding = waitForNextActivity(home);
        assertEquals(OnBoardingActivity.class.getName(), toOnboarding.getComponent().getClassName());
        OnBoardingActivity onboarding = Robolectric.buildActivity(OnBoardingActivity.class, toOnboarding).setup().get();
        TextView title = onboarding.findViewById(R.id.titleText);
        Button next = onboarding.findViewById(R.id.okButton);
        assertEquals("Welcome to Southport", title.getText().toString());
        idle(1000);
        next.performClick();
        waitFor(() -> "Getting paid".equals(title.getText().toString()));
        // On the last card, the button's label becomes the ok string.
        assertEquals(onboarding.getString(R.string.ok), next.getText().toString());
        idle(1000);
        next.performClick();
        // A click on the last card's button ends the walkthrough.
        assertTrue(onboarding.isFinishing());
        // the home screen opened again shows them no more
        HomeActivity again = Robolectric.buildActivity(HomeActivity.class, toHome).setup().get();
        // Waits until the new home has loaded, so the null below means onboarding was not started,
        // not merely not started yet.
        waitFor(() -> again.notificationCenterShown);
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
