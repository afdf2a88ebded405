/*
 * Stored record of one cash-out transaction with amount, provider, status and a completed flag,
 * with no relations.
 */
package net.brivovex.core.business.models.v2;

import io.objectbox.annotation.Entity;

@Entity
public class CashOutTransaction {

    public long id;

    public long transactionId;

    public double amount;

    public String cashOutEmail;

    public String created;

    public String description;

    public long providerId;

    public String provider;

    public String status;

    public boolean completed;

}
