/*
 * Returns its argument unchanged; in flatMap it flattens the zip's Single<Single<Task>> into a
 * Single<Task>.
 */
package app.delivery.signature;

import com.miroro.sparkdriver.data.model.Task;

import io.reactivex.Single;
import io.reactivex.functions.Function;

class IdentityFunction<T, R> : Function<Single<Task>, Single<Task>> {

    override fun apply(taskSingle: Single<Task>): Single<Task> {
        return taskSingle
    }
}
