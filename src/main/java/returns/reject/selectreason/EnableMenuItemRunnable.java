/*
 * Runnable that sets the held menu item enabled when run; it never disables it.
 */
package returns.reject.selectreason;

import android.view.MenuItem;

public final class EnableMenuItemRunnable implements Runnable {
    public final MenuItem menuItem;

    public final void run() {
        this.menuItem.setEnabled(true);
    }

    public EnableMenuItemRunnable(MenuItem menuItem) {
        this.menuItem = menuItem;
    }
}
