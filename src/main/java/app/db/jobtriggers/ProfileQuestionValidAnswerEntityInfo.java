package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import net.brivovex.core.business.models.v2.ProfileQuestion;
import net.brivovex.core.business.models.v2.ProfileQuestionValidAnswer;
import net.brivovex.core.business.models.v2.ProfileQuestionValidAnswerCursor;

/**
 * Holds metadata for ProfileQuestionValidAnswer, including its link back to ProfileQuestion.
 */
public final class ProfileQuestionValidAnswerEntityInfo implements r1.a.c<ProfileQuestionValidAnswer> {
  public static final ProfileQuestionValidAnswerIdGetter idGetter = new ProfileQuestionValidAnswerEntityInfo.ProfileQuestionValidAnswerIdGetter();
  public static final r1.a.g.a<ProfileQuestionValidAnswer> cursorFactory = new ProfileQuestionValidAnswerCursor.ProfileQuestionValidAnswerCursorFactory();
  /**
   * Keep this above the static block. This class and ProfileQuestionEntityInfo read each other's
   * INSTANCE during static initialization, and either start order works only because INSTANCE is
   * already assigned before the static block runs.
   */
  public static final ProfileQuestionValidAnswerEntityInfo INSTANCE = new ProfileQuestionValidAnswerEntityInfo();
  public static final r1.a.k.b<ProfileQuestionValidAnswer, ProfileQuestion> profileQuestionRelation;
  public static final r1.a.f<ProfileQuestionValidAnswer> idProperty;
  public static final r1.a.f<ProfileQuestionValidAnswer> labelProperty;
  public static final r1.a.f<ProfileQuestionValidAnswer> valueProperty;
  public static final r1.a.f<ProfileQuestionValidAnswer> sortOrderProperty;
  public static final r1.a.f<ProfileQuestionValidAnswer> profileQuestionIdProperty;
  public static final r1.a.f<ProfileQuestionValidAnswer>[] allProperties;

  @Override
  public r1.a.g.b<ProfileQuestionValidAnswer> i() {
    return idGetter;
  }

  @Override
  public r1.a.f<ProfileQuestionValidAnswer>[] k() {
    return allProperties;
  }

  @Override
  public Class<ProfileQuestionValidAnswer> l() {
    return ProfileQuestionValidAnswer.class;
  }

  @Override
  public r1.a.g.a<ProfileQuestionValidAnswer> o() {
    return cursorFactory;
  }

  @Override
  public int t() {
    // Returns 14. The 13 passed in ProfileQuestionEntityInfo is that class's own value, not this
    // one.
    return 14;
  }

  @Override
  public String n() {
    return "ProfileQuestionValidAnswer";
  }

  @Override
  public String q() {
    return "ProfileQuestionValidAnswer";
  }

  static {
    idProperty = new r1.a.f<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    labelProperty = new r1.a.f<>(INSTANCE, 1, 2, String.class, "label");
    valueProperty = new r1.a.f<>(INSTANCE, 2, 3, String.class, "value");
    sortOrderProperty = new r1.a.f<>(INSTANCE, 3, 4, Integer.TYPE, "sortOrder");
    // This carries the extra true flag. profileQuestionRelation below is built on this key.
    profileQuestionIdProperty = new r1.a.f<>(INSTANCE, 4, 5, Long.TYPE, "profileQuestionId", true);
    // Entries follow the first constructor number, 0 to 4.
    allProperties = new r1.a.f[]{idProperty, labelProperty, valueProperty, sortOrderProperty, profileQuestionIdProperty};
    profileQuestionRelation = new r1.a.k.b<>(INSTANCE, ProfileQuestionEntityInfo.INSTANCE, profileQuestionIdProperty, new r1.a.g.g<ProfileQuestionValidAnswer>() {
      @Override
      public ToOne<ProfileQuestion> m(ProfileQuestionValidAnswer object) {
        return object.profileQuestion;
      }
    });
  }

  public static final class ProfileQuestionValidAnswerIdGetter implements r1.a.g.b<ProfileQuestionValidAnswer> {
    @Override
    public long a(ProfileQuestionValidAnswer profileQuestionValidAnswer) {
      return profileQuestionValidAnswer.id;
    }
  }
}
