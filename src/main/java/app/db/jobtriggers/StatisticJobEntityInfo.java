package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.StatisticJob;
import net.brivovex.core.business.models.v2.StatisticJobCursor;

/**
 * Holds metadata for StatisticJob. It declares no relations of its own; StatisticEntityInfo links
 * to it.
 */
public final class StatisticJobEntityInfo implements r1.a.c<StatisticJob> {
  public static final StatisticJobIdGetter idGetter = new StatisticJobEntityInfo.StatisticJobIdGetter();
  public static final r1.a.g.a<StatisticJob> cursorFactory = new StatisticJobCursor.StatisticJobCursorFactory();
  /**
   * Keep this above the static block, because every property below receives it and would get null
   * otherwise.
   */
  public static final StatisticJobEntityInfo INSTANCE = new StatisticJobEntityInfo();
  public static final r1.a.f<StatisticJob> idProperty;
  public static final r1.a.f<StatisticJob> nameLine1Property;
  public static final r1.a.f<StatisticJob> nameLine2Property;
  public static final r1.a.f<StatisticJob> nameLine3Property;
  public static final r1.a.f<StatisticJob> nameLine4Property;
  public static final r1.a.f<StatisticJob> statusProperty;
  public static final r1.a.f<StatisticJob>[] allProperties;

  @Override
  public r1.a.g.b<StatisticJob> i() {
    return idGetter;
  }

  @Override
  public r1.a.f<StatisticJob>[] k() {
    return allProperties;
  }

  @Override
  public Class<StatisticJob> l() {
    return StatisticJob.class;
  }

  @Override
  public r1.a.g.a<StatisticJob> o() {
    return cursorFactory;
  }

  @Override
  public int t() {
    // Returns 11. StatisticEntityInfo passes its own value, 12, to its relation rather than this
    // one.
    return 11;
  }

  @Override
  public String n() {
    return "StatisticJob";
  }

  @Override
  public String q() {
    return "StatisticJob";
  }

  static {
    idProperty = new r1.a.f<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    nameLine1Property = new r1.a.f<>(INSTANCE, 1, 2, String.class, "nameLine1");
    nameLine2Property = new r1.a.f<>(INSTANCE, 2, 3, String.class, "nameLine2");
    nameLine3Property = new r1.a.f<>(INSTANCE, 3, 4, String.class, "nameLine3");
    nameLine4Property = new r1.a.f<>(INSTANCE, 4, 5, String.class, "nameLine4");
    statusProperty = new r1.a.f<>(INSTANCE, 5, 6, Integer.TYPE, "status");
    // Entries follow the first constructor number, 0 to 5. Build this after all six assignments.
    allProperties = new r1.a.f[]{idProperty, nameLine1Property, nameLine2Property, nameLine3Property, nameLine4Property, statusProperty};
  }

  public static final class StatisticJobIdGetter implements r1.a.g.b<StatisticJob> {
    @Override
    public long a(StatisticJob statisticJob) {
      return statisticJob.id;
    }
  }
}
