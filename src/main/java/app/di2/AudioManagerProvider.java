/*
 * Returns the platform AudioManager, looked up by the "audio" service name on the application held
 * by SecurePrefsFactory.
 */
package app.di2;

import android.media.AudioManager;

import java.util.Objects;

import javax.inject.Provider;

public final class AudioManagerProvider implements Provider {
    public final SecurePrefsFactory module;

    public AudioManagerProvider(SecurePrefsFactory module1) {
        this.module = module1;
    }

    @Override
    public Object get() {
        Object systemService = module.application.getSystemService("audio");
        Objects.requireNonNull(systemService, "Cannot return null from a non-@Nullable @Provides method");
        // A null service has already failed above; a non-AudioManager object would fail here with
        // ClassCastException.
        return (AudioManager) systemService;
    }
}
