/*
 * Describes the Job entity to ObjectBox: its class, its 43 stored columns, how to read a Job's id,
 * which cursor factory to use, and six relations. One relation links to a display group; five are
 * to-many links to info requests, responses and three kinds of trigger. Every member is static and
 * built once when the class loads, and the instance methods only return those values. The static
 * block has a fixed order: it creates the column Property objects, then gathers them into
 * allProperties, then builds the relations, which need the foreign-key property to exist already.
 */
package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import java.util.Date;

import net.brivovex.core.business.models.v2.Job;
import net.brivovex.core.business.models.v2.JobCursor;
import net.brivovex.core.business.models.v2.JobDisplayGroup;
import net.brivovex.core.business.models.v2.JobInfoRequest;
import net.brivovex.core.business.models.v2.JobInfoRequestResponse;
import net.brivovex.core.business.models.v2.JobTriggerBeaconRegion;
import net.brivovex.core.business.models.v2.JobTriggerDateTime;
import net.brivovex.core.business.models.v2.JobTriggerGeoRegion;

public final class JobEntityInfo implements io.objectbox.EntityInfo<Job> {
  /**
   * Returned by getIdGetter. It is a stateless singleton shared by every caller.
   */
  public static final JobIdGetter idGetter = new JobEntityInfo.JobIdGetter();
  /**
   * ObjectBox uses this factory to create the cursor that accesses Job rows. getCursorFactory
   * returns it.
   */
  public static final io.objectbox.internal.CursorFactory<Job> cursorFactory = new JobCursor.JobCursorFactory();
  /**
   * Static initializers run in textual order, so INSTANCE exists before the static block passes it
   * to every Property and RelationInfo. If it were declared after that block, they would all
   * receive null.
   */
  public static final JobEntityInfo INSTANCE = new JobEntityInfo();
  /**
   * The first relation is a to-one link keyed by jobDisplayGroupIdProperty. The five after it are
   * to-many links that find their children through each child type's own jobId column.
   */
  public static final io.objectbox.relation.RelationInfo<Job, JobDisplayGroup> jobDisplayGroupRelation;
  public static final io.objectbox.relation.RelationInfo<Job, JobInfoRequest> jobInfoRequestRelation;
  public static final io.objectbox.relation.RelationInfo<Job, JobInfoRequestResponse> jobInfoRequestResponseRelation;
  public static final io.objectbox.relation.RelationInfo<Job, JobTriggerDateTime> jobTriggerDateTimeRelation;
  public static final io.objectbox.relation.RelationInfo<Job, JobTriggerBeaconRegion> jobTriggerBeaconRegionRelation;
  public static final io.objectbox.relation.RelationInfo<Job, JobTriggerGeoRegion> jobTriggerGeoRegionRelation;
  /**
   * There is one column descriptor per stored Job field, for use in query conditions and ordering.
   * All are final but assigned in the static block, not at declaration.
   */
  public static final io.objectbox.Property<Job> idProperty;
  public static final io.objectbox.Property<Job> jobIdProperty;
  public static final io.objectbox.Property<Job> jobTargetIdProperty;
  public static final io.objectbox.Property<Job> objectiveIdProperty;
  public static final io.objectbox.Property<Job> masterObjectiveIdProperty;
  public static final io.objectbox.Property<Job> responseGroupIdProperty;
  public static final io.objectbox.Property<Job> statusProperty;
  public static final io.objectbox.Property<Job> sortOrderProperty;
  public static final io.objectbox.Property<Job> startDateTimeProperty;
  public static final io.objectbox.Property<Job> stopDateTimeProperty;
  public static final io.objectbox.Property<Job> expireDateTimeProperty;
  public static final io.objectbox.Property<Job> reservedDateTimeProperty;
  public static final io.objectbox.Property<Job> reserveStartDateTimeProperty;
  public static final io.objectbox.Property<Job> reserveStopDateTimeProperty;
  public static final io.objectbox.Property<Job> executeStartDateTimeProperty;
  public static final io.objectbox.Property<Job> executeStopDateTimeProperty;
  public static final io.objectbox.Property<Job> nameLine1Property;
  public static final io.objectbox.Property<Job> nameLine2Property;
  public static final io.objectbox.Property<Job> nameLine3Property;
  public static final io.objectbox.Property<Job> nameLine4Property;
  public static final io.objectbox.Property<Job> jobDetailInstructionsProperty;
  public static final io.objectbox.Property<Job> timeAllowedProperty;
  public static final io.objectbox.Property<Job> estimatedCompletionTimeProperty;
  public static final io.objectbox.Property<Job> latitudeProperty;
  public static final io.objectbox.Property<Job> longitudeProperty;
  public static final io.objectbox.Property<Job> distanceProperty;
  public static final io.objectbox.Property<Job> bountyProperty;
  public static final io.objectbox.Property<Job> ticketValueProperty;
  public static final io.objectbox.Property<Job> travelRequiredProperty;
  public static final io.objectbox.Property<Job> distanceVisibleProperty;
  public static final io.objectbox.Property<Job> locationRequiredToReserveProperty;
  public static final io.objectbox.Property<Job> shownOnMapProperty;
  public static final io.objectbox.Property<Job> allowedToChangeAnswersProperty;
  public static final io.objectbox.Property<Job> ticketJobProperty;
  public static final io.objectbox.Property<Job> previewProperty;
  public static final io.objectbox.Property<Job> showingAllQuestionsProperty;
  public static final io.objectbox.Property<Job> audioRequiredProperty;
  public static final io.objectbox.Property<Job> photoRequiredProperty;
  public static final io.objectbox.Property<Job> videoRequiredProperty;
  public static final io.objectbox.Property<Job> factDataRequiredProperty;
  public static final io.objectbox.Property<Job> shownOnListViewProperty;
  public static final io.objectbox.Property<Job> customDataProperty;
  public static final io.objectbox.Property<Job> jobDisplayGroupIdProperty;
  /**
   * Holds all 43 columns. Each property's first constructor argument equals its index in this
   * array.
   */
  public static final io.objectbox.Property<Job>[] allProperties;

  @Override
  public io.objectbox.Property<Job> getIdProperty() {
    // Returns the descriptor for the id column. ObjectBox treats that column as the entity's
    // primary key.
    return idProperty;
  }

  @Override
  public io.objectbox.internal.IdGetter<Job> getIdGetter() {
    return idGetter;
  }

  @Override
  public io.objectbox.Property<Job>[] getAllProperties() {
    // Returns the shared array itself rather than a copy, so callers must not modify its contents.
    return allProperties;
  }

  @Override
  public Class<Job> getEntityClass() {
    // Gives ObjectBox the model class that the cursor and getters below read and write.
    return Job.class;
  }

  @Override
  public io.objectbox.internal.CursorFactory<Job> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public int getEntityId() {
    // The model assigns this entity id 1, and the other entity infos in this package use 11 to 14.
    // Each entity therefore has its own number, and that number should not be reused.
    return 1;
  }

  @Override
  public String getEntityName() {
    // Both the entity name and the database name are "Job".
    return "Job";
  }

  @Override
  public String getDbName() {
    return "Job";
  }

  static {
    // The arguments are: the ordinal (the position in allProperties), the property id, the Java
    // type, and the field name. The id column also passes true and a database name.
    idProperty = new io.objectbox.Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    jobIdProperty = new io.objectbox.Property<>(INSTANCE, 1, 2, Long.TYPE, "jobId");
    jobTargetIdProperty = new io.objectbox.Property<>(INSTANCE, 2, 3, Long.TYPE, "jobTargetId");
    objectiveIdProperty = new io.objectbox.Property<>(INSTANCE, 3, 4, Long.TYPE, "objectiveId");
    masterObjectiveIdProperty = new io.objectbox.Property<>(INSTANCE, 4, 5, Long.TYPE, "masterObjectiveId");
    responseGroupIdProperty = new io.objectbox.Property<>(INSTANCE, 5, 6, Long.TYPE, "responseGroupId");
    // Long.TYPE, Integer.TYPE, Double.TYPE and Boolean.TYPE are the primitive class tokens, so
    // these Job fields can never hold null.
    statusProperty = new io.objectbox.Property<>(INSTANCE, 6, 7, Integer.TYPE, "status");
    sortOrderProperty = new io.objectbox.Property<>(INSTANCE, 7, 8, Long.TYPE, "sortOrder");
    // The Date and String columns are object types, so the Job fields behind them can be null,
    // unlike the primitive columns.
    startDateTimeProperty = new io.objectbox.Property<>(INSTANCE, 8, 9, Date.class, "startDateTime");
    stopDateTimeProperty = new io.objectbox.Property<>(INSTANCE, 9, 10, Date.class, "stopDateTime");
    expireDateTimeProperty = new io.objectbox.Property<>(INSTANCE, 10, 11, Date.class, "expireDateTime");
    reservedDateTimeProperty = new io.objectbox.Property<>(INSTANCE, 11, 12, Date.class, "reservedDateTime");
    reserveStartDateTimeProperty = new io.objectbox.Property<>(INSTANCE, 12, 13, Date.class, "reserveStartDateTime");
    reserveStopDateTimeProperty = new io.objectbox.Property<>(INSTANCE, 13, 14, Date.class, "reserveStopDateTime");
    executeStartDateTimeProperty = new io.objectbox.Property<>(INSTANCE, 14, 15, Date.class, "executeStartDateTime");
    executeStopDateTimeProperty = new io.objectbox.Property<>(INSTANCE, 15, 16, Date.class, "executeStopDateTime");
    nameLine1Property = new io.objectbox.Property<>(INSTANCE, 16, 17, String.class, "nameLine1");
    nameLine2Property = new io.objectbox.Property<>(INSTANCE, 17, 18, String.class, "nameLine2");
    nameLine3Property = new io.objectbox.Property<>(INSTANCE, 18, 19, String.class, "nameLine3");
    nameLine4Property = new io.objectbox.Property<>(INSTANCE, 19, 20, String.class, "nameLine4");
    jobDetailInstructionsProperty = new io.objectbox.Property<>(INSTANCE, 20, 21, String.class, "jobDetailInstructions");
    timeAllowedProperty = new io.objectbox.Property<>(INSTANCE, 21, 22, Long.TYPE, "timeAllowed");
    // Here the ordinal and the property id differ (22 against 45), as they do for shownOnListView
    // (40 against 44), customData (41 against 40) and jobDisplayGroupId (42 against 41). Because
    // ordinals follow field order, neither number can be computed from the other.
    estimatedCompletionTimeProperty = new io.objectbox.Property<>(INSTANCE, 22, 45, Integer.TYPE, "estimatedCompletionTime");
    latitudeProperty = new io.objectbox.Property<>(INSTANCE, 23, 23, Double.TYPE, "latitude");
    longitudeProperty = new io.objectbox.Property<>(INSTANCE, 24, 24, Double.TYPE, "longitude");
    distanceProperty = new io.objectbox.Property<>(INSTANCE, 25, 25, Double.TYPE, "distance");
    bountyProperty = new io.objectbox.Property<>(INSTANCE, 26, 26, Double.TYPE, "bounty");
    ticketValueProperty = new io.objectbox.Property<>(INSTANCE, 27, 27, Integer.TYPE, "ticketValue");
    travelRequiredProperty = new io.objectbox.Property<>(INSTANCE, 28, 28, Boolean.TYPE, "travelRequired");
    distanceVisibleProperty = new io.objectbox.Property<>(INSTANCE, 29, 29, Boolean.TYPE, "distanceVisible");
    locationRequiredToReserveProperty = new io.objectbox.Property<>(INSTANCE, 30, 30, Boolean.TYPE, "locationRequiredToReserve");
    shownOnMapProperty = new io.objectbox.Property<>(INSTANCE, 31, 31, Boolean.TYPE, "shownOnMap");
    allowedToChangeAnswersProperty = new io.objectbox.Property<>(INSTANCE, 32, 32, Boolean.TYPE, "allowedToChangeAnswers");
    ticketJobProperty = new io.objectbox.Property<>(INSTANCE, 33, 33, Boolean.TYPE, "ticketJob");
    previewProperty = new io.objectbox.Property<>(INSTANCE, 34, 34, Boolean.TYPE, "preview");
    showingAllQuestionsProperty = new io.objectbox.Property<>(INSTANCE, 35, 35, Boolean.TYPE, "showingAllQuestions");
    audioRequiredProperty = new io.objectbox.Property<>(INSTANCE, 36, 36, Boolean.TYPE, "audioRequired");
    photoRequiredProperty = new io.objectbox.Property<>(INSTANCE, 37, 37, Boolean.TYPE, "photoRequired");
    videoRequiredProperty = new io.objectbox.Property<>(INSTANCE, 38, 38, Boolean.TYPE, "videoRequired");
    factDataRequiredProperty = new io.objectbox.Property<>(INSTANCE, 39, 39, Boolean.TYPE, "factDataRequired");
    shownOnListViewProperty = new io.objectbox.Property<>(INSTANCE, 40, 44, Boolean.TYPE, "shownOnListView");
    customDataProperty = new io.objectbox.Property<>(INSTANCE, 41, 40, String.class, "customData");
    // This is the foreign key for the display-group link and is created with a trailing true flag.
    // It must be assigned before jobDisplayGroupRelation reads it below, otherwise the relation
    // would get null.
    jobDisplayGroupIdProperty = new io.objectbox.Property<>(INSTANCE, 42, 41, Long.TYPE, "jobDisplayGroupId", true);
    // Java forbids creating an array of a generic type, so a raw Property array is built and
    // assigned unchecked. Its elements are listed in ordinal order, 0 through 42.
    allProperties = new io.objectbox.Property[]{idProperty, jobIdProperty, jobTargetIdProperty, objectiveIdProperty, masterObjectiveIdProperty, responseGroupIdProperty, statusProperty, sortOrderProperty, startDateTimeProperty, stopDateTimeProperty, expireDateTimeProperty, reservedDateTimeProperty, reserveStartDateTimeProperty, reserveStopDateTimeProperty, executeStartDateTimeProperty, executeStopDateTimeProperty, nameLine1Property, nameLine2Property, nameLine3Property, nameLine4Property, jobDetailInstructionsProperty, timeAllowedProperty, estimatedCompletionTimeProperty, latitudeProperty, longitudeProperty, distanceProperty, bountyProperty, ticketValueProperty, travelRequiredProperty, distanceVisibleProperty, locationRequiredToReserveProperty, shownOnMapProperty, allowedToChangeAnswersProperty, ticketJobProperty, previewProperty, showingAllQuestionsProperty, audioRequiredProperty, photoRequiredProperty, videoRequiredProperty, factDataRequiredProperty, shownOnListViewProperty, customDataProperty, jobDisplayGroupIdProperty};
    // To-one relation: ObjectBox reaches the Job's jobDisplayGroup ToOne through this getter, and
    // the link is keyed by jobDisplayGroupIdProperty.
    jobDisplayGroupRelation = new io.objectbox.relation.RelationInfo<>(INSTANCE, JobDisplayGroupEntityInfo.INSTANCE, jobDisplayGroupIdProperty, new io.objectbox.internal.ToOneGetter<Job, JobDisplayGroup>() {
      @Override
      public ToOne<JobDisplayGroup> getToOne(Job object) {
        return object.jobDisplayGroup;
      }
    });
    // To-many backlink: the source list is Job.jobInfoRequests, and children are matched on
    // JobInfoRequestInfo.jobIdProperty. The second getter exposes each child's job ToOne as the
    // reverse side, and the four relations after this one use the same shape with their own child
    // types.
    jobInfoRequestRelation = new io.objectbox.relation.RelationInfo<>(INSTANCE, JobInfoRequestInfo.instance, new io.objectbox.internal.ToManyGetter<Job, JobInfoRequest>() {
      @Override
      public java.util.List<JobInfoRequest> getToMany(Job entity) {
        return entity.jobInfoRequests;
      }
    }, JobInfoRequestInfo.jobIdProperty, new io.objectbox.internal.ToOneGetter<JobInfoRequest, Job>() {
      @Override
      public ToOne<Job> getToOne(JobInfoRequest object) {
        return object.job;
      }
    });
    // The responses list is matched by the response type's jobId column and points back through
    // its job field.
    jobInfoRequestResponseRelation = new io.objectbox.relation.RelationInfo<>(INSTANCE, JobInfoRequestResponseInfo.instance, new io.objectbox.internal.ToManyGetter<Job, JobInfoRequestResponse>() {
      @Override
      public java.util.List<JobInfoRequestResponse> getToMany(Job entity) {
        return entity.jobInfoRequestResponses;
      }
    }, JobInfoRequestResponseInfo.jobIdProperty, new io.objectbox.internal.ToOneGetter<JobInfoRequestResponse, Job>() {
      @Override
      public ToOne<Job> getToOne(JobInfoRequestResponse object) {
        return object.job;
      }
    });
    // Date-time triggers use the same backlink pattern, keyed by
    // JobTriggerDateTimeInfo.jobIdProperty.
    jobTriggerDateTimeRelation = new io.objectbox.relation.RelationInfo<>(INSTANCE, JobTriggerDateTimeInfo.instance, new io.objectbox.internal.ToManyGetter<Job, JobTriggerDateTime>() {
      @Override
      public java.util.List<JobTriggerDateTime> getToMany(Job entity) {
        return entity.jobTriggerDateTimes;
      }
    }, JobTriggerDateTimeInfo.jobIdProperty, new io.objectbox.internal.ToOneGetter<JobTriggerDateTime, Job>() {
      @Override
      public ToOne<Job> getToOne(JobTriggerDateTime object) {
        return object.job;
      }
    });
    // Beacon-region triggers link to the Job the same way, through their own jobId column and job
    // ToOne.
    jobTriggerBeaconRegionRelation = new io.objectbox.relation.RelationInfo<>(INSTANCE, JobTriggerBeaconRegionInfo.instance, new io.objectbox.internal.ToManyGetter<Job, JobTriggerBeaconRegion>() {
      @Override
      public java.util.List<JobTriggerBeaconRegion> getToMany(Job entity) {
        return entity.jobTriggerBeaconRegions;
      }
    }, JobTriggerBeaconRegionInfo.jobIdProperty, new io.objectbox.internal.ToOneGetter<JobTriggerBeaconRegion, Job>() {
      @Override
      public ToOne<Job> getToOne(JobTriggerBeaconRegion object) {
        return object.job;
      }
    });
    // Geo-region triggers complete the three trigger relations, again matched by their jobId
    // column.
    jobTriggerGeoRegionRelation = new io.objectbox.relation.RelationInfo<>(INSTANCE, JobTriggerGeoRegionInfo.instance, new io.objectbox.internal.ToManyGetter<Job, JobTriggerGeoRegion>() {
      @Override
      public java.util.List<JobTriggerGeoRegion> getToMany(Job entity) {
        return entity.jobTriggerGeoRegions;
      }
    }, JobTriggerGeoRegionInfo.jobIdProperty, new io.objectbox.internal.ToOneGetter<JobTriggerGeoRegion, Job>() {
      @Override
      public ToOne<Job> getToOne(JobTriggerGeoRegion object) {
        return object.job;
      }
    });
  }

  /**
   * Reads the primary key straight from the Job's id field. getIdGetter hands out the single
   * shared instance.
   */
  public static final class JobIdGetter implements io.objectbox.internal.IdGetter<Job> {
    @Override
    public long getId(Job job) {
      return job.id;
    }
  }
}
