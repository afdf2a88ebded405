/*
 * Opens the task preferences file through openPrefs, passing the injected string as the secret for
 * the shared key.
 */
package app.di2;

import javax.inject.Provider;

public final class TaskPrefsProvider implements Provider {
    public final SecurePrefsFactory module;
    public final Provider<String> nameProvider;

    public TaskPrefsProvider(SecurePrefsFactory module1, Provider<String> provider) {
        this.module = module1;
        this.nameProvider = provider;
    }

    @Override
    public Object get() {
        return module.openPrefs(nameProvider.get(), "com.miroro.spade.TASK");
    }
}
