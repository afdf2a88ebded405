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

/**
 * Holds the static Job metadata used below: the id getter, the cursor factory, the property list
 * and the relations to display groups, info requests, responses and the three trigger types.
 */
public final class JobEntityInfo implements r1.a.c<Job> {
  public static final JobIdGetter idGetter = new JobEntityInfo.JobIdGetter();
  public static final r1.a.g.a<Job> cursorFactory = new JobCursor.JobCursorFactory();
  /**
   * Keep this above the static block. Java runs static initializers in text order, and every
   * property and relation below receives INSTANCE, which would still be null if this moved down.
   */
  public static final JobEntityInfo INSTANCE = new JobEntityInfo();
  public static final r1.a.k.b<Job, JobDisplayGroup> jobDisplayGroupRelation;
  public static final r1.a.k.b<Job, JobInfoRequest> jobInfoRequestRelation;
  public static final r1.a.k.b<Job, JobInfoRequestResponse> jobInfoRequestResponseRelation;
  public static final r1.a.k.b<Job, JobTriggerDateTime> jobTriggerDateTimeRelation;
  public static final r1.a.k.b<Job, JobTriggerBeaconRegion> jobTriggerBeaconRegionRelation;
  public static final r1.a.k.b<Job, JobTriggerGeoRegion> jobTriggerGeoRegionRelation;
  public static final r1.a.f<Job> idProperty;
  public static final r1.a.f<Job> jobIdProperty;
  public static final r1.a.f<Job> jobTargetIdProperty;
  public static final r1.a.f<Job> objectiveIdProperty;
  public static final r1.a.f<Job> masterObjectiveIdProperty;
  public static final r1.a.f<Job> responseGroupIdProperty;
  public static final r1.a.f<Job> statusProperty;
  public static final r1.a.f<Job> sortOrderProperty;
  public static final r1.a.f<Job> startDateTimeProperty;
  public static final r1.a.f<Job> stopDateTimeProperty;
  public static final r1.a.f<Job> expireDateTimeProperty;
  public static final r1.a.f<Job> reservedDateTimeProperty;
  public static final r1.a.f<Job> reserveStartDateTimeProperty;
  public static final r1.a.f<Job> reserveStopDateTimeProperty;
  public static final r1.a.f<Job> executeStartDateTimeProperty;
  public static final r1.a.f<Job> executeStopDateTimeProperty;
  public static final r1.a.f<Job> nameLine1Property;
  public static final r1.a.f<Job> nameLine2Property;
  public static final r1.a.f<Job> nameLine3Property;
  public static final r1.a.f<Job> nameLine4Property;
  public static final r1.a.f<Job> jobDetailInstructionsProperty;
  public static final r1.a.f<Job> timeAllowedProperty;
  public static final r1.a.f<Job> estimatedCompletionTimeProperty;
  public static final r1.a.f<Job> latitudeProperty;
  public static final r1.a.f<Job> longitudeProperty;
  public static final r1.a.f<Job> distanceProperty;
  public static final r1.a.f<Job> bountyProperty;
  public static final r1.a.f<Job> ticketValueProperty;
  public static final r1.a.f<Job> travelRequiredProperty;
  public static final r1.a.f<Job> distanceVisibleProperty;
  public static final r1.a.f<Job> locationRequiredToReserveProperty;
  public static final r1.a.f<Job> shownOnMapProperty;
  public static final r1.a.f<Job> allowedToChangeAnswersProperty;
  public static final r1.a.f<Job> ticketJobProperty;
  public static final r1.a.f<Job> previewProperty;
  public static final r1.a.f<Job> showingAllQuestionsProperty;
  public static final r1.a.f<Job> audioRequiredProperty;
  public static final r1.a.f<Job> photoRequiredProperty;
  public static final r1.a.f<Job> videoRequiredProperty;
  public static final r1.a.f<Job> factDataRequiredProperty;
  public static final r1.a.f<Job> shownOnListViewProperty;
  public static final r1.a.f<Job> customDataProperty;
  public static final r1.a.f<Job> jobDisplayGroupIdProperty;
  public static final r1.a.f<Job>[] allProperties;

  @Override
  public r1.a.g.b<Job> i() {
    return idGetter;
  }

  @Override
  public r1.a.f<Job>[] k() {
    return allProperties;
  }

  @Override
  public Class<Job> l() {
    return Job.class;
  }

  @Override
  public r1.a.g.a<Job> o() {
    return cursorFactory;
  }

  @Override
  public int t() {
    // Returns 1. The sibling types in this package return 11, 12, 13 and 14, so no two shown types
    // share a value.
    return 1;
  }

  @Override
  public String n() {
    return "Job";
  }

  /**
   * Returns the same string as n().
   */
  @Override
  public String q() {
    return "Job";
  }

  static {
    // The first number counts 0, 1, 2… in declaration order and equals the position in
    // allProperties. The second number tracks first+1 only up to timeAllowed (21, 22), so never
    // compute it.
    idProperty = new r1.a.f<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    jobIdProperty = new r1.a.f<>(INSTANCE, 1, 2, Long.TYPE, "jobId");
    jobTargetIdProperty = new r1.a.f<>(INSTANCE, 2, 3, Long.TYPE, "jobTargetId");
    objectiveIdProperty = new r1.a.f<>(INSTANCE, 3, 4, Long.TYPE, "objectiveId");
    masterObjectiveIdProperty = new r1.a.f<>(INSTANCE, 4, 5, Long.TYPE, "masterObjectiveId");
    responseGroupIdProperty = new r1.a.f<>(INSTANCE, 5, 6, Long.TYPE, "responseGroupId");
    statusProperty = new r1.a.f<>(INSTANCE, 6, 7, Integer.TYPE, "status");
    sortOrderProperty = new r1.a.f<>(INSTANCE, 7, 8, Long.TYPE, "sortOrder");
    startDateTimeProperty = new r1.a.f<>(INSTANCE, 8, 9, Date.class, "startDateTime");
    stopDateTimeProperty = new r1.a.f<>(INSTANCE, 9, 10, Date.class, "stopDateTime");
    expireDateTimeProperty = new r1.a.f<>(INSTANCE, 10, 11, Date.class, "expireDateTime");
    reservedDateTimeProperty = new r1.a.f<>(INSTANCE, 11, 12, Date.class, "reservedDateTime");
    reserveStartDateTimeProperty = new r1.a.f<>(INSTANCE, 12, 13, Date.class, "reserveStartDateTime");
    reserveStopDateTimeProperty = new r1.a.f<>(INSTANCE, 13, 14, Date.class, "reserveStopDateTime");
    executeStartDateTimeProperty = new r1.a.f<>(INSTANCE, 14, 15, Date.class, "executeStartDateTime");
    executeStopDateTimeProperty = new r1.a.f<>(INSTANCE, 15, 16, Date.class, "executeStopDateTime");
    nameLine1Property = new r1.a.f<>(INSTANCE, 16, 17, String.class, "nameLine1");
    nameLine2Property = new r1.a.f<>(INSTANCE, 17, 18, String.class, "nameLine2");
    nameLine3Property = new r1.a.f<>(INSTANCE, 18, 19, String.class, "nameLine3");
    nameLine4Property = new r1.a.f<>(INSTANCE, 19, 20, String.class, "nameLine4");
    jobDetailInstructionsProperty = new r1.a.f<>(INSTANCE, 20, 21, String.class, "jobDetailInstructions");
    timeAllowedProperty = new r1.a.f<>(INSTANCE, 21, 22, Long.TYPE, "timeAllowed");
    // The second number is 45 here, not 23. From this point the pairs stop following first+1:
    // latitude next is 23/23.
    estimatedCompletionTimeProperty = new r1.a.f<>(INSTANCE, 22, 45, Integer.TYPE, "estimatedCompletionTime");
    latitudeProperty = new r1.a.f<>(INSTANCE, 23, 23, Double.TYPE, "latitude");
    longitudeProperty = new r1.a.f<>(INSTANCE, 24, 24, Double.TYPE, "longitude");
    distanceProperty = new r1.a.f<>(INSTANCE, 25, 25, Double.TYPE, "distance");
    bountyProperty = new r1.a.f<>(INSTANCE, 26, 26, Double.TYPE, "bounty");
    ticketValueProperty = new r1.a.f<>(INSTANCE, 27, 27, Integer.TYPE, "ticketValue");
    travelRequiredProperty = new r1.a.f<>(INSTANCE, 28, 28, Boolean.TYPE, "travelRequired");
    distanceVisibleProperty = new r1.a.f<>(INSTANCE, 29, 29, Boolean.TYPE, "distanceVisible");
    locationRequiredToReserveProperty = new r1.a.f<>(INSTANCE, 30, 30, Boolean.TYPE, "locationRequiredToReserve");
    shownOnMapProperty = new r1.a.f<>(INSTANCE, 31, 31, Boolean.TYPE, "shownOnMap");
    allowedToChangeAnswersProperty = new r1.a.f<>(INSTANCE, 32, 32, Boolean.TYPE, "allowedToChangeAnswers");
    ticketJobProperty = new r1.a.f<>(INSTANCE, 33, 33, Boolean.TYPE, "ticketJob");
    previewProperty = new r1.a.f<>(INSTANCE, 34, 34, Boolean.TYPE, "preview");
    showingAllQuestionsProperty = new r1.a.f<>(INSTANCE, 35, 35, Boolean.TYPE, "showingAllQuestions");
    audioRequiredProperty = new r1.a.f<>(INSTANCE, 36, 36, Boolean.TYPE, "audioRequired");
    photoRequiredProperty = new r1.a.f<>(INSTANCE, 37, 37, Boolean.TYPE, "photoRequired");
    videoRequiredProperty = new r1.a.f<>(INSTANCE, 38, 38, Boolean.TYPE, "videoRequired");
    factDataRequiredProperty = new r1.a.f<>(INSTANCE, 39, 39, Boolean.TYPE, "factDataRequired");
    // The second numbers 44, 40 and 41 on this line and the next two are out of sequence. Keep
    // every pair exactly as written.
    shownOnListViewProperty = new r1.a.f<>(INSTANCE, 40, 44, Boolean.TYPE, "shownOnListView");
    customDataProperty = new r1.a.f<>(INSTANCE, 41, 40, String.class, "customData");
    // This carries the extra true flag, as profileQuestionIdProperty does elsewhere.
    // jobDisplayGroupRelation is built on this property.
    jobDisplayGroupIdProperty = new r1.a.f<>(INSTANCE, 42, 41, Long.TYPE, "jobDisplayGroupId", true);
    // Build this only after every property is assigned; an earlier array would hold nulls. Entries
    // follow the first constructor number, 0 through 42, and the array has 43 entries.
    allProperties = new r1.a.f[]{idProperty, jobIdProperty, jobTargetIdProperty, objectiveIdProperty, masterObjectiveIdProperty, responseGroupIdProperty, statusProperty, sortOrderProperty, startDateTimeProperty, stopDateTimeProperty, expireDateTimeProperty, reservedDateTimeProperty, reserveStartDateTimeProperty, reserveStopDateTimeProperty, executeStartDateTimeProperty, executeStopDateTimeProperty, nameLine1Property, nameLine2Property, nameLine3Property, nameLine4Property, jobDetailInstructionsProperty, timeAllowedProperty, estimatedCompletionTimeProperty, latitudeProperty, longitudeProperty, distanceProperty, bountyProperty, ticketValueProperty, travelRequiredProperty, distanceVisibleProperty, locationRequiredToReserveProperty, shownOnMapProperty, allowedToChangeAnswersProperty, ticketJobProperty, previewProperty, showingAllQuestionsProperty, audioRequiredProperty, photoRequiredProperty, videoRequiredProperty, factDataRequiredProperty, shownOnListViewProperty, customDataProperty, jobDisplayGroupIdProperty};
    // This is the only relation keyed by a property of Job itself. It reads Job.jobDisplayGroup.
    jobDisplayGroupRelation = new r1.a.k.b<>(INSTANCE, JobDisplayGroupEntityInfo.INSTANCE, jobDisplayGroupIdProperty, new r1.a.g.g<Job>() {
      @Override
      public ToOne<JobDisplayGroup> m(Job object) {
        return object.jobDisplayGroup;
      }
    });
    // This is keyed by jobIdProperty on the JobInfoRequest side and reads each request's job
    // field. The four relations after it use the same shape for responses, date-time, beacon and
    // geo triggers.
    jobInfoRequestRelation = new r1.a.k.b<>(INSTANCE, JobInfoRequestInfo.INSTANCE, new r1.a.g.f<Job>() {
    }, JobInfoRequestInfo.jobIdProperty, new r1.a.g.g<JobInfoRequest>() {
      @Override
      public ToOne<Job> m(JobInfoRequest object) {
        return object.job;
      }
    });
    jobInfoRequestResponseRelation = new r1.a.k.b<>(INSTANCE, JobInfoRequestResponseInfo.INSTANCE, new r1.a.g.f<Job>() {
    }, JobInfoRequestResponseInfo.jobIdProperty, new r1.a.g.g<JobInfoRequestResponse>() {
      @Override
      public ToOne<Job> m(JobInfoRequestResponse object) {
        return object.job;
      }
    });
    jobTriggerDateTimeRelation = new r1.a.k.b<>(INSTANCE, JobTriggerDateTimeInfo.INSTANCE, new r1.a.g.f<Job>() {
    }, JobTriggerDateTimeInfo.jobIdProperty, new r1.a.g.g<JobTriggerDateTime>() {
      @Override
      public ToOne<Job> m(JobTriggerDateTime object) {
        return object.job;
      }
    });
    jobTriggerBeaconRegionRelation = new r1.a.k.b<>(INSTANCE, JobTriggerBeaconRegionInfo.INSTANCE, new r1.a.g.f<Job>() {
    }, JobTriggerBeaconRegionInfo.jobIdProperty, new r1.a.g.g<JobTriggerBeaconRegion>() {
      @Override
      public ToOne<Job> m(JobTriggerBeaconRegion object) {
        return object.job;
      }
    });
    jobTriggerGeoRegionRelation = new r1.a.k.b<>(INSTANCE, JobTriggerGeoRegionInfo.INSTANCE, new r1.a.g.f<Job>() {
    }, JobTriggerGeoRegionInfo.jobIdProperty, new r1.a.g.g<JobTriggerGeoRegion>() {
      @Override
      public ToOne<Job> m(JobTriggerGeoRegion object) {
        return object.job;
      }
    });
  }

  public static final class JobIdGetter implements r1.a.g.b<Job> {
    @Override
    public long a(Job job) {
      // Reads the raw id field, so a null Job throws NullPointerException.
      return job.id;
    }
  }
}
