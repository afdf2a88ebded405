/*
 * Empty final class that declares no members or constructors.
 */
package app.support;

public final class Constants {
}
