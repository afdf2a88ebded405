/*
 * Holds one eagerly created, stateless instance in a static field.
 */
package app.location2;

public final class DefaultInstance {

  public static final DefaultInstance instance = new DefaultInstance();
}
