/*
 * Builds the Gson instance used for JSON on each get(). Date values go through DateJsonAdapter
 * with the injected DateFormatter, and LocalTime values go through LocalTimeAdapter.
 */
package app.di2;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.Date;
import java.util.Objects;

import javax.inject.Provider;

import app.network.DateFormatter;
import app.network.DateJsonAdapter;
import app.network.LocalTimeAdapter;
import org.joda.time.LocalTime;
import kotlin.jvm.internal.Intrinsics;

public final class GsonFactory implements Provider {
	public final NetworkModule module;
	public final Provider<DateFormatter> formatterProvider;

	public GsonFactory(NetworkModule module, Provider<DateFormatter> formatterProvider) {
		this.module = module;
		this.formatterProvider = formatterProvider;
	}

	@Override
	public Object get() {
		NetworkModule module = this.module;
		DateFormatter formatter = this.formatterProvider.get();
		Objects.requireNonNull(module);
		Intrinsics.checkNotNullParameter(formatter, "formatter");
		Gson gson = new GsonBuilder().registerTypeAdapter(Date.class, new DateJsonAdapter(formatter))
				.registerTypeAdapter(LocalTime.class, new LocalTimeAdapter()).disableHtmlEscaping().create();
		Intrinsics.checkNotNullExpressionValue(gson, "GsonBuilder()\n          \u2026g()\n            .create()");
		return gson;
	}
}
