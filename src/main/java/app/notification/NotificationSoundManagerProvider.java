/*
 * Dependency-injection provider that builds a new NotificationSoundManager on each get, taking the
 * AudioManager from its own provider at that moment.
 */
package app.notification;

import android.media.AudioManager;

import javax.inject.Provider;

public final class NotificationSoundManagerProvider implements Provider<NotificationSoundManager> {
    public final Provider<AudioManager> audioManager;

    public NotificationSoundManagerProvider(Provider<AudioManager> provider) {
        this.audioManager = provider;
    }

    @Override
    public NotificationSoundManager get() {
        return new NotificationSoundManager(this.audioManager.get());
    }
}
