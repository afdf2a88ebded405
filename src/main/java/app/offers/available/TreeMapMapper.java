/*
 * Copies the day-to-offers map into a TreeMap so that its keys iterate in ascending Date order.
 */
package app.offers.available;

import com.miroro.sparkdriver.data.model.offer.AvailableOffer;

import java.util.Collection;
import java.util.Date;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;

public final class TreeMapMapper<T, R> implements Function<Map<Date, Collection<AvailableOffer>>, SortedMap<Date, Collection<AvailableOffer>>> {
    public static final TreeMapMapper INSTANCE = new TreeMapMapper();

    @Override
    public final SortedMap<Date, Collection<AvailableOffer>> apply(Map<Date, Collection<AvailableOffer>> map) {
        // A null map throws here.
        Intrinsics.checkNotNullParameter(map, "it");
        // The TreeMap holds the same collections as values, not copies of them. Example: keys for
        // a later day and an earlier day come out earlier day first.
        return new TreeMap(map);
    }
}
