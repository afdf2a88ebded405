/*
 * Stand-in for Play Core's com.google.android.play.core.splitcompat.SplitCompatApplication
 * (Google's Play Core library, not served by Maven Central). The real class installs SplitCompat
 * so that dynamic feature modules downloaded from the Play Store can be loaded; here no module is
 * ever downloaded, so it is a plain Application.
 */
package com.google.android.play.core.splitcompat;

import android.app.Application;

public class SplitCompatApplication extends Application {
}
