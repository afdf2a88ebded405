/*
 * Defines the ObjectBox metadata for CashOutTransaction: ten stored properties, an id reader and a
 * cursor factory. No relation is declared here; CashOutEntityInfo's transaction relation points at
 * this class's INSTANCE instead. The library asks INSTANCE for the id property, the ordered
 * property array and a cursor factory in order to read and write rows. Queries can filter on the
 * static Property constants.
 */
package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.CashOutTransaction;
import net.brivovex.core.business.models.v2.CashOutTransactionCursor;

/**
 * CashOutTransactionEntityInfo describes the CashOutTransaction entity, it's properties and methods
 */
public final class CashOutTransactionEntityInfo implements io.objectbox.EntityInfo<CashOutTransaction> {
	/**
	 * Initialized before the properties, so each property's owner argument is this object rather
	 * than null.
	 */
	public static final CashOutTransactionEntityInfo INSTANCE = new CashOutTransactionEntityInfo();

	/**
	 * The value types are mixed: ids are long, AMOUNT is double, COMPLETED is boolean, and CREATED
	 * is a String.
	 */
	public static final io.objectbox.Property<CashOutTransaction> ID = new io.objectbox.Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final io.objectbox.Property<CashOutTransaction> TRANSACTION_ID = new io.objectbox.Property<>(INSTANCE, 1, 2, long.class, "transactionId");
	public static final io.objectbox.Property<CashOutTransaction> AMOUNT = new io.objectbox.Property<>(INSTANCE, 2, 3, double.class, "amount");
	public static final io.objectbox.Property<CashOutTransaction> CASH_OUT_EMAIL = new io.objectbox.Property<>(INSTANCE, 3, 4, String.class, "cashOutEmail");
	/**
	 * CREATED is a String column, so queries on it compare text, not points in time.
	 */
	public static final io.objectbox.Property<CashOutTransaction> CREATED = new io.objectbox.Property<>(INSTANCE, 4, 5, String.class, "created");
	public static final io.objectbox.Property<CashOutTransaction> DESCRIPTION = new io.objectbox.Property<>(INSTANCE, 5, 6, String.class, "description");
	public static final io.objectbox.Property<CashOutTransaction> PROVIDER_ID = new io.objectbox.Property<>(INSTANCE, 6, 7, long.class, "providerId");
	public static final io.objectbox.Property<CashOutTransaction> PROVIDER = new io.objectbox.Property<>(INSTANCE, 7, 8, String.class, "provider");
	public static final io.objectbox.Property<CashOutTransaction> STATUS = new io.objectbox.Property<>(INSTANCE, 8, 9, String.class, "status");
	public static final io.objectbox.Property<CashOutTransaction> COMPLETED = new io.objectbox.Property<>(INSTANCE, 9, 10, boolean.class, "completed");

	/**
	 * Holds ten entries whose indices equal ordinals 0 to 9; their model ids run one higher, from
	 * 1 to 10.
	 */
	@SuppressWarnings("unchecked")
	public static final io.objectbox.Property<CashOutTransaction>[] ALL_PROPERTIES = new io.objectbox.Property[]{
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

	/**
	 * One stateless instance is returned from every getIdGetter call.
	 */
	public static final CashOutTransactionIdGetter ID_GETTER = new CashOutTransactionIdGetter();

	@Override
	public io.objectbox.Property<CashOutTransaction> getIdProperty() {return ID;}
	@Override
	public io.objectbox.internal.IdGetter<CashOutTransaction> getIdGetter() {return ID_GETTER;}
	@Override
	public io.objectbox.Property<CashOutTransaction>[] getAllProperties() {return ALL_PROPERTIES;}
	@Override
	public Class<CashOutTransaction> getEntityClass() {return CashOutTransaction.class;}
	@Override
	public io.objectbox.internal.CursorFactory<CashOutTransaction> getCursorFactory() {return CURSOR_FACTORY;}
	@Override
	public String getEntityName() {return "CashOutTransaction";}

	/**
	 * Built during class load, like the other static fields, despite its position after the
	 * methods.
	 */
	public static final io.objectbox.internal.CursorFactory<CashOutTransaction> CURSOR_FACTORY = new CashOutTransactionCursor.Factory();

	public static final class CashOutTransactionIdGetter implements io.objectbox.internal.IdGetter {
		@Override
		public long getId(Object entity) {
			// Casts without a check, so an object of another type throws ClassCastException.
			return ((CashOutTransaction) entity).id;
		}
	}

	@Override
	public String getDbName() {return "CashOutTransaction";}
	/**
	 * Entity id 10 sits beside CashOut's 9 and CashOutOption's 8.
	 */
	@Override
	public int getEntityId() {return 10;}
}
