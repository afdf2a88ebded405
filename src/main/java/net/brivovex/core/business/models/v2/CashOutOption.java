package net.brivovex.core.business.models.v2;

import app.db.jobtriggers.CashOutOptionEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

@Entity
public class CashOutOption {

    // Set by the cursor so that the relations can be resolved
    public transient BoxStore __boxStore;

    public long id;

    public long optionId;

    public boolean selected;

    public String childrenLabel;

    public String value;

    /**
     * A self-relation: each option may hold further options as children, forming a tree.
     */
    public ToMany<CashOutOption> children = new ToMany<>(this, CashOutOptionEntityInfo.SELF_RELATION);

}
