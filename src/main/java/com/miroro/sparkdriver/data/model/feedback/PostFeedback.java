/*
 * Bundles one feedback submission into an object whose fields are set once by the constructor and
 * never reassigned. It holds four ids, a sentiment string, a set of cause codes and a comment.
 * Equality, hashing and toString cover all seven fields, and nulls are allowed for the fields the
 * constructor does not check.
 */
package com.miroro.sparkdriver.data.model.feedback;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Objects;

/**
 * Model class to post the feedback
 *
 * @property driverUserId to identify driver
 * @property tripId  to identify the trip
 * @property orderId to identify the order
 * @property storeId to identify the store
 * @property causeCodes to identify the selected causes
 * @property comments optional message given by driver as feedback
 */
public final class PostFeedback implements Serializable {
    private final String driverUserId;
    private final String tripId;
    private final String orderId;
    private final String storeId;
    /**
     * The sentiment is a plain string, and nothing in this class limits it to particular values.
     */
    private final String sentiment;
    /**
     * A HashSet keeps each cause code at most once and ignores order, so equals treats the same
     * codes in any order as equal.
     */
    private final HashSet<String> causeCodes;
    private final String comments;

    /**
     * Only tripId, orderId, sentiment and causeCodes are required, and a null for any of them
     * throws NullPointerException naming that argument. driverUserId, storeId and comments may be
     * null.
     */
    public PostFeedback(String driverUserId, String tripId, String orderId, String storeId, String sentiment, HashSet<String> causeCodes, String comments) {
        Objects.requireNonNull(tripId, "tripId");
        Objects.requireNonNull(orderId, "orderId");
        Objects.requireNonNull(sentiment, "sentiment");
        Objects.requireNonNull(causeCodes, "causeCodes");
        this.driverUserId = driverUserId;
        this.tripId = tripId;
        this.orderId = orderId;
        this.storeId = storeId;
        this.sentiment = sentiment;
        this.causeCodes = causeCodes;
        this.comments = comments;
    }

    /**
     * Returns the stored set itself, so adding or removing codes through it changes this object's
     * equals and hashCode. Avoid doing that while the object sits in a hash-based collection.
     */
    public final HashSet<String> getCauseCodes() {
        return this.causeCodes;
    }

    public final String getComments() {
        return this.comments;
    }

    public final String getDriverUserId() {
        return this.driverUserId;
    }

    public final String getOrderId() {
        return this.orderId;
    }

    public final String getSentiment() {
        return this.sentiment;
    }

    public final String getStoreId() {
        return this.storeId;
    }

    public final String getTripId() {
        return this.tripId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PostFeedback)) {
            return false;
        }
        PostFeedback feedback = (PostFeedback) o;
        return Objects.equals(driverUserId, feedback.driverUserId) && Objects.equals(tripId, feedback.tripId)
                && Objects.equals(orderId, feedback.orderId) && Objects.equals(storeId, feedback.storeId)
                && Objects.equals(sentiment, feedback.sentiment) && Objects.equals(causeCodes, feedback.causeCodes)
                && Objects.equals(comments, feedback.comments);
    }

    /**
     * Null fields add 0, and the others are folded in field order with 31 as the multiplier. With
     * every optional field null, the hash depends only on the four required values.
     */
    @Override
    public int hashCode() {
        int result = driverUserId != null ? driverUserId.hashCode() : 0;
        result = result * 31 + (tripId != null ? tripId.hashCode() : 0);
        result = result * 31 + (orderId != null ? orderId.hashCode() : 0);
        result = result * 31 + (storeId != null ? storeId.hashCode() : 0);
        result = result * 31 + (sentiment != null ? sentiment.hashCode() : 0);
        result = result * 31 + (causeCodes != null ? causeCodes.hashCode() : 0);
        result = result * 31 + (comments != null ? comments.hashCode() : 0);
        return result;
    }

    /**
     * The cause codes print in the HashSet's own iteration order, which need not match the order
     * they were added.
     */
    @Override
    public String toString() {
        return "PostFeedback(driverUserId=" + driverUserId + ", tripId=" + tripId + ", orderId=" + orderId
                + ", storeId=" + storeId + ", sentiment=" + sentiment + ", causeCodes=" + causeCodes
                + ", comments=" + comments + ")";
    }
}
