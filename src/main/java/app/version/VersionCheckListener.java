/*
 * Callbacks for the outcome of a version check: an error flagged as blocking or not, or success.
 */
package app.version;

public interface VersionCheckListener {
    public void onVersionError(boolean blocking);

    public void onVersionOk();
}
