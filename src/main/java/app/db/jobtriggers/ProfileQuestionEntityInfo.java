/*
 * Describes the ProfileQuestion entity to ObjectBox: its eight columns, its id getter, its cursor
 * factory and a to-many relation to its valid answers. All members are static and built once on
 * class load. The static block creates each column, collects them into allProperties in ordinal
 * order, and then builds the relation, which reads entity.profileQuestionValidAnswers through a
 * getter.
 */
package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.ProfileQuestion;
import net.brivovex.core.business.models.v2.ProfileQuestionCursor;
import net.brivovex.core.business.models.v2.ProfileQuestionValidAnswer;

public final class ProfileQuestionEntityInfo implements io.objectbox.EntityInfo<ProfileQuestion> {
  public static final ProfileQuestionIdGetter idGetter = new ProfileQuestionEntityInfo.ProfileQuestionIdGetter();
  public static final io.objectbox.internal.CursorFactory<ProfileQuestion> cursorFactory = new ProfileQuestionCursor.ProfileQuestionCursorFactory();
  /**
   * Created before the static block runs, because every Property constructor there receives it and
   * static code runs top to bottom.
   */
  public static final ProfileQuestionEntityInfo INSTANCE = new ProfileQuestionEntityInfo();
  public static final io.objectbox.relation.RelationInfo<ProfileQuestion, ProfileQuestionValidAnswer> validAnswersRelation;
  public static final io.objectbox.Property<ProfileQuestion> idProperty;
  public static final io.objectbox.Property<ProfileQuestion> questionIdProperty;
  public static final io.objectbox.Property<ProfileQuestion> questionProperty;
  public static final io.objectbox.Property<ProfileQuestion> questionTypeProperty;
  public static final io.objectbox.Property<ProfileQuestion> existingAnswerProperty;
  public static final io.objectbox.Property<ProfileQuestion> sortOrderProperty;
  public static final io.objectbox.Property<ProfileQuestion> requiredProperty;
  public static final io.objectbox.Property<ProfileQuestion> disabledProperty;
  public static final io.objectbox.Property<ProfileQuestion>[] allProperties;

  @Override
  public io.objectbox.Property<ProfileQuestion> getIdProperty() {
    return idProperty;
  }

  @Override
  public io.objectbox.internal.IdGetter<ProfileQuestion> getIdGetter() {
    return idGetter;
  }

  @Override
  public io.objectbox.Property<ProfileQuestion>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public Class<ProfileQuestion> getEntityClass() {
    return ProfileQuestion.class;
  }

  @Override
  public io.objectbox.internal.CursorFactory<ProfileQuestion> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public int getEntityId() {
    // Entity id 13 in the model. The other infos here use 1, 11, 12 and 14.
    return 13;
  }

  @Override
  public String getEntityName() {
    return "ProfileQuestion";
  }

  @Override
  public String getDbName() {
    return "ProfileQuestion";
  }

  static {
    // The ordinal and property id match for every column here, 0/1 through 7/8. The id column
    // alone passes true and a database name.
    idProperty = new io.objectbox.Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    questionIdProperty = new io.objectbox.Property<>(INSTANCE, 1, 2, Long.TYPE, "questionId");
    questionProperty = new io.objectbox.Property<>(INSTANCE, 2, 3, String.class, "question");
    questionTypeProperty = new io.objectbox.Property<>(INSTANCE, 3, 4, Integer.TYPE, "questionType");
    existingAnswerProperty = new io.objectbox.Property<>(INSTANCE, 4, 5, String.class, "existingAnswer");
    // sortOrder is an int column here, whereas Job's sortOrder column is a long.
    sortOrderProperty = new io.objectbox.Property<>(INSTANCE, 5, 6, Integer.TYPE, "sortOrder");
    requiredProperty = new io.objectbox.Property<>(INSTANCE, 6, 7, Boolean.TYPE, "required");
    disabledProperty = new io.objectbox.Property<>(INSTANCE, 7, 8, Boolean.TYPE, "disabled");
    // Eight columns in ordinal order. Java forbids generic array creation, so a raw array is
    // assigned unchecked.
    allProperties = new io.objectbox.Property[]{idProperty, questionIdProperty, questionProperty, questionTypeProperty, existingAnswerProperty, sortOrderProperty, requiredProperty, disabledProperty};
    // This to-many form takes no backlink property. Instead it passes a numeric relation id of 13,
    // and the list is ProfileQuestion.profileQuestionValidAnswers.
    validAnswersRelation = new io.objectbox.relation.RelationInfo<>(INSTANCE, ProfileQuestionValidAnswerEntityInfo.INSTANCE, new io.objectbox.internal.ToManyGetter<ProfileQuestion, ProfileQuestionValidAnswer>() {
      @Override
      public java.util.List<ProfileQuestionValidAnswer> getToMany(ProfileQuestion entity) {
        return entity.profileQuestionValidAnswers;
      }
    }, 13);
  }

  /**
   * Returns the id field, and getIdGetter hands out this shared instance.
   */
  public static final class ProfileQuestionIdGetter implements io.objectbox.internal.IdGetter<ProfileQuestion> {
    @Override
    public long getId(ProfileQuestion profileQuestion) {
      return profileQuestion.id;
    }
  }
}
