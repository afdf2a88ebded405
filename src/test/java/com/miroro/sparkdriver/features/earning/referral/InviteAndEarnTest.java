package com.miroro.sparkdriver.features.earning.referral;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.server.StandInTest;

/** Invite and earn: the driver's invite code from the server stand-in, and sharing it. */
@RunWith(RobolectricTestRunner.class)
public class InviteAndEarnTest extends StandInTest {

    @Test
    public void theInviteCodeIsShownAndShared() {
        // Ida's market has referral on: the drawer shows Invite and earn
        HomeActivity home = signInHome("i20.ida.wong@example.com", "Drawer#2020");
        tapDrawerItem(home, R.id.inviteAndEarn);
        InviteAndEarnActivity invite = Robolectric.buildActivity(InviteAndEarnActivity.class, waitForNextActivity(home)).setup().get();
        String code = server.store().driver("drv-2040").get("referralCode").getAsString();
        waitFor(() -> code.contentEquals(((TextView) invite.findViewById(R.id.code)).getText()));

        idle(1000);
        invite.findViewById(R.id.shareCodeBtn).performClick();
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the share intent as its EXTRA_INTENT extra; its text is the invite
        // message string with the code filled in.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(invite.getString(R.string.invite_message_with_code, code), share.getStringExtra(Intent.EXTRA_TEXT));
    }
}
