/*
 * Opens the config-version preferences file via openPrefs, passing the injected string as the
 * secret used for the shared SecurePreferences key.
 */
package app.di2;

import javax.inject.Provider;

public final class ConfigVersionRepositoryProvider implements Provider {
    public final SecurePrefsFactory module;
    public final Provider<String> nameProvider;

    public ConfigVersionRepositoryProvider(SecurePrefsFactory module1, Provider<String> provider) {
        this.module = module1;
        this.nameProvider = provider;
    }

    @Override
    public Object get() {
        return module.openPrefs(nameProvider.get(), "com.miroro.sparkdriver.CONFIG_VERSION_REPOSITORY");
    }
}
