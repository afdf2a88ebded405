package com.miroro.sparkdriver.data.model.feedback;

import java.io.Serializable;

/**
 * Model class to map post feedback response
 */
public final class PostFeedbackResponse implements Serializable {
    /**
     * This is Serializable, so message is written along with the object under Java serialization.
     */
    private String message;
}
