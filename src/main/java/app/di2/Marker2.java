/*
 * Declares an interface with no methods, usable only as a type tag.
 */
package app.di2;

public interface Marker2 {
}
