package app.evvivo.parking;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import m1.a0.a.f;
import m1.y.g;
import m1.y.i;
import m1.y.k;

/**
 * Reads and writes the ParkingBayNumberTask table. Its delete methods report how many rows they
 * removed.
 */
public final class ParkingBayDaoImpl implements ParkingBayDao {
    public final m1.y.c<ParkingBayNumberTask> insertionAdapter;
    public final g roomDatabase;
    public final k deleteByTripIdStatement;
    public final k deleteAllStatement;

    public ParkingBayDaoImpl(g roomDatabase2) {
        this.roomDatabase = roomDatabase2;
        this.insertionAdapter = new m1.y.c<ParkingBayNumberTask>(roomDatabase2) {
            @Override
            public String c() {
                // OR REPLACE overwrites a row whose key already exists instead of failing. nullif
                // stores a coursePrimaryKey of 0 as NULL, while 5 is stored as 5.
                return "INSERT OR REPLACE INTO `ParkingBayNumberTask` (`id`,`tripId`,`spotNumber`,`coursePrimaryKey`) VALUES (?,?,?,nullif(?, 0))";
            }

            @Override
            public void e(f statement, ParkingBayNumberTask value) {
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
                // The int is bound as a long, and 0 is the value the SQL's nullif turns into NULL.
                statement.bindLong(4, (long) value.coursePrimaryKey);
            }
        };
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        this.deleteByTripIdStatement = new k(roomDatabase2) {
            @Override
            public String c() {
                return "DELETE FROM ParkingBayNumberTask WHERE tripId = ?";
            }
        };
        this.deleteAllStatement = new k(roomDatabase2) {
            @Override
            public String c() {
                return "DELETE FROM ParkingBayNumberTask";
            }
        };
    }

    @Override
    public List<ParkingBayNumberTask> findByTripId(String tripId) {
        i _statement = i.q("SELECT `ParkingBayNumberTask`.`id` AS `id`, `ParkingBayNumberTask`.`tripId` AS `tripId`, `ParkingBayNumberTask`.`spotNumber` AS `spotNumber`, `ParkingBayNumberTask`.`coursePrimaryKey` AS `coursePrimaryKey` FROM ParkingBayNumberTask WHERE tripId =  ?", 1);
        _statement.bindString(1, tripId);
        this.roomDatabase.b();
        Cursor _cursor = m1.y.m.b.b(this.roomDatabase, _statement, false, null);
        try {
            int _cursorIndexOfId = k1.a.S(_cursor, "id");
            int _cursorIndexOfTripId = k1.a.S(_cursor, "tripId");
            int _cursorIndexOfSpotNumber = k1.a.S(_cursor, "spotNumber");
            int _cursorIndexOfCoursePrimaryKey = k1.a.S(_cursor, "coursePrimaryKey");
            List<ParkingBayNumberTask> _result = new ArrayList<>(_cursor.getCount());
            // There is no ORDER BY, so the list follows whatever order SQLite returns.
            while (_cursor.moveToNext()) {
                ParkingBayNumberTask _item = new ParkingBayNumberTask(_cursor.getString(_cursorIndexOfId), _cursor.getString(_cursorIndexOfTripId), _cursor.getString(_cursorIndexOfSpotNumber), _cursor.getInt(_cursorIndexOfCoursePrimaryKey));
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void insert(List<? extends ParkingBayNumberTask> parkingBayNumberTasks) {
        this.roomDatabase.b();
        this.roomDatabase.c();
        try {
            m1.y.c<ParkingBayNumberTask> adapter = this.insertionAdapter;
            f _stmt = adapter.a();
            try {
                // An empty list executes nothing. An exception from any row skips j(), while d()
                // and f() still run.
                for (ParkingBayNumberTask task : parkingBayNumberTasks) {
                    adapter.e(_stmt, task);
                    _stmt.executeInsert();
                }
            } finally {
                adapter.d(_stmt);
            }
            this.roomDatabase.j();
        } finally {
            this.roomDatabase.f();
        }
    }

    @Override
    public int deleteByTripId(String tripId) {
        this.roomDatabase.b();
        f _stmt = this.deleteByTripIdStatement.a();
        _stmt.bindString(1, tripId);
        this.roomDatabase.c();
        try {
            // executeUpdateDelete returns the rows affected, which is 0 when no row has this
            // tripId.
            int _result = _stmt.executeUpdateDelete();
            this.roomDatabase.j();
            return _result;
        } finally {
            this.roomDatabase.f();
            this.deleteByTripIdStatement.d(_stmt);
        }
    }

    @Override
    public int delete() {
        this.roomDatabase.b();
        f _stmt = this.deleteAllStatement.a();
        this.roomDatabase.c();
        try {
            // Counts the rows removed from the whole table, across all trips.
            int _result = _stmt.executeUpdateDelete();
            this.roomDatabase.j();
            return _result;
        } finally {
            this.roomDatabase.f();
            this.deleteAllStatement.d(_stmt);
        }
    }
}
