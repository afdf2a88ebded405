package app.config2;

import app.config2.base.storage.StorageBackend;
import app.config2.base.settings.DefaultSettings;
import app.config2.base.settings.SettingsSource;

public class AppConfig {

  public final StorageBackend config;

  static {
    // Touches the default settings so they are initialized with this class
    DefaultSettings defaultSettings = DefaultSettings.INSTANCE;
  }

  /**
   * Only the storage backend is kept; settingsSource and options are not stored.
   */
  public AppConfig(StorageBackend config, SettingsSource settingsSource, ConfigOptions options) {
    this.config = config;
  }
}
