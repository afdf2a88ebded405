/*
 * Fetches the system NotificationManager from the injected Context each time get() is called;
 * appModule is checked for null but not otherwise used.
 */
package app.di2;

import android.app.NotificationManager;
import android.content.Context;

import java.util.Objects;

import javax.inject.Provider;

public final class NotificationManagerFactory implements Provider {
	public final SecurePrefsFactory appModule;
	public final Provider<Context> contextProvider;

	public NotificationManagerFactory(SecurePrefsFactory appModule, Provider<Context> contextProvider) {
		this.appModule = appModule;
		this.contextProvider = contextProvider;
	}

	@Override
	public Object get() {
		SecurePrefsFactory appModule = this.appModule;
		Context context = this.contextProvider.get();
		Objects.requireNonNull(appModule);
		// getSystemService may return null if the service cannot be obtained; requireNonNull then
		// throws with the @Provides message rather than returning null to the caller.
		NotificationManager notificationManager = (NotificationManager)context.getSystemService("notification");
		Objects.requireNonNull(notificationManager, "Cannot return null from a non-@Nullable @Provides method");
		return notificationManager;
	}
}
