/*
 * Zips two lists into a kotlin Pair, postpone codes first and reschedule codes second, and rejects
 * a null list; the shared INSTANCE holds no state, so one object serves every call.
 */
package app.reschedule.sheet;

import java.util.List;

import io.reactivex.functions.BiFunction;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class CodesPairCombiner<T1, T2, R> implements BiFunction<List, List, Pair> {

    public static final CodesPairCombiner INSTANCE = new CodesPairCombiner<>();

    @Override
    public Pair apply(List postponeCodes, List rescheduleCodes) {
        Intrinsics.checkNotNullParameter(postponeCodes, "postponeCodes");
        Intrinsics.checkNotNullParameter(rescheduleCodes, "rescheduleCodes");
        return new Pair<>(postponeCodes, rescheduleCodes);
    }
}
