/*
 * Describes the StatisticJob entity to ObjectBox: an id, four name lines and an int status. It has
 * no relations of its own; Statistic's to-many relation points at it. All members are static and
 * set once when the class loads, with allProperties built after every column exists.
 */
package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.StatisticJob;
import net.brivovex.core.business.models.v2.StatisticJobCursor;

public final class StatisticJobEntityInfo implements io.objectbox.EntityInfo<StatisticJob> {
  public static final StatisticJobIdGetter idGetter = new StatisticJobEntityInfo.StatisticJobIdGetter();
  public static final io.objectbox.internal.CursorFactory<StatisticJob> cursorFactory = new StatisticJobCursor.StatisticJobCursorFactory();
  /**
   * Created before the static block, which passes it to every Property it builds.
   */
  public static final StatisticJobEntityInfo INSTANCE = new StatisticJobEntityInfo();
  public static final io.objectbox.Property<StatisticJob> idProperty;
  public static final io.objectbox.Property<StatisticJob> nameLine1Property;
  public static final io.objectbox.Property<StatisticJob> nameLine2Property;
  public static final io.objectbox.Property<StatisticJob> nameLine3Property;
  public static final io.objectbox.Property<StatisticJob> nameLine4Property;
  public static final io.objectbox.Property<StatisticJob> statusProperty;
  public static final io.objectbox.Property<StatisticJob>[] allProperties;

  @Override
  public io.objectbox.Property<StatisticJob> getIdProperty() {
    return idProperty;
  }

  @Override
  public io.objectbox.internal.IdGetter<StatisticJob> getIdGetter() {
    return idGetter;
  }

  @Override
  public io.objectbox.Property<StatisticJob>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public Class<StatisticJob> getEntityClass() {
    return StatisticJob.class;
  }

  @Override
  public io.objectbox.internal.CursorFactory<StatisticJob> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public int getEntityId() {
    // Entity id 11 in the model.
    return 11;
  }

  @Override
  public String getEntityName() {
    return "StatisticJob";
  }

  @Override
  public String getDbName() {
    return "StatisticJob";
  }

  static {
    // The ordinals 0 to 5 map to property ids 1 to 6. The id column alone passes true and a
    // database name.
    idProperty = new io.objectbox.Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    nameLine1Property = new io.objectbox.Property<>(INSTANCE, 1, 2, String.class, "nameLine1");
    nameLine2Property = new io.objectbox.Property<>(INSTANCE, 2, 3, String.class, "nameLine2");
    nameLine3Property = new io.objectbox.Property<>(INSTANCE, 3, 4, String.class, "nameLine3");
    nameLine4Property = new io.objectbox.Property<>(INSTANCE, 4, 5, String.class, "nameLine4");
    // status is an int column, like Job's status column, so it cannot be null.
    statusProperty = new io.objectbox.Property<>(INSTANCE, 5, 6, Integer.TYPE, "status");
    // Six columns in ordinal order, assigned as an unchecked raw array.
    allProperties = new io.objectbox.Property[]{idProperty, nameLine1Property, nameLine2Property, nameLine3Property, nameLine4Property, statusProperty};
  }

  /**
   * Reads the id field and is returned by getIdGetter.
   */
  public static final class StatisticJobIdGetter implements io.objectbox.internal.IdGetter<StatisticJob> {
    @Override
    public long getId(StatisticJob statisticJob) {
      return statisticJob.id;
    }
  }
}
