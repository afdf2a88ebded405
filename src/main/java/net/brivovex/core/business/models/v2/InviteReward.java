/*
 * ObjectBox entity for one reward row with two text labels.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;

@Entity
public class InviteReward {
    public long id;
    public String label;
    public String rewardLabel;
}
