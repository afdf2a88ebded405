// Stand-in for SendEventTask of the "anivia" analytics SDK, outside code that is not in the tree and
// cannot be had: the task that hands one event to the tracker (see AniviaTracker) on its executor.
package anivia.tracker.core;

public class SendEventTask implements Runnable {

    public final AniviaTracker tracker;

    public final AnalyticsEvent event;

    public SendEventTask(AniviaTracker tracker, AnalyticsEvent event) {
        this.tracker = tracker;
        this.event = event;
    }

    @Override
    public void run() {
        tracker.record(event);
    }
}
