/*
 * Runnable that re-enables the menu item it was given when run, undoing an earlier disable.
 */
package app.tote.manualentry;

import android.view.MenuItem;

public final class MenuItemEnabler implements Runnable {

    public final MenuItem menuItem;

    public MenuItemEnabler(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.menuItem.setEnabled(true);
    }
}
