/*
 * Runnable that re-enables the held menu item each time it runs.
 */
package app.trip.flow;

import android.view.MenuItem;

public final class MenuItemEnabler implements Runnable {

    public final MenuItem menuItem;

    public MenuItemEnabler(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void run() {
        this.menuItem.setEnabled(true);
    }
}
