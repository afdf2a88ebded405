/*
 * Declares no fields or methods, so it holds no state and does nothing at run time.
 */
package app.shopping.persistence;

public final class EvviVoModule {
}
