/*
 * Declares a module class with no fields or methods; AuthenticationDataProvider only null-checks
 * it.
 */
package app.di2;

public final class EmptyModule {
}
