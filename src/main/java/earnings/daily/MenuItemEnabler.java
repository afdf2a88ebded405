/*
 * Enables the given menu item when run, so that step can be handed to anything that accepts a
 * Runnable.
 */
package earnings.daily;

import android.view.MenuItem;

public final class MenuItemEnabler implements Runnable {
    public final MenuItem menuItem;

    public MenuItemEnabler(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void run() {
        menuItem.setEnabled(true);
    }
}
