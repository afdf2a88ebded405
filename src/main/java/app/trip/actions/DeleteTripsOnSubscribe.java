package app.trip.actions;

import net.sqlcipher.database.SQLiteDatabase;

import app.database.DatabaseDao;

import r1.b.b;
import r1.b.d;

public final class DeleteTripsOnSubscribe implements d {
    public final TripReturnsLoader this$0;

    public DeleteTripsOnSubscribe(TripReturnsLoader tripReturnsLoader) {
        this.this$0 = tripReturnsLoader;
    }

    @Override
    public final void a(b emitter) {
        t1.m.c.k.e(emitter, "it");
        DatabaseDao databaseDao = this.this$0.databaseDao;
        SQLiteDatabase writableDatabase = databaseDao.writableDatabase();
        try {
            m1.c0.b.I1("Database", writableDatabase.delete("trips", null, null) + " were deleted from Trip table");
        } catch (Exception e) {
            databaseDao.errorReporter.report(writableDatabase, e.getMessage(), "Error on update delete trips");
            m1.c0.b.H1("Database", e, "Error on delete trip table");
        }
        ((r1.b.b0.e.a.b.a) emitter).a();
    }
}
