package com.miroro.sparkdriver.features.partners;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;

import com.google.gson.JsonObject;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.partners.congratulations.PartnerCongratulationsActivity;
import com.miroro.sparkdriver.features.partners.knowmore.KnowMoreActivity;
import com.miroro.sparkdriver.features.partners.optin.PartnersOptInActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInTest;

/** Opting in to the field agent's partner tasks, against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PartnerOptInTest extends StandInTest {

    @Test
    public void optingInFromKnowMoreJoinsThePartnerAndShowsCongratulations() {
        PartnersOptInActivity optIn = optInScreenOf("sam.ortiz@example.com", "Tasks#3344");
        ((CheckBox) optIn.findViewById(R.id.checkBox)).setChecked(true);
        optIn.findViewById(R.id.btnPartnerState).performClick();
        Intent next = waitForNextActivity(optIn);
        assertEquals(PartnerCongratulationsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("OPT_IN", fieldAgentOf("drv-1004").get("status").getAsString());
    }

    /** Signs in, opens the know-more screen as the home screen's partner onboarding does, and taps "know more". */
    private static PartnersOptInActivity optInScreenOf(String email, String password) {
        HomeActivity home = signInHome(email, password);
        KnowMoreActivity knowMore = Robolectric.buildActivity(KnowMoreActivity.class, new Intent(home, KnowMoreActivity.class)).setup().get();
        idle(1000);
        knowMore.findViewById(R.id.btnKnowMore).performClick();
        PartnersOptInActivity optIn = Robolectric.buildActivity(PartnersOptInActivity.class, waitForNextActivity(knowMore)).setup().get();
        idle(1000);
        return optIn;
    }

    private static JsonObject fieldAgentOf(String driverUserId) {
        return server.store().driver(driverUserId).getAsJsonObject("profile").getAsJsonObject("associatedTaskProviders")
                .getAsJsonArray("taskProviders").get(0).getAsJsonObject();
    }
}
