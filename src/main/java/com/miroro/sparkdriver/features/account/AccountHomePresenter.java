/*
 * Builds one AccountInfoItem per AccountOption, in the enum's declared order, and handles a
 * selection. The bonus program option starts IncentiveListActivity from the given activity, and
 * every other option does nothing here.
 */
package com.miroro.sparkdriver.features.account;

import android.app.Activity;
import android.content.Intent;

import com.miroro.sparkdriver.common.LifecyclePresenter;
import com.miroro.sparkdriver.features.incentives.incentiveList.IncentiveListActivity;

import java.util.ArrayList;
import java.util.List;

import app.account.options.AccountInfoItem;
import app.account.options.AccountOption;
import app.callbacks.BooleanCallback;

import eu.davidea.flexibleadapter.items.AbstractFlexibleItem;

/**
 * The account screen's rows, one for each AccountOption, and where each one leads.
 */
public final class AccountHomePresenter extends LifecyclePresenter<BooleanCallback> {

    /**
     * Each call makes new items, so every view gets its own row objects.
     */
    public final List<AbstractFlexibleItem<?>> options() {
        List<AbstractFlexibleItem<?>> items = new ArrayList<>();
        for (AccountOption option : AccountOption.values()) {
            AccountInfoItem item = new AccountInfoItem();
            item.accountOption = option;
            items.add(item);
        }
        return items;
    }

    /** The bonus programs row opens the driver's incentives. */
    public final void onOptionSelected(Activity activity, AccountOption option) {
        // Any other option, null included, falls through with no effect.
        if (option == AccountOption.BONUS_PROGRAM_OPTION) {
            activity.startActivity(new Intent(activity, IncentiveListActivity.class));
        }
    }
}
