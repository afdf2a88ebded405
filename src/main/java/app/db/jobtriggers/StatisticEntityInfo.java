package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.Statistic;
import net.brivovex.core.business.models.v2.StatisticCursor;
import net.brivovex.core.business.models.v2.StatisticJob;

/**
 * Holds metadata for Statistic and its list of StatisticJob.
 */
public final class StatisticEntityInfo implements r1.a.c<Statistic> {
  public static final StatisticIdGetter idGetter = new StatisticEntityInfo.StatisticIdGetter();
  public static final r1.a.g.a<Statistic> cursorFactory = new StatisticCursor.StatisticCursorFactory();
  /**
   * Keep this above the static block; the properties and relation below receive it.
   */
  public static final StatisticEntityInfo INSTANCE = new StatisticEntityInfo();
  public static final r1.a.k.b<Statistic, StatisticJob> statisticJobRelation;
  public static final r1.a.f<Statistic> idProperty;
  public static final r1.a.f<Statistic> scoreProperty;
  public static final r1.a.f<Statistic> completedJobsProperty;
  public static final r1.a.f<Statistic> acceptedJobsProperty;
  public static final r1.a.f<Statistic>[] allProperties;

  @Override
  public r1.a.g.b<Statistic> i() {
    return idGetter;
  }

  @Override
  public r1.a.f<Statistic>[] k() {
    return allProperties;
  }

  @Override
  public Class<Statistic> l() {
    return Statistic.class;
  }

  @Override
  public r1.a.g.a<Statistic> o() {
    return cursorFactory;
  }

  @Override
  public int t() {
    return 12;
  }

  @Override
  public String n() {
    return "Statistic";
  }

  @Override
  public String q() {
    return "Statistic";
  }

  static {
    idProperty = new r1.a.f<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    scoreProperty = new r1.a.f<>(INSTANCE, 1, 2, Long.TYPE, "score");
    completedJobsProperty = new r1.a.f<>(INSTANCE, 2, 3, Long.TYPE, "completedJobs");
    acceptedJobsProperty = new r1.a.f<>(INSTANCE, 3, 4, Long.TYPE, "acceptedJobs");
    // Entries follow the first constructor number, 0 to 3.
    allProperties = new r1.a.f[]{idProperty, scoreProperty, completedJobsProperty, acceptedJobsProperty};
    // This takes no key property, only 12, the same value t() returns here.
    statisticJobRelation = new r1.a.k.b<>(INSTANCE, StatisticJobEntityInfo.INSTANCE, new r1.a.g.f<Statistic>() {
    }, 12);
  }

  public static final class StatisticIdGetter implements r1.a.g.b<Statistic> {
    @Override
    public long a(Statistic statistic) {
      return statistic.id;
    }
  }
}
