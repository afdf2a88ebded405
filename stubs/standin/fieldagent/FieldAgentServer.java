/*
 * Stand-in for the field-agent jobs SDK's server (net.brivovex.*), which cannot be had here: an HTTP
 * server on 127.0.0.1 that answers the SDK's JSON POSTs (app.fieldagent.api.ApiUtils,
 * app.config.request.ApiRequest: /api-token-auth/, /link-partner-account/, /get-closest-jobs/,
 * /get-job-details/, /accept-job/, /submit-job-data-collection/, ...) from an in-memory store seeded
 * from seed.json beside this file: the API keys of the apps it knows, agents, and jobs with their
 * questions. Answers travel in the SDK's envelope ({"status": {"code", "title", "message"},
 * "data": {...}}); the token exchange answers {"token": ...}, and a missing or unknown "JWT" token
 * gets 401. The SDK reaches it through its country setting CUSTOM_IP_ADDRESS with the "custom-ip"
 * preference holding this server's base URL (app.config.settings.CountrySettings). The cash out page
 * that the SDK's web view opens (AccountManager.getCashOutUrl: GET /agent/cashoutOptions/?tp=...&tptoken=
 * the agent's access token) is a plain page with the agent's balance: the bounties of the jobs he
 * has submitted answers to.
 */
package standin.fieldagent;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public final class FieldAgentServer {
    /** The port the start command and the tests point the SDK's custom-ip setting at. */
    public static final int DEFAULT_PORT = 18181;
    static final String SEED_RESOURCE = "/standin/fieldagent/seed.json";
    /** The SDK's server dates (expTime), in UTC. */
    private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    private final JsonObject data;
    /** API token to its session: the app's API key and the agent it was issued for (null: none yet). */
    private final Map<String, JsonObject> sessions = new HashMap<>();
    private HttpServer server;

    public FieldAgentServer(JsonObject seed) {
        this.data = seed.deepCopy();
        data.add("submissions", new JsonArray());
    }

    /** Starts a server with a fresh store from the seed; port 0 takes any free port. */
    public static FieldAgentServer start(int port) throws IOException {
        try (InputStream seed = FieldAgentServer.class.getResourceAsStream(SEED_RESOURCE)) {
            FieldAgentServer fieldAgentServer = new FieldAgentServer(JsonParser.parseReader(new InputStreamReader(seed, StandardCharsets.UTF_8)).getAsJsonObject());
            fieldAgentServer.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            fieldAgentServer.server.createContext("/", fieldAgentServer::exchange);
            fieldAgentServer.server.start();
            return fieldAgentServer;
        }
    }

    /** The base URL the SDK's custom-ip setting holds (ApiRequest appends "/name/"). */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** A section of the store (agents, jobs, submissions), for tests to read. */
    public synchronized JsonArray section(String name) {
        return data.getAsJsonArray(name);
    }

    public static void main(String[] args) throws IOException {
        FieldAgentServer fieldAgentServer = start(args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT);
        Runtime.getRuntime().addShutdownHook(new Thread(fieldAgentServer::stop));
        System.out.println("Field-agent server stand-in listening on " + fieldAgentServer.baseUrl());
    }

    private void exchange(HttpExchange exchange) throws IOException {
        if (exchange.getRequestURI().getPath().startsWith("/agent/cashoutOptions")) {
            cashOutPage(exchange);
            return;
        }
        JsonObject reply;
        int status;
        try {
            String name = exchange.getRequestURI().getPath().replaceAll("^/+|/+$", "");
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
            JsonObject payload = body.isEmpty() ? new JsonObject() : JsonParser.parseString(body).getAsJsonObject();
            synchronized (this) {
                reply = answer(name, payload, exchange.getRequestHeaders().getFirst("Authorization"));
            }
            status = reply.has("status") ? reply.getAsJsonObject("status").get("code").getAsInt() : reply.has("token") ? 200 : 401;
        } catch (RuntimeException e) {
            reply = envelope(400, "Bad request", String.valueOf(e.getMessage()), null);
            status = 400;
        }
        send(exchange, status, "application/json", reply.toString());
    }

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType + "; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject answer(String name, JsonObject payload, String authorization) {
        if (name.equals("api-token-auth")) {
            return tokenAuth(text(payload, "apiKey"), text(payload, "accessToken"));
        }
        JsonObject session = authorization != null && authorization.startsWith("JWT ") ? sessions.get(authorization.substring(4)) : null;
        if (session == null) {
            return detail("Authentication credentials were not provided or are not valid.");
        }
        switch (name) {
            case "link-partner-account":
                return linkPartnerAccount(payload);
            case "forgot-password":
                return find("agents", "email", text(payload, "term")) != null
                        ? envelope(200, "Email sent", "We sent you an email to reset your password.", new JsonObject())
                        : envelope(400, "Not found", "No agent with this email.", null);
            case "update-config":
                return envelope(200, null, null, data.getAsJsonObject("config").deepCopy());
            case "log-user-action":
                return envelope(200, null, null, new JsonObject());
            case "get-closest-jobs":
            case "get-jobs-by-postal-code":
                return closestJobs();
            case "get-job-details":
                return jobDetails(payload);
            default:
                break;
        }
        JsonObject agent = session.has("agentId") ? find("agents", "agentId", session.get("agentId").getAsString()) : null;
        if (agent == null) {
            return detail("Sign in to Field Agent first.");
        }
        switch (name) {
            case "accept-job":
                return acceptJob(agent, payload);
            case "cancel-job-reservation":
                return cancelReservation(agent, payload);
            case "submit-job-data-collection":
                return submit(agent, payload);
            default:
                return envelope(404, "Not found", "/" + name + "/ is not served", null);
        }
    }

    /** The cash out page of the agent whose access token the query's tptoken is. */
    private void cashOutPage(HttpExchange exchange) throws IOException {
        String accessToken = null;
        for (String parameter : String.valueOf(exchange.getRequestURI().getQuery()).split("&")) {
            accessToken = parameter.startsWith("tptoken=") ? parameter.substring("tptoken=".length()) : accessToken;
        }
        String page;
        synchronized (this) {
            JsonObject agent = find("agents", "accessToken", accessToken);
            page = agent == null ? "<p>Sign in to Field Agent first.</p>"
                    : String.format(java.util.Locale.US, "<h1>Cash out</h1><p>%s</p><p>Balance: $%.2f</p>", text(agent, "email"), balance(agent));
        }
        send(exchange, 200, "text/html", "<html><body>" + page + "</body></html>");
    }

    /** The bounties of the jobs the agent has submitted answers to. */
    private double balance(JsonObject agent) {
        double balance = 0;
        for (JsonElement element : section("jobs")) {
            JsonObject job = element.getAsJsonObject();
            for (JsonElement submission : section("submissions")) {
                if (text(agent, "agentId").equals(text(submission.getAsJsonObject(), "agentId"))
                        && text(job, "jobTargetId").equals(text(submission.getAsJsonObject(), "jobTargetId"))) {
                    balance += job.getAsJsonObject("details").get("agentBounty").getAsDouble();
                    break;
                }
            }
        }
        return balance;
    }

    /** An API key the store knows, with an agent's access token or none, gets an API token. */
    private JsonObject tokenAuth(String apiKey, String accessToken) {
        if (apiKey == null || !data.getAsJsonObject("apiKeys").has(apiKey)) {
            return detail("Unknown API key.");
        }
        JsonObject session = new JsonObject();
        session.addProperty("apiKey", apiKey);
        JsonObject agent = accessToken == null || accessToken.isEmpty() ? null : find("agents", "accessToken", accessToken);
        if (agent != null) {
            session.add("agentId", agent.get("agentId"));
        }
        String token = UUID.randomUUID().toString();
        sessions.put(token, session);
        JsonObject reply = new JsonObject();
        reply.addProperty("token", token);
        return reply;
    }

    /** The agent's email and password link the partner's account id; the agent's access token is the answer. */
    private JsonObject linkPartnerAccount(JsonObject payload) {
        JsonObject agent = find("agents", "email", text(payload, "email"));
        if (agent == null || !agent.get("password").getAsString().equals(text(payload, "password"))) {
            return envelope(400, "Sign in failed", "The email or password is not correct.", null);
        }
        if (text(payload, "accountId") == null || text(payload, "accountId").isEmpty()) {
            return envelope(400, "Sign in failed", "No partner account to link.", null);
        }
        agent.addProperty("accountId", text(payload, "accountId"));
        if (text(agent, "accessToken") == null) {
            agent.addProperty("accessToken", "fa-" + UUID.randomUUID());
        }
        JsonObject linked = new JsonObject();
        linked.addProperty("accessToken", text(agent, "accessToken"));
        return envelope(200, "Linked", "Your Field Agent account is linked.", linked);
    }

    /** The available jobs as search targets in their display groups (buckets). */
    private JsonObject closestJobs() {
        JsonArray targets = new JsonArray();
        for (JsonElement element : section("jobs")) {
            JsonObject job = element.getAsJsonObject();
            if (text(job, "reservedBy") == null) {
                targets.add(details(job));
            }
        }
        JsonObject found = new JsonObject();
        found.add("buckets", data.get("buckets").deepCopy());
        found.add("targets", targets);
        return envelope(200, null, null, found);
    }

    private JsonObject jobDetails(JsonObject payload) {
        JsonObject job = find("jobs", "jobTargetId", text(payload, "jobTargetId"));
        return job != null ? envelope(200, null, null, details(job)) : envelope(400, "Job not found", "This job is no longer available.", null);
    }

    /** Reserves an available job for the agent for its reserveTime minutes; the answer carries its questions. */
    private JsonObject acceptJob(JsonObject agent, JsonObject payload) {
        JsonObject job = find("jobs", "jobTargetId", text(payload, "jobTargetId"));
        if (job == null) {
            return envelope(400, "Job not found", "This job is no longer available.", null);
        }
        String agentId = agent.get("agentId").getAsString();
        if (text(job, "reservedBy") != null && !agentId.equals(text(job, "reservedBy"))) {
            return envelope(400, "Job taken", "Another agent has reserved this job.", null);
        }
        job.addProperty("reservedBy", agentId);
        JsonObject reserved = new JsonObject();
        reserved.addProperty("respGrp", job.get("jobTargetId").getAsInt() * 100 + section("submissions").size());
        reserved.add("questions", job.get("questions").deepCopy());
        reserved.addProperty("expTime", ZonedDateTime.now(ZoneOffset.UTC).plusMinutes(job.getAsJsonObject("details").get("reserveTime").getAsInt()).format(DATE));
        reserved.addProperty("allow_agents_to_change_answers", true);
        reserved.add("triggers", new JsonArray());
        reserved.addProperty("jobCustomData", "");
        return envelope(200, "Reserved", "The job is reserved for you.", reserved);
    }

    private JsonObject cancelReservation(JsonObject agent, JsonObject payload) {
        JsonObject job = find("jobs", "jobTargetId", text(payload, "jobTargetId"));
        if (job == null || !agent.get("agentId").getAsString().equals(text(job, "reservedBy"))) {
            return envelope(400, "Not reserved", "You have not reserved this job.", null);
        }
        job.remove("reservedBy");
        return envelope(200, "Canceled", "The reservation is canceled.", new JsonObject());
    }

    /** One answer to a question of a job the agent reserved, kept with the agent and the job. */
    private JsonObject submit(JsonObject agent, JsonObject payload) {
        JsonObject job = find("jobs", "jobTargetId", text(payload, "jobTargetId"));
        if (job == null || !agent.get("agentId").getAsString().equals(text(job, "reservedBy"))) {
            return envelope(400, "Not reserved", "You have not reserved this job.", null);
        }
        JsonObject question = null;
        for (JsonElement element : job.getAsJsonArray("questions")) {
            question = String.valueOf(text(payload, "infoRequestId")).equals(text(element.getAsJsonObject(), "id")) ? element.getAsJsonObject() : question;
        }
        if (question == null) {
            return envelope(400, "Unknown question", "This job has no such question.", null);
        }
        JsonObject submission = payload.deepCopy();
        submission.remove("apiKey");
        submission.add("agentId", agent.get("agentId"));
        section("submissions").add(submission);
        return envelope(200, null, null, new JsonObject());
    }

    /** A job as the SDK reads it (JobDetailsTask, JobDisplayGroup.addJobFromJson). */
    private static JsonObject details(JsonObject job) {
        JsonObject details = job.getAsJsonObject("details").deepCopy();
        details.add("jobid", job.get("jobid"));
        details.add("jobTargetId", job.get("jobTargetId"));
        details.addProperty("stopDateTime", ZonedDateTime.now(ZoneOffset.UTC).plusDays(7).format(DATE));
        return details;
    }

    private JsonObject find(String section, String field, String value) {
        for (JsonElement element : section(section)) {
            if (value != null && value.equals(text(element.getAsJsonObject(), field))) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static String text(JsonObject object, String field) {
        return object.has(field) && !object.get(field).isJsonNull() ? object.get(field).getAsString() : null;
    }

    private static JsonObject envelope(int code, String title, String message, JsonObject payload) {
        JsonObject status = new JsonObject();
        status.addProperty("code", code);
        status.addProperty("title", title);
        status.addProperty("message", message);
        JsonObject envelope = new JsonObject();
        envelope.add("status", status);
        envelope.add("data", payload);
        return envelope;
    }

    /** A refusal outside the envelope, as the token service answers: HTTP 401 with a detail. */
    private static JsonObject detail(String detail) {
        JsonObject refused = new JsonObject();
        refused.addProperty("detail", detail);
        return refused;
    }
}
