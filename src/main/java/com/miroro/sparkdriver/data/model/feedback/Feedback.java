package com.miroro.sparkdriver.data.model.feedback;

/**
 * Enum class to represent feedback sentiment, it can be {@link Feedback#POSITIVE},{@link Feedback#NEGATIVE}  or {@link Feedback#NONE}
 */
public enum Feedback {
    /**
     * Constant order fixes ordinal(), so reordering changes stored ordinal values.
     */
    POSITIVE,
    NEGATIVE,
    NONE
}
