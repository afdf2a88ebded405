/*
 * Holder for the version checker, result listener and preferences that the version-check callbacks
 * read; its fields are public and no constructor here sets them.
 */
package app.version;

import app.prefs.VersionConfigPreferences;

import app.util2.DisposableHolder;

public class VersionCheckPresenter
extends DisposableHolder {
    public static final String TAG = "d";
    public VersionChecker configChecker;
    public VersionCheckListener listener;
    public VersionConfigPreferences versionRepository;
}
