/*
 * Mapping step that turns a Unit signal into a Single backed by a ReturnsTaskSaver. The saver is
 * built from the returns repository and the list captured at construction, and the save runs
 * whenever that Single is subscribed.
 */
package returns.reject.selectreason;

import java.util.List;

import app.trip.actions.ReturnsRepository;
import app.trip.actions.ReturnsTaskSaver;
import io.reactivex.functions.Function;
import kotlin.Unit;

public final class CreateReturnsSingle<T, R> implements Function<Unit, io.reactivex.internal.operators.single.SingleCreate> {

    public final SelectReasonDependencies dependencies;

    public final List returnList;

    public io.reactivex.internal.operators.single.SingleCreate apply(Unit it) {
        ReturnsRepository returnsUseCase = dependencies.returnsUseCase;
        // Each apply call builds a fresh saver over the same list reference.
        ReturnsTaskSaver saver = new ReturnsTaskSaver<>(returnsUseCase, this.returnList);
        return new io.reactivex.internal.operators.single.SingleCreate<>(saver);
    }

    public CreateReturnsSingle(SelectReasonDependencies dependencies, List returnList) {
        this.dependencies = dependencies;
        this.returnList = returnList;
    }
}
