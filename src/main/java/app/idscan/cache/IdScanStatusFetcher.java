/*
 * Reads the cached ID scan status as a Maybe: it looks up a JSON string under a fixed preferences
 * key, parses it with the cache's Gson, and emits the result or completes empty.
 */
package app.idscan.cache;

import android.content.SharedPreferences;

import com.miroro.sparkdriver.data.model.IdScanStatus;

import io.reactivex.MaybeEmitter;
import io.reactivex.MaybeOnSubscribe;

public final class IdScanStatusFetcher implements MaybeOnSubscribe<IdScanStatus> {
    public final IdScanStatusCache cache;

    @Override
    public final void subscribe(MaybeEmitter<IdScanStatus> emitter) {
        SharedPreferences sharedPreferences = cache.sharedPreferences;
        IdScanStatus status = null;
        // A null default means a missing key skips parsing and leaves status null.
        String json = sharedPreferences.getString("IdScanStatus.ID_SCAN_STATUS", null);
        if (json != null) {
            status = cache.gson.fromJson(json, IdScanStatus.class);
        }

        // no stored status completes the Maybe without a value
        if (status != null) {
            emitter.onSuccess(status);
        } else {
            emitter.onComplete();
        }
    }

    public IdScanStatusFetcher(IdScanStatusCache cache) {
        this.cache = cache;
    }
}
