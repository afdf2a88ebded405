/*
 * When run, enables the menu item given at construction; it never disables it.
 */
package app.bugreport;

import android.view.MenuItem;

public final class EnableMenuItemRunnable implements Runnable {
    public final MenuItem menuItem;

    public EnableMenuItemRunnable(MenuItem menuItem) {
        this.menuItem = menuItem;
    }

    @Override
    public final void run() {
        this.menuItem.setEnabled(true);
    }
}
