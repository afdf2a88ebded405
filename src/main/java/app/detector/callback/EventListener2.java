/*
 * Callback for a single event notification that takes no arguments.
 */
package app.detector.callback;

public interface EventListener2 {
    void onEvent();
}
