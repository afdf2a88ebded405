/*
 * Declares the driver app's HTTP endpoints as a Retrofit interface. Each method maps to a relative
 * path that is resolved against the base URL of whichever Retrofit instance creates it: @Path and
 * @Query arguments are filled into that URL, and @Body objects are converted by that instance's
 * converters. Every method returns an RxJava Single or Completable, so no request is sent until
 * the caller subscribes, and each subscription sends a fresh request. A non-2xx status fails the
 * stream with an error, except where the result is wrapped in retrofit2.Response.
 */
package app.network;

import com.miroro.sparkdriver.data.model.ColdChainDetails;
import com.miroro.sparkdriver.data.model.NotificationPayload;
import com.miroro.sparkdriver.data.model.OnBoardingRequest;
import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaRequest;
import com.miroro.sparkdriver.data.model.availability.busyHour.DrataNiaResponse;
import com.miroro.sparkdriver.data.model.availability.realtime.GardaViaSlots;
import com.miroro.sparkdriver.data.model.availability.realtime.BoosterSlotsTimeRange;
import com.miroro.sparkdriver.data.model.availability.realtime.DriverGardaViaStatus;
import com.miroro.sparkdriver.data.model.comms.CommsContactInfo;
import com.miroro.sparkdriver.data.model.documents.AcceptTermsAndConditions;
import com.miroro.sparkdriver.data.model.earnings.ReferralDetailsResponse;
import com.miroro.sparkdriver.data.model.inapp.Message;
import com.miroro.sparkdriver.data.model.inapp.NotificationReceiptRequest;
import com.miroro.sparkdriver.data.model.inapp.NotificationReceiptResponse;
import com.miroro.sparkdriver.data.model.inapp.NotificationsCount;
import com.miroro.sparkdriver.data.model.inapp.NotificationsResponse;
import com.miroro.sparkdriver.data.model.incentive.IncentiveDetailsResponse;
import com.miroro.sparkdriver.data.model.incentive.IncentiveListResponse;
import com.miroro.sparkdriver.data.model.myzone.DeliveryStore;
import com.miroro.sparkdriver.data.model.offer.AcceptOfferRequest;
import com.miroro.sparkdriver.data.model.offer.AcceptOfferResponse;
import com.miroro.sparkdriver.data.model.offer.AvailableOffersCount;
import com.miroro.sparkdriver.data.model.offer.AvailableOffersRequest;
import com.miroro.sparkdriver.data.model.offer.OfferResponse;
import com.miroro.sparkdriver.data.model.offer.RejectOfferRequest;
import com.miroro.sparkdriver.data.model.offer.RejectOfferResponse;
import com.miroro.sparkdriver.data.model.performance.DriverPerformance;
import com.miroro.sparkdriver.data.model.performance.PerformanceRequest;
import com.miroro.sparkdriver.data.model.reportIssue.ReportIssueRequest;
import com.miroro.sparkdriver.data.model.reportIssue.ReportIssueResponse;
import com.miroro.sparkdriver.data.model.zonechange.EligibleZonesResponse;
import com.miroro.sparkdriver.data.model.zonechange.MigrateZoneRequest;
import com.miroro.sparkdriver.features.earning.referral.ReferralCodeRequest;

import io.reactivex.Completable;
import io.reactivex.Single;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Definition of all endpoints of Driver App.
 */
public interface DriverApi2 {

  /**
   * Fetches the peak time hours from the dispatcher
   *
   * @param drataNiaRequest DrataNiaRequest
   * @return DrataNiaResponse
   */
  @Headers({"Cache-Control: public, max-age=14400, max-stale=14400"})
  @POST("api/dispatcher/drataNia")
  Single<DrataNiaResponse> fetchDrataNia(@Body DrataNiaRequest drataNiaRequest);

  /**
   * The market value replaces {market} in the path, and driverId is sent under the query name
   * driverUserId.
   */
  @GET("api/dispatcher/gardavia/slots/{market}")
  Single<GardaViaSlots> fetchGardaViaSlots(@Path("market") String market,
                                                   @Query("driverUserId") String driverId);

  /**
   * Sends a Cache-Control header allowing a cached answer up to 300 seconds (five minutes) old;
   * actionType travels as the notificationType query parameter.
   */
  @GET("api/snp/notification/unreadcount")
  @Headers({"Cache-Control: public, max-age=300, max-stale=300"})
  Single<NotificationsCount> fetchUnreadNotificationsCount(@Query("notificationType") String actionType,
                                                           @Query("userId") String userId);

  /**
   * commsId is the only input and fills the {commsId} segment.
   */
  @GET("api/dmp/comms/conversation/{commsId}") Single<CommsContactInfo> fetchCommsContactInfo(
          @Path("commsId") String commsId);

  @POST("api/aos/offers/driver/accept")
  Single<AcceptOfferResponse> acceptOffer(@Body AcceptOfferRequest acceptOfferRequest);

  /**
   * executionId and driverUserId fill the path segments, and incentiveId goes as a query
   * parameter. For example, e1, d7 and i3 give
   * api/sip/incentive/execution/e1/driver/d7?incentiveId=i3.
   */
  @GET("api/sip/incentive/execution/{executionId}/driver/{driverUserId}")
  Single<IncentiveDetailsResponse> fetchIncentiveExecution(@Path("executionId") String executionId, @Path("driverUserId") String driverUserId, @Query("incentiveId") String incentiveId);

  @GET("api/driver/{driverUserId}/referral-details")
  Single<ReferralDetailsResponse> fetchReferralDetails(@Path("driverUserId") String driverId);

  /**
   * The body is wrapped in retrofit2.Response, so a non-2xx status arrives as a normal emission
   * rather than failing the Single. The caller must check the code and error body itself.
   */
  @POST("api/aos/offers/driver/availableoffers")
  Single<Response<OfferResponse>> fetchAvailableOffers(@Body AvailableOffersRequest availableOffersRequest);

  /**
   * notificationId is a path segment, while userId is a query parameter.
   */
  @GET("api/snp/notification/{notificationId}")
  Single<Message> fetchNotification(@Path("notificationId") String notificationId, @Query("userId") String userId);

  @POST("api/dpp/performance/summary")
  Single<DriverPerformance> fetchDriverPerformance(@Body PerformanceRequest performanceRequest);

  /**
   * The trip is chosen by the tripId query parameter rather than by a path segment.
   */
  @GET("api/dispatcher/coldChain/timer")
  Single<ColdChainDetails> fetchColdChainTimer(@Query("tripId") String tripId);

  /**
   * Like the unread count, this asks that a cached schedule up to 300 seconds old be accepted.
   */
  @GET("api/driver/gardavia/schedule/{driverUserId}")
  @Headers({"Cache-Control: public, max-age=300, max-stale=300"})
  Single<DriverGardaViaStatus> fetchGardaViaSchedule(@Path("driverUserId") String driverUserId);

  /**
   * The response body is discarded; only completion or an error reaches the subscriber.
   */
  @POST("api/dispatcher/driver/migrateZone/{driverUserId}")
  Completable migrateZone(@Path("driverUserId") String driverUserId, @Body MigrateZoneRequest migrateZoneRequest);

  @POST("api/driver/document/status")
  Completable updateDocumentStatus(@Body AcceptTermsAndConditions acceptTermsAndConditions);

  /**
   * incentiveId comes before the driver in this path, for example
   * api/sip/incentive/progress/i3/driver/d7.
   */
  @GET("api/sip/incentive/progress/{incentiveId}/driver/{driverUserId}")
  Single<IncentiveDetailsResponse> fetchIncentiveProgress(@Path("incentiveId") String incentiveId, @Path("driverUserId") String driverUserId);

  /**
   * The schedule is sent and returned as the same DriverGardaViaStatus type.
   */
  @POST("api/driver/create/gardavia/schedule/{driverUserId}")
  Single<DriverGardaViaStatus> createGardaViaSchedule(@Path("driverUserId") String driverUserId,
                                                              @Body DriverGardaViaStatus gardaViaPreferencesRequest);

  /**
   * The Java parameter driverUserId is sent under the query name driverId.
   */
  @GET("api/aos/offers/driver/offercount")
  Single<AvailableOffersCount> fetchAvailableOffersCount(@Query("driverId") String driverUserId);

  /**
   * pageNo and pageSize are sent as given, so page 2 with size 20 becomes ?pageNo=2&pageSize=20.
   */
  @GET("api/sip/incentive/history/driver/{driverUserId}")
  Single<IncentiveListResponse> fetchIncentiveHistory(@Path("driverUserId") String driverUserId,
                                                      @Query("pageNo") int page, @Query("pageSize") int pageSize);

  /**
   * offerType selects the {type} path segment, and offerId is sent as the id query parameter.
   */
  @GET("api/aos/report/offer-snapshot/{type}")
  Single<DeliveryStore> fetchOfferSnapshot(@Path("type") String offerType, @Query("id") String offerId);

  /**
   * Only the success or failure of submitting the code is reported, since no body is read back.
   */
  @POST("api/driver/{driverUserId}/referral-code")
  Completable submitReferralCode(@Path("driverUserId") String driverUserId, @Body ReferralCodeRequest referralCodeRequest);

  /**
   * notificationId goes in the path, in addition to the receipt body being posted.
   */
  @POST("api/snp/notification/receipt/{notificationId}")
  Single<NotificationReceiptResponse> submitNotificationReceipt(
          @Path("notificationId") String notificationId,
          @Body NotificationReceiptRequest notificationReceiptRequest);

  @POST("api/aos/offers/driver/reject")
  Single<RejectOfferResponse> rejectOffer(@Body RejectOfferRequest rejectOfferRequest);

  /**
   * The same NotificationPayload type is posted and returned.
   */
  @POST("api/aos/notification/app-test")
  Single<NotificationPayload> sendTestNotification(@Body NotificationPayload notificationPayload);

  /**
   * Only the market path segment is sent; unlike fetchGardaViaSlots, no driver id is included.
   */
  @GET("api/dispatcher/gardavia/slots/timerange/{market}")
  Single<BoosterSlotsTimeRange> fetchBoosterSlotsTimeRange(@Path("market") String market);

  /**
   * Both the area name and the zip code are query parameters.
   */
  @GET("api/dispatcher/getMigrationZones")
  Single<EligibleZonesResponse> fetchMigrationZones(@Query("currentAreaName") String currentAreaName, @Query("zipCode") String zipCode);

  /**
   * Query parameters are appended in declaration order: userId, notificationType (from
   * actionType), pageNo and pageSize.
   */
  @GET("api/snp/notification/history")
  Single<NotificationsResponse> fetchNotificationHistory(
          @Query("userId") String userId,
          @Query("notificationType") String actionType,
          @Query("pageNo") int page,
          @Query("pageSize") int pageSize);

  @POST("api/fs/v2/feedback/submit")
  Single<ReportIssueResponse> submitFeedback(@Body ReportIssueRequest reportIssueRequest);

  /**
   * This uses the same paging parameters as fetchIncentiveHistory.
   */
  @GET("api/sip/incentive/active/driver/{driverUserId}")
  Single<IncentiveListResponse> fetchActiveIncentives(@Path("driverUserId") String driverUserId,
                                                      @Query("pageNo") int page, @Query("pageSize") int pageSize);

  /**
   * The driverId argument fills {driverUserId}, and the onboarding request body carries the
   * details; completion alone signals success.
   */
  @POST("api/driver/update/{driverUserId}") Completable updateDriver(@Path("driverUserId") String driverId,
                                                           @Body OnBoardingRequest driverDetails);

}
