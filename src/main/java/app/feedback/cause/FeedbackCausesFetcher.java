/*
 * Reads every stored feedback cause from the feedback_causes table and hands them as one list to a
 * Single subscriber, building each FeedbackCause from a row's cause_name and cause_code columns.
 */
package app.feedback.cause;

import android.database.Cursor;

import com.miroro.sparkdriver.data.model.feedback.FeedbackCause;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;

public final class FeedbackCausesFetcher implements SingleOnSubscribe<List<FeedbackCause>> {
    public final FeedbackCausesRepository repository;

    @Override
    public final void subscribe(SingleEmitter<List<FeedbackCause>> it) {
        SQLiteDatabase database = repository.dataSource.readableDatabase();
        ArrayList<FeedbackCause> feedbackCausesList = new ArrayList<>();

        // No selection or arguments, so all rows come back; an empty table gives an empty list
        // rather than an error.
        Cursor cursor = database.rawQuery(" select * from feedback_causes", null);

        while (cursor.moveToNext()) {
            String causeName = cursor.getString(cursor.getColumnIndexOrThrow("cause_name"));
            String causeCode = cursor.getString(cursor.getColumnIndexOrThrow("cause_code"));

            feedbackCausesList.add(new FeedbackCause(causeName, causeCode));
        }
        cursor.close();

        // Emitted only after the loop has read every row and the cursor is closed.
        it.onSuccess(feedbackCausesList);
    }

    public FeedbackCausesFetcher(FeedbackCausesRepository repository) {
        this.repository = repository;
    }
}
