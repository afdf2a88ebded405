/*
 * Records a set of returned order lines for a task under one shared return reason, then updates
 * the task's status locally. submitReturnItems first stamps the reason onto every ReturnLineItem
 * and maps each into a list, which happens immediately when the method is called. It then builds a
 * Single that saves that list through ReturnsTaskSaver and reads the current task stream. Next it
 * copies the reason onto the task when every order line is returned, stores that task as current,
 * and sets its local status. Nothing is saved until the returned Single is subscribed.
 */
package app.norrovo.taskvalidation;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.TaskStatusType;
import com.miroro.sparkdriver.data.model.reason.ReturnReason;

import q.a.a.b.reasons.ReasonCodesRepository;
import app.task.TaskRepository;
import app.trip.actions.ReturnsRepository;
import app.trip.actions.ReturnsTaskSaver;
import returns.model.ReturnLineItem;
import io.reactivex.Single;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.single.SingleCreate;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ReturnValidationInteractor {
    public final TaskRepository taskRepository;
    public final ReasonCodesRepository reasonCodesRepository;
    public final ReturnsRepository returnsUseCase;

    public ReturnValidationInteractor(TaskRepository taskRepository,
                                      ReasonCodesRepository reasonCodesRepository,
                                      ReturnsRepository returnsUseCase) {
        Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
        Intrinsics.checkNotNullParameter(reasonCodesRepository, "reasonCodesRepository");
        Intrinsics.checkNotNullParameter(returnsUseCase, "returnsUseCase");
        this.taskRepository = taskRepository;
        this.reasonCodesRepository = reasonCodesRepository;
        this.returnsUseCase = returnsUseCase;
    }

    public final Single<Task> submitReturnItems(final Task task, Set<ReturnLineItem> returnItemViewModels,
                                                final ReturnReason validationReturnReason) {
        // The list's initial capacity is the set's size. The default of 10 applies only to inputs
        // that are not collections.
        ArrayList returnItems = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(returnItemViewModels, 10));
        final List returnList = returnItems;

        for (ReturnLineItem item : returnItemViewModels) {
            // The caller's items are modified in place, so the set passed in keeps the reason text
            // and code after this call.
            item.setReasonText(validationReturnReason.getDescription());
            item.reasonCode = validationReturnReason.getCode();
            returnItems.add(app.util.AppUtilsKt.mapToReturnItem(item));
        }

        ReturnsRepository returnsUseCase = this.returnsUseCase;
        Intrinsics.checkNotNullParameter(returnList, "returnList");
        // The saver holds the repository and the mapped list. SingleCreate runs it only when the
        // chain is subscribed.
        ReturnsTaskSaver source = new ReturnsTaskSaver<>(returnsUseCase, returnList);
        Single returnListSingle = new SingleCreate<>(source);
        Intrinsics.checkNotNullExpressionValue(returnListSingle, "Single.create {\n        \u2026ess(returnList)\n        }");

        Single result = returnListSingle
                .flatMap(new Function() {
                    @Override
                    public Object apply(Object it) {
                        Intrinsics.checkNotNullParameter((List) it, "it");
                        // The saved list is not used further. The chain continues with the
                        // repository's current task stream.
                        return ReturnValidationInteractor.this.taskRepository.currentTaskStream;
                    }
                })
                .map(new Function() {
                    // Updates the captured task, not the emitted one
                    @Override
                    public Object apply(Object it) {
                        // Counts decide whether this is a full return. For example, with 3 order
                        // lines and 3 items the reason's description and code are written to the
                        // task, and with 3 lines and 2 items the task passes through unchanged.
                        // Only the sizes are compared, not which lines were returned.
                        Intrinsics.checkNotNullParameter((Task) it, "it");
                        int size = returnList.size();
                        if (task.getOrderLines().size() == size) {
                            task.setRejectedDescription(validationReturnReason.getDescription());
                            task.setReasonCode(validationReturnReason.getCode());
                        }

                        return task;
                    }
                }).flatMap(new Function() {
                    @Override
                    public Object apply(Object it) {
                        Task current = (Task) it;
                        Intrinsics.checkNotNullParameter(current, "it");
                        // Saves the possibly updated task as current. The next step works on the
                        // task this emits.
                        return ReturnValidationInteractor.this.taskRepository.setAsCurrentTask(current);
                    }
                }).flatMap(new Function() {
                    @Override
                    public Object apply(Object it) {
                        Task current = (Task) it;
                        Intrinsics.checkNotNullParameter(current, "it");
                        TaskRepository taskRepository = ReturnValidationInteractor.this.taskRepository;
                        int size = returnList.size();
                        Single statusSingle;
                        // The same full-versus-partial test is repeated here on the task returned
                        // by setAsCurrentTask. Only a full return takes the
                        // updateTaskWithDefaults path.
                        if (current.getOrderLines().size() == size) {
                            statusSingle = TaskRepository.updateTaskStatusLocalOnlyWithDefaults$default(taskRepository, null, 1);
                        } else {
                            // Partial case, for example 2 of 3 lines returned: the status is set
                            // to DIGITAL_DELIVERY_TASK_VALIDATED locally.
                            statusSingle = taskRepository.updateTaskStatusLocalOnly(TaskStatusType.DIGITAL_DELIVERY_TASK_VALIDATED);
                        }
                        return statusSingle;
                    }
                });

        Intrinsics.checkNotNullExpressionValue(result, "returnsUseCase.insertRet\u2026Status(it, returnItems) }");
        // An error in any step ends the chain and reaches the subscriber's error handler. Later
        // steps are then skipped.
        return result;
    }




}
