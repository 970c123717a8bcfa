/*
 * STAND-IN, not the app's code: the in-memory state of the stub REST server (BackendServer), seeded
 * from stubs/backend/seed.json. Seed times are hours relative to the moment the state is loaded, so
 * the rides always lie around "today". Tests read and change it in-process (synchronize on this
 * object while the server runs); every answer of the server is computed from it.
 */
package backend;

import com.google.gson.FieldNamingPolicy;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class BackendState {
    /** The app's encryption password until it has a push token (DriverSessionController). */
    public static final String PLACEHOLDER_PASSWORD = "NO PASSWORD_TO_BE_USED_CREATE_ONE_FOR_ENCRYPTION";
    static final long H = 3_600_000L, MIN = 60_000L;

    public static final class Tsp {
        public int tspId;
        public String name;
        public boolean onlyDriver, onlyVehicle;
        public List<JsonObject> areas = new ArrayList<>();
    }

    public static final class Acriss {
        public int acrissId, brandId, mdTypeId;
        @SerializedName("class") public String className;
        public String title, category, description, brandName, imageUrl;
        /** Ride types (ACRISS ids) a vehicle of this type may serve. */
        public List<Integer> supports = new ArrayList<>();
    }

    public static final class Driver {
        public int driverId, userId, mdCharacterDriverId, tspId;
        public String firstName, lastName, countryCode, mobile, email, referralCode;
        public List<String> roles = new ArrayList<>();
        /** Documents expired: every assignment answers deactivated_driver_assignment_error. */
        public boolean deactivated;
        public Integer vehicleId;
        /** Upload keys of the approved and the pending (not yet approved) profile photo. */
        public String photo, pendingPhoto;
        public String state = "OFFLINE", pendingMobile;
        public Double lastLat, lastLng;
        /** What update-push-notification registered: FCM token, toggles by type, version, os. */
        public String pushToken, appVersion, os;
        public Map<String, Boolean> notifications = new LinkedHashMap<>();

        public String phone() { return countryCode + mobile; }
    }

    public static final class Vehicle {
        public int vehicleId, tspId, acrissId;
        public String licenseNumber, manufacturer, vehicleModel, color;
        public boolean deactivated;
    }

    public static final class Ride {
        public String id, status, currency = "EUR", tag = "", type = "DISTANCE", comment, contactPhone, flight;
        public int tspId, acrissId, duration = 60, freeWaitingTime = 15, bufferTime;
        public Integer driverId, vehicleId, rating;
        /** Driver price in cents; extras (minutes) are paid pro rata. */
        public long price;
        public int extraWaiting, extraDuration;
        public boolean dispatch, vat;
        public List<String> tags = new ArrayList<>();
        public JsonObject customer, requisites, kpi, origin, destination;
        public String from, to;
        /** Epoch millis; the *H fields are the seed's hours relative to load time. */
        public long start, end, createdAt;
        public double startH;
        public Double createdH, previousStartH;
        public Long previousStart, acceptedAt, confirmedAt, arrivedAt, startedAt, completedAt;
        public Double arrivedDistance;
        public Boolean preTracking, onTracking;
        public Set<Integer> rejectedBy = new LinkedHashSet<>();

        public String toString() { return id + " " + status + " driver=" + driverId + " vehicle=" + vehicleId; }
    }

    public static final class Issue {
        public String issueId, reservationId, status = "ACTIVE", title, description, resolution = "", tag, fileName;
        public int driverId;
        public Double reportedH, resolvedH;
        public long reportedAt;
        public Long resolvedAt;
    }

    /** A presigned upload slot; bytes stay null until the app PUTs them. */
    public static final class Upload {
        public String key, signature, contentType, purpose;
        public Integer driverId;
        public byte[] bytes;
    }

    /** A body that arrived on log/location or log/state, as sent (after gunzip). */
    public static final class Logged {
        public final JsonObject body;
        public final boolean gzip;
        public final long at;
        Logged(JsonObject body, boolean gzip, long at) { this.body = body; this.gzip = gzip; this.at = at; }
    }

    // ---- seed data (public: tests may read and change it) ----
    public int otpLength = 4;
    public long handlingFee;
    public int confirmationWindowMin = 180, confirmationDeadlineMin = 75;
    public boolean phpServiceable = true;
    public List<Tsp> tsps = new ArrayList<>();
    public List<Acriss> acrissTypes = new ArrayList<>();
    public List<Driver> drivers = new ArrayList<>();
    public List<Vehicle> vehicles = new ArrayList<>();
    public Map<String, JsonObject> places = new LinkedHashMap<>();
    @SerializedName("rides") public List<Ride> rideList = new ArrayList<>();
    public List<Issue> issues = new ArrayList<>();
    public List<JsonObject> hotlineNumbers = new ArrayList<>(), loginSupportNumbers = new ArrayList<>();
    public List<JsonObject> rejectReasons = new ArrayList<>(), returnReasons = new ArrayList<>(), penaltyRules = new ArrayList<>();

    // ---- runtime state ----
    public final transient Map<String, Ride> rides = new LinkedHashMap<>();
    /** Latest OTP per phone number (digits only), login and phone change alike. */
    public final transient Map<String, String> otps = new LinkedHashMap<>();
    /** Every "SMS" sent, as "<phone>: <text>". */
    public final transient List<String> sms = new ArrayList<>();
    /** Access token -> driver id, for the sessions not logged out. */
    public final transient Map<String, Integer> sessions = new LinkedHashMap<>();
    public final transient Map<String, Upload> uploads = new LinkedHashMap<>();
    public final transient List<Logged> locationLogs = new ArrayList<>(), stateLogs = new ArrayList<>();
    /** Bodies of dispatcher-response (rejections) and ride-back-submit (returns, with "penalty_fees"). */
    public final transient List<JsonObject> rejections = new ArrayList<>(), returns = new ArrayList<>();

    static BackendState load(Path seed) throws IOException {
        Gson gson = new GsonBuilder().setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES).create();
        BackendState s = gson.fromJson(new String(Files.readAllBytes(seed), StandardCharsets.UTF_8), BackendState.class);
        long now = System.currentTimeMillis();
        long base = now - now % (5 * MIN);
        for (Ride r : s.rideList) {
            r.start = base + Math.round(r.startH * H);
            r.end = r.start + r.duration * MIN;
            r.createdAt = r.createdH != null ? base + Math.round(r.createdH * H) : Math.min(now, r.start) - 48 * H;
            r.previousStart = r.previousStartH == null ? null : base + Math.round(r.previousStartH * H);
            r.origin = s.places.get(r.from);
            r.destination = r.to == null ? null : s.places.get(r.to);
            if (r.kpi != null) {
                r.confirmedAt = kpiTime(r, "confirmed_min");
                r.acceptedAt = r.confirmedAt;
                r.arrivedAt = kpiTime(r, "arrived_min");
                r.startedAt = kpiTime(r, "started_min");
                r.completedAt = kpiTime(r, "completed_min");
                r.arrivedDistance = r.kpi.has("arrived_m") ? r.kpi.get("arrived_m").getAsDouble() : null;
                r.preTracking = r.kpi.has("pre_tracking") ? r.kpi.get("pre_tracking").getAsBoolean() : null;
                r.onTracking = r.kpi.has("on_tracking") ? r.kpi.get("on_tracking").getAsBoolean() : null;
            }
            s.rides.put(r.id, r);
        }
        for (Issue i : s.issues) {
            i.reportedAt = base + Math.round(i.reportedH * H);
            i.resolvedAt = i.resolvedH == null ? null : base + Math.round(i.resolvedH * H);
        }
        return s;
    }

    private static Long kpiTime(Ride r, String key) {
        return r.kpi.has(key) ? r.start + r.kpi.get(key).getAsLong() * MIN : null;
    }

    static String digits(String s) { return s == null ? "" : s.replaceAll("[^0-9]", ""); }

    // ---- lookups and checks for tests ----
    public synchronized Driver driver(int driverId) {
        for (Driver d : drivers) if (d.driverId == driverId) return d;
        return null;
    }

    /** The driver whose number (country code + mobile, or the mobile alone) has these digits. */
    public synchronized Driver driverByPhone(String phone) {
        String p = digits(phone);
        for (Driver d : drivers) if (!p.isEmpty() && (p.equals(digits(d.phone())) || p.equals(digits(d.mobile)))) return d;
        return null;
    }

    public synchronized Vehicle vehicle(int vehicleId) {
        for (Vehicle v : vehicles) if (v.vehicleId == vehicleId) return v;
        return null;
    }

    public synchronized Acriss acriss(int acrissId) {
        for (Acriss a : acrissTypes) if (a.acrissId == acrissId) return a;
        return null;
    }

    public synchronized Tsp tsp(int tspId) {
        for (Tsp t : tsps) if (t.tspId == tspId) return t;
        return null;
    }

    public synchronized Ride ride(String id) { return rides.get(id); }

    /** The last OTP generated for this number (login or phone change), or null. */
    public synchronized String lastOtp(String phone) { return otps.get(digits(phone)); }

    /** The newest access token of this driver's open sessions, or null after logout. */
    public synchronized String tokenOf(int driverId) {
        String token = null;
        for (Map.Entry<String, Integer> e : sessions.entrySet()) if (e.getValue() == driverId) token = e.getKey();
        return token;
    }

    /** Every location entry this driver sent on log/location, in arrival order. */
    public synchronized List<JsonObject> locations(int driverId) { return entries(locationLogs, driverId); }

    /** Every entry this driver sent on log/state, in arrival order. */
    public synchronized List<JsonObject> states(int driverId) { return entries(stateLogs, driverId); }

    private static List<JsonObject> entries(List<Logged> logs, int driverId) {
        List<JsonObject> out = new ArrayList<>();
        for (Logged l : logs) {
            if (!l.body.has("driver_id") || l.body.get("driver_id").getAsInt() != driverId || !l.body.has("locations")) continue;
            l.body.getAsJsonArray("locations").forEach(e -> out.add(e.getAsJsonObject()));
        }
        return out;
    }

    /** The bytes PUT to an upload URL, by file name (key), or null. */
    public synchronized byte[] upload(String key) {
        Upload u = uploads.get(key);
        return u == null ? null : u.bytes;
    }

    public synchronized List<Issue> issues(int driverId) {
        List<Issue> out = new ArrayList<>();
        for (Issue i : issues) if (i.driverId == driverId) out.add(i);
        return out;
    }

    /** What the photo reviewers do: the pending profile photo becomes the approved one. */
    public synchronized void approvePhoto(int driverId) {
        Driver d = driver(driverId);
        if (d.pendingPhoto != null) { d.photo = d.pendingPhoto; d.pendingPhoto = null; }
    }
}
