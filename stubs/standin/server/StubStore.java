/*
 * Stand-in for the data behind the app's delivery server (app.network.AuthApi, DriverApi,
 * DriverApi2, PickupStatusApi, RefreshTokenApi), which cannot be had here. It holds drivers with
 * their passwords, sessions and reset codes, plus offers, trips, orders, reasons and earnings, all
 * in memory and seeded from seed.json beside this file. StubServer answers from it; tests may read
 * it to check what the server holds.
 */
package standin.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.time.temporal.TemporalAdjusters;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public final class StubStore {
    /** Read from the classpath first, then from the source folder relative to the project root. */
    public static final String SEED_RESOURCE = "/standin/server/seed.json";
    public static final String SEED_FILE = "stubs/standin/server/seed.json";

    // authenticationState values of com.miroro.sparkdriver.data.model.User.
    static final String STATE_SUCCESS = "SUCCESS";
    static final String STATE_LOCKED = "LOCKED";
    static final String STATE_FAILED = "FAILED";
    static final String STATE_CHANGE_PASSWORD = "CHANGE_PASSWORD";

    /** The first of the app's date formats (app.network.DateFormatter), in UTC. */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSSxxx").withZone(ZoneOffset.UTC);

    private final JsonObject data;
    private final long tokenValiditySeconds;
    private final Map<String, Session> sessionsByAuthToken = new HashMap<>();
    private final Map<String, Session> sessionsByRefreshToken = new HashMap<>();
    /** Pending reset code per login id; a code is used once. */
    private final Map<String, String> resetCodes = new HashMap<>();
    private final SecureRandom random = new SecureRandom();

    /** One signed-in driver: the refresh token stays, the auth token changes on each refresh. */
    private static final class Session {
        final String loginId;
        final String refreshToken;
        String authToken;
        long expiresAt;

        Session(String loginId, String refreshToken) {
            this.loginId = loginId;
            this.refreshToken = refreshToken;
        }
    }

    private final long startedAt = System.currentTimeMillis();

    public StubStore(JsonObject seed) {
        this.data = seed.deepCopy();
        this.tokenValiditySeconds = data.has("tokenValiditySeconds") ? data.get("tokenValiditySeconds").getAsLong() : 1800L;
    }

    public static StubStore fromSeed() {
        try (InputStream resource = StubStore.class.getResourceAsStream(SEED_RESOURCE)) {
            if (resource != null) {
                return new StubStore(parse(new InputStreamReader(resource, StandardCharsets.UTF_8)));
            }
            Path file = Paths.get(SEED_FILE);
            try (Reader reader = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                return new StubStore(parse(reader));
            }
        } catch (IOException e) {
            throw new IllegalStateException("Cannot read the stand-in seed " + SEED_FILE, e);
        }
    }

    private static JsonObject parse(Reader reader) {
        return JsonParser.parseReader(reader).getAsJsonObject();
    }

    // ---- Reads, also for tests ----

    /** A seeded section (offers, trips, orders, reasons, earnings), live: changes show here. */
    public synchronized JsonArray section(String name) {
        return data.has(name) ? data.getAsJsonArray(name) : new JsonArray();
    }

    /** The first record of a section whose field holds the value, or null. */
    public synchronized JsonObject find(String section, String field, String value) {
        for (JsonElement element : section(section)) {
            JsonObject record = element.getAsJsonObject();
            if (record.has(field) && record.get(field).getAsString().equals(value)) {
                return record;
            }
        }
        return null;
    }

    /** The driver record (loginId, password, profile, …) named by login id, email or driverUserId. */
    public synchronized JsonObject driver(String id) {
        if (id == null) {
            return null;
        }
        String wanted = id.trim();
        for (JsonElement element : section("drivers")) {
            JsonObject driver = element.getAsJsonObject();
            JsonObject profile = driver.getAsJsonObject("profile");
            if (wanted.equalsIgnoreCase(driver.get("loginId").getAsString())
                    || wanted.equals(text(profile, "driverUserId"))
                    || wanted.equalsIgnoreCase(text(profile, "emailId"))) {
                return driver;
            }
        }
        return null;
    }

    public synchronized boolean checkPassword(String loginId, String password) {
        JsonObject driver = driver(loginId);
        return driver != null && driver.get("password").getAsString().equals(password);
    }

    /** The reset code last sent to this driver and not used yet, or null. */
    public synchronized String resetCode(String loginId) {
        JsonObject driver = driver(loginId);
        return driver != null ? resetCodes.get(driver.get("loginId").getAsString()) : null;
    }

    // ---- Server operations ----

    /**
     * The driver's week: the schedule the record holds (scheduleList, duration, …), else none set
     * yet (an empty scheduleList, a duration of 0), with the driver's id and names.
     */
    public synchronized JsonObject weeklySchedule(JsonObject driver) {
        JsonObject profile = driver.getAsJsonObject("profile");
        JsonObject schedule = driver.has("weeklySchedule") ? driver.getAsJsonObject("weeklySchedule").deepCopy() : new JsonObject();
        schedule.addProperty("driverUserId", text(profile, "driverUserId"));
        schedule.addProperty("firstName", text(profile, "firstName"));
        schedule.addProperty("lastName", text(profile, "lastName"));
        if (!schedule.has("scheduleList")) {
            schedule.add("scheduleList", new JsonArray());
        }
        if (!schedule.has("duration")) {
            JsonObject none = new JsonObject();
            none.addProperty("hours", 0);
            none.addProperty("minutes", 0);
            schedule.add("duration", none);
        }
        return schedule;
    }

    /** Keeps the device's push token on the driver record, one per device fingerprint. */
    public synchronized void registerDevice(String loginId, String deviceFingerprint, String token) {
        JsonObject driver = driver(loginId);
        if (!driver.has("devices")) {
            driver.add("devices", new JsonObject());
        }
        driver.getAsJsonObject("devices").addProperty(String.valueOf(deviceFingerprint), token);
    }

    /** The driver's trips (TripListResponse.trips), copies of the records as they stand. */
    public synchronized JsonArray trips(String driverUserId) {
        JsonArray trips = new JsonArray();
        for (JsonElement trip : section("trips")) {
            if (driverUserId.equals(text(trip.getAsJsonObject(), "driverUserId"))) {
                if (!trip.getAsJsonObject().has("clientEventLatestTimeStamp")) {
                    trip.getAsJsonObject().addProperty("clientEventLatestTimeStamp", startedAt);
                }
                trips.add(trip.deepCopy());
            }
        }
        return trips;
    }

    /** Reason codes (ReturnReason) of that entity type and action; of that program unless it is null. */
    public synchronized JsonArray reasons(String entityType, String action, String program) {
        JsonArray reasons = new JsonArray();
        for (JsonElement element : section("reasons")) {
            JsonObject reason = element.getAsJsonObject();
            if (entityType.equals(text(reason, "entityType")) && action.equals(text(reason, "action"))
                    && (program == null || program.equals(text(reason, "program")))) {
                reasons.add(reason.deepCopy());
            }
        }
        return reasons;
    }

    /** How many of the user's notifications of that type (of any type when null) are not read. */
    public synchronized int unreadNotifications(String userId, String notificationType) {
        int unread = 0;
        for (JsonElement element : section("notifications")) {
            JsonObject message = element.getAsJsonObject();
            if (userId.equals(text(message, "userId")) && !message.get("isRead").getAsBoolean()
                    && (notificationType == null || notificationType.equals(text(message, "notificationType")))) {
                unread++;
            }
        }
        return unread;
    }

    /** The feedback causes (causeName, causeCode) of a locale. */
    public synchronized JsonArray feedbackCauses(String locale) {
        JsonArray causes = new JsonArray();
        for (JsonElement element : section("feedbackCauses")) {
            JsonObject cause = element.getAsJsonObject();
            if (locale.equals(text(cause, "locale"))) {
                causes.add(cause.deepCopy());
            }
        }
        return causes;
    }

    /** The delivery area of that name (and program, where the record names one), or null. */
    public synchronized JsonObject deliveryArea(String areaName, String program) {
        for (JsonElement element : section("deliveryAreas")) {
            JsonObject area = element.getAsJsonObject();
            if (areaName != null && areaName.equalsIgnoreCase(text(area, "areaName"))
                    && (program == null || !area.has("program") || program.equals(text(area, "program")))) {
                return area.deepCopy();
            }
        }
        return null;
    }

    /**
     * The driver's offers that are still published and not expired, as AvailableOffer: the
     * offer's trip with its shift start and offer price, the expiry, price and status.
     */
    public synchronized JsonArray availableOffers(String driverUserId) {
        JsonArray offers = new JsonArray();
        for (JsonElement element : section("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (!driverUserId.equals(text(offer, "driverId")) || !"OFFER_PUBLISHED".equals(text(offer, "status")) || expired(offer)) {
                continue;
            }
            JsonObject trip = find("trips", "tripId", offer.getAsJsonArray("tripIds").get(0).getAsString());
            trip = trip != null ? trip.deepCopy() : new JsonObject();
            trip.add("displayShiftStart", offer.get("shiftStart"));
            JsonObject priceOffered = new JsonObject();
            priceOffered.add("currencyAmount", offer.get("price"));
            priceOffered.add("currencyUnit", offer.get("currency"));
            JsonObject offerPrice = new JsonObject();
            offerPrice.add("priceOffered", priceOffered);
            trip.add("offerPrice", offerPrice);
            JsonObject available = new JsonObject();
            available.add("trip", trip);
            available.add("expiry", offer.get("expiry"));
            available.add("price", offer.get("price"));
            available.add("totalPlannedMileage", offer.get("plannedMileage"));
            available.add("status", offer.get("status"));
            offers.add(available);
        }
        return offers;
    }

    /**
     * Accepts the driver's offer of that trip: "OK" and the offer and its trip become the
     * driver's; OFFER_TAKEN when it is no longer published, OFFER_EXPIRED past its expiry; null
     * when there is no such offer.
     */
    public synchronized String acceptOffer(String tripId, String driverUserId) {
        JsonObject offer = offerOfTrip(tripId, driverUserId);
        if (offer == null) {
            return null;
        }
        if (!"OFFER_PUBLISHED".equals(text(offer, "status"))) {
            return "OFFER_TAKEN";
        }
        if (expired(offer)) {
            return "OFFER_EXPIRED";
        }
        offer.addProperty("status", "ACCEPTED");
        JsonObject trip = find("trips", "tripId", tripId);
        if (trip != null) {
            trip.addProperty("driverUserId", driverUserId);
            trip.addProperty("status", "ASSIGNED");
            changed(trip);
        }
        return "OK";
    }

    /** Turns down the driver's published offer of that trip: "OK", else the offer's status; null when there is none. */
    public synchronized String rejectOffer(String tripId, String driverUserId) {
        JsonObject offer = offerOfTrip(tripId, driverUserId);
        if (offer == null) {
            return null;
        }
        if (!"OFFER_PUBLISHED".equals(text(offer, "status"))) {
            return text(offer, "status");
        }
        offer.addProperty("status", "REJECTED_TRIP_UNASSIGNED");
        return "OK";
    }

    /** Sets the driver's appOnboardingStatus on the profile that getDriver returns. */
    public synchronized void updateOnboardingStatus(String driverUserId, String status) {
        driver(driverUserId).getAsJsonObject("profile").addProperty("appOnboardingStatus", status);
    }

    /**
     * The market's booster offer (GardaViaSlots): enableBoosterOption, the next call due
     * callIntervalMinutes from now, and the driver's status; null for a market without one.
     */
    public synchronized JsonObject gardaViaSlots(String market, String driverUserId) {
        JsonObject config = data.has("gardaVia") ? data.getAsJsonObject("gardaVia").getAsJsonObject(market) : null;
        if (config == null) {
            return null;
        }
        JsonObject gardaVia = new JsonObject();
        gardaVia.add("enableBoosterOption", config.get("enableBoosterOption"));
        long next = System.currentTimeMillis() + config.get("callIntervalMinutes").getAsLong() * 60_000L;
        gardaVia.addProperty("nextExpectedCall", DATE.format(Instant.ofEpochMilli(next)));
        JsonObject slots = new JsonObject();
        slots.addProperty("market", market);
        slots.add("gardaVia", gardaVia);
        slots.add("driverStatus", gardaViaStatus(driverUserId));
        return slots;
    }

    /** The market's next slot start times, at its slotHours (BoosterSlotsTimeRange), soonest first; null without a booster offer. */
    public synchronized JsonObject boosterTimeRange(String market) {
        JsonObject config = data.has("gardaVia") ? data.getAsJsonObject("gardaVia").getAsJsonObject(market) : null;
        if (config == null) {
            return null;
        }
        JsonArray timeRange = new JsonArray();
        Instant now = Instant.now();
        List<Instant> starts = new ArrayList<>();
        for (JsonElement hour : config.getAsJsonArray("slotHours")) {
            Instant start = now.truncatedTo(ChronoUnit.DAYS).plus(hour.getAsLong(), ChronoUnit.HOURS);
            starts.add(start.isAfter(now) ? start : start.plus(1, ChronoUnit.DAYS));
        }
        Collections.sort(starts);
        for (Instant start : starts) {
            timeRange.add(DATE.format(start));
        }
        JsonObject range = new JsonObject();
        range.addProperty("market", market);
        range.add("timeRange", timeRange);
        return range;
    }

    /** The driver's booster status (DriverGardaViaStatus), OFFLINE until one is set and once its till has passed. */
    public synchronized JsonObject gardaViaStatus(String driverUserId) {
        JsonObject driver = driver(driverUserId);
        JsonObject set = driver.getAsJsonObject("gardaViaStatus");
        String till = text(set, "till");
        if (set != null && (till == null || Instant.from(DATE.parse(till)).isAfter(Instant.now()))) {
            return set.deepCopy();
        }
        JsonObject status = new JsonObject();
        status.addProperty("status", "OFFLINE");
        return status;
    }

    public synchronized void setGardaViaStatus(String driverUserId, JsonObject status) {
        driver(driverUserId).add("gardaViaStatus", status.deepCopy());
    }

    /**
     * Keeps the days sent (DayOfWeekSchedule) on the driver record, each in place of the day of the
     * same dayOfWeek, sets the duration to the length of the week's AVAILABLE slots of AVAILABLE
     * days, and returns the week as weeklySchedule reads it.
     */
    public synchronized JsonObject saveWeeklySchedule(JsonObject driver, JsonArray days) {
        if (!driver.has("weeklySchedule")) {
            driver.add("weeklySchedule", new JsonObject());
        }
        JsonObject week = driver.getAsJsonObject("weeklySchedule");
        if (!week.has("scheduleList")) {
            week.add("scheduleList", new JsonArray());
        }
        JsonArray list = week.getAsJsonArray("scheduleList");
        for (JsonElement sent : days) {
            int at = 0;
            while (at < list.size() && !text(list.get(at).getAsJsonObject(), "dayOfWeek").equals(text(sent.getAsJsonObject(), "dayOfWeek"))) {
                at++;
            }
            if (at < list.size()) {
                list.set(at, sent.deepCopy());
            } else {
                list.add(sent.deepCopy());
            }
        }
        long minutes = 0;
        for (JsonElement day : list) {
            for (JsonElement slot : day.getAsJsonObject().getAsJsonArray("slots")) {
                if ("AVAILABLE".equals(text(day.getAsJsonObject(), "status")) && "AVAILABLE".equals(text(slot.getAsJsonObject(), "status"))) {
                    minutes += java.time.Duration.between(LocalTime.parse(text(slot.getAsJsonObject(), "startTime")),
                            LocalTime.parse(text(slot.getAsJsonObject(), "endTime"))).toMinutes();
                }
            }
        }
        JsonObject duration = new JsonObject();
        duration.addProperty("hours", minutes / 60);
        duration.addProperty("minutes", minutes % 60);
        week.add("duration", duration);
        return weeklySchedule(driver);
    }

    private JsonObject offerOfTrip(String tripId, String driverUserId) {
        for (JsonElement element : section("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (driverUserId.equals(text(offer, "driverId")) && tripId != null
                    && offer.getAsJsonArray("tripIds").contains(new JsonPrimitive(tripId))) {
                return offer;
            }
        }
        return null;
    }

    /** Whether the trip is one of the driver with this login id. */
    private boolean isDriverOf(JsonObject trip, String loginId) {
        JsonObject driver = driver(text(trip, "driverUserId"));
        return driver != null && driver.get("loginId").getAsString().equals(loginId);
    }

    private static boolean expired(JsonObject offer) {
        return offer.has("expiry") && offer.get("expiry").getAsLong() < System.currentTimeMillis();
    }

    /** The User reply of auth/login: tokens only when the password matches an unlocked driver. */
    synchronized JsonObject login(String loginId, String password) {
        JsonObject driver = driver(loginId);
        JsonObject user = new JsonObject();
        user.addProperty("loginId", driver != null ? driver.get("loginId").getAsString() : loginId);
        if (driver == null || !checkPassword(loginId, password)) {
            user.addProperty("authenticationState", STATE_FAILED);
            user.addProperty("authenticationResultMsg", "Invalid login id or password");
            return user;
        }
        JsonObject profile = driver.getAsJsonObject("profile");
        user.addProperty("firstName", text(profile, "firstName"));
        user.addProperty("lastName", text(profile, "lastName"));
        if (driver.has("locked") && driver.get("locked").getAsBoolean()) {
            user.addProperty("authenticationState", STATE_LOCKED);
            user.addProperty("authenticationResultMsg", "Account locked");
            return user;
        }
        Session session = new Session(driver.get("loginId").getAsString(), newToken());
        sessionsByRefreshToken.put(session.refreshToken, session);
        renew(session);
        // a driver who must change the password gets a session for auth/changepassword
        boolean mustChange = driver.has("mustChangePassword");
        user.addProperty("authenticationState", mustChange ? STATE_CHANGE_PASSWORD : STATE_SUCCESS);
        user.addProperty("authenticationResultMsg", mustChange ? "A new password is required" : "Authenticated");
        user.addProperty("authToken", session.authToken);
        user.addProperty("refreshToken", session.refreshToken);
        user.addProperty("validity", tokenValiditySeconds);
        return user;
    }

    /** The LoginType reply of auth/type, or null for an unknown driver. */
    synchronized JsonObject loginType(String id) {
        JsonObject driver = driver(id);
        if (driver == null) {
            return null;
        }
        JsonObject type = new JsonObject();
        type.addProperty("type", driver.has("loginType") ? driver.get("loginType").getAsString() : "PASSWORD");
        if (driver.has("oauthDetails")) {
            type.add("oauthDetails", driver.get("oauthDetails"));
        }
        return type;
    }

    /** Issues a new auth token for a known refresh token; null when the refresh token is unknown. */
    synchronized String refresh(String refreshToken) {
        Session session = refreshToken != null ? sessionsByRefreshToken.get(refreshToken) : null;
        if (session == null) {
            return null;
        }
        sessionsByAuthToken.remove(session.authToken);
        renew(session);
        return session.authToken;
    }

    /** The login id that holds this auth token, or null when it is unknown or expired. */
    synchronized String ownerOf(String authToken) {
        Session session = authToken != null ? sessionsByAuthToken.get(authToken) : null;
        if (session == null || session.expiresAt < System.currentTimeMillis()) {
            return null;
        }
        return session.loginId;
    }

    /** Stores a new six-digit code for the driver with this email or login id; null if none. */
    synchronized String requestResetCode(String email) {
        JsonObject driver = driver(email);
        if (driver == null) {
            return null;
        }
        String code = String.format("%06d", random.nextInt(1_000_000));
        resetCodes.put(driver.get("loginId").getAsString(), code);
        return code;
    }

    /** Sets the new password when the code is the one sent to that driver; the code is used up. */
    synchronized boolean resetPassword(String loginId, String code, String newPassword) {
        JsonObject driver = driver(loginId);
        if (driver == null || code == null || newPassword == null) {
            return false;
        }
        String key = driver.get("loginId").getAsString();
        if (!code.trim().equals(resetCodes.get(key))) {
            return false;
        }
        resetCodes.remove(key);
        driver.addProperty("password", newPassword);
        return true;
    }

    /**
     * auth/changepassword: the new password replaces the old one when that one matches, or none is
     * sent by a driver who must change it, and the driver no longer has to change it; false for an
     * unknown driver or a wrong old password.
     */
    synchronized boolean changePassword(String loginId, String oldPassword, String newPassword) {
        JsonObject driver = driver(loginId);
        if (driver == null || newPassword == null || !(checkPassword(loginId, oldPassword) || oldPassword == null && driver.has("mustChangePassword"))) {
            return false;
        }
        driver.addProperty("password", newPassword);
        driver.remove("mustChangePassword");
        return true;
    }

    /**
     * api/driver/document/status: the decision (AcceptTermsAndConditions) is kept in the driver's
     * documentDecisions, and the driver's document of that type, when it has one, takes the version
     * accepted, or none when it is rejected.
     */
    synchronized void updateDocumentStatus(String driverUserId, JsonObject decision) {
        JsonObject driver = driver(driverUserId);
        if (!driver.has("documentDecisions")) {
            driver.add("documentDecisions", new JsonArray());
        }
        driver.getAsJsonArray("documentDecisions").add(decision.deepCopy());
        for (JsonElement element : driver.getAsJsonObject("profile").getAsJsonArray("acceptedDocuments")) {
            JsonObject document = element.getAsJsonObject();
            if (text(document, "docType").equals(text(decision, "docType"))) {
                document.add("driverAcceptedVersion", "ACCEPTED".equals(text(decision, "status")) ? decision.get("version") : null);
            }
        }
    }

    /**
     * api/driver/{id}/referral-code: a code that another driver holds as referralCode is taken and
     * kept on this driver as referrerCode; any other code is refused (false).
     */
    synchronized boolean submitReferralCode(String driverUserId, String code) {
        JsonObject driver = driver(driverUserId);
        for (JsonElement element : section("drivers")) {
            if (element != driver && code != null && code.equals(text(element.getAsJsonObject(), "referralCode"))) {
                driver.addProperty("referrerCode", code);
                return true;
            }
        }
        return false;
    }

    /** The FeatureFlagResponse: the common flags, with the market's features, menu, offers and onboarding cards where it has its own. */
    synchronized JsonObject featureFlags(String market) {
        JsonObject flags = data.getAsJsonObject("featureFlags").deepCopy();
        JsonObject markets = data.getAsJsonObject("marketFeatures");
        if (market != null && markets != null && markets.has(market)) {
            flags.add("features", markets.get(market).deepCopy());
        }
        JsonObject menus = data.getAsJsonObject("marketMenu");
        if (market != null && menus != null && menus.has(market)) {
            flags.add("menu", menus.get(market).deepCopy());
        }
        JsonObject offers = data.getAsJsonObject("marketOffers");
        if (market != null && offers != null && offers.has(market)) {
            flags.add("offers", offers.get(market).deepCopy());
        }
        JsonObject onboarding = data.getAsJsonObject("marketOnboarding");
        if (market != null && onboarding != null && onboarding.has(market)) {
            flags.add("onboarding", onboarding.get(market).deepCopy());
        }
        return flags;
    }

    /** The ConfigResponse of configure/ccm. */
    synchronized JsonObject ccm() {
        return data.getAsJsonObject("ccm").deepCopy();
    }

    private void renew(Session session) {
        session.authToken = newToken();
        session.expiresAt = System.currentTimeMillis() + tokenValiditySeconds * 1000L;
        sessionsByAuthToken.put(session.authToken, session);
    }

    /**
     * A trip's last change (clientEventLatestTimeStamp), which the app compares with its stored
     * copy on each load; the seeded trips carry the store's start.
     */
    private void changed(JsonObject trip) {
        if (trip != null) {
            trip.addProperty("clientEventLatestTimeStamp", Math.max(System.currentTimeMillis(), startedAt + 1));
        }
    }

    private static String newToken() {
        return UUID.randomUUID().toString();
    }

    private static String text(JsonObject object, String field) {
        return object != null && object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }

    /**
     * The driver's earnings as WeeklyEarning, one for each week (Sunday to Saturday, the days of the
     * app's chart) that holds any, the latest first with seqNumber 0: its seven days as
     * dailyEarning gives them, and their sums.
     */
    public synchronized JsonArray weeklyEarnings(String driverUserId) {
        TreeMap<LocalDate, String> weeks = new TreeMap<>(Comparator.reverseOrder());
        for (JsonElement element : section("earnings")) {
            JsonObject earning = element.getAsJsonObject();
            if (driverUserId.equals(text(earning, "driverUserId"))) {
                LocalDate start = LocalDate.parse(text(earning, "date")).with(TemporalAdjusters.previousOrSame(java.time.DayOfWeek.SUNDAY));
                weeks.put(start, text(earning, "currency"));
            }
        }
        JsonArray weekly = new JsonArray();
        for (Map.Entry<LocalDate, String> start : weeks.entrySet()) {
            JsonArray days = new JsonArray();
            double deliveries = 0;
            double tips = 0;
            int transactions = 0;
            int tipTransactions = 0;
            boolean paid = true;
            for (int i = 0; i < 7; i++) {
                JsonObject day = dailyEarning(driverUserId, start.getKey().plusDays(i).toString(), start.getValue());
                deliveries += day.get("deliveriesAmount").getAsDouble();
                tips += day.get("tipAmount").getAsDouble();
                transactions += day.get("noOfTransaction").getAsInt();
                tipTransactions += day.getAsJsonObject("extras").getAsJsonArray("tips").size();
                paid &= !"DDI_PENDING".equals(text(day, "transactionStatus"));
                days.add(day);
            }
            JsonObject week = new JsonObject();
            week.addProperty("seqNumber", weekly.size());
            week.addProperty("weekStartDate", start.getKey().toString());
            week.addProperty("weekEndDate", start.getKey().plusDays(6).toString());
            week.addProperty("currency", start.getValue());
            week.addProperty("deliveriesAmount", deliveries);
            week.addProperty("tipAmount", tips);
            JsonObject incentive = incentiveEarning(paidIncentives(driverUserId, start.getKey(), start.getKey().plusDays(6)));
            week.addProperty("transactionAmountInWeek", deliveries + tips + incentive.get("incentiveAmount").getAsDouble());
            week.addProperty("noOfTransactionInWeek", transactions);
            week.addProperty("noOfTipTransactionInWeek", tipTransactions);
            week.addProperty("transactionStatus", paid ? "DDI_PAID" : "DDI_PENDING");
            week.add("incentive", incentive);
            week.add("dailyEarnings", days);
            weekly.add(week);
        }
        return weekly;
    }

    /**
     * The driver's earnings of one day (yyyy-MM-dd) as DailyEarning: each completed trip with its
     * pay, the tips as extras, their sums, DDI_PENDING while any of them is, else DDI_PAID; in the
     * given currency, else in that of the driver's earnings.
     */
    public synchronized JsonObject dailyEarning(String driverUserId, String date, String currency) {
        JsonArray trips = new JsonArray();
        JsonArray tips = new JsonArray();
        double deliveries = 0;
        double tipTotal = 0;
        String status = "DDI_PAID";
        for (JsonElement element : section("earnings")) {
            JsonObject earning = element.getAsJsonObject();
            if (!driverUserId.equals(text(earning, "driverUserId"))) {
                continue;
            }
            currency = currency != null ? currency : text(earning, "currency");
            if (!date.equals(text(earning, "date"))) {
                continue;
            }
            deliveries += earning.get("deliveriesAmount").getAsDouble();
            tipTotal += earning.get("tipAmount").getAsDouble();
            if ("DDI_PENDING".equals(text(earning, "transactionStatus"))) {
                status = "DDI_PENDING";
            }
            JsonObject trip = new JsonObject();
            trip.add("tripId", earning.get("tripId"));
            trip.add("displayTripId", earning.get("displayTripId"));
            trip.add("totalOrders", earning.get("totalOrders"));
            trip.addProperty("tripStatus", "COMPLETED");
            trip.add("date", earning.get("completedAt"));
            trip.add("amount", earning.get("deliveriesAmount"));
            trip.add("transactionStatus", earning.get("transactionStatus"));
            trips.add(trip);
            if (earning.get("tipAmount").getAsDouble() > 0) {
                JsonObject tip = new JsonObject();
                tip.add("amount", earning.get("tipAmount"));
                tip.add("date", earning.get("completedAt"));
                tip.add("orderId", earning.get("orderId"));
                tips.add(tip);
            }
        }
        JsonObject extras = new JsonObject();
        extras.add("tips", tips);
        JsonArray incentives = paidIncentives(driverUserId, LocalDate.parse(date), LocalDate.parse(date));
        JsonObject incentive = incentiveEarning(incentives);
        extras.add("incentive", incentives);
        JsonObject day = new JsonObject();
        day.addProperty("date", date);
        day.addProperty("dayName", LocalDate.parse(date).getDayOfWeek().name());
        day.addProperty("currency", currency);
        day.addProperty("deliveriesAmount", deliveries);
        day.addProperty("tipAmount", tipTotal);
        day.addProperty("transactionAmount", deliveries + tipTotal + incentive.get("incentiveAmount").getAsDouble());
        day.addProperty("noOfTransaction", trips.size());
        day.addProperty("transactionStatus", status);
        day.add("trips", trips);
        day.add("extras", extras);
        day.add("incentive", incentive);
        return day;
    }

    /**
     * The driver's incentives won (COMPLETED), paid on their end date (UTC) from the first date to
     * the last, as the earnings' extras list them (Incentive: amount, date, incentiveName).
     */
    private JsonArray paidIncentives(String driverUserId, LocalDate first, LocalDate last) {
        JsonArray paid = new JsonArray();
        for (JsonElement element : section("incentives")) {
            JsonObject incentive = element.getAsJsonObject();
            if (!driverUserId.equals(text(incentive, "driverUserId")) || !"COMPLETED".equals(text(incentive, "incentiveStatus"))) {
                continue;
            }
            Instant end = Instant.ofEpochMilli(incentive.get("incentiveEndDateEpochMillis").getAsLong());
            LocalDate day = end.atZone(ZoneOffset.UTC).toLocalDate();
            if (!day.isBefore(first) && !day.isAfter(last)) {
                JsonObject earned = new JsonObject();
                earned.add("amount", incentive.get("targetIncentiveAmount"));
                earned.addProperty("date", DATE.format(end));
                earned.add("incentiveName", incentive.get("incentiveName"));
                paid.add(earned);
            }
        }
        return paid;
    }

    /** Incentives paid as an IncentiveBonusEarning: their sum, and each name with its amount. */
    private static JsonObject incentiveEarning(JsonArray paid) {
        JsonArray names = new JsonArray();
        double amount = 0;
        for (JsonElement element : paid) {
            JsonObject bonus = new JsonObject();
            bonus.add("name", element.getAsJsonObject().get("incentiveName"));
            bonus.add("amount", element.getAsJsonObject().get("amount"));
            names.add(bonus);
            amount += element.getAsJsonObject().get("amount").getAsDouble();
        }
        JsonObject incentive = new JsonObject();
        incentive.addProperty("incentiveAmount", amount);
        incentive.add("incentiveNames", names);
        return incentive;
    }

    /** One page (pageNo from 0) of the user's messages of that type, in seed order, with its Pagination (NotificationsResponse). */
    public synchronized JsonObject notificationHistory(String userId, String notificationType, int pageNo, int pageSize) {
        JsonArray all = new JsonArray();
        for (JsonElement element : section("notifications")) {
            JsonObject message = element.getAsJsonObject();
            if (userId.equals(text(message, "userId")) && notificationType.equals(text(message, "notificationType"))) {
                all.add(message.deepCopy());
            }
        }
        JsonArray messages = new JsonArray();
        for (int i = pageNo * pageSize; i < Math.min(all.size(), (pageNo + 1) * pageSize); i++) {
            messages.add(all.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("count", all.size());
        pagination.addProperty("hasNext", (pageNo + 1) * pageSize < all.size());
        pagination.addProperty("pageNo", pageNo);
        pagination.addProperty("pageSize", pageSize);
        JsonObject history = new JsonObject();
        history.add("pagination", pagination);
        history.add("messages", messages);
        return history;
    }

    /**
     * A "read" receipt marks the user's message read; the answer (NotificationReceiptResponse)
     * carries the user's unread count of the message's type. Null for no such message of the user.
     */
    public synchronized JsonObject updateNotificationReceipt(String notificationId, String userId, String status) {
        JsonObject message = find("notifications", "id", notificationId);
        if (message == null || !userId.equals(text(message, "userId"))) {
            return null;
        }
        if (status.equalsIgnoreCase("read")) {
            message.addProperty("isRead", true);
        }
        JsonObject receipt = new JsonObject();
        receipt.addProperty("success", true);
        receipt.addProperty("unreadCount", unreadNotifications(userId, text(message, "notificationType")));
        return receipt;
    }

    /**
     * The trip named by its tripId, else by its tripExternalId (picker trips), takes the status
     * posted: "OK"; FORBIDDEN when it is not the trip of the driver with this login id; null when
     * there is no such trip. On the way back to the store (ENROUTE_TO_STORE) and back at it
     * (RETURNED_TO_STORE), the trip's orders that go back with it (rejected, on their way to return
     * or to the store) take that status too.
     */
    public synchronized String updateTripStatus(String tripId, String tripExternalId, String status, String loginId) {
        JsonObject trip = tripId != null ? find("trips", "tripId", tripId) : find("trips", "tripExternalId", String.valueOf(tripExternalId));
        if (trip == null) {
            return null;
        }
        if (!isDriverOf(trip, loginId)) {
            return "FORBIDDEN";
        }
        trip.addProperty("status", status);
        if (status.equals("ENROUTE_TO_STORE") || status.equals("RETURNED_TO_STORE")) {
            for (JsonElement task : trip.has("deliveryTasks") ? trip.getAsJsonArray("deliveryTasks") : new JsonArray()) {
                if (List.of("REJECTED", "ENROUTE_TO_RETURN", "ENROUTE_TO_STORE").contains(text(task.getAsJsonObject(), "status"))) {
                    task.getAsJsonObject().addProperty("status", status);
                }
            }
        }
        changed(trip);
        return "OK";
    }

    /**
     * The driver's offers in that status (Offer): the offer with its trips and its shift's start
     * and end (shiftTime), the start also as the one shown.
     */
    public synchronized JsonArray offers(String driverUserId, String status) {
        JsonArray offers = new JsonArray();
        for (JsonElement element : section("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (!driverUserId.equals(text(offer, "driverId")) || !String.valueOf(status).equals(text(offer, "status"))) {
                continue;
            }
            JsonObject accepted = new JsonObject();
            for (String field : new String[] {"blockId", "blockGroupId", "storeId", "storeName", "shiftStart", "shiftEnd", "driverId", "price", "status"}) {
                accepted.add(field, field.startsWith("shift") ? shiftTime(offer, field) : offer.get(field));
            }
            accepted.addProperty("expiry", DATE.format(Instant.ofEpochMilli(offer.get("expiry").getAsLong())));
            accepted.add("displayShiftStart", accepted.get("shiftStart"));
            JsonArray trips = new JsonArray();
            for (JsonElement tripId : offer.getAsJsonArray("tripIds")) {
                JsonObject trip = find("trips", "tripId", tripId.getAsString());
                if (trip != null) {
                    trips.add(trip.deepCopy());
                }
            }
            accepted.add("trips", trips);
            offers.add(accepted);
        }
        return offers;
    }

    /**
     * An offer's shift start or end: a date as the seed gives it, or a time of day (an associate's
     * shift of every day, "HH:mm[:ss[.SSS]]") as that time today in the server's zone; null without one.
     */
    private static JsonElement shiftTime(JsonObject offer, String field) {
        String time = text(offer, field);
        if (time == null || time.contains("T")) {
            return offer.get(field);
        }
        return new JsonPrimitive(DATE.format(LocalDate.now().atTime(LocalTime.parse(time)).atZone(java.time.ZoneId.systemDefault())));
    }

    /**
     * The driver's association with a task provider (associatedTaskProviders) takes the status
     * sent, and a token sent is kept as the provider's; a driver who opted in is not asked to onboard
     * again (showOnboardingPopUp, which opens know-more on the home). The answer (OnBoardingResponse) carries the
     * token on file, and event code 402 when a driver already opted in with a token opts in again
     * without one; null when the driver has no such provider.
     */
    public synchronized JsonObject onboard(String driverUserId, String taskProvider, String status, String token) {
        JsonObject profile = driver(driverUserId).getAsJsonObject("profile");
        JsonObject provider = null;
        if (profile.has("associatedTaskProviders")) {
            for (JsonElement element : profile.getAsJsonObject("associatedTaskProviders").getAsJsonArray("taskProviders")) {
                if (taskProvider.equals(text(element.getAsJsonObject(), "taskProvider"))) {
                    provider = element.getAsJsonObject();
                }
            }
        }
        if (provider == null) {
            return null;
        }
        boolean tokenSent = token != null && !token.isEmpty();
        JsonObject response = new JsonObject();
        if (status.equals("OPT_IN") && status.equals(text(provider, "status")) && text(provider, "token") != null && !tokenSent) {
            JsonObject event = new JsonObject();
            event.addProperty("eventCode", 402);
            event.addProperty("eventMessage", "Driver already onboarded with " + taskProvider);
            response.add("eventInfo", event);
        }
        if (tokenSent) {
            provider.addProperty("token", token);
        }
        provider.addProperty("status", status);
        if (status.equals("OPT_IN")) {
            provider.addProperty("showOnboardingPopUp", false);
        }
        response.addProperty("accessToken", text(provider, "token"));
        response.addProperty("timestamp", DATE.format(Instant.now()));
        response.addProperty("driverId", driverUserId);
        response.addProperty("status", status);
        return response;
    }

    /** The driver's association with that task provider, or null. */
    private JsonObject taskProviderOf(String driverUserId, String taskProvider) {
        JsonObject profile = driver(driverUserId).getAsJsonObject("profile");
        if (profile.has("associatedTaskProviders")) {
            for (JsonElement element : profile.getAsJsonObject("associatedTaskProviders").getAsJsonArray("taskProviders")) {
                if (taskProvider.equals(text(element.getAsJsonObject(), "taskProvider"))) {
                    return element.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /**
     * The partner tasks (TaskListResponse's PartnerTask) that a driver who opted in to their task
     * provider may take: those within the radius in miles (30 when none is asked for) of the
     * location, the nearest first, each with its distance and its provider as the driver's
     * association names it. A driver who has not opted in gets none.
     */
    public synchronized JsonArray partnerTasks(String driverUserId, double latitude, double longitude, double radius) {
        java.util.List<JsonObject> nearest = new java.util.ArrayList<>();
        for (JsonElement element : section("partnerTasks")) {
            JsonObject task = element.getAsJsonObject();
            JsonObject provider = taskProviderOf(driverUserId, text(task, "taskProvider"));
            double miles = milesBetween(latitude, longitude, task.get("latitude").getAsDouble(), task.get("longitude").getAsDouble());
            if (provider == null || !"OPT_IN".equals(text(provider, "status")) || miles > radius) {
                continue;
            }
            JsonObject listed = task.deepCopy();
            JsonObject taskProvider = new JsonObject();
            taskProvider.addProperty("taskProvider", text(provider, "taskProvider"));
            taskProvider.addProperty("displayName", text(provider, "displayName"));
            listed.add("taskProvider", taskProvider);
            JsonObject distance = new JsonObject();
            distance.addProperty("value", Math.round(miles * 100) / 100.0);
            distance.addProperty("unit", "mi");
            listed.add("distance", distance);
            listed.addProperty("latitude", task.get("latitude").getAsString());
            listed.addProperty("longitude", task.get("longitude").getAsString());
            nearest.add(listed);
        }
        nearest.sort(Comparator.comparingDouble(task -> task.getAsJsonObject("distance").get("value").getAsDouble()));
        JsonArray tasks = new JsonArray();
        nearest.forEach(tasks::add);
        return tasks;
    }

    private static double milesBetween(double latitude1, double longitude1, double latitude2, double longitude2) {
        double dLatitude = Math.toRadians(latitude2 - latitude1);
        double dLongitude = Math.toRadians(longitude2 - longitude1);
        double a = Math.pow(Math.sin(dLatitude / 2), 2)
                + Math.cos(Math.toRadians(latitude1)) * Math.cos(Math.toRadians(latitude2)) * Math.pow(Math.sin(dLongitude / 2), 2);
        return 3958.8 * 2 * Math.asin(Math.sqrt(a));
    }

    /**
     * The driver's earnings by task provider (TotalDriverEarningResponse) over the latest week
     * (Sunday to Saturday) that holds any: "Spark Delivery" (the deliveries and tips of the
     * earnings section), then each task provider with earnings shown (partnerEarnings), and their
     * total; the week as epoch milliseconds in UTC.
     */
    public synchronized JsonObject taskEarnings(String driverUserId) {
        LocalDate latest = null;
        for (String section : new String[] {"earnings", "partnerEarnings"}) {
            for (JsonElement element : section(section)) {
                if (driverUserId.equals(text(element.getAsJsonObject(), "driverUserId"))) {
                    LocalDate date = LocalDate.parse(text(element.getAsJsonObject(), "date"));
                    latest = latest == null || date.isAfter(latest) ? date : latest;
                }
            }
        }
        LocalDate start = (latest != null ? latest : LocalDate.now(ZoneOffset.UTC)).with(TemporalAdjusters.previousOrSame(java.time.DayOfWeek.SUNDAY));
        JsonArray earnings = new JsonArray();
        double delivery = 0;
        for (JsonElement element : section("earnings")) {
            JsonObject earning = element.getAsJsonObject();
            if (driverUserId.equals(text(earning, "driverUserId")) && inWeek(text(earning, "date"), start)) {
                delivery += earning.get("deliveriesAmount").getAsDouble() + earning.get("tipAmount").getAsDouble();
            }
        }
        earnings.add(providerEarning("Spark Delivery", "Spark Delivery", delivery));
        double total = delivery;
        JsonObject profile = driver(driverUserId).getAsJsonObject("profile");
        if (profile.has("associatedTaskProviders")) {
            for (JsonElement element : profile.getAsJsonObject("associatedTaskProviders").getAsJsonArray("taskProviders")) {
                String provider = text(element.getAsJsonObject(), "taskProvider");
                double amount = 0;
                for (JsonElement partner : section("partnerEarnings")) {
                    JsonObject earning = partner.getAsJsonObject();
                    if (driverUserId.equals(text(earning, "driverUserId")) && provider.equals(text(earning, "taskProvider")) && inWeek(text(earning, "date"), start)) {
                        amount += earning.get("amount").getAsDouble();
                    }
                }
                earnings.add(providerEarning(provider, text(element.getAsJsonObject(), "displayName"), amount));
                total += amount;
            }
        }
        JsonObject response = new JsonObject();
        response.addProperty("totalEarnings", total);
        response.addProperty("fromDateTime", start.atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli());
        response.addProperty("toDateTime", start.plusDays(7).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli() - 1);
        response.add("earnings", earnings);
        return response;
    }

    private static boolean inWeek(String date, LocalDate start) {
        LocalDate day = LocalDate.parse(date);
        return !day.isBefore(start) && day.isBefore(start.plusDays(7));
    }

    private static JsonObject providerEarning(String value, String displayName, double amount) {
        JsonObject taskProvider = new JsonObject();
        taskProvider.addProperty("value", value);
        taskProvider.addProperty("displayName", displayName);
        JsonObject earning = new JsonObject();
        earning.addProperty("earning", amount);
        earning.addProperty("earningTitle", displayName);
        earning.add("taskProvider", taskProvider);
        return earning;
    }

    /**
     * Task events (taskId, eventStatus) of the trips of the driver with this login id: each task
     * takes its event's status as deliveryStatus; the count updated, or null (and nothing changed)
     * when a task is not one of the driver's.
     */
    public synchronized String updateTaskStatuses(JsonArray events, String loginId) {
        JsonObject driver = driver(loginId);
        Map<JsonObject, String> updates = new java.util.IdentityHashMap<>();
        for (JsonElement element : events) {
            JsonObject event = element.getAsJsonObject();
            JsonObject task = null;
            for (JsonElement trip : trips(text(driver.getAsJsonObject("profile"), "driverUserId"))) {
                JsonObject stored = find("trips", "tripId", text(trip.getAsJsonObject(), "tripId"));
                for (JsonElement candidate : stored.getAsJsonArray("deliveryTasks")) {
                    task = String.valueOf(text(event, "taskId")).equals(text(candidate.getAsJsonObject(), "id")) ? candidate.getAsJsonObject() : task;
                }
            }
            if (task == null) {
                return null;
            }
            updates.put(task, text(event, "eventStatus"));
        }
        updates.forEach((task, status) -> task.addProperty("deliveryStatus", status));
        for (JsonElement trip : section("trips")) {
            for (JsonElement task : trip.getAsJsonObject().has("deliveryTasks") ? trip.getAsJsonObject().getAsJsonArray("deliveryTasks") : new JsonArray()) {
                if (updates.containsKey(task.getAsJsonObject())) {
                    changed(trip.getAsJsonObject());
                }
            }
        }
        return String.valueOf(updates.size());
    }

    /** The trip's containers (ContainerInfo): each delivery task with the totes its order holds, or null. */
    public synchronized JsonObject containers(String tripId) {
        JsonObject trip = find("trips", "tripId", String.valueOf(tripId));
        if (trip == null) {
            return null;
        }
        JsonArray tasks = new JsonArray();
        for (JsonElement element : trip.getAsJsonArray("deliveryTasks")) {
            JsonObject order = find("orders", "orderId", text(element.getAsJsonObject(), "orderId"));
            JsonObject task = new JsonObject();
            task.addProperty("taskId", text(element.getAsJsonObject(), "id"));
            task.add("totes", order != null && order.has("totes") ? order.get("totes").deepCopy() : new JsonArray());
            tasks.add(task);
        }
        JsonObject containers = new JsonObject();
        containers.addProperty("tripId", tripId);
        containers.addProperty("status", text(trip, "status"));
        containers.add("deliveryTasks", tasks);
        return containers;
    }

    /**
     * An order line event (tripId, taskId, lineId, eventStatus, barcodeType) of the trip: the line
     * of that id takes the status; a MASTER barcode naming a stop's order takes it for all the
     * stop's lines; a FAILED scan that names no line is kept in the trip's failedScans. "OK",
     * "FORBIDDEN" (another driver's trip), null (no such trip or line).
     */
    public synchronized String updateLineStatus(JsonObject event, String loginId) {
        JsonObject trip = find("trips", "tripId", text(event, "tripId"));
        if (trip == null) {
            return null;
        }
        if (!isDriverOf(trip, loginId)) {
            return "FORBIDDEN";
        }
        String lineId = text(event, "lineId");
        String status = text(event, "eventStatus");
        JsonArray lines = new JsonArray();
        for (JsonElement element : trip.getAsJsonArray("deliveryTasks")) {
            JsonObject task = element.getAsJsonObject();
            if (text(event, "taskId") != null && !text(event, "taskId").equals(text(task, "id"))) {
                continue;
            }
            boolean master = "MASTER".equals(text(event, "barcodeType")) && lineId.equals(text(task, "orderId"));
            for (JsonElement line : orderLines(task)) {
                if (master || lineId.equals(text(line.getAsJsonObject(), "id"))) {
                    lines.add(line);
                }
            }
        }
        if (lines.size() == 0 && !"FAILED".equals(status)) {
            return null;
        }
        if (lines.size() == 0) {
            if (!trip.has("failedScans")) {
                trip.add("failedScans", new JsonArray());
            }
            trip.getAsJsonArray("failedScans").add(event.deepCopy());
        }
        lines.forEach(line -> line.getAsJsonObject().addProperty("lineStatus", status));
        return "OK";
    }

    /**
     * The order lines of those ids leave the stops of the driver's trips: the count removed, or
     * null (and nothing removed) when one is not a line of the driver's trips.
     */
    public synchronized String removeOrderLines(JsonArray orderLineIds, String loginId) {
        Map<JsonElement, JsonArray> removals = new java.util.IdentityHashMap<>();
        for (JsonElement id : orderLineIds) {
            JsonArray holder = null;
            for (JsonElement trip : section("trips")) {
                for (JsonElement task : isDriverOf(trip.getAsJsonObject(), loginId) ? trip.getAsJsonObject().getAsJsonArray("deliveryTasks") : new JsonArray()) {
                    for (JsonElement line : orderLines(task.getAsJsonObject())) {
                        if (id.getAsString().equals(text(line.getAsJsonObject(), "id"))) {
                            holder = orderLines(task.getAsJsonObject());
                            removals.put(line, holder);
                        }
                    }
                }
            }
            if (holder == null) {
                return null;
            }
        }
        removals.forEach((line, lines) -> lines.remove(line));
        return String.valueOf(removals.size());
    }

    /**
     * A container scanned at the trip's stop joins it as a new order line (id, lineId, lineStatus):
     * "OK", "FORBIDDEN" (another driver's trip), null (no such trip or stop).
     */
    public synchronized String createOrderLine(String tripId, String taskId, String lineId, String status, String loginId) {
        JsonObject trip = find("trips", "tripId", tripId);
        if (trip == null) {
            return null;
        }
        if (!isDriverOf(trip, loginId)) {
            return "FORBIDDEN";
        }
        for (JsonElement task : trip.getAsJsonArray("deliveryTasks")) {
            if (String.valueOf(taskId).equals(text(task.getAsJsonObject(), "id"))) {
                JsonObject line = new JsonObject();
                line.addProperty("id", "ol-" + UUID.randomUUID());
                line.addProperty("lineId", lineId);
                line.addProperty("lineStatus", status);
                if (!task.getAsJsonObject().has("orderLines")) {
                    task.getAsJsonObject().add("orderLines", new JsonArray());
                }
                orderLines(task.getAsJsonObject()).add(line);
                return "OK";
            }
        }
        return null;
    }

    /** A sort-center stop's order lines (containers), live; none for a stop of another kind. */
    private static JsonArray orderLines(JsonObject task) {
        return task.has("orderLines") ? task.getAsJsonArray("orderLines") : new JsonArray();
    }

    /** The driver record keeps the last location posted (PostLocationRequest) as lastLocation. */
    public synchronized void keepLocation(String driverUserId, JsonObject location) {
        driver(driverUserId).add("lastLocation", location.deepCopy());
    }

    /**
     * The delivery task of that id takes the status and keeps the fields it came with (the reason
     * code of a rejected or returned order, the proofs of a delivery, the items given back): "OK",
     * "FORBIDDEN" when it is in another driver's trip, null when there is no such task.
     */
    public synchronized String updateTaskStatus(String taskId, String status, JsonObject kept, String loginId) {
        for (JsonElement element : section("trips")) {
            JsonObject trip = element.getAsJsonObject();
            for (JsonElement task : trip.has("deliveryTasks") ? trip.getAsJsonArray("deliveryTasks") : new JsonArray()) {
                if (String.valueOf(taskId).equals(text(task.getAsJsonObject(), "id"))) {
                    if (!isDriverOf(trip, loginId)) {
                        return "FORBIDDEN";
                    }
                    task.getAsJsonObject().addProperty("status", status);
                    // a stop of a sort-center trip (one with a type) reports its status as deliveryStatus, which its screens read
                    if (trip.has("type")) {
                        task.getAsJsonObject().addProperty("deliveryStatus", status);
                    }
                    for (Map.Entry<String, JsonElement> field : kept.entrySet()) {
                        task.getAsJsonObject().add(field.getKey(), field.getValue());
                    }
                    changed(trip);
                    return "OK";
                }
            }
        }
        return null;
    }

    /**
     * The totes of each task sent (TaskWithTotes: taskId, totes with toteId and status) take their
     * status in the task's order: "OK"; FORBIDDEN (and nothing changed) when a task is in another
     * driver's trip; null when a task or tote is not there.
     */
    public synchronized String updateContainers(JsonArray tasks, String loginId) {
        Map<JsonObject, String> updates = new java.util.IdentityHashMap<>();
        for (JsonElement element : tasks) {
            String taskId = text(element.getAsJsonObject(), "taskId");
            JsonObject trip = null;
            JsonObject order = null;
            for (JsonElement candidate : section("trips")) {
                JsonArray tripTasks = candidate.getAsJsonObject().has("deliveryTasks") ? candidate.getAsJsonObject().getAsJsonArray("deliveryTasks") : new JsonArray();
                for (JsonElement task : tripTasks) {
                    if (String.valueOf(taskId).equals(text(task.getAsJsonObject(), "id"))) {
                        trip = candidate.getAsJsonObject();
                        order = find("orders", "orderId", text(task.getAsJsonObject(), "orderId"));
                    }
                }
            }
            if (trip == null || order == null || !order.has("totes")) {
                return null;
            }
            if (!isDriverOf(trip, loginId)) {
                return "FORBIDDEN";
            }
            for (JsonElement sent : element.getAsJsonObject().getAsJsonArray("totes")) {
                JsonObject tote = null;
                for (JsonElement stored : order.getAsJsonArray("totes")) {
                    tote = String.valueOf(text(sent.getAsJsonObject(), "toteId")).equals(text(stored.getAsJsonObject(), "toteId")) ? stored.getAsJsonObject() : tote;
                }
                if (tote == null) {
                    return null;
                }
                updates.put(tote, text(sent.getAsJsonObject(), "status"));
            }
        }
        updates.forEach((tote, status) -> tote.addProperty("status", status));
        return "OK";
    }

    /** The trip keeps the miles driven as its actual mileage: "OK", "FORBIDDEN" (another driver's), null (no such trip). */
    public synchronized String submitMileage(String tripId, String milesDriven, String loginId) {
        JsonObject trip = find("trips", "tripId", String.valueOf(tripId));
        if (trip == null) {
            return null;
        }
        if (!isDriverOf(trip, loginId)) {
            return "FORBIDDEN";
        }
        trip.addProperty("totalActualMileage", Double.parseDouble(milesDriven));
        changed(trip);
        return "OK";
    }

    /** The feedback (PostFeedback) kept under "driverFeedback": "OK", "FORBIDDEN" (another driver's trip), null (no such trip). */
    public synchronized String postFeedback(JsonObject feedback, String loginId) {
        JsonObject trip = find("trips", "tripId", String.valueOf(text(feedback, "tripId")));
        if (trip == null) {
            return null;
        }
        if (!isDriverOf(trip, loginId)) {
            return "FORBIDDEN";
        }
        if (!data.has("driverFeedback")) {
            data.add("driverFeedback", new JsonArray());
        }
        data.getAsJsonArray("driverFeedback").add(feedback.deepCopy());
        return "OK";
    }

    /** The trip becomes COMPLETED: "OK", "FORBIDDEN" (another driver's), null (no such trip). */
    public synchronized String completeTrip(String tripId, String loginId) {
        JsonObject trip = find("trips", "tripId", String.valueOf(tripId));
        if (trip == null) {
            return null;
        }
        if (!isDriverOf(trip, loginId)) {
            return "FORBIDDEN";
        }
        trip.addProperty("status", "COMPLETED");
        changed(trip);
        return "OK";
    }

    /**
     * One page of the driver's incentives (IncentiveListResponse): the running ones (IN_PROGRESS)
     * when active, the others (the history) when not; the driver's market as the delivery area.
     */
    public synchronized JsonObject incentives(String driverUserId, boolean active, int pageNo, int pageSize) {
        JsonArray all = new JsonArray();
        for (JsonElement element : section("incentives")) {
            JsonObject incentive = element.getAsJsonObject();
            if (driverUserId.equals(text(incentive, "driverUserId")) && active == "IN_PROGRESS".equals(text(incentive, "incentiveStatus"))) {
                all.add(incentive.deepCopy());
            }
        }
        JsonArray incentives = new JsonArray();
        for (int i = pageNo * pageSize; i < Math.min(all.size(), (pageNo + 1) * pageSize); i++) {
            incentives.add(all.get(i));
        }
        JsonObject pagination = new JsonObject();
        pagination.addProperty("totalSize", all.size());
        pagination.addProperty("pageNo", pageNo);
        pagination.addProperty("pageSize", pageSize);
        pagination.addProperty("hasNext", (pageNo + 1) * pageSize < all.size());
        JsonObject list = new JsonObject();
        list.addProperty("driverUserId", driverUserId);
        list.add("deliveryArea", driver(driverUserId).getAsJsonObject("profile").get("market"));
        list.add("incentives", incentives);
        list.add("pagination", pagination);
        return list;
    }

    /**
     * The delivery area's offer snapshot (DeliveryStore): its stores as delivery start points, each
     * naming the area. Null for no such area.
     */
    public synchronized JsonObject areaSnapshot(String areaName) {
        JsonObject area = deliveryArea(areaName, null);
        if (area == null) {
            return null;
        }
        JsonArray startPoints = new JsonArray();
        for (JsonElement element : area.getAsJsonArray("stores")) {
            JsonObject store = element.getAsJsonObject();
            JsonObject startPoint = new JsonObject();
            startPoint.addProperty("deliveryStartPointId", text(store, "storeId"));
            for (String field : new String[] {"storeName", "addressLine1", "postalCode", "latitude", "longitude"}) {
                startPoint.add(field, store.get(field));
            }
            startPoint.add("deliveryArea", area.get("areaName"));
            startPoints.add(startPoint);
        }
        JsonObject snapshot = new JsonObject();
        snapshot.add("deliveryStartPoints", startPoints);
        return snapshot;
    }

    /**
     * The zones a driver may move to (Zone): every delivery area but the current one; with a zip
     * code, only those with a store of that postal code.
     */
    public synchronized JsonArray migrationZones(String currentAreaName, String zipCode) {
        JsonArray zones = new JsonArray();
        for (JsonElement element : section("deliveryAreas")) {
            JsonObject area = element.getAsJsonObject();
            if (text(area, "areaName").equalsIgnoreCase(String.valueOf(currentAreaName))) {
                continue;
            }
            JsonArray storeIds = new JsonArray();
            boolean zipMatches = zipCode == null;
            for (JsonElement store : area.getAsJsonArray("stores")) {
                storeIds.add(text(store.getAsJsonObject(), "storeId"));
                zipMatches |= zipCode != null && zipCode.equals(text(store.getAsJsonObject(), "postalCode"));
            }
            if (zipMatches) {
                JsonObject zone = new JsonObject();
                zone.add("zoneName", area.get("areaName"));
                zone.addProperty("storeCount", String.valueOf(storeIds.size()));
                zone.add("storeIds", storeIds);
                zone.add("timeZone", area.get("timeZone"));
                zones.add(zone);
            }
        }
        return zones;
    }

    /**
     * Moves the driver to another delivery area: "OK", or why not (NO_SUCH_ZONE, or
     * ZONE_MISMATCH when the driver is no longer in the zone being left).
     */
    public synchronized String migrateZone(String driverUserId, String currentMarket, String market) {
        JsonObject profile = driver(driverUserId).getAsJsonObject("profile");
        if (deliveryArea(market, null) == null) {
            return "NO_SUCH_ZONE";
        }
        if (!text(profile, "market").equals(currentMarket)) {
            return "ZONE_MISMATCH";
        }
        profile.addProperty("market", market);
        // the driver's availability in the zone left is removed (the change sheet says so)
        driver(driverUserId).remove("weeklySchedule");
        return "OK";
    }

    /**
     * The driver's incentive as IncentiveDetailsResponse: the one run named by executionId when
     * one is asked for, else the incentive itself; null when the driver has none such.
     */
    public synchronized JsonObject incentiveDetails(String driverUserId, String incentiveId, String executionId) {
        for (JsonElement element : section("incentives")) {
            JsonObject incentive = element.getAsJsonObject();
            if (driverUserId.equals(text(incentive, "driverUserId")) && String.valueOf(incentiveId).equals(text(incentive, "incentiveId"))
                    && (executionId == null || executionId.equals(text(incentive, "executionId")))) {
                JsonObject details = incentive.deepCopy();
                details.addProperty("incentiveEndDate", DATE.format(Instant.ofEpochMilli(incentive.get("incentiveEndDateEpochMillis").getAsLong())));
                details.add("deliveryArea", driver(driverUserId).getAsJsonObject("profile").get("market"));
                return details;
            }
        }
        return null;
    }

    /**
     * The driver's ReferralDetailsResponse: eligible to refer with the invite code on file, else
     * the reason why not.
     */
    public synchronized JsonObject referralDetails(String driverUserId) {
        String code = text(driver(driverUserId), "referralCode");
        JsonObject details = new JsonObject();
        details.addProperty("eligibleToRefer", code != null);
        details.addProperty("referralCode", code);
        details.addProperty("eligibilityDetails", code != null ? null : "Complete your first trips to get an invite code.");
        JsonObject response = new JsonObject();
        response.add("referralDetails", details);
        response.addProperty("status", "SUCCESS");
        return response;
    }

    /**
     * The driver's DriverPerformance: the trips completed (the earnings' trips) as the trip
     * metric; the acceptance rate of the offers answered (accepted, completed or rejected) and the
     * on-time and rating figures on file as metrics, each in the zone its value falls in.
     */
    public synchronized JsonObject performance(String driverUserId) {
        JsonObject driver = driver(driverUserId);
        int trips = 0;
        for (JsonElement element : section("earnings")) {
            trips += driverUserId.equals(text(element.getAsJsonObject(), "driverUserId")) ? 1 : 0;
        }
        int answered = 0;
        int accepted = 0;
        for (JsonElement element : section("offers")) {
            String status = text(element.getAsJsonObject(), "status");
            if (driverUserId.equals(text(element.getAsJsonObject(), "driverId")) && !"OFFER_PUBLISHED".equals(status)) {
                answered++;
                accepted += "REJECTED".equals(status) ? 0 : 1;
            }
        }
        JsonObject onFile = driver.has("performance") ? driver.getAsJsonObject("performance") : new JsonObject();
        JsonArray metrics = new JsonArray();
        if (answered > 0) {
            int rate = Math.round(100f * accepted / answered);
            metrics.add(metric("1", "ACCEPTANCE_RATE", "Acceptance rate", "Offers accepted of those answered", String.valueOf(rate), "PERCENT", rate >= 80 ? "GREEN" : rate >= 60 ? "ORANGE" : "RED"));
        }
        if (onFile.has("onTimeArrival")) {
            int onTime = onFile.get("onTimeArrival").getAsInt();
            metrics.add(metric("0", "OTA", "On-time arrival", "Trips started on time", String.valueOf(onTime), "PERCENT", onTime >= 90 ? "GREEN" : onTime >= 75 ? "ORANGE" : "RED"));
        }
        if (onFile.has("customerRating")) {
            double rating = onFile.get("customerRating").getAsDouble();
            metrics.add(metric("2", "CUSTOMER_RATING", "Customer rating", "Average of your customers' ratings", String.valueOf(rating), "STAR", rating >= 4.5 ? "GREEN" : rating >= 4 ? "ORANGE" : "RED"));
        }
        JsonObject tripMetric = new JsonObject();
        tripMetric.addProperty("name", "TRIPS_COMPLETED");
        tripMetric.addProperty("title", "Trips completed");
        tripMetric.addProperty("description", "Your trips completed so far");
        tripMetric.add("valueDetails", valueDetails(String.valueOf(trips), "INTEGER"));
        JsonObject info = new JsonObject();
        info.addProperty("driverId", driverUserId);
        JsonObject performance = new JsonObject();
        performance.add("driver", info);
        performance.add("metrics", metrics);
        performance.add("tripMetric", tripMetric);
        return performance;
    }

    private static JsonObject metric(String position, String name, String title, String description, String value, String unit, String zone) {
        JsonObject metric = new JsonObject();
        metric.addProperty("position", position);
        metric.addProperty("name", name);
        metric.addProperty("title", title);
        metric.addProperty("description", description);
        metric.add("valueDetails", valueDetails(value, unit));
        metric.addProperty("performanceZone", zone);
        return metric;
    }

    private static JsonObject valueDetails(String value, String unit) {
        JsonObject details = new JsonObject();
        details.addProperty("displayValue", value);
        details.addProperty("unit", unit);
        return details;
    }

    /** Keeps an uploaded file's record (the "files" section) and answers its UploadImageResponse. */
    public synchronized JsonObject storeFile(String loginId, String entityType, String fileName, int size) {
        JsonObject file = new JsonObject();
        file.addProperty("loginId", loginId);
        file.addProperty("entitytype", entityType);
        file.addProperty("file", fileName);
        file.addProperty("size", size);
        file.addProperty("url", "https://files.example.com/" + entityType + "/" + UUID.randomUUID() + "/" + fileName);
        list("files").add(file);
        JsonObject response = new JsonObject();
        response.addProperty("entitytype", entityType);
        response.addProperty("file", fileName);
        JsonArray urls = new JsonArray();
        urls.add(file.get("url"));
        response.add("urls", urls);
        return response;
    }

    /** Keeps a bug report (ReportIssueRequest) in the "feedback" section; the answer's message. */
    public synchronized String submitFeedback(JsonObject report) {
        JsonObject kept = report.deepCopy();
        kept.addProperty("feedbackId", "fb-" + (list("feedback").size() + 1));
        list("feedback").add(kept);
        return "Feedback " + kept.get("feedbackId").getAsString() + " received";
    }

    /** A push-diagnostics test (NotificationPayload) queued for the driver's device, in the "testNotifications" section. */
    public synchronized void queueTestNotification(JsonObject payload) {
        list("testNotifications").add(payload.deepCopy());
    }

    /** The section of that name, made when the seed has none. */
    private JsonArray list(String name) {
        if (!data.has(name)) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    /**
     * The driver with this login id gives up accepted trips (DriverApi.cancelTrip): each trip loses
     * its driver and becomes COURIER_DRIVER_CANCELLED with the reason as cancelReasonCode, and the
     * driver's offer of it becomes REJECTED_TRIP_ASSIGNED. "OK"; FORBIDDEN (and nothing changed)
     * when a trip is another driver's; null when one does not exist.
     */
    public synchronized String cancelTrips(List<String> tripIds, String reasonCode, String loginId) {
        List<JsonObject> trips = new ArrayList<>();
        for (String tripId : tripIds) {
            JsonObject trip = find("trips", "tripId", String.valueOf(tripId));
            if (trip == null) {
                return null;
            }
            if (!isDriverOf(trip, loginId)) {
                return "FORBIDDEN";
            }
            trips.add(trip);
        }
        for (JsonObject trip : trips) {
            JsonObject offer = offerOfTrip(text(trip, "tripId"), text(trip, "driverUserId"));
            if (offer != null) {
                offer.addProperty("status", "REJECTED_TRIP_ASSIGNED");
            }
            trip.remove("driverUserId");
            trip.addProperty("status", "COURIER_DRIVER_CANCELLED");
            trip.addProperty("cancelReasonCode", reasonCode);
            changed(trip);
        }
        return "OK";
    }

    /**
     * An associate turns down offers (DriverApi.updateDriverStatus, driverLst): each offer, named by
     * blockId, takes the status sent, and its trips that were the driver's go back to RECEIVED with
     * no driver. "SUCCESS"; FORBIDDEN (nothing changed) when an entry names another driver; null
     * when an offer is not that driver's.
     */
    public synchronized String updateOfferStatuses(JsonArray entries, String loginId) {
        List<JsonObject> offers = new ArrayList<>();
        for (JsonElement element : entries) {
            JsonObject entry = element.getAsJsonObject();
            JsonObject driver = driver(text(entry, "driverId"));
            if (driver == null || !driver.get("loginId").getAsString().equals(loginId)) {
                return "FORBIDDEN";
            }
            JsonObject offer = find("offers", "blockId", String.valueOf(text(entry, "blockId")));
            if (offer == null || !text(entry, "driverId").equals(text(offer, "driverId"))) {
                return null;
            }
            offers.add(offer);
        }
        for (int i = 0; i < offers.size(); i++) {
            JsonObject offer = offers.get(i);
            offer.addProperty("status", text(entries.get(i).getAsJsonObject(), "status"));
            for (JsonElement tripId : offer.getAsJsonArray("tripIds")) {
                JsonObject trip = find("trips", "tripId", tripId.getAsString());
                if (trip != null && text(offer, "driverId").equals(text(trip, "driverUserId"))) {
                    trip.remove("driverUserId");
                    trip.addProperty("status", "RECEIVED");
                    changed(trip);
                }
            }
        }
        return "SUCCESS";
    }

    /**
     * Orders of the driver's trips are released to be delivered another time
     * (DriverApi.releaseDelivery, RescheduleTrip): their tasks leave the trip's deliveryTasks for
     * releasedTasks, each keeping the reason as releaseReasonCode. The trips as they stand after it;
     * FORBIDDEN (nothing changed) for another driver's trip; null for no such trip or order.
     */
    public synchronized Object releaseOrders(JsonArray releases, String reasonCode, String loginId) {
        Map<JsonObject, List<JsonObject>> released = new java.util.LinkedHashMap<>();
        for (JsonElement element : releases) {
            JsonObject trip = find("trips", "tripId", String.valueOf(text(element.getAsJsonObject(), "tripId")));
            if (trip == null) {
                return null;
            }
            if (!isDriverOf(trip, loginId)) {
                return "FORBIDDEN";
            }
            List<JsonObject> tasks = new ArrayList<>();
            for (JsonElement orderId : element.getAsJsonObject().getAsJsonArray("orderIds")) {
                JsonObject task = null;
                for (JsonElement candidate : trip.getAsJsonArray("deliveryTasks")) {
                    task = orderId.getAsString().equals(text(candidate.getAsJsonObject(), "orderId")) ? candidate.getAsJsonObject() : task;
                }
                if (task == null) {
                    return null;
                }
                tasks.add(task);
            }
            released.put(trip, tasks);
        }
        JsonArray trips = new JsonArray();
        released.forEach((trip, tasks) -> {
            if (!trip.has("releasedTasks")) {
                trip.add("releasedTasks", new JsonArray());
            }
            for (JsonObject task : tasks) {
                trip.getAsJsonArray("deliveryTasks").remove(task);
                task.addProperty("releaseReasonCode", reasonCode);
                trip.getAsJsonArray("releasedTasks").add(task);
            }
            trip.addProperty("totalDeliveryTasks", trip.getAsJsonArray("deliveryTasks").size());
            changed(trip);
            trips.add(trip.deepCopy());
        });
        return trips;
    }

    /**
     * The check of a trip's status change (EstimatedArrivalTimeResponse), by the seed's eta rules:
     * starting a trip (ENROUTE_TO_PICKUP) more than earlyStartMinutes before its start is TOO_EARLY,
     * that window being the deltaTime; an arrival is AT_LOCATION under arrivalRadiusMeters from the
     * end point, else AWAY_FROM_LOCATION; any other change is ON_TIME. Null for no such trip.
     */
    public synchronized JsonObject validateStatusUpdate(String tripId, String action, long now, JsonObject driverLocation, JsonObject endPoint) {
        JsonObject trip = find("trips", "tripId", String.valueOf(tripId));
        if (trip == null) {
            return null;
        }
        JsonObject rules = data.getAsJsonObject("eta");
        long window = rules.get("earlyStartMinutes").getAsLong();
        String status = "ON_TIME";
        if ("ENROUTE_TO_PICKUP".equals(action) && trip.has("tripStartDateTime")
                && now < trip.get("tripStartDateTime").getAsLong() - window * 60_000L) {
            status = "TOO_EARLY";
        } else if (String.valueOf(action).startsWith("ARRIVED_AT") && driverLocation != null && endPoint != null) {
            double lat1 = Math.toRadians(driverLocation.get("latitude").getAsDouble());
            double lat2 = Math.toRadians(endPoint.get("latitude").getAsDouble());
            double dLat = lat2 - lat1;
            double dLon = Math.toRadians(endPoint.get("longitude").getAsDouble() - driverLocation.get("longitude").getAsDouble());
            double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
            double meters = 2 * 6_371_000 * Math.asin(Math.sqrt(h));
            status = meters < rules.get("arrivalRadiusMeters").getAsDouble() ? "AT_LOCATION" : "AWAY_FROM_LOCATION";
        }
        JsonObject deltaTime = new JsonObject();
        deltaTime.addProperty("measurementValue", window);
        deltaTime.addProperty("unitOfMeasure", "MIN");
        JsonObject response = new JsonObject();
        response.addProperty("transitStatus", status);
        response.add("deltaTime", deltaTime);
        return response;
    }
}
