/*
 * Minimal view contract: show progress and clear any slots shown.
 */
package app.gardavia.slots;

public interface GardaViaBaseView {
    void showProgress();

    void clearSlots();
}
