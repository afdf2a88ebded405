// Stand-in for AniviaConfig of the "anivia" analytics SDK, outside code that is not in the tree and
// cannot be had: the settings the app gives the tracker (PromiseClientProvider builds it).
package anivia.tracker.core;

import kotlin.jvm.internal.DefaultConstructorMarker;

public class AniviaConfig {

    public final int version;

    /** The app's trackers set it before they initialize the tracker. */
    public String appName;

    public final String databaseName;

    /** Called as the SDK's Kotlin code was compiled: the builder and a null marker. */
    public AniviaConfig(Builder builder, DefaultConstructorMarker marker) {
        this.version = builder.version;
        this.appName = builder.appName;
        this.databaseName = builder.databaseName;
    }

    public static class Builder {

        public int version;

        public String appName;

        public String databaseName;
    }
}
