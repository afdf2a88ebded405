/*
 * Signs a driver in and opens Account from the home's drawer, then builds the screen from the
 * intent the home started. It checks that the option list holds one row, titled with the bonus
 * programs string, and that tapping it starts the incentive list.
 */
package com.miroro.sparkdriver.features.account;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.features.home.HomeActivity;
import com.miroro.sparkdriver.features.incentives.incentiveList.IncentiveListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.server.StandInTest;

/** The account screen: its host shows the account's options, and the bonus programs row opens the incentives. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreenTest extends StandInTest {

    @Test
    public void theBonusProgramsRowOpensTheIncentives() {
        HomeActivity home = signInHome("i20.jo.baker@example.com", "Screens#2020");
        // the drawer's Account, as a user opens it
        tapDrawerItem(home, R.id.account);
        AccountHostActivity account = Robolectric.buildActivity(AccountHostActivity.class, waitForNextActivity(home)).setup().get();
        RecyclerView options = account.findViewById(R.id.infoListView);
        // A RecyclerView binds view holders only once it is laid out; without measure and layout,
        // findViewHolderForAdapterPosition would return null.
        options.measure(0, 0);
        options.layout(0, 0, 1080, 1920);
        assertEquals(1, options.getAdapter().getItemCount());
        TextView row = options.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.accountInfoTextView);
        assertEquals(account.getString(R.string.bonus_programs_title), row.getText().toString());

        options.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The incentive list is checked only as the started intent's target class; it is never
        // built.
        assertEquals(IncentiveListActivity.class.getName(), waitForNextActivity(account).getComponent().getClassName());
    }
}
