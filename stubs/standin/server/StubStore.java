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
import java.util.Comparator;
import java.util.HashMap;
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

    /** The market's slot start times today, from its slotHours (BoosterSlotsTimeRange); null without a booster offer. */
    public synchronized JsonObject boosterTimeRange(String market) {
        JsonObject config = data.has("gardaVia") ? data.getAsJsonObject("gardaVia").getAsJsonObject(market) : null;
        if (config == null) {
            return null;
        }
        JsonArray timeRange = new JsonArray();
        Instant today = Instant.now().truncatedTo(ChronoUnit.DAYS);
        for (JsonElement hour : config.getAsJsonArray("slotHours")) {
            timeRange.add(DATE.format(today.plus(hour.getAsLong(), ChronoUnit.HOURS)));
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
        user.addProperty("authenticationState", STATE_SUCCESS);
        user.addProperty("authenticationResultMsg", "Authenticated");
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

    /** The FeatureFlagResponse: the common flags, with the market's features and onboarding cards where it has its own. */
    synchronized JsonObject featureFlags(String market) {
        JsonObject flags = data.getAsJsonObject("featureFlags").deepCopy();
        JsonObject markets = data.getAsJsonObject("marketFeatures");
        if (market != null && markets != null && markets.has(market)) {
            flags.add("features", markets.get(market).deepCopy());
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
            week.addProperty("transactionAmountInWeek", deliveries + tips);
            week.addProperty("noOfTransactionInWeek", transactions);
            week.addProperty("noOfTipTransactionInWeek", tipTransactions);
            week.addProperty("transactionStatus", paid ? "DDI_PAID" : "DDI_PENDING");
            week.add("incentive", noIncentive());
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
        extras.add("incentive", new JsonArray());
        JsonObject day = new JsonObject();
        day.addProperty("date", date);
        day.addProperty("dayName", LocalDate.parse(date).getDayOfWeek().name());
        day.addProperty("currency", currency);
        day.addProperty("deliveriesAmount", deliveries);
        day.addProperty("tipAmount", tipTotal);
        day.addProperty("transactionAmount", deliveries + tipTotal);
        day.addProperty("noOfTransaction", trips.size());
        day.addProperty("transactionStatus", status);
        day.add("trips", trips);
        day.add("extras", extras);
        day.add("incentive", noIncentive());
        return day;
    }

    /** The seed holds no incentives: an IncentiveBonusEarning of none. */
    private static JsonObject noIncentive() {
        JsonObject incentive = new JsonObject();
        incentive.addProperty("incentiveAmount", 0);
        incentive.add("incentiveNames", new JsonArray());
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
     * there is no such trip.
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
        return "OK";
    }

    /**
     * The driver's offers in that status (Offer): the offer with its trips, its shift start shown
     * as given.
     */
    public synchronized JsonArray offers(String driverUserId, String status) {
        JsonArray offers = new JsonArray();
        for (JsonElement element : section("offers")) {
            JsonObject offer = element.getAsJsonObject();
            if (!driverUserId.equals(text(offer, "driverId")) || !String.valueOf(status).equals(text(offer, "status"))) {
                continue;
            }
            JsonObject accepted = new JsonObject();
            for (String field : new String[] {"blockId", "blockGroupId", "storeId", "storeName", "shiftStart", "driverId", "price", "status"}) {
                accepted.add(field, offer.get(field));
            }
            accepted.addProperty("expiry", DATE.format(Instant.ofEpochMilli(offer.get("expiry").getAsLong())));
            accepted.add("displayShiftStart", offer.get("shiftStart"));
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
     * The driver's association with a task provider (associatedTaskProviders) takes the status
     * sent, and a token sent is kept as the provider's. The answer (OnBoardingResponse) carries the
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
        response.addProperty("accessToken", text(provider, "token"));
        response.addProperty("timestamp", DATE.format(Instant.now()));
        response.addProperty("driverId", driverUserId);
        response.addProperty("status", status);
        return response;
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
     * The delivery task of that id takes the status: "OK", "FORBIDDEN" when it is in another
     * driver's trip, null when there is no such task.
     */
    public synchronized String updateTaskStatus(String taskId, String status, String loginId) {
        for (JsonElement element : section("trips")) {
            JsonObject trip = element.getAsJsonObject();
            for (JsonElement task : trip.has("deliveryTasks") ? trip.getAsJsonArray("deliveryTasks") : new JsonArray()) {
                if (String.valueOf(taskId).equals(text(task.getAsJsonObject(), "id"))) {
                    if (!isDriverOf(trip, loginId)) {
                        return "FORBIDDEN";
                    }
                    task.getAsJsonObject().addProperty("status", status);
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
        return "OK";
    }
}
