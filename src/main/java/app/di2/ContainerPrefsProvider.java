/*
 * Supplies the private SharedPreferences file for a fixed container name, read directly from the
 * application and not wrapped in SecurePreferences.
 */
package app.di2;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Objects;

import javax.inject.Provider;

public final class ContainerPrefsProvider implements Provider {
    public final SecurePrefsFactory module;

    public ContainerPrefsProvider(SecurePrefsFactory module1) {
        this.module = module1;
    }

    @Override
    public Object get() {
        SharedPreferences sharedPreferences = module.application.getSharedPreferences("com.miroro.sparkdriver.workManager.updatecontainer.CONTAINER", Context.MODE_PRIVATE);
        // Turns a null preferences object into a NullPointerException rather than returning it.
        Objects.requireNonNull(sharedPreferences, "Cannot return null from a non-@Nullable @Provides method");
        return sharedPreferences;
    }
}
