/*
 * Maps a paged earnings response to the list of weekly earnings to keep. The last page always
 * passes its list on. An earlier page passes its list only when it is page zero, and otherwise
 * yields an empty list.
 */
package app.earnings;

import com.miroro.sparkdriver.data.model.earnings.EarningResponse;

import java.util.ArrayList;

import kotlin.NoWhenBranchMatchedException;

import kotlin.jvm.internal.Intrinsics;

public final class EarningResponseMapper<T, R> implements io.reactivex.functions.Function {
    public static final EarningResponseMapper instance = new EarningResponseMapper();

    @Override
    public final Object apply(Object obj) {
        EarningResponse it = (EarningResponse) obj;
        Intrinsics.checkNotNullParameter(it, "it");
        // Example: page 2 with hasNext true gives an empty list, and page 2 with hasNext false
        // gives its own list.
        boolean isLastPage = !it.getPagination().getHasNext();
        if (isLastPage) {
            return it.getWeeklyEarnings();
        }
        if (isLastPage) {
            throw new NoWhenBranchMatchedException();
        }
        // before the last page, the earnings are only kept on the first page (number zero)
        return it.getPagination().getPageNo() == 0
                ? it.getWeeklyEarnings() : new ArrayList();
    }
}
