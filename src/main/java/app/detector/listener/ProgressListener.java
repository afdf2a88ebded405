/*
 * Receives progress as an int, which SpinnerView reads as a percentage.
 */
package app.detector.listener;

public interface ProgressListener {
    void setProgress(int progress);
}
