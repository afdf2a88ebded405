package app.driver.core.repository.reasons.local;

import android.database.Cursor;

import java.util.ArrayList;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.ReturnsReasonDataSource;
import app.returns.reason.ReturnsReasonRepository;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import kotlin.jvm.internal.Intrinsics;

/**
 * The stored reasons that ReturnReasonsRepository.getReturnReasons reads: those of a full reject
 * (is_full_reject 1), which its fetch of every reject type stores (ReturnReasonStore). The reasons
 * of a partial reject (is_full_reject 0) are PartialRejectReturnsReasonLoader's.
 */
public final class ReturnReasonsQueryOnSubscribe<T> implements SingleOnSubscribe {
    public final ReturnsReasonRepository repository;

    public ReturnReasonsQueryOnSubscribe(ReturnsReasonRepository returnsReasonRepository) {
        this.repository = returnsReasonRepository;
    }

    @Override
    public final void subscribe(SingleEmitter it) {
        Intrinsics.checkNotNullParameter(it, "it");
        ReturnsReasonDataSource dataSource = this.repository.dataSource;
        SQLiteDatabase database = dataSource.readableDatabase();
        ArrayList list = new ArrayList<>();
        Cursor cursor = database.rawQuery("select * from returns_reason where is_full_reject = ?", new String[]{"1"});
        while (cursor.moveToNext()) {
            list.add(dataSource.readReturnReason(cursor));
        }
        cursor.close();
        it.onSuccess(list);
    }
}
