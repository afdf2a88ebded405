/*
 * Sends usage events once per tracked version key and remembers which ones were acknowledged.
 * report decides under a shared lock whether a key still needs sending, marks it pending and runs
 * a MetricTask on the sender's executor. The listener records successful keys under currentKey in
 * metricsByKey and writes the whole map to an AppMetrics file in the private Metrics directory. It
 * clears the pending mark whether the request succeeded or failed. Nothing is sent until sender is
 * set, and building the singleton needs SdkInitProvider.instance, because sdkInfo reads its
 * context.
 */
package app.metrics;

import android.content.Context;

import com.talbemex.dms.internal.SdkInitProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

import resolver.client.RequestDispatcher;
import resolver.client.SdkInfo;

public class MetricsReporter {
  public static MetricsReporter instance;
  /**
   * Guards pendingEvents and metricsByKey between the reporting thread and the metric callbacks.
   */
  public static final ReentrantLock lock = new ReentrantLock();

  public RequestDispatcher sender;

  public String appVersion = "";
  public String dmsVersion = "";

  public static String cachedAppVersion = "";
  public static String cachedDmsVersion = "";

  public final Set<String> pendingEvents = new HashSet<>();  // events, sent but not answered

  public String currentKey;
  public HashMap<String, HashMap<String, String>> metricsByKey = new HashMap<>(); // map of all events, separated by key

  public boolean enabled = true;

  public static MetricsReporter getInstance() {
    if (null == instance) {
      instance = new MetricsReporter();
    }
    return instance;
  }

  public RequestDispatcher.MetricListener listener = new RequestDispatcher.MetricListener() {
    @Override
    public void onMetricResult(final String key, int result) {
      // Only status 200 marks the event as recorded; any other code just clears the pending mark,
      // so a later report sends it again.
      if (result == 200) {
        lock.lock();
        try {
          HashMap<String, String> eventsThisVersion = metricsByKey.get(currentKey);
          // A missing map for currentKey is created here and stored below.
          if (null == eventsThisVersion) {
            eventsThisVersion = new HashMap<>();
          }

          // appstart stores the versions it was sent with instead of a done flag.
          if (key.contentEquals("appstart")) {
            eventsThisVersion.put("AppMetricsAppVersion", appVersion);
            eventsThisVersion.put("AppMetricsDmsVersion", dmsVersion);
          }
          else {
            eventsThisVersion.put(key, "done");
          }

          metricsByKey.put(currentKey, eventsThisVersion);
        }
        finally {
          lock.unlock();
        }

        String dirPath = getMetricsDir();
        String path = dirPath + "/AppMetrics";
        // The map is serialized after the lock is released, and each success overwrites the file
        // with the full map.
        try (FileOutputStream fos = new FileOutputStream(path);
             ObjectOutputStream oos = new ObjectOutputStream(fos)) {
          oos.writeObject(metricsByKey);
        }
        catch (IOException e) {
          e.printStackTrace();
        }
      }
      // Runs for every result, so a key that was not recorded can be sent again.
      clearPending(key);
    }

    @Override
    public void onMetricFailed(final String key) {
      clearPending(key);
    }
  };

  private void clearPending(String key) {
    lock.lock();
    try {
      pendingEvents.remove(key);
    }
    finally {
      lock.unlock();
    }
  }

  public final String getMetricsDir() {
    String rootPath;

    try {
      File metricsDir = SdkInitProvider.instance.context.getDir("Metrics", Context.MODE_PRIVATE);
      rootPath = metricsDir.getAbsolutePath();
    }
    catch (Exception e) {
      e.printStackTrace();
      // On failure an empty root is returned.
      rootPath = "";
    }
    return rootPath;
  }

  public SdkInfo sdkInfo = new SdkInfo(SdkInitProvider.instance.context);

  public final void report(final String key) {
    if (null != sender && enabled) {
      boolean isReached = true;

      lock.lock();
      try {
        if (key.contentEquals("appstart")) {
          // send when nothing is cached yet or the cached versions differ
          if (!cachedAppVersion.isEmpty()) {
            isReached = cachedDmsVersion == null || cachedDmsVersion.isEmpty() || !dmsVersion.contentEquals(cachedDmsVersion) || !appVersion.contentEquals(cachedAppVersion);
          }
        }
        else {
          // check map of all events; without an entry for the current key the event is always sent,
          // otherwise only if it is neither done nor waiting for a result
          HashMap<String, String> eventsThisVersion = metricsByKey.get(currentKey);
          isReached = null == eventsThisVersion || (!eventsThisVersion.containsKey(key) && !pendingEvents.contains(key));

          if (isReached) {
            // The key is marked pending inside the lock, so a second report of the same key before
            // the answer arrives is skipped.
            pendingEvents.add(key);
          }
        }
      }
      finally {
        lock.unlock();
      }

      if (isReached) {
        RequestDispatcher.MetricTask request = new RequestDispatcher.MetricTask(sender.client, sender.info, key, listener);
        // The answer comes back through listener, which records or clears the key.
        sender.executor.execute(request);
      }
    }
  }

}
