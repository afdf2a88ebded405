package app.db.jobtriggers;

import net.brivovex.core.business.models.v2.CashOut;
import net.brivovex.core.business.models.v2.CashOutCursor;
import net.brivovex.core.business.models.v2.CashOutOption;
import net.brivovex.core.business.models.v2.CashOutTransaction;

/**
 * CashOutEntityInfo describes the CashOut entity, it's properties and methods
 */
public final class CashOutEntityInfo implements r1.a.c<CashOut> {
	/**
	 * Comes first because every property and relation below passes it, and static fields are
	 * initialized in textual order.
	 */
	public static final CashOutEntityInfo INSTANCE = new CashOutEntityInfo();

	/**
	 * The first int runs 0..7 and matches the position in ALL_PROPERTIES; the second is that index
	 * plus one.
	 */
	public static final r1.a.f<CashOut> ID = new r1.a.f<>(INSTANCE, 0, 1, long.class, "id", true, "id");
	public static final r1.a.f<CashOut> BALANCE = new r1.a.f<>(INSTANCE, 1, 2, double.class, "balance");
	public static final r1.a.f<CashOut> EARNED_TOTAL = new r1.a.f<>(INSTANCE, 2, 3, double.class, "earnedTotal");
	public static final r1.a.f<CashOut> EARNED_YTD = new r1.a.f<>(INSTANCE, 3, 4, double.class, "earnedYTD");
	public static final r1.a.f<CashOut> CASH_OUT_INFO_TEXT = new r1.a.f<>(INSTANCE, 4, 5, String.class, "cashOutInfoText");
	public static final r1.a.f<CashOut> LAST_CASH_OUT_PROVIDER_ID = new r1.a.f<>(INSTANCE, 5, 6, String.class, "lastCashOutProviderId");
	public static final r1.a.f<CashOut> LAST_CASH_OUT_PROVIDER_DESCRIPTION = new r1.a.f<>(INSTANCE, 6, 7, String.class, "lastCashOutProviderDescription");
	public static final r1.a.f<CashOut> LAST_CASH_OUT_EMAIL = new r1.a.f<>(INSTANCE, 7, 8, String.class, "lastCashOutEmail");

	@SuppressWarnings("unchecked")
	public static final r1.a.f<CashOut>[] ALL_PROPERTIES = new r1.a.f[]{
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
	 * Reading CashOutOptionEntityInfo.INSTANCE runs that class's static initialization, which sets
	 * INSTANCE before anything else and never refers back here, so the target is non-null.
	 */
	public static final r1.a.k.b<CashOut, CashOutOption> OPTION_RELATION = new r1.a.k.b<>(INSTANCE, CashOutOptionEntityInfo.INSTANCE, new r1.a.g.f<CashOut>() {}, 10);

	/**
	 * The same holds for CashOutTransactionEntityInfo. Its static initialization does not touch
	 * this class, so its INSTANCE is set when read.
	 */
	public static final r1.a.k.b<CashOut, CashOutTransaction> TRANSACTION_RELATION = new r1.a.k.b<>(INSTANCE, CashOutTransactionEntityInfo.INSTANCE, new r1.a.g.f<CashOut>() {}, 11);

	public static final CashOutIdGetter ID_GETTER = new CashOutIdGetter();

	@Override
	public r1.a.g.b<CashOut> i() {return ID_GETTER;}
	@Override
	public r1.a.f<CashOut>[] k() {return ALL_PROPERTIES;}
	@Override
	public Class<CashOut> l() {return CashOut.class;}
	@Override
	public r1.a.g.a<CashOut> o() {return CURSOR_FACTORY;}
	@Override
	public String n() {return "CashOut";}

	public static final r1.a.g.a<CashOut> CURSOR_FACTORY = new CashOutCursor.CashOutCursorFactory();

	public static final class CashOutIdGetter implements r1.a.g.b {
		@Override
		public long a(Object entity) {
			// Any argument other than a CashOut throws ClassCastException, and null throws
			// NullPointerException.
			return ((CashOut) entity).id;
		}
	}

	@Override
	public String q() {return "CashOut";}
	@Override
	public int t() {return 9;}
}
