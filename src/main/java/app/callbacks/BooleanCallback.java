/*
 * Callback that receives one boolean status each time it is toggled.
 */
package app.callbacks;

public interface BooleanCallback {
    void onToggled(boolean status);
}
