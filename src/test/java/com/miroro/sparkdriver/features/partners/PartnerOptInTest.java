package com.miroro.sparkdriver.features.partners;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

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
        PartnersOptInActivity optIn = optInScreenOf(knowMoreScreenOf("sam.ortiz@example.com", "Tasks#3344"));
        ((CheckBox) optIn.findViewById(R.id.checkBox)).setChecked(true);
        optIn.findViewById(R.id.btnPartnerState).performClick();
        Intent next = waitForNextActivity(optIn);
        assertEquals(PartnerCongratulationsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("OPT_IN", fieldAgentOf("drv-1006").get("status").getAsString());
    }

    @Test
    public void notNowOnTheKnowMoreScreenDeclinesThePartnerAndGoesHome() {
        KnowMoreActivity knowMore = knowMoreScreenOf("rita.gomez@example.com", "Tasks#5566");
        knowMore.findViewById(R.id.notNowTextView).performClick();
        assertEquals(HomeActivity.class.getName(), waitForNextActivity(knowMore).getComponent().getClassName());
        assertEquals("NOT_NOW", fieldAgentOf("drv-1007").get("status").getAsString());
    }

    @Test
    public void aDriverWithoutThePartnerGetsTheErrorScreenAndCloseTakesHerHome() {
        // her home screen opens no know-more screen: it is opened for her as the home screen would
        HomeActivity home = signInHome("dana.reyes@example.com", "Spark#2026");
        PartnersOptInActivity optIn = optInScreenOf(Robolectric.buildActivity(KnowMoreActivity.class, new Intent(home, KnowMoreActivity.class)).setup().get());
        ((CheckBox) optIn.findViewById(R.id.checkBox)).setChecked(true);
        optIn.findViewById(R.id.btnPartnerState).performClick();
        waitFor(() -> !optIn.getSupportFragmentManager().getFragments().isEmpty());
        DialogFragment error = (DialogFragment) optIn.getSupportFragmentManager().getFragments().get(0);
        idle(1000);
        TextView close = error.getView().findViewById(R.id.txtBack);
        assertEquals(optIn.getString(R.string.close), close.getText().toString());
        close.performClick();
        assertEquals(HomeActivity.class.getName(), waitForNextActivity(optIn).getComponent().getClassName());
    }

    /** Signs in; the home screen opens the know-more screen for a driver its partner asks to onboard. */
    private static KnowMoreActivity knowMoreScreenOf(String email, String password) {
        HomeActivity home = signInHome(email, password);
        KnowMoreActivity knowMore = Robolectric.buildActivity(KnowMoreActivity.class, waitForNextActivity(home)).setup().get();
        idle(1000);
        return knowMore;
    }

    /** The opt-in screen that "know more" opens. */
    private static PartnersOptInActivity optInScreenOf(KnowMoreActivity knowMore) {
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
