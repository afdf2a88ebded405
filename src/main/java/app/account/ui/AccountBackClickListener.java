/*
 * Forwards a click on whatever view it is attached to into the account host activity's
 * onBackPressed, so that view behaves like the system back button.
 */
package app.account.ui;

import android.view.View;

import com.miroro.sparkdriver.features.account.AccountHostActivity;

/**
 * Click Listener to handle a back event
 */
public final class AccountBackClickListener implements View.OnClickListener {
    public final AccountHostActivity activity;

    public AccountBackClickListener(AccountHostActivity accountHostActivity) {
        this.activity = accountHostActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.onBackPressed();
    }
}
