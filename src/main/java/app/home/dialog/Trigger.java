/*
 * Callback with one no-argument method, held in TriggerSubject's value and run by TriggerRunnable.
 */
package app.home.dialog;

public interface Trigger {

    void execute();

}
