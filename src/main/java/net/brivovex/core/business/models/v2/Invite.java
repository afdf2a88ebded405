/*
 * ObjectBox entity for invite details: a name label and whether it shows, whether code submission
 * is on, accepted and earned totals, and a to-many list of rewards.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

import app.db.jobtriggers.InviteEntityInfo;

@Entity
public class Invite {
    public transient BoxStore __boxStore;
    public boolean codeSubmissionEnabled;
    public long id;
    public ToMany<InviteReward> inviteRewards = new ToMany<>(this, InviteEntityInfo.REWARD_RELATION);
    public String nameLabel;
    public boolean nameLabelVisible;
    public long totalAccepted;
    public double totalEarned;
}
