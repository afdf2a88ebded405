package app.main.core.security;

/**
 * Starts the PerimeterX SDK. SparkDriverApplication.onCreate makes the start call itself, with the
 * key from R.string.perimeterx_key, so this holds no state.
 */
public final class PerimeterXHelper {
}
