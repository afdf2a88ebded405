/*
 * Exposes device, storage and sound utilities to JavaScript. Device metadata and memory figures
 * come back as JSON strings. Key/value pairs go through the preferences held by a KeyValueStore,
 * while notifications and sounds are delegated to a NotificationSoundHandler built in the
 * constructor. The two Wi-Fi helpers share a cached WifiInfo, which getApplicationMetaData clears
 * before calling fetchMACAddress and then fetchIPAddress, so both read one fresh lookup.
 * clearAppCache deletes cache directories through the recursive deleteDirectory and only then
 * wipes the stored preferences, and onLoadComplete forwards successfully loaded sample ids to the
 * handler.
 */
package com.dorlalia;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.NotificationManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Debug;
import android.os.Environment;
import android.os.StatFs;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.io.File;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import support.utils.KeyValueStore;
import support.utils.NotificationSoundHandler;
import support.utils.model.NotificationData;
import support.utils.model.RepeatConfig;
import support.utils.model.SoundConfig;

/**
 * React Native module registered as "RNDorlaLia". It listens to host lifecycle so that
 * onHostDestroy can release the sound handler. Most methods resolve a fallback value instead of
 * rejecting.
 */
public class RNDorlaLiaModule extends ReactContextBaseJavaModule implements LifecycleEventListener,
    SoundPool.OnLoadCompleteListener {
  /**
   * Null until the first Wi-Fi lookup; whichever helper finds it null fills it, and the other
   * reuses it.
   */
  private WifiInfo wifiInfo;
  private NotificationSoundHandler notificationSoundHandler;
  private KeyValueStore keyValueStore;

  public RNDorlaLiaModule(ReactApplicationContext reactContext) {
    super(reactContext);
    reactContext.addLifecycleEventListener(this);
    wifiInfo = null;
    // The handler and the store live as long as the module and are shared by every bridged method
    // below.
    notificationSoundHandler = new NotificationSoundHandler(reactContext);
    keyValueStore = new KeyValueStore(reactContext);
  }

  /**
   * Deletes a directory along with all its files and directories recursively
   *
   * @param file The File object for a file or directory
   * @return If file could be deleted successfully
   */
  private boolean deleteDirectory(File file) {
    // Directories are emptied depth-first before being deleted, since File.delete fails on a
    // non-empty directory; a null or nonexistent path returns false.
    if (file != null && file.isDirectory()) {
      String[] children = file.list();
      boolean success = true;
      for (String child : children) {
        // The &= keeps deleting the remaining children after one fails, so as much as possible is
        // removed, but any failure leaves this directory in place and reports false.
        success &= deleteDirectory(new File(file, child));
      }
      if (!success) {
        return false;
      }
      return file.delete();
    } else if (file != null && file.isFile()) {
      return file.delete();
    } else {
      return false;
    }
  }

  private String fetchIPAddress() {
    String ipAddress;
    try {
      Context appContext = this.getReactApplicationContext().getApplicationContext();
      // The WifiInfo is looked up once per metadata request and kept in the field, shared with
      // fetchMACAddress.
      if (wifiInfo == null && appContext != null) {
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
          wifiInfo = wifiManager.getConnectionInfo();
        }
      }
      if (wifiInfo != null) {
        ByteBuffer byteBuffer = ByteBuffer.allocate(Integer.SIZE / Byte.SIZE)
            .order(ByteOrder.LITTLE_ENDIAN).putInt(wifiInfo.getIpAddress());
        ipAddress = InetAddress.getByAddress(byteBuffer.array()).getHostAddress();
      } else {
        // Without connection info, or on any exception below, the address falls back to an empty
        // string.
        ipAddress = "";
      }
    } catch (Exception ex) {
      ipAddress = "";
    }

    return ipAddress;
  }

  private String fetchMACAddress() {
    String macAddress = "";
    Context appContext;
    try {
      appContext = this.getReactApplicationContext().getApplicationContext();
      if (wifiInfo == null && appContext != null) {
        WifiManager wifiManager = (WifiManager) appContext.getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
          wifiInfo = wifiManager.getConnectionInfo();
        }
      }
      // Without WifiInfo the method returns "" at once and never scans the network interfaces.
      if (wifiInfo == null) {
        return macAddress;
      }
      // This is only the first candidate; the interface scan below can overwrite it.
      macAddress = wifiInfo.getMacAddress();
    } catch (Exception ex) {
      return macAddress;
    }

    // Independent try-catch to make sure we execute the rest logic
    try {
      // The scan runs only when the INTERNET permission is held, and any exception in it keeps
      // whatever value was found so far.
      if (appContext != null && appContext.checkCallingOrSelfPermission(
          Manifest.permission.INTERNET) == PackageManager.PERMISSION_GRANTED) {
        List<NetworkInterface> networkInterfaceList = Collections.list(
            NetworkInterface.getNetworkInterfaces());
        for (NetworkInterface networkInterface : networkInterfaceList) {
          // Only the interface named wlan0, in any case, is used; if it reports no hardware
          // address, the result becomes "" even when WifiInfo gave a value.
          if (networkInterface.getName().equalsIgnoreCase("wlan0")) {
            byte[] macBytes = networkInterface.getHardwareAddress();
            if (macBytes == null) {
              macAddress = "";
            } else {
              StringBuilder res1 = new StringBuilder();
              for (byte b : macBytes) {
                // Each byte becomes two upper-case hex digits plus a colon, and the trailing colon
                // is dropped afterwards, so bytes 0x0A, 0x1B, 0xFF give "0A:1B:FF".
                res1.append(String.format("%02X:", b));
              }

              if (res1.length() > 0) {
                res1.deleteCharAt(res1.length() - 1);
              }

              macAddress = res1.toString();
            }
          }
        }
      }
    } catch (Exception e) {
    }

    return macAddress;
  }

  /**
   * Fills the JSON only when both the application context and the ActivityManager are available;
   * otherwise an empty object is returned.
   */
  private JSONObject getMemoryInformation() throws JSONException {
    JSONObject json = new JSONObject();
    Context appContext = this.getReactApplicationContext().getApplicationContext();
    if (appContext != null) {
      ActivityManager activityManager = (ActivityManager) appContext.getSystemService(Context.ACTIVITY_SERVICE);
      if(activityManager != null) {
        ActivityManager.MemoryInfo memoryInfo = new ActivityManager.MemoryInfo();
        activityManager.getMemoryInfo(memoryInfo);
        Debug.MemoryInfo processMemoryInfo = new Debug.MemoryInfo();
        Debug.getMemoryInfo(processMemoryInfo);
        // ActivityManager figures are in bytes, hence the divide by 1024 squared: an availMem of
        // 2147483648 reports 2048.0.
        json.put("freeMemoryInMB", memoryInfo.availMem / (1024.0 * 1024.0));
        json.put("totalMemoryInMB", memoryInfo.totalMem / (1024.0 * 1024.0));
        json.put("thresholdMemoryInMB", memoryInfo.threshold / (1024.0 * 1024.0));
        // Debug PSS figures are already in kilobytes, so one divide by 1024 gives megabytes: an
        // otherPss of 51200 reports 50.0.
        double jsMemoryInMB = processMemoryInfo.otherPss / (1024.0);
        double dalvikMemoryInMB = processMemoryInfo.dalvikPss / (1024.0);
        double nativeMemoryInMB = processMemoryInfo.nativePss / (1024.0);
        json.put("jsMemoryInMB", jsMemoryInMB);
        json.put("dalvikMemoryInMB", dalvikMemoryInMB);
        json.put("nativeMemoryInMB", nativeMemoryInMB);
        json.put("appMemoryConsumptionInMB", jsMemoryInMB + dalvikMemoryInMB + nativeMemoryInMB);
        File path = Environment.getDataDirectory();
        StatFs statFs = new StatFs(path.getPath());
        long blockSize = statFs.getBlockSizeLong();
        long availableBlocks = statFs.getAvailableBlocksLong();
        long totalBlocks = statFs.getBlockCountLong();
        // Storage is measured on the data partition as block count times block size in bytes, and
        // the long product is taken before the floating divide; 1000 free blocks of 4096 bytes
        // give about 3.9 MB.
        json.put("freeDeviceStorageInMB", availableBlocks * blockSize / (1024.0 * 1024.0));
        json.put("totalDeviceStorageInMB", totalBlocks * blockSize / (1024.0 * 1024.0));
      }
    }

    return json;
  }

  /**
   * Checks well-known emulator markers in the Build fingerprint, model, manufacturer, brand,
   * device and product; any single match returns true.
   */
  private boolean isEmulator() {
    String fingerprint = Build.FINGERPRINT;
    if (fingerprint.startsWith("generic")
        || fingerprint.startsWith("unknown")
        || Build.MODEL.contains("google_sdk")
        || Build.MODEL.contains("Emulator")
        || Build.MODEL.contains("Android SDK built for x86")
        || Build.MANUFACTURER.contains("Genymotion")
        || (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic"))
        || "google_sdk".equals(Build.PRODUCT)) {
      return true;
    }

    return false;
  }

  @ReactMethod
  public void clearAppCache(boolean isHardClear, final Promise promise) {
    try {
      ContextWrapper appContext = (ContextWrapper) this.getReactApplicationContext();
      if (isHardClear) {
        // A hard clear runs "pm clear" on this package and resolves true as soon as the command
        // starts, without waiting for its result.
        Runtime.getRuntime().exec("pm clear " + appContext.getPackageName());
        promise.resolve(true);
      } else {
        File cacheDirectory = appContext.getCacheDir();
        File codeCacheDirectory = appContext.getCodeCacheDir();
        File externalCacheDirectory = appContext.getExternalCacheDir();
        // The && chain stops at the first failed deletion, leaving later directories untouched; a
        // null external cache directory also counts as a failure.
        boolean isSuccess = deleteDirectory(cacheDirectory) &&
            deleteDirectory(codeCacheDirectory) &&
            deleteDirectory(externalCacheDirectory);
        if (isSuccess) {
          // Remove every stored key/value pair
          try {
            // Reached only after all three deletions succeeded; an exception while editing makes
            // the resolved result false.
            Set<String> keys = keyValueStore.preferences.getAll().keySet();
            SharedPreferences.Editor editor = keyValueStore.preferences.edit();
            for (String key : keys) {
              editor.remove(key);
            }
            editor.apply();
          } catch (Exception e) {
            e.printStackTrace();
            isSuccess = false;
          }
        }
        promise.resolve(isSuccess);
      }
    } catch (Exception ex) {
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void getApplicationMetaData(Promise promise) {
    try {
      JSONObject infoJson = new JSONObject();
      infoJson.put("isEmulator", isEmulator());
      infoJson.put("sdkVersion", Integer.toString(Build.VERSION.SDK_INT));
      infoJson.put("device", Build.DEVICE);
      infoJson.put("model", Build.MODEL);
      infoJson.put("product", Build.PRODUCT);
      infoJson.put("systemVersion", Build.VERSION.RELEASE);
      // Clearing the cache forces a fresh Wi-Fi lookup, and calling fetchMACAddress before
      // fetchIPAddress lets the IP address reuse that same lookup.
      wifiInfo = null;
      String macAddress = fetchMACAddress();
      // deviceId and macAddress always carry the same value.
      infoJson.put("deviceId", macAddress);
      infoJson.put("macAddress", macAddress);
      infoJson.put("ipAddress", fetchIPAddress());
      promise.resolve(infoJson.toString());
    } catch (Exception ex) {
      promise.resolve("");
    }
  }

  @ReactMethod
  public void getMemoryFootprint(final Promise promise) {
    try {
      JSONObject json = getMemoryInformation();
      promise.resolve(json.toString());
    } catch (Exception ex) {
      promise.resolve("");
    }
  }

  @ReactMethod
  public void getNotificationVolume(Promise promise) {
    try {
      ReactApplicationContext reactContext = this.getReactApplicationContext();
      JSONObject volumeOutput = new JSONObject();
      Context appContext = reactContext.getApplicationContext();
      AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
      int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_NOTIFICATION);
      int maxSystemVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION);
      // Min, max and current levels of the notification stream are returned together as one JSON
      // string.
      volumeOutput.put("min_volume", audioManager.getStreamMinVolume(AudioManager.STREAM_NOTIFICATION));
      volumeOutput.put("max_volume", maxSystemVolume);
      volumeOutput.put("current_volume", currentVolume);
      promise.resolve(volumeOutput.toString());
    } catch (Exception ex) {
      promise.reject(ex);
    }
  }

  @Override
  public String getName() {
    return "RNDorlaLia";
  }

  @Override
  public void onHostDestroy() {
    try {
      notificationSoundHandler.release();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onHostPause() {
    // no-op
  }

  @Override
  public void onHostResume() {
    // no-op
  }

  @Override
  public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
    // A status of 0 is SoundPool's success code, so only loaded samples are forwarded and failed
    // loads are ignored.
    if (status == 0) {
      try {
        notificationSoundHandler.onSoundLoaded(sampleId);
      } catch (Exception ex) {
        ex.printStackTrace();
      }
    }
  }

  @ReactMethod
  public void playSound(ReadableMap soundMap, Promise promise) {
    try {
      ReadableMap repeatingMap = soundMap.hasKey("repeating") ? soundMap.getMap("repeating") : null;
      // Every key is optional: a missing name, repeating map or repeat field is passed on as null,
      // and the nested map is read only when present.
      SoundConfig soundConfig = new SoundConfig(soundMap.hasKey("name") ? soundMap.getString("name") : null,
          repeatingMap != null ? new RepeatConfig(
              repeatingMap.hasKey("intervalInMillis") ? repeatingMap.getInt("intervalInMillis") : null,
              repeatingMap.hasKey("count") ? repeatingMap.getInt("count") : null,
              repeatingMap.hasKey("deadline") ? repeatingMap.getString("deadline") : null
          ) : null);
      notificationSoundHandler.playSound(soundConfig);
      // Resolves true once the handler returns; false only when reading the map or playing throws.
      promise.resolve(true);
    } catch (Exception ex) {
      ex.printStackTrace();
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void removeNotification(final String notificationId, Promise promise) {
    try {
      try {
        if (notificationSoundHandler.context.getApplicationContext() != null) {
          ((NotificationManager) notificationSoundHandler.context.getSystemService(Context.NOTIFICATION_SERVICE))
              .cancel(notificationId.hashCode());
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // The inner catch only logs cancel failures, so the promise resolves true even when nothing
      // was cancelled.
      promise.resolve(true);
    } catch (Exception ex) {
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void requestNotificationPermissions(Promise promise) {
    // no-op
    promise.resolve(true);
  }

  @ReactMethod
  public void restartApp() {
    Context appContext = this.getReactApplicationContext().getApplicationContext();
    try {
      String packageName = appContext.getPackageName();
      Intent launchIntent = appContext.getPackageManager().getLaunchIntentForPackage(
          packageName);
      if (launchIntent != null) {
        // NEW_TASK with CLEAR_TASK starts the launch activity in a fresh task that replaces the
        // old back stack before ProcessPhoenix restarts the process.
        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        ProcessPhoenix.triggerRebirth(appContext, launchIntent);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  @ReactMethod
  public void retrieve(String key, String defaultValue, Promise promise) {
    try {
      // An absent key yields defaultValue, but an exception resolves "" rather than the default.
      promise.resolve(keyValueStore.preferences.getString(key, defaultValue));
    } catch (Exception ex) {
      ex.printStackTrace();
      promise.resolve("");
    }
  }

  @ReactMethod
  public void setViewMode(String viewMode) {
    Activity currentActivity = this.getCurrentActivity();
    if (currentActivity != null) {
      // Matching ignores case; any other value, or no current activity, leaves the orientation
      // unchanged.
      if (viewMode.equalsIgnoreCase("portrait")) {
        currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
      } else if (viewMode.equalsIgnoreCase("landscape")) {
        currentActivity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
    }
  }

  @ReactMethod
  public void showNotification(ReadableMap notificationMap, Promise promise) {
    try {
      ReadableMap soundMap = notificationMap.hasKey("sound") ? notificationMap.getMap("sound") : null;
      // The repeating map is read only when a sound map exists, and every field becomes null when
      // its key is missing.
      ReadableMap repeatingMap = soundMap != null && soundMap.hasKey("repeating") ? soundMap.getMap("repeating") : null;
      NotificationData notificationData = new NotificationData(notificationMap.hasKey("id") ? notificationMap.getString("id") : null,
          notificationMap.hasKey("title") ? notificationMap.getString("title") : null,
          notificationMap.hasKey("message") ? notificationMap.getString("message") : null,
          notificationMap.hasKey("smallIcon") ? notificationMap.getString("smallIcon") : null,
          notificationMap.hasKey("largeIcon") ? notificationMap.getString("largeIcon") : null,
          notificationMap.hasKey("queryParams") ? notificationMap.getString("queryParams") : null,
          notificationMap.hasKey("vibration") ? notificationMap.getInt("vibration") : null,
          soundMap != null ? new SoundConfig(soundMap.hasKey("name") ? soundMap.getString("name") : null,
              repeatingMap != null ? new RepeatConfig(
                  repeatingMap.hasKey("intervalInMillis") ? repeatingMap.getInt("intervalInMillis") : null,
                  repeatingMap.hasKey("count") ? repeatingMap.getInt("count") : null,
                  repeatingMap.hasKey("deadline") ? repeatingMap.getString("deadline") : null
              ) : null) : null);
      // The notification is shown first, then its sound, which may be null, is handed to
      // playSound.
      notificationSoundHandler.showNotification(notificationData);
      notificationSoundHandler.playSound(notificationData.sound);
      promise.resolve(true);
    } catch (Exception ex) {
      ex.printStackTrace();
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void stopSound(String soundName, Promise promise) {
    try {
      try {
        Context appContext = notificationSoundHandler.context.getApplicationContext();
        if (appContext != null) {
          // getIdentifier returns 0 when no raw resource has this name, so unknown names are
          // skipped.
          int identifier = appContext.getResources()
              .getIdentifier(soundName, "raw", appContext.getPackageName());
          if (identifier != 0) {
            // soundIds maps the raw resource id to the id the handler uses for that sound; sounds
            // without an entry are not stopped.
            Integer soundId = notificationSoundHandler.soundIds.get(identifier);
            if (soundId != null) {
              notificationSoundHandler.stopSound(soundId);
            }
          }
        }
      } catch (Exception e) {
        e.printStackTrace();
      }
      // As in removeNotification, inner errors are only logged and the promise still resolves
      // true.
      promise.resolve(true);
    } catch (Exception ex) {
      promise.resolve(false);
    }
  }

  @ReactMethod
  public void store(String key, String string, Promise promise) {
    try {
      SharedPreferences.Editor editor = keyValueStore.preferences.edit();
      editor.putString(key, string);
      // apply updates the in-memory preferences at once and writes to disk in the background, so
      // true means the value is readable, not that it is already persisted.
      editor.apply();
      promise.resolve(true);
    } catch (Exception ex) {
      ex.printStackTrace();
      promise.resolve(false);
    }
  }
}
