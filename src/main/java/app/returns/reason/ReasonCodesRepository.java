/*
 * Holds the reason-code DAO that the savers, readers and deleter in this package reach through the
 * public dataSource field, and loads a bundled list of return reasons from a JSON asset. The asset
 * is read fully as UTF-8 text, parsed with the DAO's Gson into an array, and returned as a mutable
 * list.
 */
package app.returns.reason;

import app.database.ReasonCodeDao;
import com.google.gson.Gson;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import kotlin.jvm.internal.Intrinsics;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.List;

public final class ReasonCodesRepository {

    /**
     * Path relative to the app's assets folder.
     */
    private static final String REASON_CODES_FILE = "response/rejectreasoncode.json";
    public final ReasonCodeDao dataSource;

    public ReasonCodesRepository(ReasonCodeDao reasonCodeDao) {
        Intrinsics.checkNotNullParameter(reasonCodeDao, "reasonCodesDataSource");
        this.dataSource = reasonCodeDao;
    }

    public final List<ReturnReason> loadReasonCodes() throws IOException {
        Gson gson = this.dataSource.getGson();
        String json;
        // try-with-resources closes the reader and asset stream even when reading fails; an
        // IOException from open or read goes to the caller.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(this.dataSource.getContext().getAssets().open(REASON_CODES_FILE), kotlin.text.Charsets.UTF_8), 8192)) {
            json = kotlin.io.TextStreamsKt.readText(reader);
        }
        // If the asset text is empty, Gson returns null and the check on the next line throws a
        // NullPointerException.
        ReturnReason[] returnReasonArr = gson.fromJson(json, ReturnReason[].class);
        Intrinsics.checkNotNullExpressionValue(returnReasonArr, "gson.fromJson(getReasonC…eturnReason>::class.java)");
        // The array is copied into a mutable list, so callers can add or remove entries.
        return kotlin.collections.CollectionsKt.mutableListOf(returnReasonArr);
    }
}
