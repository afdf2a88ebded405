/*
 * An empty final class that declares no fields, constructors or methods.
 */
package app.viewmodel;

public final class Placeholder {
}
