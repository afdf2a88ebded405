/*
 * Holds one profile question with its text, type, existing answer, sort order, required and
 * disabled flags, and a to-many list of valid answers bound to this object in the constructor.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import app.db.jobtriggers.ProfileQuestionEntityInfo;

@Entity
public class ProfileQuestion {
    public long questionId;
    public String question;
    public int questionType;
    public String existingAnswer;
    public int sortOrder;
    public boolean required;
    public boolean disabled;
    public long id;

    public ToMany<ProfileQuestionValidAnswer> profileQuestionValidAnswers;

    public transient BoxStore __boxStore;

    public ProfileQuestion() {
        this.profileQuestionValidAnswers = new ToMany<>(this, ProfileQuestionEntityInfo.validAnswersRelation);
    }
}
