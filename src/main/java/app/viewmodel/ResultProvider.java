/*
 * Declares one method that returns a ScanResult to its caller.
 */
package app.viewmodel;

public interface ResultProvider{
    ScanResult getResult();
}
