/*
 * Describes the ProfileQuestionValidAnswer entity to ObjectBox: five columns, the id getter, the
 * cursor factory and a to-one link back to its ProfileQuestion. Members are static and set once on
 * class load. The static block builds the columns, then allProperties, then the relation, which
 * needs profileQuestionIdProperty already assigned as its key.
 */
package app.db.jobtriggers;

import io.objectbox.relation.ToOne;

import net.brivovex.core.business.models.v2.ProfileQuestion;
import net.brivovex.core.business.models.v2.ProfileQuestionValidAnswer;
import net.brivovex.core.business.models.v2.ProfileQuestionValidAnswerCursor;

public final class ProfileQuestionValidAnswerEntityInfo implements io.objectbox.EntityInfo<ProfileQuestionValidAnswer> {
  public static final ProfileQuestionValidAnswerIdGetter idGetter = new ProfileQuestionValidAnswerEntityInfo.ProfileQuestionValidAnswerIdGetter();
  public static final io.objectbox.internal.CursorFactory<ProfileQuestionValidAnswer> cursorFactory = new ProfileQuestionValidAnswerCursor.ProfileQuestionValidAnswerCursorFactory();
  /**
   * Must be created before the static block, since every Property and the RelationInfo there
   * receive it.
   */
  public static final ProfileQuestionValidAnswerEntityInfo INSTANCE = new ProfileQuestionValidAnswerEntityInfo();
  public static final io.objectbox.relation.RelationInfo<ProfileQuestionValidAnswer, ProfileQuestion> profileQuestionRelation;
  public static final io.objectbox.Property<ProfileQuestionValidAnswer> idProperty;
  public static final io.objectbox.Property<ProfileQuestionValidAnswer> labelProperty;
  public static final io.objectbox.Property<ProfileQuestionValidAnswer> valueProperty;
  public static final io.objectbox.Property<ProfileQuestionValidAnswer> sortOrderProperty;
  public static final io.objectbox.Property<ProfileQuestionValidAnswer> profileQuestionIdProperty;
  public static final io.objectbox.Property<ProfileQuestionValidAnswer>[] allProperties;

  @Override
  public io.objectbox.Property<ProfileQuestionValidAnswer> getIdProperty() {
    return idProperty;
  }

  @Override
  public io.objectbox.internal.IdGetter<ProfileQuestionValidAnswer> getIdGetter() {
    return idGetter;
  }

  @Override
  public io.objectbox.Property<ProfileQuestionValidAnswer>[] getAllProperties() {
    return allProperties;
  }

  @Override
  public Class<ProfileQuestionValidAnswer> getEntityClass() {
    return ProfileQuestionValidAnswer.class;
  }

  @Override
  public io.objectbox.internal.CursorFactory<ProfileQuestionValidAnswer> getCursorFactory() {
    return cursorFactory;
  }

  @Override
  public int getEntityId() {
    // Entity id 14, distinct from every other entity info in this package.
    return 14;
  }

  @Override
  public String getEntityName() {
    return "ProfileQuestionValidAnswer";
  }

  @Override
  public String getDbName() {
    return "ProfileQuestionValidAnswer";
  }

  static {
    // Ordinals 0 to 4 line up with property ids 1 to 5. Only the id column passes the database
    // name.
    idProperty = new io.objectbox.Property<>(INSTANCE, 0, 1, Long.TYPE, "id", true, "id");
    labelProperty = new io.objectbox.Property<>(INSTANCE, 1, 2, String.class, "label");
    valueProperty = new io.objectbox.Property<>(INSTANCE, 2, 3, String.class, "value");
    sortOrderProperty = new io.objectbox.Property<>(INSTANCE, 3, 4, Integer.TYPE, "sortOrder");
    // This foreign key, created with a trailing true flag, holds the owning question's id for the
    // relation below.
    profileQuestionIdProperty = new io.objectbox.Property<>(INSTANCE, 4, 5, Long.TYPE, "profileQuestionId", true);
    // Five columns in ordinal order, built as a raw array because Java forbids generic array
    // creation.
    allProperties = new io.objectbox.Property[]{idProperty, labelProperty, valueProperty, sortOrderProperty, profileQuestionIdProperty};
    // To-one relation keyed by profileQuestionIdProperty. ObjectBox reaches the answer's
    // profileQuestion ToOne through this getter.
    profileQuestionRelation = new io.objectbox.relation.RelationInfo<>(INSTANCE, ProfileQuestionEntityInfo.INSTANCE, profileQuestionIdProperty, new io.objectbox.internal.ToOneGetter<ProfileQuestionValidAnswer, ProfileQuestion>() {
      @Override
      public ToOne<ProfileQuestion> getToOne(ProfileQuestionValidAnswer object) {
        return object.profileQuestion;
      }
    });
  }

  /**
   * Reads the answer's id field for ObjectBox. getIdGetter returns this single shared instance.
   */
  public static final class ProfileQuestionValidAnswerIdGetter implements io.objectbox.internal.IdGetter<ProfileQuestionValidAnswer> {
    @Override
    public long getId(ProfileQuestionValidAnswer profileQuestionValidAnswer) {
      return profileQuestionValidAnswer.id;
    }
  }
}
