package app.network;

import com.miroro.sparkdriver.data.model.DeliveryStatus;
import com.miroro.sparkdriver.data.model.Driver;
import com.miroro.sparkdriver.data.model.PostLocationRequest;
import com.miroro.sparkdriver.data.model.RescheduleTaskRequest;
import com.miroro.sparkdriver.data.model.TaskEventStatus;
import com.miroro.sparkdriver.data.model.availability.DayOfWeekScheduleUpdateRequest;
import com.miroro.sparkdriver.data.model.availability.DeliveryArea;
import com.miroro.sparkdriver.data.model.availability.WeeklySchedule;
import com.miroro.sparkdriver.data.model.change_password.ChangePasswordRequest;
import com.miroro.sparkdriver.data.model.change_password.ChangePasswordResponse;
import com.miroro.sparkdriver.data.model.earnings.DailyEarning;
import com.miroro.sparkdriver.data.model.earnings.EarningResponse;
import com.miroro.sparkdriver.data.model.feedback.FeedbackCausesResponse;
import com.miroro.sparkdriver.data.model.feedback.PostFeedback;
import com.miroro.sparkdriver.data.model.notification.DeviceRegistrationId;
import com.miroro.sparkdriver.data.model.offer.AssociateRejectOfferRequest;
import com.miroro.sparkdriver.data.model.offer.CompletedTripResponse;
import com.miroro.sparkdriver.data.model.offer.Offer;
import com.miroro.sparkdriver.data.model.orderLine.OrderLineResponse;
import com.miroro.sparkdriver.data.model.partners.OnBoardingResponse;
import com.miroro.sparkdriver.data.model.partners.TaskListResponse;
import com.miroro.sparkdriver.data.model.reason.ReasonGroup;
import com.miroro.sparkdriver.data.model.reason.ReasonsResponse;
import com.miroro.sparkdriver.data.model.reportIssue.ReportIssueCategory;
import com.miroro.sparkdriver.data.model.reportIssue.UploadImageResponse;
import com.miroro.sparkdriver.data.model.taskproviders.earnings.TotalDriverEarningResponse;
import com.miroro.sparkdriver.data.model.tote.ContainerInfo;
import com.miroro.sparkdriver.data.model.tote.ContainerRequest;
import com.miroro.sparkdriver.data.model.trip.CancelTripRequest;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeRequest;
import com.miroro.sparkdriver.data.model.trip.EstimatedArrivalTimeResponse;
import com.miroro.sparkdriver.data.model.trip.Mileage;
import com.miroro.sparkdriver.data.model.trip.ParkingBaySubmitRequest;
import com.miroro.sparkdriver.data.model.trip.Trip;
import com.miroro.sparkdriver.data.model.trip.AlneZa;
import com.miroro.sparkdriver.data.model.trip.TripEventStatus;
import com.miroro.sparkdriver.data.model.trip.TripListResponse;
import com.miroro.sparkdriver.rest.PartnerOnboarding;
import com.miroro.swift.belnerel.model.CreateOrderLineRequest;
import com.miroro.swift.belnerel.model.OrderLineEventStatus;
import com.miroro.swift.belnerel.model.RemoveContainerRequest;
import com.miroro.swift.belnerel.model.BelnerelHomeTripResponseDTO;
import com.miroro.swift.belnerel.model.BelnerelTripDTO;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;

import z1.f0.u;

/**
 * Paths carry fixed parameters in some calls. Several calls share one path and differ only in the
 * type the reply is read as.
 */
public interface DriverApi {
    /**
     * entityType, action and program are fixed here. The partial-reject and reschedule calls take
     * program from the caller instead.
     */
    @z1.f0.f("app/reasoncode?entityType=Order&action=delivery_on_hold&program=ASSOCIATE")
    r1.b.s<ReasonsResponse> getDeliveryOnHoldReasons();

    @z1.f0.f("app/deliveryarea?program=SWIFT")
    r1.b.s<DeliveryArea> getDeliveryArea(@z1.f0.t("areaName") String areaName);

    /**
     * This Cache-Control value lets a stored driver reply be reused for 3600 s, one hour. Once
     * stale, it may be reused for up to another 3600 s.
     */
    @z1.f0.f("dispatcher/driver/get")
    @z1.f0.k({"Cache-Control: public, max-age=3600, max-stale=3600"})
    r1.b.s<Driver> getDriver(@z1.f0.t("driverUserId") String driverUserId);

    @z1.f0.f("orchestration/feedback/types")
    r1.b.s<ReportIssueCategory> getFeedbackTypes();

    @z1.f0.f("dispatcher/driver/earnings/{driverID}")
    r1.b.s<TotalDriverEarningResponse> getTotalDriverEarnings(@z1.f0.s("driverID") String driverId);

    @z1.f0.f("dispatcher/driver/tasks")
    r1.b.s<TaskListResponse> getDriverTasks(@u Map<String, Object> queryParams);

    /**
     * Pages by page number and page size. getPaginatedOffers pages by offset and limit, so the two
     * schemes are not interchangeable.
     */
    @z1.f0.f("orchestration/payment/earnings/v2/weekly/transactions")
    r1.b.s<EarningResponse> getWeeklyEarningTransactions(@z1.f0.t("driverUserId") String driverUserId, @z1.f0.t("pageno") int pageNo, @z1.f0.t("pagesize") int pageSize);

    @z1.f0.f("app/reasoncode?entityType=Order&action=PARTIAL_REJECT")
    r1.b.s<ReasonsResponse> getPartialRejectReasons(@z1.f0.t("program") String program);

    @z1.f0.f("orchestration/payment/earnings/v2/daily/trips")
    r1.b.s<DailyEarning> getDailyEarnings(@z1.f0.t("driverUserId") String driverUserId, @z1.f0.t("earningDate") String earningDate);

    /**
     * The locale en-US is fixed in the path whatever the device setting.
     */
    @z1.f0.f("orchestration/driver/feedback-causes/en-US")
    r1.b.s<FeedbackCausesResponse> getDriverFeedbackCauses();

    @z1.f0.f("app/reasoncode?entityType=Order&action=driver_reschedule")
    r1.b.s<ReasonsResponse> getRescheduleReasons(@z1.f0.t("program") String program);

    @z1.f0.f("dispatcher/paginatedoffers")
    r1.b.s<CompletedTripResponse> getPaginatedOffers(@z1.f0.t("driverUserId") String driverUserId, @z1.f0.t("offset") int offset, @z1.f0.t("limit") int limit);

    /**
     * Only accepted offers are asked for, because status=ACCEPTED is fixed in the path.
     */
    @z1.f0.f("dispatcher/offers?status=ACCEPTED")
    r1.b.s<List<Offer>> getOfferAccepted(@z1.f0.t("driverUserId") String driverUserId);

    /**
     * Same path as getBelnerelTrip, read as Trip instead of BelnerelTripDTO. The two v2/trips
     * calls pair the same way.
     */
    @z1.f0.f("dispatcher/trip")
    r1.b.s<Trip> getTrip(@z1.f0.t("tripId") String tripId);

    @z1.f0.f("dispatcher/tripsnapshot")
    r1.b.s<Trip> getTripSnapshot(@z1.f0.t("tripId") String tripId);

    /**
     * Same path as getTripContainers, keyed by taskId rather than by tripId with a refresh flag.
     */
    @z1.f0.f("dispatcher/containers")
    r1.b.s<ContainerInfo> getContainers(@z1.f0.t("taskId") String taskId);

    @z1.f0.f("dispatcher/containers")
    r1.b.s<ContainerInfo> getTripContainers(@z1.f0.t("tripId") String tripId, @z1.f0.t("refresh") boolean refresh);

    @z1.f0.f("dispatcher/orderline")
    r1.b.s<List<OrderLineResponse>> getOrderLines(@z1.f0.t("taskId") String taskId);

    @z1.f0.f("dispatcher/trip")
    r1.b.s<BelnerelTripDTO> getBelnerelTrip(@z1.f0.t("tripId") String tripId);

    @z1.f0.f("dispatcher/v2/trips")
    r1.b.s<TripListResponse> getTripList(@z1.f0.t("driverUserId") String driverUserId);

    @z1.f0.f("dispatcher/v2/trips")
    r1.b.s<BelnerelHomeTripResponseDTO> getBelnerelHomeTrips(@z1.f0.t("driverUserId") String driverUserId);

    @z1.f0.f("dispatcher/v2/driver/schedule/weekly")
    r1.b.s<WeeklySchedule> getWeeklySchedule(@z1.f0.t("driverUserId") String driverUserId);

    @z1.f0.o("orchestration/update/driver/status")
    r1.b.s<String> updateDriverStatus(@z1.f0.a AssociateRejectOfferRequest associateRejectOfferRequest);

    @z1.f0.o("orchestration/validatestatusupdate")
    r1.b.s<EstimatedArrivalTimeResponse> validateArrivalTime(@z1.f0.a EstimatedArrivalTimeRequest estimatedArrivalTimeRequest);

    @z1.f0.o("belnerel/container/drop")
    r1.b.s<String> removeContainer(@z1.f0.a RemoveContainerRequest removeContainerRequest);

    /**
     * The save returns a WeeklySchedule, so callers can take the saved state from the reply.
     */
    @z1.f0.o("dispatcher/v2/driver/schedule/save")
    r1.b.s<WeeklySchedule> saveWeeklySchedule(@z1.f0.a DayOfWeekScheduleUpdateRequest dayOfWeekScheduleUpdateRequest);

    @z1.f0.o("auth/changepassword")
    r1.b.s<ChangePasswordResponse> changePassword(@z1.f0.a ChangePasswordRequest changePasswordRequest);

    @z1.f0.o("belnerel/container/create")
    r1.b.a createContainer(@z1.f0.a CreateOrderLineRequest createOrderLineRequest);

    @z1.f0.o("trip/update")
    r1.b.a updateTrip(@z1.f0.t("tripId") String tripId, @z1.f0.a ParkingBaySubmitRequest parkingBaySubmitRequest);

    @z1.f0.p("dispatcher/driver/onboard/task")
    r1.b.s<OnBoardingResponse> onboardDriver(@z1.f0.a PartnerOnboarding partnerOnboarding);

    /**
     * Both parts are sent together in one multipart body.
     */
    @z1.f0.l
    @z1.f0.p("v1/storage/files")
    r1.b.s<UploadImageResponse> uploadImage(@z1.f0.q_2 MultipartBody.Part part, @z1.f0.q_2 MultipartBody.Part secondPart);

    @z1.f0.p("device")
    r1.b.a registerDevice(@z1.f0.a DeviceRegistrationId deviceRegistrationId);

    /**
     * Sends a whole list of task statuses at once, while updateTaskStatus sends a single one.
     */
    @z1.f0.p("dispatcher/v1/tasks")
    r1.b.s<String> updateTasks(@z1.f0.a List<TaskEventStatus> taskEventStatuses);

    @z1.f0.o("dispatcher/taskstatus")
    r1.b.a updateTaskStatus(@z1.f0.a TaskEventStatus taskEventStatus);

    @z1.f0.o("dispatcher/updateContainer")
    r1.b.a updateContainer(@z1.f0.a ContainerRequest containerRequest);

    @z1.f0.o("dispatcher/linestatus")
    r1.b.a updateOrderLineStatus(@z1.f0.a OrderLineEventStatus orderLineEventStatus);

    @z1.f0.p("trip/updatestatus")
    r1.b.a updateTripStatus(@z1.f0.a TripEventStatus tripEventStatus);

    @z1.f0.o("dispatcher/driver-cancel")
    r1.b.a cancelTrip(@z1.f0.a CancelTripRequest cancelTripRequest);

    /**
     * userId travels apart from the body, under the name x-userId.
     */
    @z1.f0.o("delivery/deliverystatus")
    r1.b.a updateDeliveryStatus(@z1.f0.i("x-userId") String userId, @z1.f0.a DeliveryStatus deliveryStatus);

    @z1.f0.o("orchestration/driver/feedback")
    r1.b.a postFeedback(@z1.f0.a PostFeedback postFeedback);

    /**
     * Sends a list of reason groups and gets a list back.
     */
    @z1.f0.o("app/v2/reasoncode")
    r1.b.s<List<ReasonGroup>> updateReasonGroups(@z1.f0.a List<ReasonGroup> reasonGroups);

    @z1.f0.o("dispatcher/v1/driver/location")
    r1.b.a postDriverLocation(@z1.f0.a PostLocationRequest postLocationRequest);

    @z1.f0.o("trip/complete")
    r1.b.a completeTrip(@z1.f0.a AlneZa alneZa);

    @z1.f0.o("dispatcher/delivery/release")
    r1.b.s<List<Trip>> releaseDelivery(@z1.f0.a RescheduleTaskRequest rescheduleTaskRequest);

    @z1.f0.o("trip/mileage")
    r1.b.a submitMileage(@z1.f0.a Mileage mileage);
}
