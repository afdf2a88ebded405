/*
 * Runnable that re-enables a menu item when it runs, for example after a posted delay.
 */
package app.features.trips.tripdetails;

import android.view.MenuItem;

public final class MenuItemEnabler implements Runnable {
    public final MenuItem $item;

    public MenuItemEnabler(MenuItem menuItem) {
        this.$item = menuItem;
    }

    @Override
    public final void run() {
        this.$item.setEnabled(true);
    }
}
