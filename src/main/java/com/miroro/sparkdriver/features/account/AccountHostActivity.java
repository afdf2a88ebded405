/*
 * Sets up the account host screen. It inflates activity_account, makes the inherited toolbar the
 * support action bar and sends navigation taps to an AccountBackClickListener bound to this
 * activity.
 */
package com.miroro.sparkdriver.features.account;

import android.os.Bundle;

import com.miroro.sparkdriver.R;

import app.account.ui.AccountBackClickListener;
import app.location2.BaseActivity;

/**
 * Displays Account details.
 */
public final class AccountHostActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account);

        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new AccountBackClickListener(this));
    }

}
