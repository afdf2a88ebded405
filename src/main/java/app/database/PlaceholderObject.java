/*
 * Empty final class with no members; PlaceholderProvider returns fresh instances of it.
 */
package app.database;

public final class PlaceholderObject {
}
