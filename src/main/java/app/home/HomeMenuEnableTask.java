/*
 * Runnable that re-enables the captured menu item each time it runs.
 */
package app.home;

import android.view.MenuItem;

public final class HomeMenuEnableTask implements Runnable {
    public final MenuItem menuItem;

    public HomeMenuEnableTask(MenuItem item) {
        this.menuItem = item;
    }

    @Override
    public final void run() {
        this.menuItem.setEnabled(true);
    }
}
