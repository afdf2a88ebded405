/*
 * Opens the spade settings preferences file via openPrefs, with the injected string becoming the
 * shared SecurePreferences key when it is non-empty.
 */
package app.di2;

import javax.inject.Provider;

public final class SpadeSettingsProvider implements Provider {
    public final SecurePrefsFactory module;
    public final Provider<String> nameProvider;

    public SpadeSettingsProvider(SecurePrefsFactory module1, Provider<String> provider) {
        this.module = module1;
        this.nameProvider = provider;
    }

    @Override
    public Object get() {
        return module.openPrefs(nameProvider.get(), "com.miroro.spade.SETTINGS");
    }
}
