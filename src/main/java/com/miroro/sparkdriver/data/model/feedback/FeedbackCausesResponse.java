package com.miroro.sparkdriver.data.model.feedback;

import java.io.Serializable;
import java.util.List;

/**
 * Model class to map the feedback cause response
 *
 * @property causes  a list of causes {@link FeedbackCause}
 */
public final class FeedbackCausesResponse implements Serializable {

    /**
     * Nothing here assigns causes, so getCauses returns null unless it is filled externally.
     */
    private List<FeedbackCause> causes;

    public final List<FeedbackCause> getCauses() {
        return causes;
    }
}
