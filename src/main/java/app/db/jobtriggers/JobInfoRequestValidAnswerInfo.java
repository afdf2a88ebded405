/*
 * Describes JobInfoRequestValidAnswer to ObjectBox: ten properties listed in allProperties by
 * their first constructor number, a cursor factory, an id getter and one to-one relation to
 * JobInfoRequest. That relation's key and ToOne are the same ones JobInfoRequestInfo reads to
 * build each request's jobInfoRequestValidAnswers list. Because fields are set in source order and
 * that class reads this one's instance and key while initializing, both stay above the relation.
 */
package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswer;
import net.brivovex.core.business.models.v2.JobInfoRequestValidAnswerCursor;

public final class JobInfoRequestValidAnswerInfo implements io.objectbox.EntityInfo<JobInfoRequestValidAnswer> {

    /**
     * Declared first so every Property below and the reverse relation in JobInfoRequestInfo
     * receive a non-null instance.
     */
    public final static JobInfoRequestValidAnswerInfo instance = new JobInfoRequestValidAnswerInfo();

    public final static io.objectbox.Property<JobInfoRequestValidAnswer> idProperty =
            new io.objectbox.Property<>(instance,
                    0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<JobInfoRequestValidAnswer> labelProperty =
            new io.objectbox.Property<>(instance,
                    1, 2, String.class, "label");

    public final static io.objectbox.Property<JobInfoRequestValidAnswer> valueProperty =
            new io.objectbox.Property<>(instance,
                    2, 3, String.class, "value");

    public final static io.objectbox.Property<JobInfoRequestValidAnswer> sortOrderProperty =
            new io.objectbox.Property<>(instance,
                    3, 4, int.class, "sortOrder");

    /**
     * The Property carries "standardImageURL", capitalized unlike this field's name;
     * largeImageUrlProperty does the same with "largeImageURL".
     */
    public final static io.objectbox.Property<JobInfoRequestValidAnswer> standardImageUrlProperty =
            new io.objectbox.Property<>(instance,
                    4, 5, String.class, "standardImageURL");

    public final static io.objectbox.Property<JobInfoRequestValidAnswer> standardImagePathProperty =
            new io.objectbox.Property<>(instance,
                    5, 6, String.class, "standardImagePath");

    public final static io.objectbox.Property<JobInfoRequestValidAnswer> largeImageUrlProperty =
            new io.objectbox.Property<>(instance,
                    6, 7, String.class, "largeImageURL");

    public final static io.objectbox.Property<JobInfoRequestValidAnswer> largeImagePathProperty =
            new io.objectbox.Property<>(instance,
                    7, 8, String.class, "largeImagePath");

    public final static io.objectbox.Property<JobInfoRequestValidAnswer> exclusiveProperty =
            new io.objectbox.Property<>(instance,
                    8, 9, boolean.class, "exclusive");

    /**
     * Only key property in this class, with ordinal 9 and second number 10, last in allProperties.
     */
    public final static io.objectbox.Property<JobInfoRequestValidAnswer> jobInfoRequestIdProperty =
            new io.objectbox.Property<>(instance,
                    9, 10, long.class, "jobInfoRequestId", true);

    /**
     * Element i has first number i, and the second is i + 1 throughout, from id (0, 1) to
     * jobInfoRequestId (9, 10).
     */
    public final static io.objectbox.Property<JobInfoRequestValidAnswer>[] allProperties =
            new io.objectbox.Property[]{idProperty, labelProperty, valueProperty, sortOrderProperty, standardImageUrlProperty, standardImagePathProperty, largeImageUrlProperty, largeImagePathProperty, exclusiveProperty, jobInfoRequestIdProperty};

    /**
     * Returns the one shared array, so any change a caller makes to it is seen by every other
     * caller.
     */
    @Override
    public io.objectbox.Property<JobInfoRequestValidAnswer>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<JobInfoRequestValidAnswer> getEntityClass() {
        return JobInfoRequestValidAnswer.class;
    }

    @Override
    public String getEntityName() {
        return "JobInfoRequestValidAnswer";
    }

    @Override
    public io.objectbox.Property<JobInfoRequestValidAnswer> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<JobInfoRequestValidAnswer> getIdGetter() {
        return idGetter;
    }


    @Override
    public io.objectbox.internal.CursorFactory<JobInfoRequestValidAnswer> getCursorFactory() {
        return cursorFactory;
    }


    @Override
    public String getDbName() {
        return "JobInfoRequestValidAnswer";
    }

    /**
     * Fixed number 5; each Info class here returns its own distinct value.
     */
    @Override
    public int getEntityId() {
        return 5;
    }

    public final static io.objectbox.internal.CursorFactory<JobInfoRequestValidAnswer> cursorFactory = new JobInfoRequestValidAnswerCursor.Factory();


    @SuppressWarnings("unused")
    public static final class JobInfoRequestValidAnswerIdGetter implements io.objectbox.internal.IdGetter<JobInfoRequestValidAnswer> {
        @Override
        public long getId(JobInfoRequestValidAnswer object) {
            // Direct field read; a null argument throws NullPointerException.
            return object.id;
        }
    }

    public final static JobInfoRequestValidAnswerIdGetter idGetter = new JobInfoRequestValidAnswerIdGetter();

    /**
     * Owning side of the valid-answer link; the getter's cast throws ClassCastException for any
     * object that is not a JobInfoRequestValidAnswer.
     */
    public final static io.objectbox.relation.RelationInfo<JobInfoRequestValidAnswer, JobInfoRequest> jobInfoRequestRelation =
            new io.objectbox.relation.RelationInfo<>(instance, JobInfoRequestInfo.instance, jobInfoRequestIdProperty, new io.objectbox.internal.ToOneGetter() {
                @Override
                public ToOne getToOne(Object entity) {
                    return ((JobInfoRequestValidAnswer) entity).jobInfoRequest;
                }
            });
}
