/*
 * Returns a new DateFormatter on every get(); the module is only null-checked, never used to build
 * it.
 */
package app.di2;

import java.util.Objects;

import javax.inject.Provider;

import app.network.DateFormatter;

public final class FormatterFactory implements Provider {
	public final NetworkModule module;

	public FormatterFactory(NetworkModule module) {
		this.module = module;
	}

	@Override
	public Object get() {
		Objects.requireNonNull(module);
		return new DateFormatter();
	}
}
