/*
 * Supplies the ObjectBox metadata for the CashOut entity: eight stored properties, two to-many
 * links to CashOutOption and CashOutTransaction, an id reader and a cursor factory. The library
 * calls the EntityInfo methods on the shared INSTANCE to map CashOut objects to rows, and queries
 * can use the static Property constants. All state lives in static final fields, which Java builds
 * in textual order when the class is first loaded. Loading it also loads the two target EntityInfo
 * classes, because the relations name their INSTANCE fields.
 */
package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.CashOut;
import net.brivovex.core.business.models.v2.CashOutCursor;
import net.brivovex.core.business.models.v2.CashOutOption;
import net.brivovex.core.business.models.v2.CashOutTransaction;

/**
 * CashOutEntityInfo describes the CashOut entity, it's properties and methods
 */
public final class CashOutEntityInfo implements io.objectbox.EntityInfo<CashOut> {
	/**
	 * Declared first so that every Property and RelationInfo below gets a non-null owner. Java
	 * runs static initializers top to bottom, so moving this line lower would hand them null.
	 */
	public static final CashOutEntityInfo INSTANCE = new CashOutEntityInfo();

	/**
	 * The arguments are owner, ordinal, model property id, Java type, field name, the id flag and
	 * the database name. The ordinal is the 0-based slot in ALL_PROPERTIES and the model id starts
	 * at 1, so ID is ordinal 0 with id 1.
	 */
	public static final io.objectbox.Property<CashOut> ID = new io.objectbox.Property<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final io.objectbox.Property<CashOut> BALANCE = new io.objectbox.Property<>(INSTANCE, 1, 2, double.class, "balance");
	public static final io.objectbox.Property<CashOut> EARNED_TOTAL = new io.objectbox.Property<>(INSTANCE, 2, 3, double.class, "earnedTotal");
	public static final io.objectbox.Property<CashOut> EARNED_YTD = new io.objectbox.Property<>(INSTANCE, 3, 4, double.class, "earnedYTD");
	public static final io.objectbox.Property<CashOut> CASH_OUT_INFO_TEXT = new io.objectbox.Property<>(INSTANCE, 4, 5, String.class, "cashOutInfoText");
	public static final io.objectbox.Property<CashOut> LAST_CASH_OUT_PROVIDER_ID = new io.objectbox.Property<>(INSTANCE, 5, 6, String.class, "lastCashOutProviderId");
	public static final io.objectbox.Property<CashOut> LAST_CASH_OUT_PROVIDER_DESCRIPTION = new io.objectbox.Property<>(INSTANCE, 6, 7, String.class, "lastCashOutProviderDescription");
	public static final io.objectbox.Property<CashOut> LAST_CASH_OUT_EMAIL = new io.objectbox.Property<>(INSTANCE, 7, 8, String.class, "lastCashOutEmail");

	/**
	 * Array order must match each property's ordinal; for example, EARNED_YTD has ordinal 3 and
	 * sits at index 3.
	 */
	@SuppressWarnings("unchecked")
	public static final io.objectbox.Property<CashOut>[] ALL_PROPERTIES = new io.objectbox.Property[]{
			ID,
			BALANCE,
			EARNED_TOTAL,
			EARNED_YTD,
			CASH_OUT_INFO_TEXT,
			LAST_CASH_OUT_PROVIDER_ID,
			LAST_CASH_OUT_PROVIDER_DESCRIPTION,
			LAST_CASH_OUT_EMAIL,
	};

	/**
	 * This is a standalone to-many relation. The getter returns the entity's own cashOutOptions
	 * list, and 10 is the relation id in the model, separate from the 11 used for transactions.
	 */
	public static final io.objectbox.relation.RelationInfo<CashOut, CashOutOption> OPTION_RELATION = new io.objectbox.relation.RelationInfo<>(INSTANCE, CashOutOptionEntityInfo.INSTANCE, new io.objectbox.internal.ToManyGetter<CashOut, CashOutOption>() {@Override public java.util.List<CashOutOption> getToMany(CashOut entity) {return entity.cashOutOptions;}}, 10);

	public static final io.objectbox.relation.RelationInfo<CashOut, CashOutTransaction> TRANSACTION_RELATION = new io.objectbox.relation.RelationInfo<>(INSTANCE, CashOutTransactionEntityInfo.INSTANCE, new io.objectbox.internal.ToManyGetter<CashOut, CashOutTransaction>() {@Override public java.util.List<CashOutTransaction> getToMany(CashOut entity) {return entity.cashOutTransactions;}}, 11);

	public static final CashOutIdGetter ID_GETTER = new CashOutIdGetter();

	/**
	 * getIdProperty and getIdGetter must agree: the first names the id column and the second reads
	 * that same id field from an object.
	 */
	@Override
	public io.objectbox.Property<CashOut> getIdProperty() {return ID;}
	@Override
	public io.objectbox.internal.IdGetter<CashOut> getIdGetter() {return ID_GETTER;}
	@Override
	public io.objectbox.Property<CashOut>[] getAllProperties() {return ALL_PROPERTIES;}
	@Override
	public Class<CashOut> getEntityClass() {return CashOut.class;}
	@Override
	public io.objectbox.internal.CursorFactory<CashOut> getCursorFactory() {return CURSOR_FACTORY;}
	@Override
	public String getEntityName() {return "CashOut";}

	/**
	 * This field is initialized at class load with the other static fields, even though it appears
	 * after the methods.
	 */
	public static final io.objectbox.internal.CursorFactory<CashOut> CURSOR_FACTORY = new CashOutCursor.Factory();

	public static final class CashOutIdGetter implements io.objectbox.internal.IdGetter {
		@Override
		public long getId(Object entity) {
			// The raw IdGetter accepts Object, so any argument that is not a CashOut throws
			// ClassCastException here.
			return ((CashOut) entity).id;
		}
	}

	/**
	 * Returns the same string as getEntityName, so the stored name and the Java-side name are
	 * identical.
	 */
	@Override
	public String getDbName() {return "CashOut";}
	/**
	 * Entity id 9 differs from those of the sibling classes CashOutOptionEntityInfo (8) and
	 * CashOutTransactionEntityInfo (10).
	 */
	@Override
	public int getEntityId() {return 9;}
}
