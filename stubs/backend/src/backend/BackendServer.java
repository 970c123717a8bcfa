/*
 * STAND-IN for the app's ride-service REST server, which can't be had here (own code, written from
 * the app's callers: MdApiEndpoint, the kit/model request and response models, the managers, and
 * GoogleApiEndpoint for directions/json). A plain JDK HTTP server on 127.0.0.1 that answers the 53
 * routes from BackendState (seeded by stubs/backend/seed.json): OTPs it generates and prints ("the
 * SMS"), access tokens, rides whose status changes, uploads to presigned URLs it stores. The five
 * routes the app marks "Encryption_Decryption: required" are read and answered in the app's scheme
 * (unnamed.BodyCrypto / UrlEncryptor). Tests start it in-process (BackendServer.start(0)); main runs
 * it alone. See README.md, "Stub backend".
 */
package backend;

import backend.BackendState.Acriss;
import backend.BackendState.Driver;
import backend.BackendState.Issue;
import backend.BackendState.Ride;
import backend.BackendState.Upload;
import backend.BackendState.Vehicle;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.OffsetDateTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.zip.GZIPInputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class BackendServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    static final long MIN = BackendState.MIN, H = BackendState.H;
    static final int PUBLIC = 1, ENCRYPTED = 2;
    static final List<String> OWN_ACTIVE = List.of("RESERVED", "ACCEPTED", "ARRIVED", "STARTED");
    /** Performance cases (MdPerformanceCase) and the KPI of MdRidePerformanceResponse each one reports on. */
    static final Map<String, String> KPI_OF_TAG = Map.of("CONFIRMED_ON_TIME", "ride_confirmation_card_pressed",
            "APP_OPEN_ENROUTE_PICKUP", "pre_ride_tracking", "ARRIVED_ON_TIME", "arrived_within_pickup",
            "APP_OPEN_DURING_RIDE", "on_ride_tracking", "COMPLETED_ON_TIME", "ride_completed_on_time");

    /** The KPI an issue's tag reports on: a case name, or "<reservation id>_<kpi>" as the app tags them. */
    static String kpiOfTag(String tag) {
        if (tag == null) return null;
        if (KPI_OF_TAG.containsKey(tag)) return KPI_OF_TAG.get(tag);
        for (String kpi : KPI_OF_TAG.values()) if (tag.endsWith("_" + kpi)) return kpi;
        return null;
    }

    private final BackendState state;
    private final HttpServer http;
    private final ExecutorService executor;
    private final List<Route> routes = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();

    // ---------------------------------------------------------------- the Java API for tests

    /** Starts on 127.0.0.1:port (0 = a free port) with the seed in stubs/backend/seed.json. */
    public static BackendServer start(int port) throws IOException {
        return start(port, Paths.get(System.getProperty("backend.seed", "stubs/backend/seed.json")));
    }

    public static BackendServer start(int port, Path seed) throws IOException {
        return new BackendServer(port, BackendState.load(seed));
    }

    public int port() { return http.getAddress().getPort(); }

    /** "http://127.0.0.1:<port>/": the base URL for the app's environment setting. */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    public BackendState state() { return state; }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
    }

    /** Runs the stub alone: {@code main [port]} (default 8080). */
    public static void main(String[] args) throws IOException {
        BackendServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("[stub-backend] stand-in REST server on " + server.baseUrl() + " (Ctrl-C stops it)");
        for (Driver d : server.state.drivers)
            System.out.println("[stub-backend]   driver " + d.driverId + " " + d.firstName + " " + d.lastName + ": "
                    + d.countryCode + " " + d.mobile + (d.deactivated ? " (deactivated)" : ""));
    }

    private BackendServer(int port, BackendState state) throws IOException {
        this.state = state;
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-backend");
            t.setDaemon(true);
            return t;
        });
        http.setExecutor(executor);
        http.createContext("/", this::exchange);
        routes();
        http.start();
    }

    // ---------------------------------------------------------------- HTTP, routing, crypto

    interface Handler { Object handle(Call c) throws Exception; }

    record Route(String method, String[] pattern, int flags, Handler handler) {}

    static final class ApiError extends RuntimeException {
        final int status;
        final String code;
        ApiError(int status, String code, String message) { super(message); this.status = status; this.code = code; }
    }

    static ApiError error(int status, String code) { return new ApiError(status, code, code.replace('_', ' ')); }

    /** One request: path variables, query, JSON body, and the driver of the Authorization token. */
    final class Call {
        final Map<String, String> vars = new LinkedHashMap<>(), query = new LinkedHashMap<>();
        byte[] raw;
        JsonObject body;
        boolean gzip;
        String token, host, method, contentType;
        Driver driver;

        String var(String k) { return vars.get(k); }
        int intVar(String k) {
            try { return Integer.parseInt(vars.get(k)); } catch (NumberFormatException e) { throw error(400, "invalid_" + k); }
        }
        JsonObject body() {
            if (body == null) throw error(400, "invalid_body");
            return body;
        }
        String str(String k) {
            JsonElement e = body().get(k);
            return e == null || e.isJsonNull() ? null : e.getAsString();
        }
        String required(String k) {
            String v = str(k);
            if (v == null || v.isBlank()) throw error(400, "missing_" + k);
            return v;
        }
        Integer integer(String k) { String v = str(k); return v == null ? null : (int) Double.parseDouble(v); }
        Double dbl(String k) { String v = str(k); return v == null ? null : Double.valueOf(v); }
        boolean bool(String k) { return "true".equals(str(k)) || "1".equals(str(k)); }
        List<Integer> ints(String k) {
            List<Integer> out = new ArrayList<>();
            JsonElement e = body().get(k);
            if (e != null && e.isJsonArray()) e.getAsJsonArray().forEach(x -> out.add(x.getAsInt()));
            return out;
        }
        ZoneId zone() {
            try { return body != null && str("local_timezone") != null ? ZoneId.of(str("local_timezone")) : ZoneId.systemDefault(); }
            catch (Exception e) { return ZoneId.systemDefault(); }
        }
        int requiredInt(String k) {
            required(k);
            return integer(k);
        }
        /** The session's driver must be the one the path or body names. */
        void own(Integer driverId) {
            if (driverId == null) throw error(400, "missing_driver_id");
            if (driver.driverId != driverId) throw error(403, "access_restricted");
        }
    }

    private void route(String method, String path, int flags, Handler h) {
        routes.add(new Route(method, segments(path).toArray(new String[0]), flags, h));
    }

    static List<String> segments(String rawPath) {
        List<String> out = new ArrayList<>();
        for (String s : rawPath.split("/")) if (!s.isEmpty()) out.add(s);
        return out;
    }

    private Route match(String method, List<String> segs, Map<String, String> vars) {
        for (Route r : routes) {
            if (!r.method.equals(method) || r.pattern.length != segs.size()) continue;
            Map<String, String> found = new LinkedHashMap<>();
            boolean ok = true;
            for (int i = 0; i < segs.size() && ok; i++) {
                String p = r.pattern[i];
                if (p.startsWith("{")) found.put(p.substring(1, p.length() - 1), URLDecoder.decode(segs.get(i), StandardCharsets.UTF_8));
                else ok = p.equals(segs.get(i));
            }
            if (ok) { vars.putAll(found); return r; }
        }
        return null;
    }

    private void exchange(HttpExchange ex) throws IOException {
        int status = 200;
        String contentType = "application/json; charset=utf-8";
        byte[] out;
        String key = null;
        try {
            Call c = new Call();
            c.method = ex.getRequestMethod();
            c.host = ex.getRequestHeaders().getFirst("Host");
            c.token = ex.getRequestHeaders().getFirst("Authorization");
            c.contentType = ex.getRequestHeaders().getFirst("Content-Type");
            try (InputStream in = ex.getRequestBody()) { c.raw = in.readAllBytes(); }
            c.gzip = "gzip".equalsIgnoreCase(ex.getRequestHeaders().getFirst("Content-Encoding"));
            if (c.gzip) try (InputStream in = new GZIPInputStream(new ByteArrayInputStream(c.raw))) { c.raw = in.readAllBytes(); }
            List<String> segs = segments(ex.getRequestURI().getRawPath());
            String rawQuery = ex.getRequestURI().getRawQuery();
            Route r;
            synchronized (state) {
                c.driver = c.token == null || !state.sessions.containsKey(c.token) ? null : state.driver(state.sessions.get(c.token));
                r = match(c.method, segs, c.vars);
                if (r == null && segs.size() == 3 && segs.get(0).equals("v1")) {
                    // UrlEncryptor: /v1/<service>/<Base64url(AES(rest of the path [+ "?" + query]))>
                    for (String password : passwords(c.driver)) {
                        String rest = decryptUrl(segs.get(2), password);
                        if (rest == null) continue;
                        key = password;
                        int q = rest.indexOf('?');
                        rawQuery = q < 0 ? null : rest.substring(q + 1);
                        List<String> plain = new ArrayList<>(segs.subList(0, 2));
                        plain.addAll(segments(q < 0 ? rest : rest.substring(0, q)));
                        r = match(c.method, plain, c.vars);
                        break;
                    }
                }
                if (r == null) throw error(404, "not_found");
                if ((r.flags & ENCRYPTED) != 0 && key == null) throw error(400, "encryption_required");
                if (key != null && c.raw.length > 0) {
                    try {
                        c.raw = aes(Cipher.DECRYPT_MODE, key, Base64.getDecoder().decode(new String(c.raw, StandardCharsets.US_ASCII).trim()));
                    } catch (Exception e) {
                        throw error(400, "decryption_failed");
                    }
                }
                if (rawQuery != null) for (String kv : rawQuery.split("&")) {
                    int e = kv.indexOf('=');
                    c.query.put(URLDecoder.decode(e < 0 ? kv : kv.substring(0, e), StandardCharsets.UTF_8),
                            e < 0 ? "" : URLDecoder.decode(kv.substring(e + 1), StandardCharsets.UTF_8));
                }
                if (c.raw.length > 0 && !"uploads".equals(segs.get(0))) {
                    try {
                        JsonElement e = JsonParser.parseString(new String(c.raw, StandardCharsets.UTF_8));
                        c.body = e.isJsonObject() ? e.getAsJsonObject() : null;
                    } catch (Exception ignored) {
                        // not JSON: c.body stays null, handlers that need one answer invalid_body
                    }
                }
                if ((r.flags & PUBLIC) == 0 && c.driver == null) throw new ApiError(401, "unauthorized", "unauthorized");
                Object result = r.handler.handle(c);
                if (result instanceof byte[] bytes) {
                    out = bytes;
                    Upload u = state.uploads.get(c.var("key"));
                    contentType = u.contentType != null ? u.contentType : "application/octet-stream";
                } else {
                    out = GSON.toJson(tree(result)).getBytes(StandardCharsets.UTF_8);
                }
            }
        } catch (ApiError e) {
            status = e.status;
            out = GSON.toJson(obj("error_code", e.code, "message", e.getMessage())).getBytes(StandardCharsets.UTF_8);
        } catch (NumberFormatException | IllegalStateException | UnsupportedOperationException | java.util.zip.ZipException | java.io.EOFException e) {
            status = 400; // a malformed number, a JSON value of the wrong kind, a broken gzip body
            out = GSON.toJson(obj("error_code", "invalid_request", "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        } catch (Exception e) {
            status = 500;
            out = GSON.toJson(obj("error_code", "internal_error", "message", String.valueOf(e))).getBytes(StandardCharsets.UTF_8);
        }
        if (key != null) {
            try {
                out = Base64.getEncoder().encode(aes(Cipher.ENCRYPT_MODE, key, out));
            } catch (Exception e) {
                throw new IOException(e);
            }
        }
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, out.length == 0 ? -1 : out.length);
        if (out.length > 0) ex.getResponseBody().write(out);
        ex.close();
    }

    /**
     * The passwords an encrypted request may be keyed with, in the order tried: the push token the
     * session's driver registered, the app's placeholder (used until it has a token), then any
     * other registered token (a request whose session has ended still gets a readable 401).
     */
    private Set<String> passwords(Driver session) {
        Set<String> out = new LinkedHashSet<>();
        if (session != null && session.pushToken != null) out.add(session.pushToken);
        out.add(BackendState.PLACEHOLDER_PASSWORD);
        for (Driver d : state.drivers) if (d.pushToken != null) out.add(d.pushToken);
        return out;
    }

    private static String decryptUrl(String segment, String password) {
        try {
            byte[] enc = Base64.getUrlDecoder().decode(segment);
            if (enc.length == 0 || enc.length % 16 != 0) return null;
            String rest = new String(aes(Cipher.DECRYPT_MODE, password, enc), StandardCharsets.UTF_8);
            return rest.isEmpty() || !rest.chars().allMatch(ch -> ch > 0x20 && ch < 0x7f) ? null : rest;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The app's cipher (CryptoHelper with SecurityKeyConfig(password, SHA_256, 0, 16, 16)): the key
     * text is the lowercase hex SHA-256 of the password; its first 16 UTF-8 bytes are the AES-128
     * key and, again, the IV. AES/CBC with PKCS#7 padding (the JDK calls it PKCS5Padding).
     */
    static byte[] aes(int mode, String password, byte[] data) throws Exception {
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(password.getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02x", b & 0xff));
        byte[] k = hex.toString().getBytes(StandardCharsets.UTF_8);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(k, 0, 16, "AES"), new IvParameterSpec(k, 0, 16));
        return cipher.doFinal(data);
    }

    // ---------------------------------------------------------------- JSON and time helpers

    static JsonElement tree(Object v) {
        return v == null ? JsonNull.INSTANCE : v instanceof JsonElement e ? e : GSON.toJsonTree(v);
    }

    static JsonObject obj(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < kv.length; i += 2) o.add((String) kv[i], tree(kv[i + 1]));
        return o;
    }

    static JsonArray arr(List<?> items) {
        JsonArray a = new JsonArray();
        for (Object i : items) a.add(tree(i));
        return a;
    }

    static JsonObject ok(String message) { return obj("status", "success", "message", message); }

    static String iso(Long ms, ZoneId zone) {
        return ms == null ? null : OffsetDateTime.ofInstant(Instant.ofEpochMilli(ms), zone).truncatedTo(ChronoUnit.SECONDS)
                .format(DateTimeFormatter.ISO_OFFSET_DATE_TIME);
    }

    /** Reads the date forms the app sends (ISO offset/zoned, "yyyy-MM-dd'T'HH:mm:ssZ", local). */
    static Long time(String s, ZoneId zone) {
        if (s == null || s.isBlank()) return null;
        try { return OffsetDateTime.parse(s).toInstant().toEpochMilli(); } catch (Exception ignored) { }
        try { return ZonedDateTime.parse(s).toInstant().toEpochMilli(); } catch (Exception ignored) { }
        try { return OffsetDateTime.parse(s, DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ssZ")).toInstant().toEpochMilli(); } catch (Exception ignored) { }
        try { return LocalDateTime.parse(s).atZone(zone).toInstant().toEpochMilli(); } catch (Exception ignored) { }
        try { return LocalDate.parse(s).atStartOfDay(zone).toInstant().toEpochMilli(); } catch (Exception ignored) { }
        throw error(400, "invalid_date");
    }

    static long requiredTime(Call c, String k) {
        Long t = time(c.str(k), c.zone());
        if (t == null) throw error(400, "invalid_date");
        return t;
    }

    static double meters(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6_371_000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    static double lat(JsonObject place) { return place.get("latitude").getAsDouble(); }
    static double lng(JsonObject place) { return place.get("longitude").getAsDouble(); }

    private String newKey() { return Long.toString(System.currentTimeMillis(), 36) + Integer.toString(random.nextInt(1 << 20), 36); }

    // ---------------------------------------------------------------- domain rules

    private Ride ride(String id) {
        Ride r = state.rides.get(id);
        if (r == null) throw error(404, "reservation_not_found");
        return r;
    }

    /** A ride the driver may see: their own, or an available one of their TSP. */
    private Ride visibleRide(Call c, String id) {
        Ride r = ride(id);
        boolean available = r.driverId == null && r.tspId == c.driver.tspId && "REQUESTED".equals(r.status);
        if (!available && !Integer.valueOf(c.driver.driverId).equals(r.driverId)) throw error(403, "access_restricted");
        return r;
    }

    /** A ride of this driver that is still to be acted on. */
    private Ride ownRide(Call c, String id) {
        Ride r = ride(id);
        if (!Integer.valueOf(c.driver.driverId).equals(r.driverId)) throw error(403, "access_restricted");
        if ("CANCELED".equals(r.status)) throw error(400, "ride_canceled");
        return r;
    }

    private Vehicle usableVehicle(Driver d, int vehicleId, Ride forRide) {
        Vehicle v = state.vehicle(vehicleId);
        if (v == null || v.tspId != d.tspId) throw error(404, "vehicle_not_found");
        if (v.deactivated) throw error(403, "deactivated_vehicle_assignment_error");
        if (forRide != null && !state.acriss(v.acrissId).supports.contains(forRide.acrissId)) throw error(400, "vehicle_class_mismatch");
        return v;
    }

    private List<Ride> ridesOf(int driverId) {
        List<Ride> out = new ArrayList<>();
        for (Ride r : state.rides.values()) if (Integer.valueOf(driverId).equals(r.driverId)) out.add(r);
        return out;
    }

    private Ride ongoingRide(int driverId) {
        for (Ride r : ridesOf(driverId)) if (r.status.equals("ARRIVED") || r.status.equals("STARTED")) return r;
        return null;
    }

    /** Driver price in cents, extra waiting and extra duration minutes paid pro rata. */
    static long price(Ride r) {
        return r.price + (r.duration > 0 ? r.price * (r.extraWaiting + r.extraDuration) / r.duration : 0);
    }

    /** Penalty rules for returning this ride, with the fee each would cost (percent of the price). */
    private JsonArray penaltyRules(Ride r) {
        JsonArray out = new JsonArray();
        for (JsonObject rule : state.penaltyRules) {
            double pct = rule.get("percentage").getAsDouble();
            out.add(obj("rule", rule.get("rule").getAsString(), "percentage", pct, "penalty_fees", Math.round(r.price * pct / 100)));
        }
        return out;
    }

    /** The return fee now: the first rule whose lead time (min_h) the pickup still has, plus handling. */
    private long returnFee(Ride r) {
        double hoursLeft = (r.start - System.currentTimeMillis()) / (double) H;
        for (JsonObject rule : state.penaltyRules) {
            if (rule.has("min_h") && hoursLeft < rule.get("min_h").getAsDouble()) continue;
            double pct = rule.get("percentage").getAsDouble();
            return pct <= 0 ? 0 : Math.round(r.price * pct / 100) + state.handlingFee;
        }
        return 0;
    }

    private boolean tracked(Ride r, boolean onRide) {
        Boolean seeded = onRide ? r.onTracking : r.preTracking;
        if (seeded != null) return seeded;
        if (r.driverId == null || r.startedAt == null && onRide) return false;
        long from = onRide ? r.startedAt : r.start - 2 * H;
        long to = onRide ? (r.completedAt != null ? r.completedAt : Long.MAX_VALUE) : (r.startedAt != null ? r.startedAt : r.start);
        for (JsonObject l : state.locations(r.driverId)) {
            long t = l.has("timestamp") ? l.get("timestamp").getAsLong() : 0;
            if (l.has("reservation_id") && r.id.equals(l.get("reservation_id").getAsString()) && t >= from && t <= to) return true;
        }
        return false;
    }

    /** The five KPIs of a ride, in the order of MdRidePerformanceResponse. */
    private Map<String, Boolean> kpis(Ride r) {
        Map<String, Boolean> k = new LinkedHashMap<>();
        k.put("ride_completed_on_time", r.completedAt != null && r.completedAt <= r.end + (r.extraDuration + 10) * MIN);
        k.put("arrived_within_pickup", r.arrivedAt != null && r.arrivedAt <= r.start && (r.arrivedDistance == null || r.arrivedDistance <= 200));
        k.put("ride_confirmation_card_pressed", r.confirmedAt != null && r.confirmedAt <= r.start - state.confirmationDeadlineMin * MIN);
        k.put("pre_ride_tracking", tracked(r, false));
        k.put("on_ride_tracking", tracked(r, true));
        return k;
    }

    private String score(Ride r) {
        long good = kpis(r).values().stream().filter(b -> b).count();
        return good == 5 ? "PERFECT" : good >= 3 ? "AVERAGE" : "POOR";
    }

    private JsonObject acrissJson(int acrissId) {
        Acriss a = state.acriss(acrissId);
        return obj("acriss_id", a.acrissId, "class", a.className, "title", a.title,
                "brand_service_info", obj("brand_id", String.valueOf(a.brandId), "brand_name", a.brandName),
                "acriss_image_url", a.imageUrl, "category", a.category, "description", a.description);
    }

    private String uploadUrl(Call c, Upload u, boolean signed) {
        String host = c.host != null ? c.host : "127.0.0.1:" + port();
        return "http://" + host + "/uploads/" + URLEncoder.encode(u.key, StandardCharsets.UTF_8) + (signed ? "?signature=" + u.signature : "");
    }

    private Upload newUpload(String key, String purpose, Integer driverId) {
        Upload u = new Upload();
        u.key = key;
        u.purpose = purpose;
        u.driverId = driverId;
        u.signature = UUID.randomUUID().toString().replace("-", "");
        state.uploads.put(key, u);
        return u;
    }

    private String photoUrl(Call c, String key) {
        return key == null ? "" : uploadUrl(c, state.uploads.get(key), false);
    }

    /** MdRide as the app reads it; distances in metres, the one to the customer from `from` when known. */
    private JsonObject rideJson(Ride r, ZoneId z, Double fromLat, Double fromLng) {
        JsonObject o = obj("reservation_id", r.id, "requested_start_date", iso(r.start, z), "requested_end_date", iso(r.end, z),
                "arrived_time", iso(r.arrivedAt, z), "free_waiting_time", r.freeWaitingTime, "duration", r.duration,
                "currency", r.currency, "buffer_time", r.bufferTime, "driver_price", (float) price(r), "status", r.status,
                "comment", r.comment, "tags", r.tags, "tag", r.tag, "origin", r.origin, "destination", r.destination,
                "vehicle_acriss_type_info", acrissJson(r.acrissId), "travelling_customer", r.customer,
                "contact_phone_number", r.contactPhone, "type", r.type, "is_airport_pickup", r.flight != null,
                "driver_price_details", obj("pricing_strategy", "FIXED", "driver_price", String.valueOf(price(r))),
                "is_dispatch_automation_ride", r.dispatch, "is_vat_invoice_required_from_tsp", r.vat);
        if (r.destination != null)
            o.addProperty("expected_distance", Math.round(meters(lat(r.origin), lng(r.origin), lat(r.destination), lng(r.destination))));
        if (fromLat != null && fromLng != null)
            o.addProperty("distance_from_customer", Math.round(meters(fromLat, fromLng, lat(r.origin), lng(r.origin))));
        if (r.vehicleId != null) {
            Vehicle v = state.vehicle(r.vehicleId);
            o.add("vehicle", obj("vehicle_id", v.vehicleId, "license_number", v.licenseNumber, "vehicle_acriss_type_info", acrissJson(v.acrissId)));
        }
        JsonObject req = obj("number_of_baggage", 1, "number_of_passengers", 1,
                "name_board", r.customer == null ? "" : r.customer.get("first_name").getAsString() + " " + r.customer.get("last_name").getAsString(),
                "child_seats", obj("baby", 0, "booster", 0, "child", 0),
                "free_waiting_time_end_date", iso((r.arrivedAt != null ? Math.max(r.arrivedAt, r.start) : r.start) + r.freeWaitingTime * MIN, z));
        if (r.requisites != null) r.requisites.entrySet().forEach(e -> req.add(e.getKey(), e.getValue()));
        o.add("requisites", req);
        if (r.flight != null) {
            long landing = r.start - r.bufferTime * MIN;
            o.add("transportation_details", obj("number", r.flight, "type", "FLIGHT", "tracking_link", "https://flights.example/" + r.flight,
                    "tracking_status", obj("status", landing <= System.currentTimeMillis() ? "LANDED" : "SCHEDULED", "terminal", "T1",
                            "arrival_time", iso(landing, z), "last_updated_at", iso(System.currentTimeMillis(), z))));
        }
        if (r.previousStart != null)
            o.add("previous_fields", obj("requested_start_date", iso(r.previousStart, z), "requested_end_date", iso(r.previousStart + r.duration * MIN, z)));
        if ("RESERVED".equals(r.status)) o.add("action_required", obj("require_action_by", iso(actionBy(r), z)));
        if ("COMPLETED".equals(r.status)) o.addProperty("score", score(r));
        return o;
    }

    private long actionBy(Ride r) { return Math.max(r.createdAt + H, r.start - 2 * H); }

    /** Rides grouped by day of their start in the zone, days and rides ascending. */
    private JsonObject groups(List<Ride> rides, ZoneId z, Double lat, Double lng, Map<LocalDate, JsonArray> freeSlots) {
        Map<LocalDate, JsonArray> days = new java.util.TreeMap<>();
        rides.sort(Comparator.comparingLong(r -> r.start));
        for (Ride r : rides)
            days.computeIfAbsent(Instant.ofEpochMilli(r.start).atZone(z).toLocalDate(), d -> new JsonArray()).add(rideJson(r, z, lat, lng));
        if (freeSlots != null) freeSlots.keySet().forEach(d -> days.computeIfAbsent(d, x -> new JsonArray()));
        JsonArray out = new JsonArray();
        days.forEach((d, list) -> {
            JsonObject g = obj("date", iso(d.atStartOfDay(z).toInstant().toEpochMilli(), z), "reservations", list);
            if (freeSlots != null) g.add("free_slots", freeSlots.getOrDefault(d, new JsonArray()));
            out.add(g);
        });
        return obj("reservations_group", out);
    }

    /** Rides offered to this driver: unassigned, of their TSP, not yet begun, not rejected by them. */
    private List<Ride> available(Driver d, List<Integer> types) {
        List<Ride> out = new ArrayList<>();
        long now = System.currentTimeMillis();
        for (Ride r : state.rides.values())
            if ("REQUESTED".equals(r.status) && r.driverId == null && r.tspId == d.tspId && r.start > now
                    && !r.rejectedBy.contains(d.driverId) && (types.isEmpty() || types.contains(r.acrissId))) out.add(r);
        return out;
    }

    private JsonObject driverJson(Call c, Driver d, boolean unapproved) {
        String photo = unapproved && d.pendingPhoto != null ? d.pendingPhoto : d.photo;
        long total = 0, count = 0;
        Set<String> preferredBy = new LinkedHashSet<>();
        for (Ride r : ridesOf(d.driverId)) {
            if (r.rating != null && "COMPLETED".equals(r.status)) { total += r.rating; count++; }
            if (r.customer != null && r.customer.get("isPreferred").getAsBoolean()) preferredBy.add(r.customer.get("email").getAsString());
        }
        return obj("user_id", d.userId, "driver_id", d.driverId, "md_character_driver_id", d.mdCharacterDriverId, "tsp_id", d.tspId,
                "first_name", d.firstName, "last_name", d.lastName, "country_code", d.countryCode, "mobile", d.mobile, "email", d.email,
                "roles", d.roles, "image_url", photoUrl(c, photo), "thumb_image_url", photoUrl(c, photo),
                "total_rating", count == 0 ? null : total, "number_of_rating", count == 0 ? null : count,
                "referral_code", d.referralCode, "preferred_by_number_of_customers", preferredBy.size());
    }

    private void sendOtp(String phone) {
        StringBuilder code = new StringBuilder();
        for (int i = 0; i < state.otpLength; i++) code.append(random.nextInt(10));
        state.otps.put(BackendState.digits(phone), code.toString());
        String text = "<#> " + code + " is your driver app code.";
        state.sms.add(phone + ": " + text);
        System.out.println("[stub-backend] SMS to " + phone + ": " + text);
    }

    private void checkOtp(String phone, String otp) {
        String expected = state.otps.get(BackendState.digits(phone));
        if (expected == null || !expected.equals(otp)) throw error(400, "invalid_otp");
        state.otps.remove(BackendState.digits(phone));
    }

    private JsonObject issueJson(Issue i, ZoneId z) {
        return obj("issue_id", i.issueId, "issue_status", i.status, "issue_title", i.title, "issue_description", i.description,
                "issue_resolution", i.resolution, "issue_reported_date", iso(i.reportedAt, z), "issue_resolution_date", iso(i.resolvedAt, z));
    }

    private JsonObject vehicleJson(Vehicle v) {
        Driver holder = null;
        for (Driver d : state.drivers) if (Integer.valueOf(v.vehicleId).equals(d.vehicleId)) holder = d;
        JsonObject trip = null;
        if (holder != null) {
            Ride ongoing = ongoingRide(holder.driverId);
            trip = obj("driver_id", holder.driverId, "driver_first_name", holder.firstName, "driver_last_name", holder.lastName,
                    "driver_email", holder.email, "driver_mobile", holder.phone(), "trip_status", ongoing != null ? ongoing.status : holder.state);
        }
        return obj("vehicle_id", v.vehicleId, "license_number", v.licenseNumber, "manufacturer", v.manufacturer,
                "vehicle_model", v.vehicleModel, "color", v.color, "vehicle_acriss_type_info", acrissJson(v.acrissId),
                "booked", holder != null, "vehicle_trip_status", trip);
    }

    private JsonObject unconfirmedJson(Ride r, ZoneId z) {
        JsonObject full = rideJson(r, z, null, null);
        return obj("reservation_id", r.id, "pickup_time", iso(r.start, z), "location", r.origin,
                "requisites", full.get("requisites"), "comments", r.comment == null ? "" : r.comment);
    }

    private List<Ride> unconfirmed(Driver d) {
        long now = System.currentTimeMillis();
        List<Ride> out = new ArrayList<>();
        for (Ride r : ridesOf(d.driverId))
            if ("ACCEPTED".equals(r.status) && r.confirmedAt == null && r.start > now - H && r.start <= now + state.confirmationWindowMin * MIN) out.add(r);
        out.sort(Comparator.comparingLong(r -> r.start));
        return out;
    }

    private JsonObject reason(List<JsonObject> list, String given) {
        for (JsonObject r : list)
            if (given != null && (given.equals(r.get("id").getAsString()) || given.equalsIgnoreCase(r.get("slug").getAsString())
                    || given.equalsIgnoreCase(r.get("reason").getAsString()))) return r;
        throw error(400, "invalid_reason");
    }

    private JsonArray reasons(List<JsonObject> list, Ride r) {
        JsonArray out = new JsonArray();
        for (JsonObject seed : list) {
            JsonObject o = seed.deepCopy();
            if (o.has("hint")) o.addProperty("hint", o.get("hint").getAsString().replace("{currency}", r.currency));
            out.add(o);
        }
        return out;
    }

    private JsonObject logBody(Call c, List<BackendState.Logged> into) {
        JsonObject b = c.body();
        c.own(c.integer("driver_id"));
        into.add(new BackendState.Logged(b, c.gzip, System.currentTimeMillis()));
        JsonArray locs = b.has("locations") ? b.getAsJsonArray("locations") : new JsonArray();
        JsonObject last = null;
        for (JsonElement e : locs) {
            JsonObject l = e.getAsJsonObject();
            if (last == null || l.get("timestamp").getAsLong() >= last.get("timestamp").getAsLong()) last = l;
        }
        if (last != null) {
            c.driver.lastLat = last.get("latitude").getAsDouble();
            c.driver.lastLng = last.get("longitude").getAsDouble();
            if (last.has("driver_state")) c.driver.state = last.get("driver_state").getAsString();
        }
        return ok("received " + locs.size() + " location(s)");
    }

    // ---------------------------------------------------------------- the routes

    private void routes() {
        String res = "/v1/mydriver-reservation", sup = "/v1/mydriver-supply", mon = "/v1/mydriver-ride-monitoring", kpi = "/v1/mydriver-ride-kpi";

        // -- login, logout, phone number change
        route("POST", sup + "/user/generate-otp", PUBLIC, c -> {
            String phone = c.required("mobile_number");
            Driver d = state.driverByPhone(phone);
            if (d == null) throw error(404, "user_not_found");
            sendOtp(phone);
            return obj("status", "success", "message", c.bool("is_retry") ? "OTP sent again" : "OTP sent", "email", d.email);
        });
        route("POST", sup + "/user/login", PUBLIC, c -> {
            String phone = c.required("username");
            Driver d = state.driverByPhone(phone);
            if (d == null) throw error(404, "user_not_found");
            checkOtp(phone, c.required("password"));
            String token = UUID.randomUUID().toString();
            state.sessions.put(token, d.driverId);
            return obj("driver_id", d.driverId, "access_token", token, "refresh_token", UUID.randomUUID().toString());
        });
        // The session to end is the body's access_token (MdLogoutRequest sends it there): the app
        // wipes its stored token while the request is on its way, so the header may come empty.
        route("POST", sup + "/user/logout", PUBLIC, c -> {
            String token = c.required("access_token");
            if (!state.sessions.containsKey(token)) throw new ApiError(401, "unauthorized", "unauthorized");
            state.sessions.remove(token);
            state.sessions.remove(c.token);
            return ok("logged out");
        });
        route("PUT", sup + "/driver/update/{driver_id}", 0, c -> {
            c.own(c.intVar("driver_id"));
            Driver d = c.driver;
            String current = c.required("mobile_number"), wanted = c.required("new_mobile_number");
            if (state.driverByPhone(current) != d) throw error(400, "invalid_mobile_number");
            Driver other = state.driverByPhone(wanted);
            if (other == d) return obj("status", "success", "is_otp_required", false);
            if (other != null) throw error(400, "mobile_number_exists");
            d.pendingMobile = wanted;
            sendOtp(wanted);
            return obj("status", "success", "is_otp_required", true);
        });
        route("POST", sup + "/user/resend-otp", 0, c -> {
            String phone = c.required("mobile_number");
            if (c.driver.pendingMobile == null || !BackendState.digits(phone).equals(BackendState.digits(c.driver.pendingMobile)))
                throw error(400, "no_pending_change");
            sendOtp(phone);
            return ok("OTP sent again");
        });
        route("POST", sup + "/user/verify-otp", 0, c -> {
            String phone = c.required("mobile_number");
            if (c.driver.pendingMobile == null || !BackendState.digits(phone).equals(BackendState.digits(c.driver.pendingMobile)))
                throw error(400, "no_pending_change");
            checkOtp(phone, c.required("otp"));
            c.driver.mobile = c.driver.pendingMobile;
            c.driver.pendingMobile = null;
            return ok("mobile number changed");
        });

        // -- driver, TSP, push registration, tracking logs
        route("GET", sup + "/driver/{driver_id}/details", 0, c -> {
            c.own(c.intVar("driver_id"));
            if ("vehicle_id".equals(c.query.get("parameter"))) return obj("driver_id", c.driver.driverId, "vehicle_id", c.driver.vehicleId);
            return driverJson(c, c.driver, "true".equals(c.query.get("allow_unapproved_photo")));
        });
        route("GET", sup + "/driver/{driver_id}/fellow-drivers", 0, c -> {
            c.own(c.intVar("driver_id"));
            JsonArray out = new JsonArray();
            for (Driver d : state.drivers)
                if (d.tspId == c.driver.tspId && d != c.driver) out.add(obj("driver_id", d.driverId, "first_name", d.firstName, "last_name", d.lastName));
            return obj("drivers", out);
        });
        route("GET", sup + "/tsp/{tsp-id}/details", 0, c -> {
            if (c.intVar("tsp-id") != c.driver.tspId) throw error(403, "access_restricted");
            BackendState.Tsp t = state.tsp(c.driver.tspId);
            return obj("only_driver", t.onlyDriver, "only_vehicle", t.onlyVehicle);
        });
        route("GET", sup + "/tsp/{tsp-id}/areas", 0, c -> {
            if (c.intVar("tsp-id") != c.driver.tspId) throw error(403, "access_restricted");
            return obj("areas", arr(state.tsp(c.driver.tspId).areas));
        });
        route("POST", sup + "/driver/{user_id}/update-push-notification", 0, c -> {
            int id = c.intVar("user_id");
            if (id != c.driver.userId && id != c.driver.driverId) throw error(403, "access_restricted");
            c.driver.pushToken = c.required("token");
            c.driver.appVersion = c.str("driver_app_version");
            c.driver.os = c.str("os");
            JsonElement info = c.body().get("notification_info");
            if (info != null && info.isJsonArray()) for (JsonElement e : info.getAsJsonArray())
                c.driver.notifications.put(e.getAsJsonObject().get("type").getAsString(), e.getAsJsonObject().get("is_enable").getAsBoolean());
            return ok("push notification settings saved");
        });
        route("POST", "/v1/mydriver-driver-location/log/location", 0, c -> logBody(c, state.locationLogs));
        route("POST", "/v1/mydriver-driver-location/log/state", 0, c -> {
            JsonArray locs = c.body().has("locations") ? c.body().getAsJsonArray("locations") : new JsonArray();
            for (JsonElement e : locs)
                if (!List.of("OFFLINE", "AVAILABLE", "ARRIVED", "IN_TRIP", "COMPLETING_TRIP", "END_TRIP", "LOGGED_OUT")
                        .contains(String.valueOf(e.getAsJsonObject().get("driver_state")).replace("\"", ""))) throw error(400, "invalid_state");
            return logBody(c, state.stateLogs);
        });
        route("GET", sup + "/zone/hotlinenumbers", 0, c -> helplines(c, state.hotlineNumbers));
        route("GET", sup + "/zone/login-support-numbers", PUBLIC, c -> helplines(c, state.loginSupportNumbers));

        // -- vehicles
        route("GET", sup + "/tsp/{tsp-id}/vehicle-classes", 0, c -> {
            if (c.intVar("tsp-id") != c.driver.tspId) throw error(403, "access_restricted");
            Map<Integer, JsonObject> services = new LinkedHashMap<>();
            Map<String, JsonObject> classes = new LinkedHashMap<>();
            for (Acriss a : state.acrissTypes) {
                JsonObject s = services.computeIfAbsent(a.brandId, b -> obj("brand_id", a.brandId, "name", a.brandName, "classes", new JsonArray()));
                JsonObject cl = classes.computeIfAbsent(a.brandId + "/" + a.className, k -> {
                    JsonObject n = obj("name", a.className, "vehicle_type_ids", new JsonArray(), "vehicle_operated_type_ids", new JsonArray(), "description", "");
                    s.getAsJsonArray("classes").add(n);
                    return n;
                });
                cl.getAsJsonArray("vehicle_type_ids").add(a.acrissId);
                for (int t : a.supports) if (!cl.getAsJsonArray("vehicle_operated_type_ids").contains(tree(t))) cl.getAsJsonArray("vehicle_operated_type_ids").add(t);
                String desc = cl.get("description").getAsString();
                cl.addProperty("description", desc.isEmpty() ? a.title : desc + " | " + a.title);
            }
            return obj("vehicle_services", arr(new ArrayList<>(services.values())));
        });
        route("POST", sup + "/vehicle/supporting-vehicle-types", 0, c -> {
            JsonArray out = new JsonArray();
            for (int id : c.ints("vehicle_type_ids")) {
                List<Integer> by = new ArrayList<>();
                for (Acriss a : state.acrissTypes) if (a.supports.contains(id)) by.add(a.acrissId);
                out.add(obj("vehicle_type_id", id, "vehicle_type_ids_supporting", by));
            }
            return obj("vehicle_operated_group", out);
        });
        route("POST", sup + "/tsp/{tsp-id}/vehicles", 0, c -> {
            if (c.intVar("tsp-id") != c.driver.tspId) throw error(403, "access_restricted");
            List<Integer> acriss = c.ints("acriss_ids");
            JsonArray out = new JsonArray();
            for (Vehicle v : state.vehicles) {
                if (v.tspId != c.driver.tspId || !acriss.isEmpty() && !acriss.contains(v.acrissId)) continue;
                JsonObject j = vehicleJson(v);
                if (!c.bool("available_vehicles") || !j.get("booked").getAsBoolean() && !v.deactivated) out.add(j);
            }
            return obj("vehicles", out);
        });
        route("PUT", sup + "/driver/{driver_id}/assign-vehicle", 0, c -> {
            c.own(c.intVar("driver_id"));
            if (c.driver.deactivated) throw error(403, "deactivated_driver_assignment_error");
            Vehicle v = usableVehicle(c.driver, c.requiredInt("vehicle_id"), null);
            for (Driver other : state.drivers)
                if (other != c.driver && Integer.valueOf(v.vehicleId).equals(other.vehicleId)) {
                    if (ongoingRide(other.driverId) != null) throw error(400, "vehicle_in_use");
                    other.vehicleId = null;
                }
            if (ongoingRide(c.driver.driverId) != null) throw error(400, "driver_in_trip");
            c.driver.vehicleId = v.vehicleId;
            Acriss a = state.acriss(v.acrissId);
            return obj("status", "success", "message", "vehicle assigned", "vehicle_id", v.vehicleId, "vehicle_acriss_type_id", a.acrissId,
                    "md_vehicle_type_id", a.mdTypeId, "license_number", v.licenseNumber);
        });
        route("PUT", sup + "/driver/{driver_id}/unassign-vehicle", 0, c -> {
            c.own(c.intVar("driver_id"));
            if (!Integer.valueOf(c.requiredInt("vehicle_id")).equals(c.driver.vehicleId)) throw error(400, "vehicle_not_assigned");
            if (ongoingRide(c.driver.driverId) != null) throw error(400, "driver_in_trip");
            c.driver.vehicleId = null;
            return ok("vehicle unassigned");
        });

        // -- ride lists
        route("POST", res + "/reservations", ENCRYPTED, c -> {
            c.own(c.integer("driver_id"));
            long from = requiredTime(c, "from_date"), to = requiredTime(c, "to_date");
            JsonArray statuses = c.body().has("status") ? c.body().getAsJsonArray("status") : new JsonArray();
            List<Ride> found = new ArrayList<>();
            for (Ride r : ridesOf(c.driver.driverId))
                if (r.start >= from && r.start <= to && (statuses.isEmpty() || statuses.contains(tree(r.status)))) found.add(r);
            found.sort(Comparator.comparingLong(r -> r.start));
            JsonArray out = new JsonArray();
            for (Ride r : found) out.add(rideJson(r, c.zone(), c.driver.lastLat, c.driver.lastLng));
            return obj("reservations", out);
        });
        route("POST", res + "/reservations/available", ENCRYPTED, c -> {
            long from = requiredTime(c, "from_date"), to = requiredTime(c, "to_date");
            Long createdAfter = time(c.str("created_after"), c.zone()), createdUntil = time(c.str("last_called_time"), c.zone());
            Long after = time(c.str("last_requested_start_date"), c.zone());
            Double lat = c.dbl("latitude") != null ? c.dbl("latitude") : c.driver.lastLat, lng = c.dbl("longitude") != null ? c.dbl("longitude") : c.driver.lastLng;
            Integer vat = c.integer("vat_invoice_required");
            List<Ride> found = new ArrayList<>();
            for (Ride r : available(c.driver, c.ints("vehicle_type_ids")))
                if (r.start >= from && r.start <= to && (createdAfter == null || r.createdAt >= createdAfter) && (createdUntil == null || r.createdAt <= createdUntil)
                        && (vat == null || vat == 0 || (vat == 1) == r.vat)) found.add(r);
            boolean byDistance = String.valueOf(c.str("sort")).toLowerCase(Locale.ROOT).contains("dist") && lat != null && lng != null;
            found.sort(byDistance ? Comparator.comparingDouble(r -> meters(lat, lng, lat(r.origin), lng(r.origin))) : Comparator.comparingLong(r -> r.start));
            if (!c.body().has("pagination_enabled") || c.bool("pagination_enabled")) {
                int limit = c.integer("db_limit") != null ? c.integer("db_limit") : 125;
                int offset = c.integer("db_offset") != null ? Math.max(0, c.integer("db_offset")) : 0;
                if (after != null && !byDistance) {
                    // keyset and offset together: the offset counted the rides before the last start too
                    int before = found.size();
                    found.removeIf(r -> r.start < after);
                    offset = Math.max(0, offset - (before - found.size()));
                }
                found = new ArrayList<>(found.subList(Math.min(offset, found.size()), Math.min(found.size(), offset + Math.max(0, limit))));
            }
            return groups(found, c.zone(), lat, lng, null);
        });
        route("POST", res + "/reservations/home", 0, c -> {
            c.own(c.integer("driver_id"));
            long from = requiredTime(c, "from_date"), to = requiredTime(c, "to_date"), now = System.currentTimeMillis();
            ZoneId z = c.zone();
            List<Ride> own = new ArrayList<>();
            for (Ride r : ridesOf(c.driver.driverId)) if (OWN_ACTIVE.contains(r.status) && r.end >= from && r.start <= to) own.add(r);
            Map<LocalDate, JsonArray> slots = null;
            if (!c.bool("hide_free_slots")) {
                // free slots: the gaps between own rides in each day, with the available rides that fit in them
                slots = new LinkedHashMap<>();
                List<Ride> offers = available(c.driver, c.ints("vehicle_type_ids"));
                LocalDate last = Instant.ofEpochMilli(to).atZone(z).toLocalDate();
                for (LocalDate d = Instant.ofEpochMilli(Math.max(from, now)).atZone(z).toLocalDate(); !d.isAfter(last); d = d.plusDays(1)) {
                    long dayStart = Math.max(d.atStartOfDay(z).toInstant().toEpochMilli(), now), dayEnd = d.plusDays(1).atStartOfDay(z).toInstant().toEpochMilli();
                    List<long[]> gaps = new ArrayList<>();
                    long cursor = dayStart;
                    List<Ride> sorted = new ArrayList<>(own);
                    sorted.sort(Comparator.comparingLong(r -> r.start));
                    for (Ride r : sorted) {
                        if (r.end <= cursor || r.start >= dayEnd) continue;
                        if (r.start > cursor) gaps.add(new long[]{cursor, r.start});
                        cursor = Math.max(cursor, r.end);
                    }
                    if (cursor < dayEnd) gaps.add(new long[]{cursor, dayEnd});
                    JsonArray daySlots = new JsonArray();
                    for (long[] g : gaps) {
                        long n = offers.stream().filter(r -> r.start >= g[0] && r.end <= g[1]).count();
                        if (n > 0) daySlots.add(obj("from_date", iso(g[0], z), "to_date", iso(g[1], z), "count", n));
                    }
                    if (!daySlots.isEmpty()) slots.put(d, daySlots);
                }
            }
            return groups(own, z, c.driver.lastLat, c.driver.lastLng, slots);
        });
        route("POST", res + "/reservations/past", 0, c -> {
            c.own(c.integer("driver_id"));
            long from = requiredTime(c, "from_date"), to = requiredTime(c, "to_date");
            List<Ride> past = new ArrayList<>();
            for (Ride r : ridesOf(c.driver.driverId))
                if ((r.status.equals("COMPLETED") || r.status.equals("CANCELED")) && r.start >= from && r.start <= to) past.add(r);
            return groups(past, c.zone(), null, null, null);
        });
        route("POST", res + "/reservations/past-summary", 0, c -> {
            c.own(c.integer("driver_id"));
            long from = requiredTime(c, "from_date"), to = requiredTime(c, "to_date");
            ZoneId z = c.zone();
            Map<LocalDate, long[]> months = new java.util.TreeMap<>(Comparator.reverseOrder());
            Map<LocalDate, String> currency = new LinkedHashMap<>();
            for (Ride r : ridesOf(c.driver.driverId)) {
                if (!r.status.equals("COMPLETED") || r.start < from || r.start > to) continue;
                LocalDate m = Instant.ofEpochMilli(r.start).atZone(z).toLocalDate().withDayOfMonth(1);
                long[] sum = months.computeIfAbsent(m, x -> new long[2]);
                sum[0] += price(r);
                sum[1]++;
                currency.put(m, r.currency);
            }
            JsonArray out = new JsonArray();
            months.forEach((m, sum) -> out.add(obj("from_date", iso(m.atStartOfDay(z).toInstant().toEpochMilli(), z),
                    "to_date", iso(m.plusMonths(1).atStartOfDay(z).toInstant().toEpochMilli() - 1000, z), "earnings", (float) sum[0],
                    "currency", currency.get(m), "reservation_count", sum[1], "month", m.getMonth().getDisplayName(TextStyle.FULL, Locale.US))));
            return obj("past_reservations_summary", out);
        });
        route("POST", res + "/actionable-reservation", 0, c -> {
            c.own(c.integer("driver_id"));
            List<Ride> reserved = new ArrayList<>();
            for (Ride r : ridesOf(c.driver.driverId)) if ("RESERVED".equals(r.status)) reserved.add(r);
            reserved.sort(Comparator.comparingLong(this::actionBy));
            JsonArray out = new JsonArray();
            for (Ride r : reserved)
                out.add(obj("reservation_id", r.id, "requested_start_date", iso(r.start, ZoneId.systemDefault()), "require_action_by",
                        iso(actionBy(r), ZoneId.systemDefault()), "is_preferred_customer", r.customer != null && r.customer.get("isPreferred").getAsBoolean()));
            return obj("reserved_reservations", out);
        });
        route("GET", res + "/php-backend-serviceable", PUBLIC, c ->
                obj("status", state.phpServiceable ? "success" : "failure", "message", state.phpServiceable ? "serviceable" : "not serviceable"));

        // -- one ride: details, status, vehicle, reassign, reject, return, confirm
        route("GET", res + "/reservation/{reservation_id}/details", ENCRYPTED, c ->
                rideJson(visibleRide(c, c.var("reservation_id")), ZoneId.systemDefault(), c.driver.lastLat, c.driver.lastLng));
        route("POST", res + "/reservation/{reservation_id}/status", ENCRYPTED, c -> {
            c.own(c.integer("driver_id"));
            Driver d = c.driver;
            Ride r = ride(c.var("reservation_id"));
            if ("CANCELED".equals(r.status)) throw error(400, "ride_canceled");
            if (d.deactivated) throw error(403, "deactivated_driver_assignment_error");
            String to = c.required("status");
            boolean mine = Integer.valueOf(d.driverId).equals(r.driverId);
            if (!mine && !(r.driverId == null && r.tspId == d.tspId && "REQUESTED".equals(r.status))) throw error(403, "access_restricted");
            long now = System.currentTimeMillis();
            String from = r.status;
            switch (to) {
                case "ACCEPTED" -> {
                    if (!from.equals("REQUESTED") && !from.equals("RESERVED")) throw error(400, "invalid_status_change");
                    Integer vehicleId = c.integer("vehicle_id") != null ? c.integer("vehicle_id") : d.vehicleId;
                    if (vehicleId == null) throw error(400, "vehicle_required");
                    usableVehicle(d, vehicleId, r);
                    for (Ride other : ridesOf(d.driverId))
                        if (other != r && OWN_ACTIVE.contains(other.status) && !other.status.equals("RESERVED") && other.start < r.end && r.start < other.end)
                            throw error(400, "ride_overlap");
                    r.driverId = d.driverId;
                    r.vehicleId = vehicleId;
                    r.acceptedAt = now;
                }
                case "ARRIVED" -> {
                    if (!from.equals("ACCEPTED")) throw error(400, "invalid_status_change");
                    r.arrivedAt = now;
                    if (c.dbl("latitude") != null && c.dbl("longitude") != null)
                        r.arrivedDistance = meters(c.dbl("latitude"), c.dbl("longitude"), lat(r.origin), lng(r.origin));
                }
                case "STARTED" -> {
                    if (!from.equals("ARRIVED")) throw error(400, "invalid_status_change");
                    r.startedAt = now;
                    if (c.integer("extra_waiting_time") != null) r.extraWaiting = Math.max(0, c.integer("extra_waiting_time"));
                }
                case "COMPLETED" -> {
                    if (!from.equals("STARTED")) throw error(400, "invalid_status_change");
                    r.completedAt = now;
                    if (c.integer("extra_duration") != null) r.extraDuration = Math.max(0, c.integer("extra_duration"));
                }
                default -> throw error(400, "invalid_status_change");
            }
            r.status = to;
            return ok("status changed from " + from + " to " + to);
        });
        route("POST", res + "/reservation/{reservation_id}/vehicle", 0, c -> {
            Ride r = ownRide(c, c.var("reservation_id"));
            if (!List.of("RESERVED", "ACCEPTED", "ARRIVED").contains(r.status)) throw error(400, "invalid_status_change");
            r.vehicleId = usableVehicle(c.driver, c.requiredInt("vehicle_id"), r).vehicleId;
            return ok("vehicle changed");
        });
        route("POST", res + "/reservation/{reservation_id}/driver", 0, c -> {
            Ride r = ownRide(c, c.var("reservation_id"));
            if (!r.status.equals("ACCEPTED") && !r.status.equals("RESERVED")) throw error(400, "invalid_status_change");
            Driver to = state.driver(c.requiredInt("driver_id"));
            if (to == null || to.tspId != c.driver.tspId) throw error(404, "driver_not_found");
            if (to == c.driver) throw error(400, "same_driver");
            if (to.deactivated) throw error(400, "deactivated_driver_assignment_error");
            r.driverId = to.driverId;
            r.vehicleId = null;
            r.status = "RESERVED";
            r.confirmedAt = null;
            return ok("ride handed to " + to.firstName + " " + to.lastName);
        });
        route("GET", mon + "/dispatch-rejection-reasons", 0, c -> {
            String id = c.query.get("reservation_id");
            return obj("dispatchAutomationRejectionReasons", reasons(state.rejectReasons, visibleRide(c, id == null ? "" : id)));
        });
        route("POST", mon + "/dispatch-automation/dispatcher-response", 0, c -> {
            Ride r = ownRide(c, c.required("reservationId"));
            if (!r.status.equals("RESERVED")) throw error(400, "invalid_status_change");
            JsonObject why = reason(state.rejectReasons, c.str("reason"));
            if (why.get("commentApplicable").getAsBoolean() && (c.str("comment") == null || c.str("comment").isBlank())) throw error(400, "comment_required");
            JsonObject rec = c.body().deepCopy();
            rec.addProperty("driver_id", c.driver.driverId);
            state.rejections.add(rec);
            r.rejectedBy.add(c.driver.driverId);
            r.driverId = null;
            r.vehicleId = null;
            r.status = "REQUESTED";
            return ok("ride rejected");
        });
        route("GET", kpi + "/reservation/{reservation_id}/ride-back", 0, c -> {
            Ride r = ownRide(c, c.var("reservation_id"));
            return obj("reasons", reasons(state.returnReasons, r), "penaltyRule", penaltyRules(r), "currency", r.currency,
                    "estimatedFees", (float) returnFee(r), "handlingFees", (float) state.handlingFee);
        });
        route("POST", res + "/reservation/{reservation_id}/ride-back-submit", 0, c -> {
            Ride r = ride(c.var("reservation_id"));
            if (!Integer.valueOf(c.driver.driverId).equals(r.driverId)) throw error(400, "ride_give_back_unauthorized");
            if ("CANCELED".equals(r.status)) throw error(400, "ride_canceled");
            if (!List.of("RESERVED", "ACCEPTED").contains(r.status)) throw error(400, "ride_give_back_unauthorized");
            JsonObject why = reason(state.returnReasons, c.str("reasonId"));
            if (why.get("commentApplicable").getAsBoolean() && (c.str("comment") == null || c.str("comment").isBlank())) throw error(400, "comment_required");
            long fee = returnFee(r);
            JsonObject rec = c.body().deepCopy();
            rec.addProperty("reservation_id", r.id);
            rec.addProperty("driver_id", c.driver.driverId);
            rec.addProperty("penalty_fees", fee);
            state.returns.add(rec);
            r.driverId = null;
            r.vehicleId = null;
            r.confirmedAt = null;
            r.status = "REQUESTED";
            return obj("penaltyFees", (float) fee);
        });
        route("GET", mon + "/unconfirmed-reservations/{driver_id}", ENCRYPTED, c -> {
            c.own(c.intVar("driver_id"));
            JsonArray out = new JsonArray();
            for (Ride r : unconfirmed(c.driver)) out.add(unconfirmedJson(r, ZoneId.systemDefault()));
            return obj("reservations", out);
        });
        route("GET", mon + "/reservation-card-details/{reservation_id}/driver/{driver_id}", 0, c -> {
            c.own(c.intVar("driver_id"));
            return unconfirmedJson(ownRide(c, c.var("reservation_id")), ZoneId.systemDefault());
        });
        route("PUT", mon + "/confirm-reservation/{reservation_id}/driver/{driver_id}", 0, c -> {
            c.own(c.intVar("driver_id"));
            Ride r = ownRide(c, c.var("reservation_id"));
            if (!r.status.equals("ACCEPTED")) throw error(400, "invalid_status_change");
            if (r.confirmedAt == null) r.confirmedAt = System.currentTimeMillis();
            return ok("reservation confirmed");
        });

        // -- performance
        route("GET", kpi + "/driver/{driver_id}/kpis", 0, c -> {
            c.own(c.intVar("driver_id"));
            List<Ride> done = new ArrayList<>();
            for (Ride r : ridesOf(c.driver.driverId)) if ("COMPLETED".equals(r.status)) done.add(r);
            done.sort(Comparator.comparingLong((Ride r) -> r.start).reversed());
            int limit = c.query.containsKey("limit") ? Integer.parseInt(c.query.get("limit")) : 0;
            JsonArray out = new JsonArray();
            for (Ride r : limit > 0 && done.size() > limit ? done.subList(0, limit) : done) out.add(obj("reservation_id", r.id, "score", score(r)));
            return obj("driver_kpis", out);
        });
        route("GET", kpi + "/ride/{reservation_id}/details", 0, c -> {
            Ride r = ride(c.var("reservation_id"));
            if (!Integer.valueOf(c.driver.driverId).equals(r.driverId)) throw error(403, "access_restricted");
            ZoneId z = ZoneId.systemDefault();
            JsonObject o = obj("reservation_id", r.id, "requested_end_date", iso(r.end, z), "actual_end_date", iso(r.completedAt, z),
                    "status", r.status, "requested_start_date", iso(r.start, z), "actual_start_date", iso(r.startedAt, z),
                    "arrived_date", iso(r.arrivedAt, z), "arrival_distance_from_pickup", r.arrivedDistance == null ? 0f : r.arrivedDistance.floatValue(),
                    "ride_confirmation_date", iso(r.confirmedAt, z));
            kpis(r).forEach((k, v) -> {
                o.addProperty(k, v);
                for (Issue i : state.issues)
                    if (i.driverId == c.driver.driverId && r.id.equals(i.reservationId) && k.equals(kpiOfTag(i.tag))) o.add(k + "_issue_details", issueJson(i, z));
            });
            o.addProperty("score", score(r));
            return o;
        });

        // -- issues and uploads
        route("GET", sup + "/driver/{driver_id}/report-an-issue/get-presigned-url", 0, c -> {
            c.own(c.intVar("driver_id"));
            Upload u = newUpload("Attachment_" + c.driver.driverId + "_" + newKey() + ".zip", "issue", c.driver.driverId);
            return obj("status", "success", "message", "upload the attachments to zip_url", "file_name", u.key, "zip_url", uploadUrl(c, u, true));
        });
        route("POST", sup + "/driver/{driver_id}/report-an-issue", 0, c -> {
            c.own(c.intVar("driver_id"));
            String title = c.required("issue_title"), file = c.required("file_name"), rid = c.str("reservation_id"), tag = c.str("issue_tag");
            Upload u = state.uploads.get(file);
            if (u == null || !Integer.valueOf(c.driver.driverId).equals(u.driverId) || !"issue".equals(u.purpose)) throw error(400, "invalid_file_name");
            if (rid != null && !rid.isEmpty() && !Integer.valueOf(c.driver.driverId).equals(ride(rid).driverId)) throw error(403, "access_restricted");
            for (Issue i : state.issues)
                if (i.driverId == c.driver.driverId && "ACTIVE".equals(i.status) && java.util.Objects.equals(i.reservationId, rid)
                        && (java.util.Objects.equals(i.tag, tag) || kpiOfTag(tag) != null && kpiOfTag(tag).equals(kpiOfTag(i.tag))))
                    throw error(400, "duplicate_issue");
            Issue i = new Issue();
            i.issueId = "I-" + newKey();
            i.driverId = c.driver.driverId;
            i.reservationId = rid;
            i.title = title;
            i.description = c.str("issue_description") == null ? "" : c.str("issue_description");
            i.tag = tag;
            i.fileName = file;
            i.reportedAt = System.currentTimeMillis();
            state.issues.add(i);
            return ok("issue " + i.issueId + " reported" + (u.bytes == null ? "" : " with " + u.bytes.length + " bytes attached"));
        });
        route("GET", sup + "/driver/{driver_id}/all-reported-issues", 0, c -> {
            c.own(c.intVar("driver_id"));
            List<Issue> mine = state.issues(c.driver.driverId);
            mine.sort(Comparator.comparingLong((Issue i) -> i.reportedAt).reversed());
            JsonArray out = new JsonArray();
            for (Issue i : mine) out.add(obj("reservation_id", i.reservationId == null ? "" : i.reservationId, "issue_info", issueJson(i, ZoneId.systemDefault())));
            return obj("all_issues", out);
        });
        route("GET", sup + "/driver/generate-presigned-url/{driver_id}", 0, c -> {
            c.own(c.intVar("driver_id"));
            Upload u = newUpload("driver_" + c.driver.driverId + "_" + newKey() + ".jpg", "photo", c.driver.driverId);
            return obj("driver_image_url", uploadUrl(c, u, true), "file_name", u.key, "driver_id", c.driver.driverId);
        });
        route("PUT", sup + "/driver/driver-image", 0, c -> {
            c.own(c.integer("driver_id"));
            Upload u = state.uploads.get(c.required("file_name"));
            if (u == null || !Integer.valueOf(c.driver.driverId).equals(u.driverId) || !"photo".equals(u.purpose)) throw error(400, "invalid_file_name");
            if (u.bytes == null) throw error(400, "file_not_uploaded");
            c.driver.pendingPhoto = u.key;
            return obj("driver_image_url", photoUrl(c, u.key), "driver_thumb_image_url", photoUrl(c, u.key), "driver_id", c.driver.driverId);
        });
        route("GET", sup + "/user/generate-applog-presigned-url/{deviceID}", PUBLIC, c -> {
            Upload u = newUpload("applog_" + c.var("deviceID").replaceAll("[^A-Za-z0-9._-]", "_") + "_" + newKey(), "applog",
                    c.driver == null ? null : c.driver.driverId);
            return obj("applog_presigned_url", uploadUrl(c, u, true));
        });
        route("PUT", "/uploads/{key}", PUBLIC, c -> {
            Upload u = state.uploads.get(c.var("key"));
            if (u == null) throw error(404, "not_found");
            if (!u.signature.equals(c.query.get("signature"))) throw error(403, "invalid_signature");
            u.bytes = c.raw;
            u.contentType = c.contentType;
            return ok("stored " + c.raw.length + " bytes");
        });
        route("GET", "/uploads/{key}", PUBLIC, c -> {
            Upload u = state.uploads.get(c.var("key"));
            if (u == null || u.bytes == null) throw error(404, "not_found");
            return u.bytes;
        });

        // -- Google directions (GoogleApiEndpoint "directions/json", under any base path)
        for (String p : List.of("/directions/json", "/maps/api/directions/json")) route("GET", p, PUBLIC, this::directions);
    }

    private JsonObject helplines(Call c, List<JsonObject> list) {
        String cc = c.query.get("country_code");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject h : list) if (cc == null || cc.isBlank() || cc.equalsIgnoreCase(h.get("country_code").getAsString())) out.add(h);
        return obj("hotline_numbers", out);
    }

    // ---------------------------------------------------------------- directions: a straight line

    private JsonObject directions(Call c) {
        List<double[]> points = new ArrayList<>();
        try {
            // Only "lat,lng" text is read; any other origin, waypoint or destination, such as a
            // street address or place id, ends in INVALID_REQUEST here, while the Directions API
            // geocodes addresses and place ids. The key parameter is never read, where the real
            // service answers REQUEST_DENIED without a valid key.
            points.add(point(c.query.get("origin")));
            String w = c.query.get("waypoints");
            // Waypoints keep the order given: "optimize:true" is only skipped and waypoint_order
            // stays empty, while the Directions API reorders the waypoints and reports the new
            // order in waypoint_order.
            if (w != null && !w.isBlank()) for (String p : w.split("\\|")) if (!p.startsWith("optimize")) points.add(point(p.replace("via:", "")));
            points.add(point(c.query.get("destination")));
        } catch (RuntimeException e) {
            return obj("routes", new JsonArray(), "status", "INVALID_REQUEST", "error_message", "origin and destination must be \"lat,lng\"");
        }
        String mode = c.query.getOrDefault("mode", "driving").toUpperCase(Locale.ROOT);
        // Travel time is the straight distance over a fixed speed per mode (40 km/h for driving or
        // any unrecognised mode), with no road network or traffic, unlike the Directions API.
        int kmh = switch (mode) { case "WALKING" -> 5; case "BICYCLING" -> 15; case "TRANSIT" -> 25; default -> 40; };
        double speed = kmh / 3.6;
        JsonArray legs = new JsonArray();
        List<double[]> line = new ArrayList<>();
        for (int i = 0; i + 1 < points.size(); i++) {
            double[] a = points.get(i), b = points.get(i + 1);
            List<double[]> legLine = new ArrayList<>();
            // Each leg is one straight segment cut into ten equal steps of latitude and longitude,
            // with a single step and a fixed instruction, where the Directions API follows roads
            // and gives a step per manoeuvre.
            for (int s = 0; s <= 10; s++) legLine.add(new double[]{a[0] + (b[0] - a[0]) * s / 10, a[1] + (b[1] - a[1]) * s / 10});
            line.addAll(i == 0 ? legLine : legLine.subList(1, legLine.size()));
            long m = Math.round(meters(a[0], a[1], b[0], b[1])), sec = Math.round(m / speed);
            JsonObject dist = obj("text", m < 1000 ? m + " m" : String.format(Locale.US, "%.1f km", m / 1000.0), "value", m);
            JsonObject dur = obj("text", sec < 3600 ? Math.max(1, sec / 60) + " mins" : sec / 3600 + " hours " + sec % 3600 / 60 + " mins", "value", sec);
            JsonObject step = obj("distance", dist, "duration", dur, "start_location", latLng(a), "end_location", latLng(b),
                    "polyline", obj("points", polyline(legLine)), "travel_mode", mode, "html_instructions", "Head straight to the destination");
            legs.add(obj("distance", dist, "duration", dur, "start_address", a[0] + "," + a[1], "end_address", b[0] + "," + b[1],
                    "start_location", latLng(a), "end_location", latLng(b), "steps", arr(List.of(step)), "traffic_speed_entry", new JsonArray(), "via_waypoint", new JsonArray()));
        }
        double[] ne = {-90, -180}, sw = {90, 180};
        for (double[] p : points) { ne[0] = Math.max(ne[0], p[0]); ne[1] = Math.max(ne[1], p[1]); sw[0] = Math.min(sw[0], p[0]); sw[1] = Math.min(sw[1], p[1]); }
        JsonObject route = obj("bounds", obj("northeast", latLng(ne), "southwest", latLng(sw)), "copyrights", "stub backend (straight line)",
                "legs", legs, "overview_polyline", obj("points", polyline(line)), "summary", "Straight line", "warnings", new JsonArray(), "waypoint_order", new JsonArray());
        // geocoded_waypoints stays empty, while the Directions API returns a geocoding entry for
        // the origin, each waypoint and the destination; exactly one route comes back here even
        // when alternatives are asked for.
        return obj("geocoded_waypoints", new JsonArray(), "routes", arr(List.of(route)), "status", "OK");
    }

    static double[] point(String s) {
        String[] p = s.trim().split("\\s*,\\s*");
        double lat = Double.parseDouble(p[0]), lng = Double.parseDouble(p[1]);
        if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new IllegalArgumentException(s);
        return new double[]{lat, lng};
    }

    static JsonObject latLng(double[] p) { return obj("lat", p[0], "lng", p[1]); }

    /** The Encoded Polyline Algorithm Format of the Google APIs (1e-5 degrees, zig-zag, 5-bit chunks). */
    static String polyline(List<double[]> points) {
        StringBuilder sb = new StringBuilder();
        long pLat = 0, pLng = 0;
        for (double[] p : points) {
            long lat = Math.round(p[0] * 1e5), lng = Math.round(p[1] * 1e5);
            for (long v : new long[]{lat - pLat, lng - pLng}) {
                v = v < 0 ? ~(v << 1) : v << 1;
                while (v >= 0x20) { sb.append((char) ((0x20 | (v & 0x1f)) + 63)); v >>= 5; }
                sb.append((char) (v + 63));
            }
            pLat = lat;
            pLng = lng;
        }
        return sb.toString();
    }
}
