/*
 * Describes the Statistic entity to ObjectBox: an id, three long counters (score, completed jobs
 * and accepted jobs) and a to-many relation to StatisticJob rows. Everything is static and
 * initialized once when the class loads. The static block assigns the columns, then allProperties,
 * then the relation.
 */
package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.Statistic;
import net.brivovex.core.business.models.v2.StatisticCursor;
import net.brivovex.core.business.models.v2.StatisticJob;

public final class StatisticEntityInfo implements io.objectbox.EntityInfo<Statistic> {
  public static final StatisticIdGetter idGetter = new StatisticEntityInfo.StatisticIdGetter();
  public static final io.objectbox.internal.CursorFactory<Statistic> cursorFactory = new StatisticCursor.StatisticCursorFactory();
  /**
   * Declared before the static block so that it is non-null when passed to each Property and the
   * RelationInfo.
   */
  public static final StatisticEntityInfo INSTANCE = new StatisticEntityInfo();
  public static final io.objectbox.relation.RelationInfo<Statistic, StatisticJob> statisticJobRelation;
  public static final io.objectbox.Property<Statistic> idProperty;
  public static final io.objectbox.Property<Statistic> scoreProperty;
  public static final io.objectbox.Property<Statistic> completedJobsProperty;
  public static final io.objectbox.Property<Statistic> acceptedJobsProperty;
  public static final io.objectbox.Property<Statistic>[] allProperties;

  @Override
  public io.objectbox.Property<Statistic> getIdProperty() {
    return idProperty;
  }

  @Override
  public io.objectbox.internal.IdGetter<Statistic> getIdGetter() {
    return idGetter;
  }

  @Override
  public io.objectbox.Property<Statistic>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public Class<Statistic> getEntityClass() {
    return Statistic.class;
  }

  @Override
  public io.objectbox.internal.CursorFactory<Statistic> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public int getEntityId() {
    // Entity id 12 in the model.
    return 12;
  }

  @Override
  public String getEntityName() {
    return "Statistic";
  }

  @Override
  public String getDbName() {
    return "Statistic";
  }

  static {
    idProperty = new io.objectbox.Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    // All three counters are primitive long columns, so they can never be null.
    scoreProperty = new io.objectbox.Property<>(INSTANCE, 1, 2, Long.TYPE, "score");
    completedJobsProperty = new io.objectbox.Property<>(INSTANCE, 2, 3, Long.TYPE, "completedJobs");
    acceptedJobsProperty = new io.objectbox.Property<>(INSTANCE, 3, 4, Long.TYPE, "acceptedJobs");
    allProperties = new io.objectbox.Property[]{idProperty, scoreProperty, completedJobsProperty, acceptedJobsProperty};
    // This to-many form uses a numeric relation id of 12 rather than a backlink property.
    // ObjectBox reads the list from Statistic.statisticJobs.
    statisticJobRelation = new io.objectbox.relation.RelationInfo<>(INSTANCE, StatisticJobEntityInfo.INSTANCE, new io.objectbox.internal.ToManyGetter<Statistic, StatisticJob>() {
      @Override
      public java.util.List<StatisticJob> getToMany(Statistic entity) {
        return entity.statisticJobs;
      }
    }, 12);
  }

  /**
   * Exposes the id field to ObjectBox through getIdGetter.
   */
  public static final class StatisticIdGetter implements io.objectbox.internal.IdGetter<Statistic> {
    @Override
    public long getId(Statistic statistic) {
      return statistic.id;
    }
  }
}
