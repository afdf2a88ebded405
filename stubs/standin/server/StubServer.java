/*
 * Stand-in for the app's delivery server, which cannot be had here: an HTTP server on 127.0.0.1
 * that answers the Retrofit calls of app.network.AuthApi, DriverApi, DriverApi2, PickupStatusApi
 * and RefreshTokenApi in the JSON the app reads, every answer computed from a StubStore seeded
 * from seed.json. Bodies travel in the app's envelope ({"payload": …}, see
 * app.network.EnvelopeConverterFactory); errors carry a ServiceErrorResponse ({"errors": […]}),
 * and a missing, unknown or expired WM_SEC.AUTH_TOKEN gets 401, which starts the app's
 * TokenAuthenticator. The app reaches it through the string resources rest_server_url and
 * orchestrator_rest_server_url.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSyntaxException;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class StubServer {
    /** The port that the URL resources name; tests and the start command listen on it. */
    public static final int DEFAULT_PORT = 18180;
    static final String AUTH_HEADER = "WM_SEC.AUTH_TOKEN";

    private final StubStore store;
    private final List<Route> routes = new ArrayList<>();
    private HttpServer server;
    /** When set (by main), reset codes and requests are printed, so a person can use them. */
    private boolean verbose;

    /** One request as the handlers see it; loginId is the caller's when the route needs a token. */
    static final class Call {
        final List<String> pathParams = new ArrayList<>();
        final Map<String, String> query = new HashMap<>();
        JsonElement payload;
        String loginId;

        String query(String name) {
            return query.get(name);
        }

        String field(String name) {
            if (payload == null || !payload.isJsonObject()) {
                return null;
            }
            JsonElement value = payload.getAsJsonObject().get(name);
            return value == null || value.isJsonNull() ? null : value.getAsString();
        }
    }

    /** A status and a payload; a null payload sends no body (the app's Completable calls). */
    static final class Reply {
        final int status;
        final JsonElement body;

        Reply(int status, JsonElement body) {
            this.status = status;
            this.body = body;
        }
    }

    interface Handler {
        Reply handle(Call call);
    }

    private static final class Route {
        final String method;
        final String[] segments;
        final boolean authenticated;
        final Handler handler;

        Route(String method, String template, boolean authenticated, Handler handler) {
            this.method = method;
            this.segments = template.split("/");
            this.authenticated = authenticated;
            this.handler = handler;
        }

        /** Fills the {…} segments into the call; false when the path does not fit. */
        boolean matches(String method, String[] path, Call call) {
            if (!this.method.equals(method) || path.length != segments.length) {
                return false;
            }
            List<String> params = new ArrayList<>();
            for (int i = 0; i < path.length; i++) {
                if (segments[i].startsWith("{")) {
                    params.add(path[i]);
                } else if (!segments[i].equals(path[i])) {
                    return false;
                }
            }
            call.pathParams.addAll(params);
            return true;
        }
    }

    public StubServer(StubStore store) {
        this.store = store;
        // AuthApi: sign-in, configuration and password reset go without an auth token.
        on("POST", "auth/login", false, this::login);
        on("POST", "auth/type", false, this::loginType);
        on("GET", "configure/featureflags", false, this::featureFlags);
        on("GET", "configure/ccm", false, this::ccm);
        on("GET", "auth/resetpasswordcode/{email}", false, this::requestResetCode);
        on("POST", "auth/resetpasswordusingcode", false, this::resetPassword);
        // DriverApi.changePassword: with the session of the login that answered CHANGE_PASSWORD
        on("POST", "auth/changepassword", true, this::changePassword);
        // RefreshTokenApi and AuthApi.refreshToken: the refresh token is the body.
        on("POST", "app/refreshtoken", false, this::refreshToken);
        // DriverApi
        on("GET", "dispatcher/driver/get", true, this::driver);
        on("PUT", "device", true, this::registerDevice);
        on("GET", "dispatcher/v2/driver/schedule/weekly", true, this::weeklySchedule);
        on("GET", "dispatcher/v2/trips", true, this::trips);
        on("GET", "app/reasoncode", true, this::reasonCodes);
        on("GET", "app/deliveryarea", true, this::deliveryArea);
        on("GET", "orchestration/driver/feedback-causes/{locale}", true, this::feedbackCauses);
        // DriverApi2 (the orchestrator's calls, all under api/)
        on("GET", "api/aos/offers/driver/offercount", true, this::offerCount);
        on("POST", "api/aos/offers/driver/availableoffers", true, this::availableOffers);
        on("POST", "api/aos/offers/driver/accept", true, this::acceptOffer);
        on("POST", "api/aos/offers/driver/reject", true, this::rejectOffer);
        on("POST", "api/driver/update/{driverUserId}", true, this::updateDriver);
        on("POST", "api/driver/document/status", true, this::documentStatus);
        on("POST", "api/driver/{driverUserId}/referral-code", true, this::referralCode);
        on("GET", "api/snp/notification/unreadcount", true, this::unreadCount);
        on("GET", "api/dispatcher/gardavia/slots/{market}", true, this::gardaViaSlots);
        on("GET", "api/dispatcher/gardavia/slots/timerange/{market}", true, this::boosterTimeRange);
        on("GET", "api/driver/gardavia/schedule/{driverUserId}", true, this::gardaViaStatus);
        on("POST", "api/driver/create/gardavia/schedule/{driverUserId}", true, this::createGardaViaSchedule);
        // DriverApi: the earnings screens
        on("GET", "orchestration/payment/earnings/v2/weekly/transactions", true, this::weeklyEarnings);
        on("GET", "orchestration/payment/earnings/v2/daily/trips", true, this::dailyEarnings);
        on("GET", "api/snp/notification/history", true, this::notificationHistory);
        on("POST", "api/snp/notification/receipt/{notificationId}", true, this::notificationReceipt);
        on("POST", "dispatcher/v2/driver/schedule/save", true, this::saveWeeklySchedule);
        on("PUT", "trip/updatestatus", true, this::updateTripStatus);
        // DriverApi: the accepted and completed offers tabs
        on("GET", "dispatcher/offers", true, this::offers);
        on("GET", "dispatcher/paginatedoffers", true, this::completedOffers);
        // DriverApi: joining or leaving a partner's tasks (the field-agent opt-in)
        on("PUT", "dispatcher/driver/onboard/task", true, this::onboardDriver);
        // DriverApi: a partner's tasks near the driver and the earnings by task provider
        on("GET", "dispatcher/driver/tasks", true, this::partnerTasks);
        on("GET", "dispatcher/driver/earnings/{driverId}", true, this::taskEarnings);
        // DriverApi: the sort-center (belnerel) trips
        on("PUT", "dispatcher/v1/tasks", true, this::updateTasks);
        on("GET", "dispatcher/trip", true, this::trip);
        on("POST", "dispatcher/linestatus", true, this::updateLineStatus);
        on("POST", "belnerel/container/drop", true, this::removeContainers);
        on("POST", "belnerel/container/create", true, this::createContainer);
        // DriverApi: the driver's location (TrackingLocationReceiver)
        on("POST", "dispatcher/v1/driver/location", true, this::postDriverLocation);
        // DriverApi: the trip flow (containers at pickup, task and delivery statuses)
        on("GET", "dispatcher/containers", true, this::containers);
        on("POST", "dispatcher/taskstatus", true, this::updateTaskStatus);
        on("POST", "delivery/deliverystatus", true, this::updateDeliveryStatus);
        on("POST", "trip/mileage", true, this::submitMileage);
        // DriverApi: the other ends of a delivery (the reasons to pick, the driver's feedback) and the trip's completion
        on("POST", "app/v2/reasoncode", true, this::reasonGroups);
        on("POST", "orchestration/driver/feedback", true, this::postFeedback);
        on("POST", "trip/complete", true, this::completeTrip);
        // DriverApi: giving up an accepted trip or an associate's offer, releasing orders to be
        // delivered another time, and the check of a trip's start or arrival
        on("POST", "dispatcher/driver-cancel", true, this::cancelTrips);
        on("POST", "orchestration/update/driver/status", true, this::updateOfferStatuses);
        on("POST", "dispatcher/delivery/release", true, this::releaseDelivery);
        on("POST", "orchestration/validatestatusupdate", true, this::validateStatusUpdate);
        on("POST", "dispatcher/updateContainer", true, this::updateContainer);
        // DriverApi2: the incentives screens
        on("GET", "api/sip/incentive/active/driver/{driverUserId}", true, this::activeIncentives);
        on("GET", "api/sip/incentive/history/driver/{driverUserId}", true, this::incentiveHistory);
        // DriverApi2: the driver's zone and its change
        on("GET", "api/aos/report/offer-snapshot/{type}", true, this::offerSnapshot);
        on("GET", "api/dispatcher/getMigrationZones", true, this::migrationZones);
        on("POST", "api/dispatcher/driver/migrateZone/{driverUserId}", true, this::migrateZone);
        // DriverApi and DriverApi2: the home menu's other screens (a trip's earning details, an
        // incentive's details, referral, metrics, bug report, push diagnostics)
        on("GET", "dispatcher/tripsnapshot", true, this::trip);
        on("GET", "api/sip/incentive/progress/{incentiveId}/driver/{driverUserId}", true, this::incentiveProgress);
        on("GET", "api/sip/incentive/execution/{executionId}/driver/{driverUserId}", true, this::incentiveExecution);
        on("GET", "api/driver/{driverUserId}/referral-details", true, this::referralDetails);
        on("POST", "api/dpp/performance/summary", true, this::performanceSummary);
        on("GET", "orchestration/feedback/types", true, this::feedbackTypes);
        on("PUT", "v1/storage/files", true, this::storeFile);
        on("POST", "api/fs/v2/feedback/submit", true, this::submitFeedback);
        on("POST", "api/aos/notification/app-test", true, this::testNotification);
    }

    /** Starts a server with a fresh store from the seed; port 0 takes any free port. */
    public static StubServer start(int port) throws IOException {
        StubServer stubServer = new StubServer(StubStore.fromSeed());
        stubServer.listen(port);
        return stubServer;
    }

    public void listen(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.start();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The base URL both URL resources hold, ending in "/" as Retrofit wants. */
    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public StubStore store() {
        return store;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    public static void main(String[] args) throws IOException {
        StubServer stubServer = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        stubServer.verbose = true;
        Runtime.getRuntime().addShutdownHook(new Thread(stubServer::stop));
        System.out.println("Server stand-in listening on " + stubServer.baseUrl());
    }

    private void on(String method, String template, boolean authenticated, Handler handler) {
        routes.add(new Route(method, template, authenticated, handler));
    }

    // ---- Handlers ----

    private Reply login(Call call) {
        String loginId = call.field("loginId");
        String password = call.field("password");
        if (loginId == null || password == null) {
            return error(400, "MISSING_CREDENTIALS", "loginId and password are required");
        }
        return ok(store.login(loginId, password));
    }

    private Reply loginType(Call call) {
        JsonObject type = store.loginType(call.field("driverUserId"));
        return type != null ? ok(type) : error(404, "USER_NOT_FOUND", "No such driver");
    }

    private Reply featureFlags(Call call) {
        if (call.query("config") == null) {
            return error(400, "MISSING_CONFIG", "config is required");
        }
        return ok(store.featureFlags(call.query("market")));
    }

    private Reply ccm(Call call) {
        if (call.query("config") == null) {
            return error(400, "MISSING_CONFIG", "config is required");
        }
        return ok(store.ccm());
    }

    private Reply requestResetCode(Call call) {
        String email = call.pathParams.get(0);
        String code = store.requestResetCode(email);
        if (code == null) {
            return error(404, "USER_NOT_FOUND", "No driver with this email");
        }
        if (verbose) {
            System.out.println("Reset code for " + email + ": " + code);
        }
        return new Reply(204, null);
    }

    private Reply resetPassword(Call call) {
        if (!store.resetPassword(call.field("loginId"), call.field("resetCode"), call.field("passwordToReset"))) {
            return error(400, "INVALID_RESET_CODE", "The reset code is not valid");
        }
        return new Reply(204, null);
    }

    /**
     * DriverApi.changePassword (CreatePasswordActivity): ChangePasswordResponse, changed when the old password matched
     * or the driver must change it; a body that names no driver (the screen the launcher reopens) is the signed-in one's.
     */
    private Reply changePassword(Call call) {
        JsonObject driver = store.driver(call.field("loginId") != null ? call.field("loginId") : call.loginId);
        if (driver == null || !driver.get("loginId").getAsString().equals(call.loginId)) {
            return error(403, "FORBIDDEN", "Another driver's password");
        }
        if (!store.changePassword(call.loginId, call.field("oldPassword"), call.field("passwordToReset"))) {
            return error(400, "INVALID_PASSWORD", "The old password is not valid");
        }
        JsonObject changed = new JsonObject();
        changed.addProperty("changed", true);
        changed.addProperty("loginId", call.loginId);
        return ok(changed);
    }

    /** DriverApi2.updateDocumentStatus (the terms screen and TermsAndConditionWorker): the driver's decision on a document is kept. */
    private Reply documentStatus(Call call) {
        Reply refused = refuseOtherDriver(call.field("driverUserId"), call);
        if (refused != null) {
            return refused;
        }
        if (call.field("docType") == null || call.field("status") == null) {
            return error(400, "MISSING_DECISION", "docType and status are required");
        }
        store.updateDocumentStatus(call.field("driverUserId"), call.payload.getAsJsonObject());
        return new Reply(204, null);
    }

    /** DriverApi2.submitReferralCode: the code is taken when another driver holds it, else refused with 400. */
    private Reply referralCode(Call call) {
        Reply refused = refuseOtherDriver(call.pathParams.get(0), call);
        if (refused != null) {
            return refused;
        }
        if (!store.submitReferralCode(call.pathParams.get(0), call.field("referrerCode"))) {
            return error(400, "INVALID_REFERRAL_CODE", "Invalid referral code");
        }
        return new Reply(204, null);
    }

    private Reply refreshToken(Call call) {
        String refreshToken = call.payload != null && call.payload.isJsonPrimitive() ? call.payload.getAsString() : null;
        String authToken = store.refresh(refreshToken);
        return authToken != null ? ok(new JsonPrimitive(authToken)) : error(401, "INVALID_REFRESH_TOKEN", "Sign in again");
    }

    private Reply driver(Call call) {
        Reply refused = refuseOtherDriver(call.query("driverUserId"), call);
        return refused != null ? refused : ok(store.driver(call.query("driverUserId")).getAsJsonObject("profile").deepCopy());
    }

    /** DriverApi.registerDevice: the push token of the signed-in driver's device (DeviceRegistrationId). */
    private Reply registerDevice(Call call) {
        String token = call.field("push-token");
        if (token == null) {
            return error(400, "MISSING_TOKEN", "push-token is required");
        }
        JsonObject driver = store.driver(call.field("customer-id"));
        if (driver == null || !driver.get("loginId").getAsString().equals(call.loginId)) {
            return error(403, "FORBIDDEN", "Another driver's device");
        }
        store.registerDevice(call.loginId, call.field("device-fingerprint"), token);
        return new Reply(204, null);
    }

    /** DriverApi.getWeeklySchedule: the driver's availability for the week (WeeklySchedule). */
    private Reply weeklySchedule(Call call) {
        Reply refused = refuseOtherDriver(call.query("driverUserId"), call);
        return refused != null ? refused : ok(store.weeklySchedule(store.driver(call.query("driverUserId"))));
    }

    /** DriverApi.getTripList: the driver's trips as the store holds them now (TripListResponse). */
    private Reply trips(Call call) {
        Reply refused = refuseOtherDriver(call.query("driverUserId"), call);
        if (refused != null) {
            return refused;
        }
        JsonObject list = new JsonObject();
        list.add("trips", store.trips(call.query("driverUserId")));
        return ok(list);
    }

    /**
     * DriverApi's reason code calls (getDeliveryOnHoldReasons, getPartialRejectReasons, getRescheduleReasons) share this path: the seeded reasons of that entityType and action, and of
     * that program when one is asked for (ReasonsResponse).
     */
    private Reply reasonCodes(Call call) {
        if (call.query("entityType") == null || call.query("action") == null) {
            return error(400, "MISSING_QUERY", "entityType and action are required");
        }
        JsonObject reasons = new JsonObject();
        reasons.add("reasoncodes", store.reasons(call.query("entityType"), call.query("action"), call.query("program")));
        return ok(reasons);
    }

    /** DriverApi.getDeliveryArea: the area of that name and program, its stores with their tenantDetails (DeliveryArea). */
    private Reply deliveryArea(Call call) {
        JsonObject area = store.deliveryArea(call.query("areaName"), call.query("program"));
        return area != null ? ok(area) : error(404, "AREA_NOT_FOUND", "No such delivery area");
    }

    /** DriverApi.getDriverFeedbackCauses: the seeded causes of that locale (FeedbackCausesResponse). */
    private Reply feedbackCauses(Call call) {
        JsonObject causes = new JsonObject();
        causes.add("causes", store.feedbackCauses(call.pathParams.get(0)));
        return ok(causes);
    }

    /** DriverApi2.fetchAvailableOffersCount: how many published offers the driver can still accept. */
    private Reply offerCount(Call call) {
        Reply refused = refuseOtherDriver(call.query("driverId"), call);
        if (refused != null) {
            return refused;
        }
        JsonObject count = new JsonObject();
        count.addProperty("availableOffersToAccept", store.availableOffers(call.query("driverId")).size());
        return ok(count);
    }

    /** DriverApi2.fetchAvailableOffers: the driver's published offers, each with its trip (OfferResponse). */
    private Reply availableOffers(Call call) {
        Reply refused = refuseOtherDriver(call.field("driverId"), call);
        if (refused != null) {
            return refused;
        }
        JsonObject offers = new JsonObject();
        offers.add("offers", store.availableOffers(call.field("driverId")));
        return ok(offers);
    }

    /**
     * DriverApi2.acceptOffer, offerId being the offer's trip id: the offer becomes the driver's;
     * OFFER_TAKEN or OFFER_EXPIRED (AcceptOfferStatus) when it can no longer be had.
     */
    private Reply acceptOffer(Call call) {
        Reply refused = refuseOtherDriver(call.field("driverId"), call);
        if (refused != null) {
            return refused;
        }
        String outcome = store.acceptOffer(call.field("offerId"), call.field("driverId"));
        if (outcome == null) {
            return error(404, "OFFER_NOT_FOUND", "No offer for this trip");
        }
        return outcome.equals("OK") ? status(outcome) : error(409, outcome, "The offer can no longer be accepted");
    }

    /** DriverApi2.rejectOffer: the published offer is turned down; status OK (RejectOfferValidator). */
    private Reply rejectOffer(Call call) {
        Reply refused = refuseOtherDriver(call.field("driverId"), call);
        if (refused != null) {
            return refused;
        }
        String outcome = store.rejectOffer(call.field("offerId"), call.field("driverId"));
        return outcome != null ? status(outcome) : error(404, "OFFER_NOT_FOUND", "No offer for this trip");
    }

    /** DriverApi2.updateDriver: the onboarding status the home setup sends (OnBoardingRequest). */
    private Reply updateDriver(Call call) {
        Reply refused = refuseOtherDriver(call.pathParams.get(0), call);
        if (refused != null) {
            return refused;
        }
        if (call.field("appOnboardingStatus") == null) {
            return error(400, "MISSING_STATUS", "appOnboardingStatus is required");
        }
        store.updateOnboardingStatus(call.pathParams.get(0), call.field("appOnboardingStatus"));
        return new Reply(204, null);
    }

    /** DriverApi2.fetchGardaViaSlots: the market's booster offer, its next call time, and the driver's status (GardaViaSlots). */
    private Reply gardaViaSlots(Call call) {
        Reply refused = refuseOtherDriver(call.query("driverUserId"), call);
        if (refused != null) {
            return refused;
        }
        JsonObject slots = store.gardaViaSlots(call.pathParams.get(0), call.query("driverUserId"));
        return slots != null ? ok(slots) : error(404, "MARKET_NOT_FOUND", "No booster offer in this market");
    }

    /** DriverApi2.fetchBoosterSlotsTimeRange: today's slot start times of the market (BoosterSlotsTimeRange). */
    private Reply boosterTimeRange(Call call) {
        JsonObject range = store.boosterTimeRange(call.pathParams.get(0));
        return range != null ? ok(range) : error(404, "MARKET_NOT_FOUND", "No booster offer in this market");
    }

    /** DriverApi2.fetchGardaViaSchedule: the driver's booster status (DriverGardaViaStatus). */
    private Reply gardaViaStatus(Call call) {
        Reply refused = refuseOtherDriver(call.pathParams.get(0), call);
        return refused != null ? refused : ok(store.gardaViaStatus(call.pathParams.get(0)));
    }

    /** DriverApi2.createGardaViaSchedule: stores the status sent and returns it as held. */
    private Reply createGardaViaSchedule(Call call) {
        Reply refused = refuseOtherDriver(call.pathParams.get(0), call);
        if (refused != null) {
            return refused;
        }
        if (call.field("status") == null) {
            return error(400, "MISSING_STATUS", "status is required");
        }
        store.setGardaViaStatus(call.pathParams.get(0), call.payload.getAsJsonObject());
        return ok(store.gardaViaStatus(call.pathParams.get(0)));
    }

    /** DriverApi2.fetchUnreadNotificationsCount: the driver's unread notifications of that type (NotificationsCount). */
    private Reply unreadCount(Call call) {
        Reply refused = refuseOtherDriver(call.query("userId"), call);
        if (refused != null) {
            return refused;
        }
        JsonObject count = new JsonObject();
        count.addProperty("unreadCount", store.unreadNotifications(call.query("userId"), call.query("notificationType")));
        return ok(count);
    }

    /** DriverApi2.fetchNotificationHistory: one page (pageNo from 0) of the driver's messages of that type (NotificationsResponse). */
    private Reply notificationHistory(Call call) {
        Reply refused = refuseOtherDriver(call.query("userId"), call);
        if (refused != null) {
            return refused;
        }
        if (call.query("notificationType") == null || call.query("pageNo") == null || call.query("pageSize") == null) {
            return error(400, "MISSING_PAGE", "notificationType, pageNo and pageSize are required");
        }
        return ok(store.notificationHistory(call.query("userId"), call.query("notificationType"),
                Integer.parseInt(call.query("pageNo")), Integer.parseInt(call.query("pageSize"))));
    }

    /** DriverApi2.submitNotificationReceipt: the status sent for the driver's message, and the unread count after it (NotificationReceiptResponse). */
    private Reply notificationReceipt(Call call) {
        Reply refused = refuseOtherDriver(call.field("userId"), call);
        if (refused != null) {
            return refused;
        }
        if (call.field("status") == null) {
            return error(400, "MISSING_STATUS", "status is required");
        }
        JsonObject receipt = store.updateNotificationReceipt(call.pathParams.get(0), call.field("userId"), call.field("status"));
        return receipt != null ? ok(receipt) : error(404, "NOTIFICATION_NOT_FOUND", "No such notification of this driver");
    }

    /** 404 for an unknown driver, 403 for another driver's; null when the id is the caller's. */
    private Reply refuseOtherDriver(String driverUserId, Call call) {
        JsonObject driver = store.driver(driverUserId);
        if (driver == null) {
            return error(404, "DRIVER_NOT_FOUND", "No such driver");
        }
        if (!driver.get("loginId").getAsString().equals(call.loginId)) {
            return error(403, "FORBIDDEN", "Another driver's data");
        }
        return null;
    }

    private static Reply status(String status) {
        JsonObject body = new JsonObject();
        body.addProperty("status", status);
        return ok(body);
    }

    /**
     * DriverApi.getWeeklyEarningTransactions: page pageno (from 0) of pagesize weeks of the driver's
     * earnings, the latest first, and whether another page follows (EarningResponse).
     */
    private Reply weeklyEarnings(Call call) {
        Reply refused = refuseOtherDriver(call.query("driverUserId"), call);
        if (refused != null) {
            return refused;
        }
        int pageNo;
        int pageSize;
        try {
            pageNo = Integer.parseInt(call.query("pageno"));
            pageSize = Integer.parseInt(call.query("pagesize"));
        } catch (NumberFormatException e) {
            return error(400, "INVALID_PAGE", "pageno and pagesize are required numbers");
        }
        if (pageNo < 0 || pageSize < 1) {
            return error(400, "INVALID_PAGE", "pageno from 0, pagesize from 1");
        }
        JsonArray weeks = store.weeklyEarnings(call.query("driverUserId"));
        JsonArray page = new JsonArray();
        for (long i = (long) pageNo * pageSize; i < Math.min(weeks.size(), (long) (pageNo + 1) * pageSize); i++) {
            page.add(weeks.get((int) i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("pageNo", pageNo);
        pagination.addProperty("pageSize", pageSize);
        pagination.addProperty("hasNext", (long) (pageNo + 1) * pageSize < weeks.size());
        JsonObject response = new JsonObject();
        response.add("pagination", pagination);
        response.add("weeklyEarnings", page);
        return ok(response);
    }

    /** DriverApi.getDailyEarnings: the driver's trips and tips of earningDate, yyyy-MM-dd (DailyEarning). */
    private Reply dailyEarnings(Call call) {
        Reply refused = refuseOtherDriver(call.query("driverUserId"), call);
        if (refused != null) {
            return refused;
        }
        String date = call.query("earningDate");
        try {
            LocalDate.parse(String.valueOf(date));
        } catch (DateTimeParseException e) {
            return error(400, "INVALID_DATE", "earningDate is required as yyyy-MM-dd");
        }
        return ok(store.dailyEarning(call.query("driverUserId"), date, null));
    }

    /** DriverApi.saveWeeklySchedule: keeps the days of the DayOfWeekScheduleUpdateRequest and returns the week (WeeklySchedule). */
    private Reply saveWeeklySchedule(Call call) {
        Reply refused = refuseOtherDriver(call.field("driverUserId"), call);
        if (refused != null) {
            return refused;
        }
        if (!call.payload.getAsJsonObject().has("scheduleList")) {
            return error(400, "MISSING_SCHEDULE", "scheduleList is required");
        }
        return ok(store.saveWeeklySchedule(store.driver(call.field("driverUserId")), call.payload.getAsJsonObject().getAsJsonArray("scheduleList")));
    }

    /** DriverApi.getOfferAccepted: the driver's offers in the status asked for, with their trips. */
    private Reply offers(Call call) {
        Reply refused = refuseOtherDriver(call.query("driverUserId"), call);
        if (refused != null) {
            return refused;
        }
        return ok(store.offers(call.query("driverUserId"), call.query("status")));
    }

    /** DriverApi.getPaginatedOffers: the page (offset counts pages of limit offers) of the driver's completed offers (CompletedTripResponse). */
    private Reply completedOffers(Call call) {
        Reply refused = refuseOtherDriver(call.query("driverUserId"), call);
        if (refused != null) {
            return refused;
        }
        int offset;
        int limit;
        try {
            offset = Integer.parseInt(String.valueOf(call.query("offset")));
            limit = Integer.parseInt(String.valueOf(call.query("limit")));
        } catch (NumberFormatException e) {
            return error(400, "MISSING_QUERY", "offset and limit are required");
        }
        JsonArray completed = store.offers(call.query("driverUserId"), "COMPLETED");
        JsonArray page = new JsonArray();
        for (int i = offset * limit; i < Math.min(completed.size(), (offset + 1) * limit); i++) {
            page.add(completed.get(i));
        }
        JsonObject response = new JsonObject();
        response.add("completedTrip", page);
        response.addProperty("totalCount", completed.size());
        return ok(response);
    }

    // ---- HTTP plumbing ----

    private void exchange(HttpExchange exchange) throws IOException {
        Reply reply;
        try {
            reply = dispatch(exchange);
        } catch (RuntimeException e) {
            reply = error(500, "SERVER_ERROR", String.valueOf(e));
        }
        if (verbose) {
            System.out.println(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> " + reply.status);
        }
        if (reply.body == null) {
            exchange.sendResponseHeaders(reply.status, -1);
            exchange.close();
            return;
        }
        byte[] bytes = reply.body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(reply.status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Reply dispatch(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
        String[] segments = path.split("/");
        for (Route route : routes) {
            Call call = new Call();
            if (!route.matches(exchange.getRequestMethod(), segments, call)) {
                continue;
            }
            if (route.authenticated) {
                call.loginId = store.ownerOf(exchange.getRequestHeaders().getFirst(AUTH_HEADER));
                if (call.loginId == null) {
                    return error(401, "UNAUTHORIZED", "Missing, unknown or expired auth token");
                }
            }
            readQuery(exchange.getRequestURI().getRawQuery(), call.query);
            call.payload = readPayload(exchange.getRequestBody());
            return route.handler.handle(call);
        }
        return error(404, "NOT_FOUND", exchange.getRequestMethod() + " " + path + " is not served");
    }

    private static void readQuery(String rawQuery, Map<String, String> query) {
        if (rawQuery == null) {
            return;
        }
        for (String pair : rawQuery.split("&")) {
            int equals = pair.indexOf('=');
            String name = equals < 0 ? pair : pair.substring(0, equals);
            String value = equals < 0 ? "" : pair.substring(equals + 1);
            query.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
    }

    /** The envelope's payload, or the body itself when it is not an envelope; null when empty. */
    private static JsonElement readPayload(InputStream body) throws IOException {
        String text = new String(body.readAllBytes(), StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return null;
        }
        JsonElement element;
        try {
            element = JsonParser.parseString(text);
        } catch (JsonSyntaxException e) {
            element = new JsonPrimitive(text);
        }
        if (element.isJsonObject() && element.getAsJsonObject().has("payload")) {
            return element.getAsJsonObject().get("payload");
        }
        return element;
    }

    static Reply ok(JsonElement payload) {
        JsonObject envelope = new JsonObject();
        envelope.add("payload", payload);
        return new Reply(200, envelope);
    }

    static Reply error(int status, String code, String description) {
        JsonObject error = new JsonObject();
        error.addProperty("code", code);
        error.addProperty("description", description);
        JsonArray errors = new JsonArray();
        errors.add(error);
        JsonObject body = new JsonObject();
        body.add("errors", errors);
        return new Reply(status, body);
    }

    /**
     * DriverApi.updateTripStatus (TripStatusWorker): the trip named by tripId, or by tripExternalId
     * for a picker trip, takes the status sent, when it is the caller's, and so do the orders it
     * takes back to the store (StubStore.updateTripStatus).
     */
    private Reply updateTripStatus(Call call) {
        if (call.field("status") == null) {
            return error(400, "MISSING_STATUS", "status is required");
        }
        String outcome = store.updateTripStatus(call.field("tripId"), call.field("tripExternalId"), call.field("status"), call.loginId);
        if (outcome == null) {
            return error(404, "TRIP_NOT_FOUND", "No such trip");
        }
        if (!outcome.equals("OK")) {
            return error(403, outcome, "Another driver's trip");
        }
        return new Reply(204, null);
    }

    /** DriverApi.onboardDriver: the driver's association with the task provider takes the status sent (OnBoardingResponse). */
    private Reply onboardDriver(Call call) {
        Reply refused = refuseOtherDriver(call.field("driverId"), call);
        if (refused != null) {
            return refused;
        }
        if (call.field("status") == null || call.field("taskProvider") == null) {
            return error(400, "MISSING_STATUS", "status and taskProvider are required");
        }
        JsonObject response = store.onboard(call.field("driverId"), call.field("taskProvider"), call.field("status"), call.field("token"));
        return response != null ? ok(response) : error(404, "TASK_PROVIDER_NOT_FOUND", "No such task provider for this driver");
    }

    /** DriverApi.getDriverTasks: the partner tasks near the location sent (TaskListResponse). */
    private Reply partnerTasks(Call call) {
        Reply refused = refuseOtherDriver(call.query("driverId"), call);
        if (refused != null) {
            return refused;
        }
        if (call.query("latitude") == null || call.query("longitude") == null) {
            return error(400, "MISSING_LOCATION", "latitude and longitude are required");
        }
        JsonObject list = new JsonObject();
        list.add("tasks", store.partnerTasks(call.query("driverId"), Double.parseDouble(call.query("latitude")),
                Double.parseDouble(call.query("longitude")), call.query("radius") != null ? Double.parseDouble(call.query("radius")) : 30));
        return ok(list);
    }

    /** DriverApi.getTotalDriverEarnings: the driver's earnings by task provider (TotalDriverEarningResponse). */
    private Reply taskEarnings(Call call) {
        Reply refused = refuseOtherDriver(call.pathParams.get(0), call);
        return refused != null ? refused : ok(store.taskEarnings(call.pathParams.get(0)));
    }

    /**
     * DriverApi.updateTasks (a sort-center trip's task events, TaskEventStatus): each task named
     * takes the event's status as its deliveryStatus, when all are tasks of the caller's trips;
     * the answer is how many were updated.
     */
    private Reply updateTasks(Call call) {
        if (call.payload == null || !call.payload.isJsonArray()) {
            return error(400, "MISSING_TASKS", "A list of task events is required");
        }
        String outcome = store.updateTaskStatuses(call.payload.getAsJsonArray(), call.loginId);
        if (outcome == null) {
            return error(404, "TASK_NOT_FOUND", "No such task of this driver");
        }
        return ok(new JsonPrimitive(outcome));
    }

    /** DriverApi.getBelnerelTrip and getTrip: the caller's trip as the store holds it now. */
    private Reply trip(Call call) {
        JsonObject trip = store.find("trips", "tripId", String.valueOf(call.query("tripId")));
        if (trip == null) {
            return error(404, "TRIP_NOT_FOUND", "No such trip");
        }
        Reply refused = refuseOtherDriver(trip.has("driverUserId") ? trip.get("driverUserId").getAsString() : null, call);
        return refused != null ? refused : ok(trip.deepCopy());
    }

    /**
     * DriverApi.updateOrderLineStatus (load and deliver scans, OrderLineEventStatus): the order line
     * takes the event's status, when the trip is the caller's; a FAILED scan of no line is kept.
     */
    private Reply updateLineStatus(Call call) {
        if (call.field("tripId") == null || call.field("lineId") == null || call.field("eventStatus") == null) {
            return error(400, "MISSING_FIELDS", "tripId, lineId and eventStatus are required");
        }
        return outcome(store.updateLineStatus(call.payload.getAsJsonObject(), call.loginId), "No such trip or order line");
    }

    /** DriverApi.removeContainer (RemoveContainerRequest): the order lines named leave their stops; the answer says how many. */
    private Reply removeContainers(Call call) {
        JsonArray ids = call.payload != null && call.payload.isJsonObject() ? call.payload.getAsJsonObject().getAsJsonArray("orderLineIds") : null;
        if (ids == null || ids.size() == 0) {
            return error(400, "MISSING_ORDER_LINES", "orderLineIds are required");
        }
        String outcome = store.removeOrderLines(ids, call.loginId);
        return outcome == null ? error(404, "ORDER_LINE_NOT_FOUND", "No such order line of this driver") : ok(new JsonPrimitive(outcome + " container(s) removed"));
    }

    /** DriverApi.createContainer (CreateOrderLineRequest): a container scanned at a stop joins it as a new order line. */
    private Reply createContainer(Call call) {
        if (call.field("tripId") == null || call.field("lineId") == null || call.field("eventStatus") == null) {
            return error(400, "MISSING_FIELDS", "tripId, lineId and eventStatus are required");
        }
        return outcome(store.createOrderLine(call.field("tripId"), call.field("taskId"), call.field("lineId"), call.field("eventStatus"), call.loginId), "No such trip or stop");
    }

    /** DriverApi.postDriverLocation (PostLocationRequest): the driver's last location is kept. */
    private Reply postDriverLocation(Call call) {
        Reply refused = refuseOtherDriver(call.field("driverId"), call);
        if (refused != null) {
            return refused;
        }
        if (!call.payload.getAsJsonObject().has("location")) {
            return error(400, "MISSING_LOCATION", "location is required");
        }
        store.keepLocation(call.field("driverId"), call.payload.getAsJsonObject());
        return new Reply(204, null);
    }

    /** A store outcome as the reply: "OK" is 204, FORBIDDEN 403, null 404. */
    private static Reply outcome(String outcome, String notFound) {
        if (outcome == null) {
            return error(404, "NOT_FOUND", notFound);
        }
        return outcome.equals("OK") ? new Reply(204, null) : error(403, outcome, "Another driver's trip");
    }

    /** DriverApi.getTripContainers: the trip's delivery tasks with the totes of their orders (ContainerInfo). */
    private Reply containers(Call call) {
        JsonObject containers = store.containers(call.query("tripId"));
        return containers != null ? ok(containers) : error(404, "TRIP_NOT_FOUND", "No such trip");
    }

    /**
     * DriverApi.updateTaskStatus (TaskStatusWorker): the task takes the event status sent, when it is the caller's, and
     * the reason code sent with a rejected, returned or postponed order (a postponed one's time in its comments).
     */
    private Reply updateTaskStatus(Call call) {
        // the task keeps the reason code its status came with (a rejected or returned order), and the comments
        return taskStatus(call.field("taskId"), call.field("eventStatus"), kept(call, "reasonCode", "comments"), call.loginId);
    }

    /** DriverApi.updateDeliveryStatus (DeliveryStatusWorker): the task takes the status of its delivery. */
    private Reply updateDeliveryStatus(Call call) {
        // the task keeps the proofs of delivery it was sent with (DeliveryStatus.elviRex: the signature, the photo)
        // and the items the customer gave back (itemsRejected: each with its reason)
        return taskStatus(call.field("taskId"), call.field("status"), kept(call, "elviRex", "itemsRejected"), call.loginId);
    }

    /** Those of the fields that the call's payload holds (not null). */
    private static JsonObject kept(Call call, String... fields) {
        JsonObject kept = new JsonObject();
        for (String field : fields) {
            JsonElement value = call.payload != null && call.payload.isJsonObject() ? call.payload.getAsJsonObject().get(field) : null;
            if (value != null && !value.isJsonNull()) {
                kept.add(field, value);
            }
        }
        return kept;
    }

    /** DriverApi.submitMileage (MileageWorker): the trip keeps the miles driven sent, when it is the caller's. */
    private Reply submitMileage(Call call) {
        if (call.field("milesDriven") == null) {
            return error(400, "MISSING_MILEAGE", "milesDriven is required");
        }
        String outcome = store.submitMileage(call.field("tripId"), call.field("milesDriven"), call.loginId);
        if (outcome == null) {
            return error(404, "TRIP_NOT_FOUND", "No such trip");
        }
        if (!outcome.equals("OK")) {
            return error(403, outcome, "Another driver's trip");
        }
        return new Reply(204, null);
    }

    /** DriverApi.updateReasonGroups: each group asked for (entityType, action, program) with its seeded reasons (ReasonGroup). */
    private Reply reasonGroups(Call call) {
        if (call.payload == null || !call.payload.isJsonArray()) {
            return error(400, "MISSING_GROUPS", "A list of reason groups is required");
        }
        JsonArray groups = new JsonArray();
        for (JsonElement element : call.payload.getAsJsonArray()) {
            JsonObject group = element.getAsJsonObject().deepCopy();
            String entityType = group.has("entityType") ? group.get("entityType").getAsString() : null;
            String action = group.has("action") ? group.get("action").getAsString() : null;
            String program = group.has("program") ? group.get("program").getAsString() : null;
            group.add("reasoncodes", entityType == null || action == null ? new JsonArray() : store.reasons(entityType, action, program));
            groups.add(group);
        }
        return ok(groups);
    }

    /** DriverApi.postFeedback (FeedbackWorker): the store keeps the feedback on the caller's order (PostFeedback). */
    private Reply postFeedback(Call call) {
        if (call.field("sentiment") == null) {
            return error(400, "MISSING_SENTIMENT", "sentiment is required");
        }
        return tripOutcome(store.postFeedback(call.payload.getAsJsonObject(), call.loginId));
    }

    /** DriverApi.completeTrip (AlneZa, the trip's id and time): the caller's trip becomes COMPLETED. */
    private Reply completeTrip(Call call) {
        return tripOutcome(store.completeTrip(call.field("id"), call.loginId));
    }

    private static Reply tripOutcome(String outcome) {
        if (outcome == null) {
            return error(404, "TRIP_NOT_FOUND", "No such trip");
        }
        return outcome.equals("OK") ? new Reply(204, null) : error(403, outcome, "Another driver's trip");
    }

    /**
     * DriverApi.updateContainer (UpdateContainerWorker, a ContainerRequest): each tote sent takes
     * its status (scanned at pickup or at drop-off) in the order of its task, when the tasks are
     * the caller's.
     */
    private Reply updateContainer(Call call) {
        if (call.payload == null || !call.payload.isJsonObject() || !call.payload.getAsJsonObject().has("deliveryTasks")) {
            return error(400, "MISSING_TASKS", "deliveryTasks is required");
        }
        String outcome = store.updateContainers(call.payload.getAsJsonObject().getAsJsonArray("deliveryTasks"), call.loginId);
        if (outcome == null) {
            return error(404, "TOTE_NOT_FOUND", "No such tote of this task");
        }
        if (!outcome.equals("OK")) {
            return error(403, outcome, "Another driver's task");
        }
        return new Reply(204, null);
    }

    private Reply taskStatus(String taskId, String status, JsonObject kept, String loginId) {
        if (status == null) {
            return error(400, "MISSING_STATUS", "status is required");
        }
        String outcome = store.updateTaskStatus(taskId, status, kept, loginId);
        if (outcome == null) {
            return error(404, "TASK_NOT_FOUND", "No such task");
        }
        if (!outcome.equals("OK")) {
            return error(403, outcome, "Another driver's task");
        }
        return new Reply(204, null);
    }

    /** DriverApi2.fetchActiveIncentives: a page of the driver's running incentives (IncentiveListResponse). */
    private Reply activeIncentives(Call call) {
        return incentives(call, true);
    }

    /** DriverApi2.fetchIncentiveHistory: a page of the driver's ended incentives (IncentiveListResponse). */
    private Reply incentiveHistory(Call call) {
        return incentives(call, false);
    }

    private Reply incentives(Call call, boolean active) {
        Reply refused = refuseOtherDriver(call.pathParams.get(0), call);
        if (refused != null) {
            return refused;
        }
        if (call.query("pageNo") == null || call.query("pageSize") == null) {
            return error(400, "MISSING_PAGE", "pageNo and pageSize are required");
        }
        return ok(store.incentives(call.pathParams.get(0), active,
                Integer.parseInt(call.query("pageNo")), Integer.parseInt(call.query("pageSize"))));
    }

    /** DriverApi2.fetchOfferSnapshot: the AREA snapshot of a delivery area, its stores (DeliveryStore). */
    private Reply offerSnapshot(Call call) {
        if (!"AREA".equals(call.pathParams.get(0))) {
            return error(400, "UNKNOWN_SNAPSHOT_TYPE", "Only AREA snapshots are served");
        }
        JsonObject snapshot = store.areaSnapshot(call.query("id"));
        return snapshot != null ? ok(snapshot) : error(404, "AREA_NOT_FOUND", "No such delivery area");
    }

    /** DriverApi2.fetchMigrationZones: the zones the driver may move to (EligibleZonesResponse). */
    private Reply migrationZones(Call call) {
        if (call.query("currentAreaName") == null && call.query("zipCode") == null) {
            return error(400, "MISSING_QUERY", "currentAreaName or zipCode is required");
        }
        if (call.query("zipCode") != null && !call.query("zipCode").matches("[0-9]{5}")) {
            return error(400, "INVALID_ZIPCODE", "A zip code has five digits");
        }
        JsonObject zones = new JsonObject();
        zones.add("eligibleZones", store.migrationZones(call.query("currentAreaName"), call.query("zipCode")));
        return ok(zones);
    }

    /** DriverApi2.migrateZone: moves the caller to the zone named in the MigrateZoneRequest. */
    private Reply migrateZone(Call call) {
        Reply refused = refuseOtherDriver(call.pathParams.get(0), call);
        if (refused != null) {
            return refused;
        }
        String outcome = store.migrateZone(call.pathParams.get(0), call.field("currentMarket"), call.field("market"));
        return outcome.equals("OK") ? new Reply(204, null) : error(400, outcome, "The zone cannot be changed to " + call.field("market"));
    }

    /** DriverApi2.fetchIncentiveProgress: the driver's incentive as it stands (IncentiveDetailsResponse). */
    private Reply incentiveProgress(Call call) {
        Reply refused = refuseOtherDriver(call.pathParams.get(1), call);
        if (refused != null) {
            return refused;
        }
        JsonObject details = store.incentiveDetails(call.pathParams.get(1), call.pathParams.get(0), null);
        return details != null ? ok(details) : error(404, "INCENTIVE_NOT_FOUND", "No such incentive of this driver");
    }

    /** DriverApi2.fetchIncentiveExecution: one run (executionId) of the driver's incentive (IncentiveDetailsResponse). */
    private Reply incentiveExecution(Call call) {
        Reply refused = refuseOtherDriver(call.pathParams.get(1), call);
        if (refused != null) {
            return refused;
        }
        JsonObject details = store.incentiveDetails(call.pathParams.get(1), call.query("incentiveId"), call.pathParams.get(0));
        return details != null ? ok(details) : error(404, "EXECUTION_NOT_FOUND", "No such run of this incentive");
    }

    /** DriverApi2.fetchReferralDetails: the driver's invite code, or why none (ReferralDetailsResponse). */
    private Reply referralDetails(Call call) {
        Reply refused = refuseOtherDriver(call.pathParams.get(0), call);
        return refused != null ? refused : ok(store.referralDetails(call.pathParams.get(0)));
    }

    /** DriverApi2.fetchDriverPerformance: the driver's metrics from the store (DriverPerformance). */
    private Reply performanceSummary(Call call) {
        Reply refused = refuseOtherDriver(call.field("driverId"), call);
        return refused != null ? refused : ok(store.performance(call.field("driverId")));
    }

    /** DriverApi.getFeedbackTypes: the bug report's categories with their specific reasons (ReportIssueCategory). */
    private Reply feedbackTypes(Call call) {
        JsonObject types = new JsonObject();
        types.add("feedbackTypes", store.section("feedbackTypes").deepCopy());
        return ok(types);
    }

    /**
     * DriverApi.uploadImage: the multipart "data" file of an "entity-type" is kept for the caller
     * (UploadImageResponse, with the URL the bug report then sends).
     */
    private Reply storeFile(Call call) {
        String body = call.payload == null ? "" : call.payload.isJsonPrimitive() ? call.payload.getAsString() : call.payload.toString();
        java.util.regex.Matcher file = java.util.regex.Pattern.compile("name=\"data\"; filename=\"([^\"]+)\"").matcher(body);
        java.util.regex.Matcher type = java.util.regex.Pattern.compile("name=\"entity-type\"\\s+(?:Content-Length: \\d+\\s+)?(\\S+)").matcher(body);
        if (!file.find() || !type.find()) {
            return error(400, "MISSING_PART", "The data and entity-type parts are required");
        }
        return ok(store.storeFile(call.loginId, type.group(1), file.group(1), body.length()));
    }

    /** DriverApi2.submitFeedback: the driver's bug report is kept (ReportIssueResponse). */
    private Reply submitFeedback(Call call) {
        Reply refused = refuseOtherDriver(call.field("driverUserId"), call);
        if (refused != null) {
            return refused;
        }
        JsonArray feedback = call.payload.getAsJsonObject().getAsJsonArray("feedback");
        if (feedback == null || feedback.size() == 0) {
            return error(400, "MISSING_FEEDBACK", "A feedback type is required");
        }
        JsonObject response = new JsonObject();
        response.addProperty("message", store.submitFeedback(call.payload.getAsJsonObject()));
        return ok(response);
    }

    /** DriverApi2.sendTestNotification: a test push for the driver's device is queued and the payload returned. */
    private Reply testNotification(Call call) {
        Reply refused = refuseOtherDriver(call.field("driverId"), call);
        if (refused != null) {
            return refused;
        }
        if (call.field("uuid") == null) {
            return error(400, "MISSING_UUID", "uuid is required");
        }
        store.queueTestNotification(call.payload.getAsJsonObject());
        return ok(call.payload.deepCopy());
    }

    /** DriverApi.cancelTrip (CancelTripRequest): the caller gives up the trips with a reason code. */
    private Reply cancelTrips(Call call) {
        if (call.field("reasonCode") == null || !call.payload.getAsJsonObject().has("trips")) {
            return error(400, "MISSING_REASON", "trips and reasonCode are required");
        }
        List<String> tripIds = new ArrayList<>();
        for (JsonElement trip : call.payload.getAsJsonObject().getAsJsonArray("trips")) {
            tripIds.add(trip.getAsJsonObject().has("tripId") ? trip.getAsJsonObject().get("tripId").getAsString() : null);
        }
        String outcome = store.cancelTrips(tripIds, call.field("reasonCode"), call.loginId);
        if (outcome == null) {
            return error(404, "TRIP_NOT_FOUND", "No such trip");
        }
        return outcome.equals("OK") ? new Reply(204, null) : error(403, outcome, "Another driver's trip");
    }

    /** DriverApi.updateDriverStatus (AssociateRejectOfferRequest): the associate's offers take the statuses sent; "SUCCESS". */
    private Reply updateOfferStatuses(Call call) {
        if (call.payload == null || !call.payload.isJsonObject() || !call.payload.getAsJsonObject().has("driverLst")) {
            return error(400, "MISSING_OFFERS", "driverLst is required");
        }
        String outcome = store.updateOfferStatuses(call.payload.getAsJsonObject().getAsJsonArray("driverLst"), call.loginId);
        if (outcome == null) {
            return error(404, "OFFER_NOT_FOUND", "No such offer of this driver");
        }
        return outcome.equals("SUCCESS") ? ok(new JsonPrimitive(outcome)) : error(403, outcome, "Another driver's offer");
    }

    /** DriverApi.releaseDelivery (RescheduleTaskRequest): the orders leave the caller's trips; the trips after it. */
    private Reply releaseDelivery(Call call) {
        if (call.field("reasonCode") == null || !call.payload.getAsJsonObject().has("trips")) {
            return error(400, "MISSING_REASON", "trips and reasonCode are required");
        }
        Object outcome = store.releaseOrders(call.payload.getAsJsonObject().getAsJsonArray("trips"), call.field("reasonCode"), call.loginId);
        if (outcome == null) {
            return error(404, "ORDER_NOT_FOUND", "No such trip or order");
        }
        return outcome instanceof JsonArray ? ok((JsonArray) outcome) : error(403, String.valueOf(outcome), "Another driver's trip");
    }

    /** DriverApi.validateArrivalTime (EstimatedArrivalTimeRequest): whether the trip's status change may happen now. */
    private Reply validateStatusUpdate(Call call) {
        JsonObject request = call.payload.getAsJsonObject();
        if (call.field("action") == null || !request.has("currentTimeAtLocation")) {
            return error(400, "MISSING_ACTION", "action and currentTimeAtLocation are required");
        }
        JsonObject response = store.validateStatusUpdate(call.field("tripId"), call.field("action"), request.get("currentTimeAtLocation").getAsLong(),
                request.getAsJsonObject("driverLocation"), request.getAsJsonObject("deliveryEndPoint"));
        return response != null ? ok(response) : error(404, "TRIP_NOT_FOUND", "No such trip");
    }
}
