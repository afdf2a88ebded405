/*
 * Injection provider that returns the Resources of the Context supplied by the injected context
 * provider, fetching the context again on every get.
 */
package app.di2;

import android.content.Context;
import android.content.res.Resources;

import java.util.Objects;

import javax.inject.Provider;

public final class ResourcesProvider implements Provider {
    public final SecurePrefsFactory appModule;
    public final Provider<Context> contextProvider;

    @Override // javax.inject.Provider
    public Object get() {
        SecurePrefsFactory securePrefsFactory = this.appModule;
        Context context = this.contextProvider.get();
        Objects.requireNonNull(securePrefsFactory);
        Resources resources = context.getResources();
        // A null Resources fails here with the provider-contract message instead of being handed
        // to whatever depends on it.
        Objects.requireNonNull(resources, "Cannot return null from a non-@Nullable @Provides method");
        return resources;
    }

    public ResourcesProvider(SecurePrefsFactory securePrefsFactory, Provider<Context> provider) {
        this.appModule = securePrefsFactory;
        this.contextProvider = provider;
    }
}
