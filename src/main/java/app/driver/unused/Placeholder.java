/*
 * Declares an empty class with no fields or methods.
 */
package app.driver.unused;

public class Placeholder {
}
