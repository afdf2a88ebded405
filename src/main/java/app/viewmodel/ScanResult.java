/*
 * A marker interface with no methods, used as the return type of getResult.
 */
package app.viewmodel;

public interface ScanResult {
}
