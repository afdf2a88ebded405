/*
 * Stored cash-out summary for the account, holding the balance and earnings totals, info text and
 * last-used provider and email. It has two to-many links, to transactions and to selectable
 * options, which CashOutCursor writes.
 */
package net.brivovex.core.business.models.v2;

import app.db.jobtriggers.CashOutEntityInfo;

import io.objectbox.BoxStore;
import io.objectbox.annotation.Entity;
import io.objectbox.relation.ToMany;

@Entity
public class CashOut {

    // Set by the cursor so that the relations can be resolved
    public transient BoxStore __boxStore;

    public long id;

    public double balance;

    public double earnedTotal;

    public double earnedYTD;

    public String cashOutInfoText;

    public String lastCashOutProviderId;

    public String lastCashOutProviderDescription;

    public String lastCashOutEmail;

    /**
     * Pending changes to both relations are written when the cursor saves this entity, after its
     * id is known.
     */
    public ToMany<CashOutTransaction> cashOutTransactions = new ToMany<>(this, CashOutEntityInfo.TRANSACTION_RELATION);

    public ToMany<CashOutOption> cashOutOptions = new ToMany<>(this, CashOutEntityInfo.OPTION_RELATION);

}
