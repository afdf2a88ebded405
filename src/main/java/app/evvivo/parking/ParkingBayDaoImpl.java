/*
 * Room-backed implementation of ParkingBayDao over the ParkingBayNumberTask table. The constructor
 * prepares one insertion adapter and two reusable delete statements, all tied to the same
 * RoomDatabase, while findByTripId acquires a fresh pooled query on each call. Each write runs
 * inside its own transaction, which is marked successful only after the SQL completes, so a thrown
 * exception rolls it back. Reads turn each cursor row into a new ParkingBayNumberTask and close
 * the cursor on all paths.
 */
package app.evvivo.parking;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

public final class ParkingBayDaoImpl implements ParkingBayDao {
    public final androidx.room.EntityInsertionAdapter<ParkingBayNumberTask> insertionAdapter;
    public final RoomDatabase roomDatabase;
    public final SharedSQLiteStatement deleteByTripIdStatement;
    public final SharedSQLiteStatement deleteAllStatement;

    public ParkingBayDaoImpl(RoomDatabase roomDatabase2) {
        this.roomDatabase = roomDatabase2;
        this.insertionAdapter = new androidx.room.EntityInsertionAdapter<ParkingBayNumberTask>(roomDatabase2) {
            @Override
            public String createQuery() {
                // OR REPLACE means a new row that clashes with an existing key or unique
                // constraint replaces the old row instead of failing. nullif stores a
                // coursePrimaryKey of 0 as NULL, while any other value, e.g. 12, is stored
                // unchanged.
                return "INSERT OR REPLACE INTO `ParkingBayNumberTask` (`id`,`tripId`,`spotNumber`,`coursePrimaryKey`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void bind(SupportSQLiteStatement statement, ParkingBayNumberTask value) {
                // Parameters follow the column order of the query, from 1 id to 4
                // coursePrimaryKey, and a null string binds as SQL NULL rather than failing.
                String str = value.id;
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                String str2 = value.tripId;
                if (str2 == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, str2);
                }
                String str3 = value.spotNumber;
                if (str3 == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, str3);
                }
                statement.bindLong(4, (long) value.coursePrimaryKey);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        // A SharedSQLiteStatement compiles its SQL once and hands that same statement to callers
        // while it is free, and the ? is bound anew on each call.
        this.deleteByTripIdStatement = new SharedSQLiteStatement(roomDatabase2) {
            @Override
            public String createQuery() {
                return "DELETE FROM ParkingBayNumberTask WHERE tripId = ?";
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase2) {
            @Override
            public String createQuery() {
                return "DELETE FROM ParkingBayNumberTask";
            }
        };
    }

    @Override
    public List<ParkingBayNumberTask> findByTripId(String tripId) {
        // Pooled query with one argument slot, returned to Room's pool by release() in the finally
        // block.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `ParkingBayNumberTask`.`id` AS `id`, `ParkingBayNumberTask`.`tripId` AS `tripId`, `ParkingBayNumberTask`.`spotNumber` AS `spotNumber`, `ParkingBayNumberTask`.`coursePrimaryKey` AS `coursePrimaryKey` FROM ParkingBayNumberTask WHERE tripId =  ?", 1);
        _statement.bindString(1, tripId);
        this.roomDatabase.assertNotSuspendingTransaction();
        // The cursor is not copied, and the query has no cancellation signal.
        Cursor _cursor = androidx.room.util.DBUtil.query(this.roomDatabase, _statement, false, null);
        try {
            // Column positions are resolved by name once, before the loop, and a missing column
            // throws IllegalArgumentException.
            int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfTripId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "tripId");
            int _cursorIndexOfSpotNumber = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "spotNumber");
            int _cursorIndexOfCoursePrimaryKey = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "coursePrimaryKey");
            // Sized to the row count, so a trip with no matching rows gives an empty list, never
            // null.
            List<ParkingBayNumberTask> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // A NULL in the id, tripId or spotNumber column fails the constructor's null check
                // and aborts the whole read.
                ParkingBayNumberTask _item = new ParkingBayNumberTask(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTripId), _cursor.getString(_cursorIndexOfSpotNumber), _cursor.getInt(_cursorIndexOfCoursePrimaryKey));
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

    @Override
    public void insert(List<? extends ParkingBayNumberTask> parkingBayNumberTasks) {
        this.roomDatabase.assertNotSuspendingTransaction();
        // One transaction spans the whole list. An exception skips setTransactionSuccessful, so
        // endTransaction rolls back every row this call already wrote, and an empty list commits
        // an empty transaction.
        this.roomDatabase.beginTransaction();
        try {
            androidx.room.EntityInsertionAdapter<ParkingBayNumberTask> adapter = this.insertionAdapter;
            SupportSQLiteStatement _stmt = adapter.acquire();
            try {
                // Rows are written in list order, so if two entries in one list clash on a key,
                // the later one is what remains.
                for (ParkingBayNumberTask task : parkingBayNumberTasks) {
                    adapter.insert(task);
                }
            } finally {
                adapter.release(_stmt);
            }
            this.roomDatabase.setTransactionSuccessful();
        } finally {
            this.roomDatabase.endTransaction();
        }
    }

    @Override
    public int deleteByTripId(String tripId) {
        this.roomDatabase.assertNotSuspendingTransaction();
        // The statement is acquired and bound before the transaction opens and is released in the
        // finally block only after endTransaction, so it is freed whether the delete succeeds or
        // throws.
        SupportSQLiteStatement _stmt = this.deleteByTripIdStatement.acquire();
        _stmt.bindString(1, tripId);
        this.roomDatabase.beginTransaction();
        try {
            // Number of rows removed, which is 0 when no row has this tripId; that case is not an
            // error.
            int _result = _stmt.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
            return _result;
        } finally {
            this.roomDatabase.endTransaction();
            this.deleteByTripIdStatement.release(_stmt);
        }
    }

    @Override
    public int delete() {
        this.roomDatabase.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        this.roomDatabase.beginTransaction();
        try {
            // Deletes every row with no condition and returns how many were removed, e.g. 3 stored
            // rows give 3 and an empty table gives 0.
            int _result = _stmt.executeUpdateDelete();
            this.roomDatabase.setTransactionSuccessful();
            return _result;
        } finally {
            this.roomDatabase.endTransaction();
            this.deleteAllStatement.release(_stmt);
        }
    }
}
