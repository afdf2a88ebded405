/*
 * Hosts the earnings fragment inside contentFrame, passing on an optional Driver from the
 * launching intent. onCreate reads the driver stored under ARGUMENT_DRIVER, stores it again under
 * the fragment's own argument key, and replaces the container's content with a new fragment. The
 * home button in the action bar is treated as a back press, and every other menu item is left to
 * the base class.
 */
package com.miroro.sparkdriver.features.partners.earning;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;

import com.miroro.sparkdriver.R;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.ui.SparkDriverApplication;

import app.di2.AppComponent;
import app.earnings.EarningsFragment;
import app.location2.BaseActivity;

import kotlin.jvm.internal.Intrinsics;

public final class TAASEarningActivity extends BaseActivity {

    public static final String ARGUMENT_DRIVER = "TAASEarningActivity.ARGUMENT_DRIVER";

    public static final int NO_FLAGS = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        java.util.Objects.requireNonNull((AppComponent) SparkDriverApplication.instance.appComponent);

        setContentView(R.layout.activity_taas_earning);
        setTitleResource(R.drawable.ic_arrow_back_fa);
        setTitle(R.string.menu_earnings_title);

        // The driver stays null when there is no intent or the extra is not a Driver, and that
        // null is still put into the arguments.
        Driver driver = null;
        Intent intent = getIntent();
        if (intent != null) {
            Object argumentDriver = intent.getSerializableExtra(ARGUMENT_DRIVER);
            if (argumentDriver instanceof Driver) {
                driver = (Driver) argumentDriver;
            }
        }

        Fragment fragment = new EarningsFragment();
        Bundle arguments = new Bundle();
        // The driver is stored under a fragment-specific key rather than ARGUMENT_DRIVER.
        arguments.putSerializable("EarningsFragment.ARGUMENT_DRIVER", driver);
        fragment.setArguments(arguments);
        // replace removes any fragment already in contentFrame, so each run of onCreate leaves
        // exactly one new fragment in the container.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentFrame, fragment)
                .commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intrinsics.checkNotNullParameter(item, "item");

        final boolean handled;
        // android.R.id.home is the action bar's home or up item.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            handled = true;
        } else {
            handled = super.onOptionsItemSelected(item);
        }

        return handled;
    }

}
