/*
 * Maps rows of the returns_reason table to ReturnReason objects and deletes stored reasons by
 * their full-rejection flag. It also reads text files from the app's assets through the injected
 * Context.
 */
package app.database;

import android.content.Context;
import android.database.Cursor;

import com.google.gson.Gson;
import com.miroro.sparkdriver.data.model.reason.RejectActionType;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.sqlcipher.database.SQLiteDatabase;

import app.util.AppUtilsKt;

public final class ReturnsReasonDataSource extends DatabaseDao {
    public final Gson gson;
    public final Context context;

    /**
     * Constructor.
     *
     * @param gson    {@link Gson}
     * @param context {@link Context}
     */
    public ReturnsReasonDataSource(Gson gson, Context context) {
        super();
        this.gson = gson;
        this.context = context;
    }

    /**
     * A null action column becomes the name of REJECT_TYPE_NONE, so every ReturnReason built here
     * has a non-null action. Code, description and program are passed on as read, nulls included.
     */
    public ReturnReason readReturnReason(Cursor cursor) {
        String code = cursor.getString(cursor.getColumnIndexOrThrow("reason_code"));
        String description = cursor.getString(cursor.getColumnIndexOrThrow("reason_description"));
        String action = cursor.getString(cursor.getColumnIndexOrThrow("action"));
        if (action == null) {
            action = RejectActionType.REJECT_TYPE_NONE.name();
        }
        String program = cursor.getString(cursor.getColumnIndexOrThrow("program"));

        return new ReturnReason(code, description, action, program);
    }

    public void deleteReasons(boolean isFullRejection) {
        SQLiteDatabase db = this.writableDatabase();
        db.beginTransaction();
        String whereClause = "is_full_reject = ?";
        try {
            // The flag is stored as an integer, so true deletes the rows with is_full_reject = 1
            // and false deletes those with 0; rows of the other kind stay.
            db.delete("returns_reason", whereClause, new String[]{String.valueOf(isFullRejection ? 1 : 0)});
            db.setTransactionSuccessful();
        } catch (Exception e) {
            // Failures are logged and not rethrown. Because setTransactionSuccessful was not
            // reached, endTransaction rolls the delete back.
            AppUtilsKt.logError("Database", e, "Error on deleting reasons");
        } finally {
            db.endTransaction();
        }
    }

    public String readAsset(String fileName) throws IOException {
        // open throws IOException when the asset does not exist, before any reader is created.
        InputStream stream = context.getAssets().open(fileName);
        InputStreamReader reader = new InputStreamReader(stream, StandardCharsets.UTF_8);
        // Reads the whole asset as UTF-8 text and closes the reader afterwards
        try (BufferedReader bufferedReader = new BufferedReader(reader, 8192)) {
            StringBuilder text = new StringBuilder();
            char[] buffer = new char[8192];
            int read;
            // read returns the number of chars filled, or -1 at end of stream. Only that many
            // chars are appended, so a short last chunk adds no stale buffer content.
            while ((read = bufferedReader.read(buffer)) != -1) {
                text.append(buffer, 0, read);
            }
            return text.toString();
        }
    }
}
