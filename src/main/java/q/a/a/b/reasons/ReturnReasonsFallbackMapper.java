/*
 * Error fallback for ReturnReasonsFetchCallable: ignores the error and returns the return reasons
 * that Gson parses from the bundled asset response/rejectreasoncode.json, as a mutable list in
 * file order. Unlike ReasonGroupsFallbackMapper it reads a flat reason array and sets no entity
 * type or action.
 */
package q.a.a.b.reasons;

import app.database.ReturnsReasonDataSource;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.util.Arrays;

/**
 * Return reasons Fallback mapper.
 *
 */
public final class ReturnReasonsFallbackMapper<T, R> implements Function {

    public final ReturnReasonsFetchCallable callable;

    public ReturnReasonsFallbackMapper(ReturnReasonsFetchCallable callable) {
        this.callable = callable;
    }

    @Override
    public final Object apply(Object o) throws IOException {
        Intrinsics.checkNotNullParameter((Throwable) o, "it");
        ReturnsReasonDataSource assetSource = this.callable.repository.localReturnReasons.dataSource;
        // Reading the asset can throw IOException, and a null parse result throws at the check
        // below; in both cases the Single fails instead of emitting.
        Object parsed = assetSource.gson.fromJson(assetSource.readAsset("response/rejectreasoncode.json"), ReturnReason[].class);
        Intrinsics.checkNotNullExpressionValue(parsed, "gson.fromJson(getReasonC\u2026eturnReason>::class.java)");
        ReturnReason[] reasons = (ReturnReason[]) parsed;
        return kotlin.collections.CollectionsKt.mutableListOf(Arrays.copyOf(reasons, reasons.length));
    }
}
