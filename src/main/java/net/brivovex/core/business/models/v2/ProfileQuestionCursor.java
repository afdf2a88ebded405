/*
 * Persists ProfileQuestion objects through an ObjectBox cursor. put writes the two strings and the
 * numeric and boolean fields in one native call, copies the returned id and the store onto the
 * entity, and only then applies the valid-answer list. getId reads the id field, and the nested
 * factory builds a cursor for a given transaction and cursor handle.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;

import java.util.Objects;

import app.db.jobtriggers.ProfileQuestionEntityInfo;

public final class ProfileQuestionCursor extends Cursor<ProfileQuestion> {
    public static final ProfileQuestionEntityInfo.ProfileQuestionIdGetter ID_PROPERTY = ProfileQuestionEntityInfo.idGetter;
    public static final int QUESTION_ID_PROPERTY = ProfileQuestionEntityInfo.questionIdProperty.id;
    public static final int QUESTION_PROPERTY = ProfileQuestionEntityInfo.questionProperty.id;
    public static final int QUESTION_TYPE_PROPERTY = ProfileQuestionEntityInfo.questionTypeProperty.id;
    public static final int EXISTING_ANSWER_PROPERTY = ProfileQuestionEntityInfo.existingAnswerProperty.id;
    public static final int SORT_ORDER_PROPERTY = ProfileQuestionEntityInfo.sortOrderProperty.id;
    public static final int REQUIRED_PROPERTY = ProfileQuestionEntityInfo.requiredProperty.id;
    public static final int DISABLED_PROPERTY = ProfileQuestionEntityInfo.disabledProperty.id;

    public ProfileQuestionCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProfileQuestionEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(ProfileQuestion entity) {
        // Fails only when the id getter is absent; the id is taken from the field.
        Objects.requireNonNull(ID_PROPERTY);
        return entity.id;
    }

    @Override
    public long put(ProfileQuestion entity) {
        String question = entity.question;
        // A null question or existingAnswer maps to property id 0, so that slot is skipped instead
        // of written.
        int __id2 = question != null ? QUESTION_PROPERTY : 0;
        String existingAnswer = entity.existingAnswer;
        int __id4 = existingAnswer != null ? EXISTING_ANSWER_PROPERTY : 0;
        // Flag 3 writes the whole record at once; booleans go in as 1 or 0, and an entity id of 0
        // yields a newly assigned id.
        long __assignedId = collect313311(cursor, entity.id, 3, __id2, question, __id4, existingAnswer, 0, null,
                0, null, QUESTION_ID_PROPERTY, entity.questionId, QUESTION_TYPE_PROPERTY, entity.questionType, SORT_ORDER_PROPERTY, entity.sortOrder,
                REQUIRED_PROPERTY, entity.required ? 1 : 0, DISABLED_PROPERTY, entity.disabled ? 1 : 0, 0, 0, 0, 0.0F,
                0, 0.0);
        entity.id = __assignedId;
        entity.__boxStore = boxStoreForEntities;
        // Runs after entity.id is set, because the pending changes to the answer list have to
        // refer to this question's stored id.
        checkApplyToManyToDb(entity.profileQuestionValidAnswers, ProfileQuestionValidAnswer.class);
        return __assignedId;
    }

    public static final class ProfileQuestionCursorFactory implements CursorFactory<ProfileQuestion> {
        @Override
        public Cursor<ProfileQuestion> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ProfileQuestionCursor(tx, cursorHandle, boxStore);
        }
    }
}
