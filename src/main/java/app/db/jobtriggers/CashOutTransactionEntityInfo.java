package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.CashOutTransaction;
import net.brivovex.core.business.models.v2.CashOutTransactionCursor;

/**
 * CashOutTransactionEntityInfo describes the CashOutTransaction entity, it's properties and methods
 */
public final class CashOutTransactionEntityInfo implements r1.a.c<CashOutTransaction> {
	/**
	 * Must stay above the property fields: static initializers run top to bottom, so fields built
	 * before it would receive a null INSTANCE.
	 */
	public static final CashOutTransactionEntityInfo INSTANCE = new CashOutTransactionEntityInfo();

	/**
	 * The first int runs 0..9 in declaration order and matches each field's slot in
	 * ALL_PROPERTIES; the second is always one higher. Only ID passes the extra true and "id".
	 */
	public static final r1.a.f<CashOutTransaction> ID = new r1.a.f<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final r1.a.f<CashOutTransaction> TRANSACTION_ID = new r1.a.f<>(INSTANCE, 1, 2, long.class, "transactionId");
	public static final r1.a.f<CashOutTransaction> AMOUNT = new r1.a.f<>(INSTANCE, 2, 3, double.class, "amount");
	public static final r1.a.f<CashOutTransaction> CASH_OUT_EMAIL = new r1.a.f<>(INSTANCE, 3, 4, String.class, "cashOutEmail");
	public static final r1.a.f<CashOutTransaction> CREATED = new r1.a.f<>(INSTANCE, 4, 5, String.class, "created");
	public static final r1.a.f<CashOutTransaction> DESCRIPTION = new r1.a.f<>(INSTANCE, 5, 6, String.class, "description");
	public static final r1.a.f<CashOutTransaction> PROVIDER_ID = new r1.a.f<>(INSTANCE, 6, 7, long.class, "providerId");
	public static final r1.a.f<CashOutTransaction> PROVIDER = new r1.a.f<>(INSTANCE, 7, 8, String.class, "provider");
	public static final r1.a.f<CashOutTransaction> STATUS = new r1.a.f<>(INSTANCE, 8, 9, String.class, "status");
	public static final r1.a.f<CashOutTransaction> COMPLETED = new r1.a.f<>(INSTANCE, 9, 10, boolean.class, "completed");

	@SuppressWarnings("unchecked")
	public static final r1.a.f<CashOutTransaction>[] ALL_PROPERTIES = new r1.a.f[]{
			ID,
			TRANSACTION_ID,
			AMOUNT,
			CASH_OUT_EMAIL,
			CREATED,
			DESCRIPTION,
			PROVIDER_ID,
			PROVIDER,
			STATUS,
			COMPLETED,
	};

	public static final CashOutTransactionIdGetter ID_GETTER = new CashOutTransactionIdGetter();

	@Override
	public r1.a.g.b<CashOutTransaction> i() {return ID_GETTER;}
	@Override
	public r1.a.f<CashOutTransaction>[] k() {return ALL_PROPERTIES;}
	@Override
	public Class<CashOutTransaction> l() {return CashOutTransaction.class;}
	@Override
	public r1.a.g.a<CashOutTransaction> o() {return CURSOR_FACTORY;}
	@Override
	public String n() {return "CashOutTransaction";}

	public static final r1.a.g.a<CashOutTransaction> CURSOR_FACTORY = new CashOutTransactionCursor.CashOutTransactionCursorFactory();

	public static final class CashOutTransactionIdGetter implements r1.a.g.b {
		@Override
		public long a(Object entity) {
			// Reads the public id field directly. Any object other than a CashOutTransaction
			// throws ClassCastException, and null throws NullPointerException.
			return ((CashOutTransaction) entity).id;
		}
	}

	@Override
	public String q() {return "CashOutTransaction";}
	@Override
	public int t() {return 10;}
}
