/*
 * Declares the driver app's HTTP calls for Retrofit. Each method maps one verb and relative path,
 * and its arguments become query values, path segments, headers, multipart parts or a serialized
 * body. Calls returning Single emit one converted body; Completable calls only report success or
 * failure and discard any body. Several paths carry fixed query values in the annotation, so
 * callers pass only the values that vary. Some endpoints are declared twice, with different result
 * types or different query names, so a caller can pick the model it needs.
 */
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

import retrofit2.http.QueryMap;

public interface DriverApi {
    /**
     * Fixed query values select on-hold reasons for the ASSOCIATE program, so the method takes no
     * arguments.
     */
    @retrofit2.http.GET("app/reasoncode?entityType=Order&action=delivery_on_hold&program=ASSOCIATE")
    io.reactivex.Single<ReasonsResponse> getDeliveryOnHoldReasons();

    /**
     * areaName is added as a second query value next to the fixed program value.
     */
    @retrofit2.http.GET("app/deliveryarea?program=SWIFT")
    io.reactivex.Single<DeliveryArea> getDeliveryArea(@retrofit2.http.Query("areaName") String areaName);

    /**
     * If the OkHttp client has a cache, this header lets it reuse the response for up to 3600
     * seconds (one hour) and accept it for up to another hour after it goes stale.
     */
    @retrofit2.http.GET("dispatcher/driver/get")
    @retrofit2.http.Headers({"Cache-Control: public, max-age=3600, max-stale=3600"})
    io.reactivex.Single<Driver> getDriver(@retrofit2.http.Query("driverUserId") String driverUserId);

    @retrofit2.http.GET("orchestration/feedback/types")
    io.reactivex.Single<ReportIssueCategory> getFeedbackTypes();

    /**
     * driverId replaces {driverID} in the path instead of going into the query.
     */
    @retrofit2.http.GET("dispatcher/driver/earnings/{driverID}")
    io.reactivex.Single<TotalDriverEarningResponse> getTotalDriverEarnings(@retrofit2.http.Path("driverID") String driverId);

    /**
     * Each map entry becomes one query value named by its key; Retrofit rejects null keys or
     * values.
     */
    @retrofit2.http.GET("dispatcher/driver/tasks")
    io.reactivex.Single<TaskListResponse> getDriverTasks(@QueryMap Map<String, Object> queryParams);

    /**
     * Paged by page number: pageNo and pageSize are sent as pageno and pagesize.
     */
    @retrofit2.http.GET("orchestration/payment/earnings/v2/weekly/transactions")
    io.reactivex.Single<EarningResponse> getWeeklyEarningTransactions(@retrofit2.http.Query("driverUserId") String driverUserId, @retrofit2.http.Query("pageno") int pageNo, @retrofit2.http.Query("pagesize") int pageSize);

    /**
     * The caller supplies program here, unlike the on-hold reasons, where program is fixed in the
     * path.
     */
    @retrofit2.http.GET("app/reasoncode?entityType=Order&action=PARTIAL_REJECT")
    io.reactivex.Single<ReasonsResponse> getPartialRejectReasons(@retrofit2.http.Query("program") String program);

    /**
     * earningDate is sent exactly as the caller formats it; no date conversion happens at this
     * layer.
     */
    @retrofit2.http.GET("orchestration/payment/earnings/v2/daily/trips")
    io.reactivex.Single<DailyEarning> getDailyEarnings(@retrofit2.http.Query("driverUserId") String driverUserId, @retrofit2.http.Query("earningDate") String earningDate);

    @retrofit2.http.GET("orchestration/driver/feedback-causes/en-US")
    io.reactivex.Single<FeedbackCausesResponse> getDriverFeedbackCauses();

    @retrofit2.http.GET("app/reasoncode?entityType=Order&action=driver_reschedule")
    io.reactivex.Single<ReasonsResponse> getRescheduleReasons(@retrofit2.http.Query("program") String program);

    /**
     * Paged by offset and limit, not by page number and size as the weekly transactions are.
     */
    @retrofit2.http.GET("dispatcher/paginatedoffers")
    io.reactivex.Single<CompletedTripResponse> getPaginatedOffers(@retrofit2.http.Query("driverUserId") String driverUserId, @retrofit2.http.Query("offset") int offset, @retrofit2.http.Query("limit") int limit);

    /**
     * status=ACCEPTED is fixed in the path, so only accepted offers are requested for the driver.
     */
    @retrofit2.http.GET("dispatcher/offers?status=ACCEPTED")
    io.reactivex.Single<List<Offer>> getOfferAccepted(@retrofit2.http.Query("driverUserId") String driverUserId);

    /**
     * Same path as getBelnerelTrip, read as Trip instead of BelnerelTripDTO. The two v2/trips
     * calls pair the same way.
     */
    @retrofit2.http.GET("dispatcher/trip")
    io.reactivex.Single<Trip> getTrip(@retrofit2.http.Query("tripId") String tripId);

    /**
     * Takes the same tripId query as getTrip but uses a separate snapshot path, and reads into the
     * same Trip model.
     */
    @retrofit2.http.GET("dispatcher/tripsnapshot")
    io.reactivex.Single<Trip> getTripSnapshot(@retrofit2.http.Query("tripId") String tripId);

    /**
     * Both container calls share one path: this one queries by task, the next by trip with a
     * refresh flag.
     */
    @retrofit2.http.GET("dispatcher/containers")
    io.reactivex.Single<ContainerInfo> getContainers(@retrofit2.http.Query("taskId") String taskId);

    /**
     * refresh is written into the query string as true or false.
     */
    @retrofit2.http.GET("dispatcher/containers")
    io.reactivex.Single<ContainerInfo> getTripContainers(@retrofit2.http.Query("tripId") String tripId, @retrofit2.http.Query("refresh") boolean refresh);

    /**
     * The response is read as a bare list of order lines, not as a wrapping object.
     */
    @retrofit2.http.GET("dispatcher/orderline")
    io.reactivex.Single<List<OrderLineResponse>> getOrderLines(@retrofit2.http.Query("taskId") String taskId);

    @retrofit2.http.GET("dispatcher/trip")
    io.reactivex.Single<BelnerelTripDTO> getBelnerelTrip(@retrofit2.http.Query("tripId") String tripId);

    @retrofit2.http.GET("dispatcher/v2/trips")
    io.reactivex.Single<TripListResponse> getTripList(@retrofit2.http.Query("driverUserId") String driverUserId);

    @retrofit2.http.GET("dispatcher/v2/trips")
    io.reactivex.Single<BelnerelHomeTripResponseDTO> getBelnerelHomeTrips(@retrofit2.http.Query("driverUserId") String driverUserId);

    @retrofit2.http.GET("dispatcher/v2/driver/schedule/weekly")
    io.reactivex.Single<WeeklySchedule> getWeeklySchedule(@retrofit2.http.Query("driverUserId") String driverUserId);

    /**
     * Sends an offer-rejection request model to a driver-status path and reads the reply as a
     * plain String.
     */
    @retrofit2.http.POST("orchestration/update/driver/status")
    io.reactivex.Single<String> updateDriverStatus(@retrofit2.http.Body AssociateRejectOfferRequest associateRejectOfferRequest);

    /**
     * Posts the estimated arrival request and returns the server's validation result for it.
     */
    @retrofit2.http.POST("orchestration/validatestatusupdate")
    io.reactivex.Single<EstimatedArrivalTimeResponse> validateArrivalTime(@retrofit2.http.Body EstimatedArrivalTimeRequest estimatedArrivalTimeRequest);

    @retrofit2.http.POST("belnerel/container/drop")
    io.reactivex.Single<String> removeContainer(@retrofit2.http.Body RemoveContainerRequest removeContainerRequest);

    /**
     * Returns the saved weekly schedule, so the reply can refresh local state without another
     * fetch.
     */
    @retrofit2.http.POST("dispatcher/v2/driver/schedule/save")
    io.reactivex.Single<WeeklySchedule> saveWeeklySchedule(@retrofit2.http.Body DayOfWeekScheduleUpdateRequest dayOfWeekScheduleUpdateRequest);

    @retrofit2.http.POST("auth/changepassword")
    io.reactivex.Single<ChangePasswordResponse> changePassword(@retrofit2.http.Body ChangePasswordRequest changePasswordRequest);

    /**
     * Completable: only the outcome is reported; no created container comes back.
     */
    @retrofit2.http.POST("belnerel/container/create")
    io.reactivex.Completable createContainer(@retrofit2.http.Body CreateOrderLineRequest createOrderLineRequest);

    /**
     * Combines a tripId query value with a JSON body in one POST.
     */
    @retrofit2.http.POST("trip/update")
    io.reactivex.Completable updateTrip(@retrofit2.http.Query("tripId") String tripId, @retrofit2.http.Body ParkingBaySubmitRequest parkingBaySubmitRequest);

    /**
     * Uses PUT, like the other onboarding, storage, device and batch-task writes, while most other
     * writes here use POST.
     */
    @retrofit2.http.PUT("dispatcher/driver/onboard/task")
    io.reactivex.Single<OnBoardingResponse> onboardDriver(@retrofit2.http.Body PartnerOnboarding partnerOnboarding);

    /**
     * Multipart PUT with two parts. Each MultipartBody.Part is built by the caller and carries its
     * own name and content type, so the annotations name none.
     */
    @retrofit2.http.Multipart
    @retrofit2.http.PUT("v1/storage/files")
    io.reactivex.Single<UploadImageResponse> uploadImage(@retrofit2.http.Part MultipartBody.Part part, @retrofit2.http.Part MultipartBody.Part secondPart);

    /**
     * Sends the device registration id; the call reports only success or failure.
     */
    @retrofit2.http.PUT("device")
    io.reactivex.Completable registerDevice(@retrofit2.http.Body DeviceRegistrationId deviceRegistrationId);

    /**
     * Batch form that sends a list of task events in one PUT; updateTaskStatus posts a single
     * event to a different path.
     */
    @retrofit2.http.PUT("dispatcher/v1/tasks")
    io.reactivex.Single<String> updateTasks(@retrofit2.http.Body List<TaskEventStatus> taskEventStatuses);

    @retrofit2.http.POST("dispatcher/taskstatus")
    io.reactivex.Completable updateTaskStatus(@retrofit2.http.Body TaskEventStatus taskEventStatus);

    @retrofit2.http.POST("dispatcher/updateContainer")
    io.reactivex.Completable updateContainer(@retrofit2.http.Body ContainerRequest containerRequest);

    @retrofit2.http.POST("dispatcher/linestatus")
    io.reactivex.Completable updateOrderLineStatus(@retrofit2.http.Body OrderLineEventStatus orderLineEventStatus);

    @retrofit2.http.PUT("trip/updatestatus")
    io.reactivex.Completable updateTripStatus(@retrofit2.http.Body TripEventStatus tripEventStatus);

    @retrofit2.http.POST("dispatcher/driver-cancel")
    io.reactivex.Completable cancelTrip(@retrofit2.http.Body CancelTripRequest cancelTripRequest);

    /**
     * userId travels as the x-userId header, not inside the body.
     */
    @retrofit2.http.POST("delivery/deliverystatus")
    io.reactivex.Completable updateDeliveryStatus(@retrofit2.http.Header("x-userId") String userId, @retrofit2.http.Body DeliveryStatus deliveryStatus);

    @retrofit2.http.POST("orchestration/driver/feedback")
    io.reactivex.Completable postFeedback(@retrofit2.http.Body PostFeedback postFeedback);

    /**
     * Posts a list of reason groups and reads back a list of reason groups.
     */
    @retrofit2.http.POST("app/v2/reasoncode")
    io.reactivex.Single<List<ReasonGroup>> updateReasonGroups(@retrofit2.http.Body List<ReasonGroup> reasonGroups);

    /**
     * Sends one PostLocationRequest per call and returns no data.
     */
    @retrofit2.http.POST("dispatcher/v1/driver/location")
    io.reactivex.Completable postDriverLocation(@retrofit2.http.Body PostLocationRequest postLocationRequest);

    @retrofit2.http.POST("trip/complete")
    io.reactivex.Completable completeTrip(@retrofit2.http.Body AlneZa alneZa);

    @retrofit2.http.POST("dispatcher/delivery/release")
    io.reactivex.Single<List<Trip>> releaseDelivery(@retrofit2.http.Body RescheduleTaskRequest rescheduleTaskRequest);

    /**
     * Completable: the mileage is sent and only the outcome is reported.
     */
    @retrofit2.http.POST("trip/mileage")
    io.reactivex.Completable submitMileage(@retrofit2.http.Body Mileage mileage);
}
