/*
 * Runnable that sets its menu item enabled each time it runs; it never disables the item.
 */
package app.earnings.tripdetails.presenter;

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
