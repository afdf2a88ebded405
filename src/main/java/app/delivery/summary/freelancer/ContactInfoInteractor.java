package app.delivery.summary.freelancer;

import com.miroro.sparkdriver.data.model.Task;
import com.miroro.sparkdriver.data.model.comms.ContactInfo;

import app.data.trip.TripRepository;
import app.task.TaskRepository;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.functions.Function;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class ContactInfoInteractor {

  @NotNull public final TaskRepository taskRepository;
  @NotNull public final TripRepository tripRepository;

  public ContactInfoInteractor(@NotNull TaskRepository taskRepository,
      @NotNull TripRepository tripRepository) {
    Intrinsics.checkNotNullParameter(taskRepository, "taskRepository");
    Intrinsics.checkNotNullParameter(tripRepository, "tripRepository");
    this.taskRepository = taskRepository;
    this.tripRepository = tripRepository;
  }

  /**
   * Fetches the task's contact channels and maps them with ContactInfoMapper. Then it adds the
   * tenant name from the current trip via TripLocationMerger. ContactInfoFallback answers any error
   * from that trip step with the mapped info, which lacks the tenant name. It is not attached to the
   * contact fetch, so errors from that fetch still reach subscribers.
   */
  @NotNull
  public final Single<ContactInfo> getContactInfo(@NotNull final Task task) {
    Intrinsics.checkNotNullParameter(task, "task");
    String id = task.getId();
    Intrinsics.checkNotNullExpressionValue(id, "task.id");
    Single<ContactInfo> contactInfoSingle = taskRepository.remoteTaskData.orchestratorApiService.fetchCommsContactInfo(id)
        .map(new ContactInfoMapper<>(task))
        .flatMap(new Function<ContactInfo, SingleSource<? extends ContactInfo>>() {
      @Override
      public SingleSource<ContactInfo> apply(@NotNull final ContactInfo contactInfo) {
        Intrinsics.checkNotNullParameter(contactInfo, "contactInfo");
        return ContactInfoInteractor.this.tripRepository.getCurrentTrip().map(new TripLocationMerger<>(contactInfo)).onErrorReturn(new ContactInfoFallback<>(contactInfo));
      }
    });
    Intrinsics.checkNotNullExpressionValue(contactInfoSingle, "taskRepository.contactIn\u2026          }\n            }");
    return contactInfoSingle;
  }
}
