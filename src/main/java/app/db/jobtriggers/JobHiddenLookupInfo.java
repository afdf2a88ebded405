/*
 * Describes the JobHiddenLookup entity to ObjectBox through fixed metadata: four Property objects
 * built against the shared instance and gathered in allProperties in the order of their first
 * constructor number, plus a cursor factory and an id getter that reads the entity's id field. No
 * relation metadata is declared, so jobTargetId is held only as a plain long. Static fields
 * initialize top to bottom, so instance must stay above every Property that takes it.
 */
package app.db.jobtriggers;

import java.util.Date;

import net.brivovex.core.business.models.v2.JobHiddenLookup;
import net.brivovex.core.business.models.v2.JobHiddenLookupCursor;

/**
 * Static description of JobHiddenLookup for io.objectbox.EntityInfo. Every method returns a fixed value or a shared
 * static object, so repeated calls never allocate.
 */
public final class JobHiddenLookupInfo implements io.objectbox.EntityInfo<JobHiddenLookup> {

    /**
     * Created before the properties below because each Property constructor receives it; declared
     * lower, they would be handed null during class initialization.
     */
    public final static JobHiddenLookupInfo instance = new JobHiddenLookupInfo();

    public final static io.objectbox.Property<JobHiddenLookup> idProperty =
            new io.objectbox.Property<>(instance,
                    0, 1, long.class, "id", true, "id");

    public final static io.objectbox.Property<JobHiddenLookup> jobTargetIdProperty =
            new io.objectbox.Property<>(instance,
                    1, 2, long.class, "jobTargetId");

    public final static io.objectbox.Property<JobHiddenLookup> hiddenUntilDateTimeProperty =
            new io.objectbox.Property<>(instance,
                    2, 3, Date.class, "hiddenUntilDateTime");

    /**
     * Ordinal 3 pairs with second number 5, not 4: the second number does not track the position,
     * so each pair is kept exactly as written.
     */
    public final static io.objectbox.Property<JobHiddenLookup> hiddenByUserProperty =
            new io.objectbox.Property<>(instance,
                    3, 5, boolean.class, "hiddenByUser");

    /**
     * Index i holds the property whose first constructor number is i, from idProperty at 0 to
     * hiddenByUserProperty at 3, so a new property goes at the end with the next ordinal.
     */
    public final static io.objectbox.Property<JobHiddenLookup>[] allProperties =
            new io.objectbox.Property[]{idProperty, jobTargetIdProperty, hiddenUntilDateTimeProperty, hiddenByUserProperty};

    @Override
    public io.objectbox.Property<JobHiddenLookup>[] getAllProperties() {
        return allProperties;
    }

    @Override
    public Class<JobHiddenLookup> getEntityClass() {
        return JobHiddenLookup.class;
    }

    @Override
    public String getEntityName() {
        return "JobHiddenLookup";
    }

    @Override
    public io.objectbox.Property<JobHiddenLookup> getIdProperty() {
        return idProperty;
    }

    @Override
    public io.objectbox.internal.IdGetter<JobHiddenLookup> getIdGetter() {
        return idGetter;
    }


    @Override
    public io.objectbox.internal.CursorFactory<JobHiddenLookup> getCursorFactory() {
        return cursorFactory;
    }


    @Override
    public String getDbName() {
        return "JobHiddenLookup";
    }

    @Override
    public int getEntityId() {
        return 23;
    }

    public final static io.objectbox.internal.CursorFactory<JobHiddenLookup> cursorFactory = new JobHiddenLookupCursor.JobHiddenLookupCursorFactory();


    @SuppressWarnings("unused")
    public static final class JobHiddenLookupIdGetter implements io.objectbox.internal.IdGetter<JobHiddenLookup> {
        @Override
        public long getId(JobHiddenLookup object) {
            // Direct field read with no null check, so a null argument throws
            // NullPointerException.
            return object.id;
        }
    }

    public final static JobHiddenLookupIdGetter idGetter = new JobHiddenLookupIdGetter();

}
