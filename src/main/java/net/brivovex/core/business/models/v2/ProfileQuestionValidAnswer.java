/*
 * Holds one selectable answer for a profile question: a label, a value, a sort order, a selected
 * flag, a listener, and a to-one link back to its ProfileQuestion bound in the constructor.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToOne;

import app.db.jobtriggers.ProfileQuestionValidAnswerEntityInfo;

@Entity
public class ProfileQuestionValidAnswer {
    public String label;
    public String value;
    public int sortOrder;

    public ToOne<ProfileQuestion> profileQuestion;

    public boolean selected;

    public long id;
    public ProfileQuestionValidAnswerListener listener;

    public transient BoxStore __boxStore;

    public ProfileQuestionValidAnswer() {
        this.profileQuestion = new ToOne<>(this, ProfileQuestionValidAnswerEntityInfo.profileQuestionRelation);
    }

    public interface ProfileQuestionValidAnswerListener {
    }
}
