// Checks the camera rules knowledge base (the file CameraSettingsWatcher watches) once a day for the
// RefreshThread: each run reads it again and keeps what ConfigParser makes of it.
package app.rules;

import android.content.Context;

import com.talbemex.dms.internal.SdkInitProvider;

import java.io.File;
import java.io.IOException;
import java.util.Scanner;

import org.json.JSONException;

import reader.service.rules.ConfigState;

public class RulesChecker implements Runnable {
  private static final RulesChecker instance = new RulesChecker();

  public ConfigParser parser;
  public Config config;

  public static RulesChecker getInstance() {
    return instance;
  }

  public synchronized void initialize() {
    if (parser == null) parser = new ConfigParser();
  }

  @Override
  public synchronized void run() {
    File settingsFile = new File(SdkInitProvider.instance.context.getDir("camerasettings", Context.MODE_PRIVATE), "CameraSettingsKB_Android.json");
    if (!settingsFile.exists()) return;
    try (Scanner in = new Scanner(settingsFile, "UTF-8")) {
      config = parser.parse(in.useDelimiter("\\A").hasNext() ? in.next() : "");
      ConfigState.getInstance().updatedAt = System.currentTimeMillis();
      ConfigState.getInstance().dirty = true;
    } catch (IOException | JSONException e) {
      // an unreadable knowledge base keeps the rules read before
    }
  }
}
