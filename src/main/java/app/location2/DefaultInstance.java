package app.location2;

/**
 * Holds no state, so the one shared instance is always enough.
 */
public final class DefaultInstance implements b2.a.a.c {

  public static final DefaultInstance instance = new DefaultInstance();
}
