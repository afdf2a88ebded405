/*
 * Holds the task list and its lock; StreamMonitor appends, reads and trims the list while holding
 * the lock.
 */
package scan.perfmon;

import java.util.ArrayList;
import java.util.List;

public class TaskQueue {
    // --- internal
    public final List<Task> tasks = new ArrayList<Task>();
    public final Object lock = new Object();


}
