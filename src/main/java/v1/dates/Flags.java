/*
 * Holds one mutable static switch, which stays off until code sets it.
 */
package v1.dates;

public final class Flags {
    public static boolean enabled = false;
}
