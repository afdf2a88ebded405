/*
 * Room-backed implementation of EvviVoDao that stores EvviVo2 objects one per row and finds or
 * deletes them by trip id. Enum fields are written as constant names and read back with valueOf,
 * and the PO number list round-trips through a single text column. Inserts and both deletes each
 * run inside their own transaction, which is committed only when the SQL succeeds. getByTripId
 * builds a fresh list from a cursor that is closed on every path.
 */
package app.shopping.persistence;

import android.database.Cursor;

import com.miroro.sparkdriver.data.model.OrderSize;
import com.miroro.sparkdriver.data.model.TaskEventStatusType;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

/**
 * Reads and writes the EvviVo table. The SQL names it both `EvviVo` and evviVo.
 * SQLite compares table names without regard to case, so every statement here uses the same table.
 */
public final class EvviVoDaoImpl implements EvviVoDao {
    public final RoomDatabase __db;
    /**
     * Binds an EvviVo2 into the nine-column INSERT OR ABORT below. The object's taskId goes into
     * the id column, and getByTripId passes that column back as the constructor's first argument.
     */
    public final androidx.room.EntityInsertionAdapter<EvviVo2> __insertionAdapterOfEvviVo;
    public final SharedSQLiteStatement __preparedStmtOfDeleteAll;
    public final SharedSQLiteStatement __preparedStmtOfDeleteByTripId;
    public final Converters converters = new Converters();

    public EvviVoDaoImpl(RoomDatabase __db2) {
        this.__db = __db2;
        this.__insertionAdapterOfEvviVo = new androidx.room.EntityInsertionAdapter<EvviVo2>(__db2) {
            @Override
            public String createQuery() {
                // OR ABORT means a row that breaks a key or unique constraint throws instead of
                // replacing the old row. Inside insert() that exception skips
                // setTransactionSuccessful, so the whole batch rolls back.
                return "INSERT OR ABORT INTO `EvviVo` (`id`,`eventStatus`,`shoppingTimeInMinutes`,`itemCount`,`orderSize`,`customerOrderNumber`,`poNumbers`,`customerPhoneNumber`,`tripId`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, EvviVo2 value) {
                // Parameters follow the column order of the query, from 1 id to 9 tripId, and
                // nullable strings bind as SQL NULL.
                String _tmp = value.taskId;
                if (_tmp == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, _tmp);
                }
                // eventStatus and orderSize are stored as enum constant names and must be
                // non-null, because name() is called on them directly; getByTripId turns the names
                // back into constants with valueOf.
                String _tmp2 = value.eventStatus.name();
                if (_tmp2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, _tmp2);
                }
                String _tmp3 = value.shoppingTimeInMinutes;
                if (_tmp3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, _tmp3);
                }
                // itemCount is an int widened to long and, unlike the string columns, has no null
                // path.
                statement.bindLong(4, (long) value.itemCount);
                String _tmp4 = value.orderSize.name();
                if (_tmp4 == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp4);
                }
                String _tmp5 = value.customerOrderNumber;
                if (_tmp5 == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, _tmp5);
                }
                // poNumbers are stored as one comma-separated string
                statement.bindString(7, kotlin.collections.CollectionsKt.joinToString(value.poNumbers, ",", "", "", -1, "...", null));
                String _tmp6 = value.customerPhoneNumber;
                if (_tmp6 == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, _tmp6);
                }
                String _tmp7 = value.tripId;
                if (_tmp7 == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, _tmp7);
                }
            }
        };
        this.__preparedStmtOfDeleteByTripId = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                // SQLite ignores the newlines and indentation around the statement, and the ? is
                // bound on each call in deleteByTripId.
                return "\n        DELETE FROM evviVo \n        WHERE tripId = ?\n    ";
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db2) {
            @Override
            public String createQuery() {
                return "DELETE FROM evviVo";
            }
        };
    }

    @Override
    public void insert(EvviVo2... tasks) {
        this.__db.assertNotSuspendingTransaction();
        // One transaction spans all tasks, so any exception skips setTransactionSuccessful and
        // endTransaction rolls back rows this call already wrote. Calling with no tasks commits an
        // empty transaction.
        this.__db.beginTransaction();
        try {
            androidx.room.EntityInsertionAdapter<EvviVo2> adapter = this.__insertionAdapterOfEvviVo;
            SupportSQLiteStatement _stmt = adapter.acquire();
            try {
                for (EvviVo2 task : tasks) {
                    adapter.insert(task);
                }
            } finally {
                adapter.release(_stmt);
            }
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteByTripId(String tripId) {
        this.__db.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction begins and is released after
        // endTransaction in the finally block, whether the delete succeeds or throws.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByTripId.acquire();
        _stmt.bindString(1, tripId);
        this.__db.beginTransaction();
        try {
            // The removed-row count is discarded, so callers learn nothing about how many rows
            // matched, and no match is not an error.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteByTripId.release(_stmt);
        }
    }

    @Override
    public void deleteAll() {
        this.__db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAll.acquire();
        this.__db.beginTransaction();
        try {
            // Empties the table with no condition, and as in deleteByTripId the row count is
            // dropped.
            _stmt.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAll.release(_stmt);
        }
    }

    @Override
    public List<EvviVo2> getByTripId(String tripId) {
        // Pooled query with one argument slot, returned to Room's pool by release() in the finally
        // block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("\n        SELECT `EvviVo`.`id` AS `id`, `EvviVo`.`eventStatus` AS `eventStatus`, `EvviVo`.`shoppingTimeInMinutes` AS `shoppingTimeInMinutes`, `EvviVo`.`itemCount` AS `itemCount`, `EvviVo`.`orderSize` AS `orderSize`, `EvviVo`.`customerOrderNumber` AS `customerOrderNumber`, `EvviVo`.`poNumbers` AS `poNumbers`, `EvviVo`.`customerPhoneNumber` AS `customerPhoneNumber`, `EvviVo`.`tripId` AS `tripId` FROM evviVo \n        WHERE tripId = ?\n    ", 1);
        _statement.bindString(1, tripId);
        this.__db.assertNotSuspendingTransaction();
        // The cursor is not copied, and the query has no cancellation signal.
        Cursor _cursor = androidx.room.util.DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop, and a missing column
            // throws IllegalArgumentException.
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfEventStatus = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "eventStatus");
            int _cursorIndexOfShoppingTimeInMinutes = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "shoppingTimeInMinutes");
            int _cursorIndexOfItemCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "itemCount");
            int _cursorIndexOfOrderSize = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "orderSize");
            int _cursorIndexOfCustomerOrderNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customerOrderNumber");
            int _cursorIndexOfPoNumbers = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "poNumbers");
            int _cursorIndexOfCustomerPhoneNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "customerPhoneNumber");
            int _cursorIndexOfTripId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
            // Sized to the row count, so a trip with no rows gives an empty list, never null.
            List<EvviVo2> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // PO numbers come back by splitting on commas, e.g. "A1,B2" becomes [A1, B2]. The
                // isEmpty check yields an empty list, because splitting an empty string would give
                // one empty element. A PO number that itself contains a comma comes back as two
                // entries.
                String _poNumbers = _cursor.getString(_cursorIndexOfPoNumbers);
                // valueOf throws IllegalArgumentException when a stored status or size text
                // matches no enum constant, which aborts the whole read.
                EvviVo2 _item = new EvviVo2(_cursor.getString(_cursorIndexOfId), TaskEventStatusType.valueOf(_cursor.getString(_cursorIndexOfEventStatus)), _cursor.getString(_cursorIndexOfShoppingTimeInMinutes), _cursor.getInt(_cursorIndexOfItemCount), OrderSize.valueOf(_cursor.getString(_cursorIndexOfOrderSize)), _cursor.getString(_cursorIndexOfCustomerOrderNumber), _poNumbers.isEmpty() ? new ArrayList<String>() : kotlin.text.StringsKt.split(_poNumbers, new String[]{","}, false, 0), _cursor.getString(_cursorIndexOfCustomerPhoneNumber), _cursor.getString(_cursorIndexOfTripId));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping throws, so neither the cursor nor the pooled query is left
            // open.
            _cursor.close();
            _statement.release();
        }
    }
}
