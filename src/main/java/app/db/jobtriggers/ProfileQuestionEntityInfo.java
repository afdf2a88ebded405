package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.ProfileQuestion;
import net.brivovex.core.business.models.v2.ProfileQuestionCursor;
import net.brivovex.core.business.models.v2.ProfileQuestionValidAnswer;

/**
 * Holds metadata for ProfileQuestion and its list of valid answers.
 */
public final class ProfileQuestionEntityInfo implements r1.a.c<ProfileQuestion> {
  public static final ProfileQuestionIdGetter idGetter = new ProfileQuestionEntityInfo.ProfileQuestionIdGetter();
  public static final r1.a.g.a<ProfileQuestion> cursorFactory = new ProfileQuestionCursor.ProfileQuestionCursorFactory();
  /**
   * Keep this above the static block. ProfileQuestionValidAnswerEntityInfo reads it back while
   * this class may still be initializing, so it must already be set.
   */
  public static final ProfileQuestionEntityInfo INSTANCE = new ProfileQuestionEntityInfo();
  public static final r1.a.k.b<ProfileQuestion, ProfileQuestionValidAnswer> validAnswersRelation;
  public static final r1.a.f<ProfileQuestion> idProperty;
  public static final r1.a.f<ProfileQuestion> questionIdProperty;
  public static final r1.a.f<ProfileQuestion> questionProperty;
  public static final r1.a.f<ProfileQuestion> questionTypeProperty;
  public static final r1.a.f<ProfileQuestion> existingAnswerProperty;
  public static final r1.a.f<ProfileQuestion> sortOrderProperty;
  public static final r1.a.f<ProfileQuestion> requiredProperty;
  public static final r1.a.f<ProfileQuestion> disabledProperty;
  public static final r1.a.f<ProfileQuestion>[] allProperties;

  @Override
  public r1.a.g.b<ProfileQuestion> i() {
    return idGetter;
  }

  @Override
  public r1.a.f<ProfileQuestion>[] k() {
    return allProperties;
  }

  @Override
  public Class<ProfileQuestion> l() {
    return ProfileQuestion.class;
  }

  @Override
  public r1.a.g.a<ProfileQuestion> o() {
    return cursorFactory;
  }

  @Override
  public int t() {
    return 13;
  }

  @Override
  public String n() {
    return "ProfileQuestion";
  }

  @Override
  public String q() {
    return "ProfileQuestion";
  }

  static {
    idProperty = new r1.a.f<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    questionIdProperty = new r1.a.f<>(INSTANCE, 1, 2, Long.TYPE, "questionId");
    questionProperty = new r1.a.f<>(INSTANCE, 2, 3, String.class, "question");
    questionTypeProperty = new r1.a.f<>(INSTANCE, 3, 4, Integer.TYPE, "questionType");
    existingAnswerProperty = new r1.a.f<>(INSTANCE, 4, 5, String.class, "existingAnswer");
    sortOrderProperty = new r1.a.f<>(INSTANCE, 5, 6, Integer.TYPE, "sortOrder");
    requiredProperty = new r1.a.f<>(INSTANCE, 6, 7, Boolean.TYPE, "required");
    disabledProperty = new r1.a.f<>(INSTANCE, 7, 8, Boolean.TYPE, "disabled");
    // Entries follow the first constructor number, 0 to 7.
    allProperties = new r1.a.f[]{idProperty, questionIdProperty, questionProperty, questionTypeProperty, existingAnswerProperty, sortOrderProperty, requiredProperty, disabledProperty};
    // This takes no key property, only 13, the same value t() returns here. The answer side links
    // back through profileQuestionIdProperty instead.
    validAnswersRelation = new r1.a.k.b<>(INSTANCE, ProfileQuestionValidAnswerEntityInfo.INSTANCE, new r1.a.g.f<ProfileQuestion>() {
    }, 13);
  }

  public static final class ProfileQuestionIdGetter implements r1.a.g.b<ProfileQuestion> {
    @Override
    public long a(ProfileQuestion profileQuestion) {
      return profileQuestion.id;
    }
  }
}
