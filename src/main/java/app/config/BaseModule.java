/*
 * Empty type with no members, passed to the module providers here.
 */
package app.config;

public final class BaseModule {
}
