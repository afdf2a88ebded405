/*
 * An immutable pair of a cause name and a cause code, both required to be non-null, compared and
 * hashed by both strings.
 */
package com.miroro.sparkdriver.data.model.feedback;

import java.io.Serializable;
import java.util.Objects;

/**
 * Model class to represent feedback cause
 */
public final class FeedbackCause implements Serializable {
    private final String causeName;
    private final String causeCode;

    /**
     * A null name or code throws NullPointerException carrying that argument's name, so later code
     * can rely on both being present.
     */
    public FeedbackCause(String causeName, String causeCode) {
        Objects.requireNonNull(causeName, "causeName");
        Objects.requireNonNull(causeCode, "causeCode");
        this.causeName = causeName;
        this.causeCode = causeCode;
    }

    public final String getCauseCode() {
        return this.causeCode;
    }

    public final String getCauseName() {
        return this.causeName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof FeedbackCause)) {
            return false;
        }
        FeedbackCause cause = (FeedbackCause) o;
        return Objects.equals(causeName, cause.causeName) && Objects.equals(causeCode, cause.causeCode);
    }

    /**
     * For example, name "a" (hash 97) and code "b" (hash 98) give 97 * 31 + 98 = 3105.
     */
    @Override
    public int hashCode() {
        int result = causeName != null ? causeName.hashCode() : 0;
        result = result * 31 + (causeCode != null ? causeCode.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "FeedbackCause(causeName=" + causeName + ", causeCode=" + causeCode + ")";
    }
}
