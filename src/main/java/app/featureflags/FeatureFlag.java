/*
 * Contract for a flag: the preference key it is stored under and the value read when nothing is
 * stored.
 */
package app.featureflags;

public interface FeatureFlag {
    boolean getDefaultValue();

    String getKey();
}
