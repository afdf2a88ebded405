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

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class StubStore {
    /** Read from the classpath first, then from the source folder relative to the project root. */
    public static final String SEED_RESOURCE = "/standin/server/seed.json";
    public static final String SEED_FILE = "stubs/standin/server/seed.json";

    // authenticationState values of com.miroro.sparkdriver.data.model.User.
    static final String STATE_SUCCESS = "SUCCESS";
    static final String STATE_LOCKED = "LOCKED";
    static final String STATE_FAILED = "FAILED";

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
     * yet (an empty scheduleList), with the driver's id and names.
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

    /** The FeatureFlagResponse: the common flags, with the market's features where it has its own. */
    synchronized JsonObject featureFlags(String market) {
        JsonObject flags = data.getAsJsonObject("featureFlags").deepCopy();
        JsonObject markets = data.getAsJsonObject("marketFeatures");
        if (market != null && markets != null && markets.has(market)) {
            flags.add("features", markets.get(market).deepCopy());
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
}
