/*
 * Maps free text to an environment name, matching QA or PROD.
 */
package com.miroro.gif2.model;

public enum GIFEnvironments {
    QA, PROD;

    /**
     * Matching ignores case, so "prod" gives "PROD"; unmatched or null input falls back to "QA".
     */
    public static String getFromValue(String value) {
        for (GIFEnvironments status : GIFEnvironments.values()) {
            if (status.name().equalsIgnoreCase(value)) {
                return status.name().toString();
            }
        }
        return QA.toString();
    }
}
