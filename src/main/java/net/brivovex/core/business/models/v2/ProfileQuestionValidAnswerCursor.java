/*
 * Persists ProfileQuestionValidAnswer objects through an ObjectBox cursor. put stores the parent
 * ProfileQuestion first when its ToOne target still needs storing, then writes label, value, sort
 * order and parent id in one native call. The returned id and the store are copied back onto the
 * entity. The nested factory builds a cursor for a given transaction and cursor handle.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;
import io.objectbox.internal.CursorFactory;
import io.objectbox.relation.ToOne;

import java.util.Objects;

import app.db.jobtriggers.ProfileQuestionValidAnswerEntityInfo;

public final class ProfileQuestionValidAnswerCursor extends Cursor<ProfileQuestionValidAnswer> {
    public static final ProfileQuestionValidAnswerEntityInfo.ProfileQuestionValidAnswerIdGetter ID_PROPERTY = ProfileQuestionValidAnswerEntityInfo.idGetter;
    public static final int LABEL_PROPERTY = ProfileQuestionValidAnswerEntityInfo.labelProperty.id;
    public static final int VALUE_PROPERTY = ProfileQuestionValidAnswerEntityInfo.valueProperty.id;
    public static final int SORT_ORDER_PROPERTY = ProfileQuestionValidAnswerEntityInfo.sortOrderProperty.id;
    public static final int PROFILE_QUESTION_ID_PROPERTY = ProfileQuestionValidAnswerEntityInfo.profileQuestionIdProperty.id;

    public ProfileQuestionValidAnswerCursor(Transaction tx, long cursor, BoxStore boxStore) {
        super(tx, cursor, ProfileQuestionValidAnswerEntityInfo.INSTANCE, boxStore);
    }

    @Override
    public long getId(ProfileQuestionValidAnswer entity) {
        // Fails only if the id getter is missing; the result is the id field.
        Objects.requireNonNull(ID_PROPERTY);
        return entity.id;
    }

    @Override
    public long put(ProfileQuestionValidAnswer entity) {
        ToOne<ProfileQuestion> profileQuestion = entity.profileQuestion;
        // Storing a pending parent question first gives getTargetId below a stored id to write;
        // the question cursor is closed even if that put throws.
        if (profileQuestion != null && profileQuestion.internalRequiresPutTarget()) {
            Cursor<ProfileQuestion> targetCursor = getRelationTargetCursor(ProfileQuestion.class);
            try {
                profileQuestion.internalPutTarget(targetCursor);
            } finally {
                targetCursor.close();
            }
        }
        String label = entity.label;
        // Null label or value gets property id 0 and is left unset by the native call.
        int __id2 = label != null ? LABEL_PROPERTY : 0;
        String value = entity.value;
        int __id3 = value != null ? VALUE_PROPERTY : 0;
        // Flag 3 opens and completes the record in one call; the unused string and number slots go
        // in as id 0. An entity id of 0 makes the store assign a new id.
        long __assignedId = collect313311(cursor, entity.id, 3, __id2, label, __id3, value, 0, null,
                0, null, PROFILE_QUESTION_ID_PROPERTY, entity.profileQuestion.getTargetId(), SORT_ORDER_PROPERTY, entity.sortOrder, 0, 0,
                0, 0, 0, 0, 0, 0,
                0, 0, 0, 0);
        entity.id = __assignedId;
        // Lets the entity resolve its parent question relation after the put.
        entity.__boxStore = boxStoreForEntities;
        return __assignedId;
    }

    public static final class ProfileQuestionValidAnswerCursorFactory implements CursorFactory<ProfileQuestionValidAnswer> {
        @Override
        public Cursor<ProfileQuestionValidAnswer> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore) {
            return new ProfileQuestionValidAnswerCursor(tx, cursorHandle, boxStore);
        }
    }
}
