/*
 * Exercises MdApiClient through MdDriverManager against a MockWebServer. It covers the headers on
 * a normal call, gzip on the offline-location batch, a bare PUT for a photo upload, and the
 * mapping from HTTP error codes to exception types in the callback. Answers are enqueued ahead of
 * the calls and handed out in order, and takeRequest returns the requests in the same order.
 */
package com.norrono.driver.kit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.norrono.driver.kit.manager.MdApiClient;
import com.norrono.driver.kit.manager.driver.MdDriverManager;
import com.norrono.driver.kit.model.MdDriver;
import com.norrono.driver.kit.model.MdDriverLocation;
import com.norrono.driver.kit.model.error.MdAccessRestrictedException;
import com.norrono.driver.kit.model.error.MdClientSideException;
import com.norrono.driver.kit.model.error.MdServerSideException;
import com.norrono.driver.kit.model.error.MdUnauthorizedException;
import com.norrono.driver.kit.model.response.MdBaseResponse;

import java.util.Collections;
import java.util.zip.GZIPInputStream;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Okio;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import unnamed.DriverPreferences;

/** What every request through MdApiClient carries, and how error answers reach the callbacks. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MdApiClientTest {
    private final MockWebServer server = new MockWebServer();
    private MdDriverManager driverManager;

    @Before
    public void setUp() throws Exception {
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Stored before the client is built; the driver-id header checked below echoes this 42.
        new DriverPreferences(app).setDriverId(42);
        MdApiClient client = KitTestSupport.apiClient(KitTestSupport.serviceConfig(app, server.url("/").toString(), "tok-123"), app);
        driverManager = new MdDriverManager(client);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
        KitTestSupport.resetMockUrl();
    }

    @Test
    public void requestsCarryTheServersHeaders_offlineBatchIsGzipped_uploadsGoBare() throws Exception {
        server.enqueue(json(200, "{\"user_id\":9,\"driver_id\":42,\"md_character_driver_id\":7,\"tsp_id\":3,"
                + "\"first_name\":\"Ada\",\"last_name\":\"K\",\"mobile\":\"4915\",\"email\":\"a@k\",\"roles\":[],"
                + "\"image_url\":\"\",\"thumb_image_url\":\"\",\"preferred_by_number_of_customers\":2}"));
        KitTestSupport.Outcome<MdDriver> details = new KitTestSupport.Outcome<>();
        driverManager.getDriverDetails(42, details);
        assertEquals("Ada", ((MdDriver) details.await()).getFirstName());
        RecordedRequest request = server.takeRequest();
        // The manager adds the allow_unapproved_photo=false query to the details path.
        assertEquals("/v1/mydriver-supply/driver/42/details?allow_unapproved_photo=false", request.getPath());
        assertEquals("tok-123", request.getHeader("Authorization"));
        assertEquals("42", request.getHeader("driver-id"));
        assertEquals("android", request.getHeader("platform"));
        // app-version carries "dev-1", the value serviceConfig passes to MdServiceConfig.
        assertEquals("dev-1", request.getHeader("app-version"));
        assertEquals("de", request.getHeader("device-locale"));
        assertEquals("application/json", request.getHeader("Accept"));

        server.enqueue(json(200, "{\"status\":\"ok\"}"));
        KitTestSupport.Outcome<MdBaseResponse> sent = new KitTestSupport.Outcome<>();
        // The offline-location batch goes to its own route.
        driverManager.sendDriverOfflineLocations(42, 7, 5, null, Collections.singletonList(
                new MdDriverLocation(1000L, 52.5, 13.4, 3f, 0f, 90f, null, "AVAILABLE")), sent);
        assertTrue(sent.await() instanceof MdBaseResponse);
        RecordedRequest batch = server.takeRequest();
        assertEquals("/v1/mydriver-driver-location/log/location", batch.getPath());
        assertEquals("gzip", batch.getHeader("Content-Encoding"));
        // The body is gzipped, so it is unzipped before its JSON fields are checked.
        String body = Okio.buffer(Okio.source(new GZIPInputStream(batch.getBody().inputStream()))).readUtf8();
        assertTrue(body, body.contains("\"md_driver_id\":7") && body.contains("\"driver_state\":\"AVAILABLE\""));

        // An empty 200 answer reaches onSuccess with null, which Outcome records as "null".
        server.enqueue(new MockResponse().setResponseCode(200));
        KitTestSupport.Outcome<MdBaseResponse> upload = new KitTestSupport.Outcome<>();
        driverManager.uploadProfilePhoto(server.url("/bucket/photo-1.jpg").toString(),
                RequestBody.create(new byte[]{1, 2, 3}, MediaType.get("image/jpeg")), upload);
        assertEquals("null", upload.await());
        RecordedRequest put = server.takeRequest();
        assertEquals("PUT", put.getMethod());
        // The upload goes to the full URL given, without the auth header or the static-headers
        // marker, and carries just the 3 raw bytes.
        assertNull(put.getHeader("Authorization"));
        assertNull(put.getHeader("Static-Headers-Required"));
        assertEquals(3, put.getBodySize());
    }

    @Test
    public void errorAnswersMapToTheAppsErrors() throws Exception {
        // Four answers are queued for four calls taken in turn: 401, 403, 409 and 500.
        server.enqueue(json(401, "{\"error_code\":\"unauthorized\",\"message\":\"unauthorized\"}"));
        server.enqueue(json(403, "{\"error_code\":\"access_restricted\",\"message\":\"blocked\"}"));
        server.enqueue(json(409, "{\"error_code\":\"ride_already_taken\",\"message\":\"taken\"}"));
        server.enqueue(json(500, "{\"error_code\":\"internal\",\"message\":\"boom\"}"));
        Object unauthorized = fellowDrivers();
        Object restricted = fellowDrivers();
        Object client = fellowDrivers();
        Object serverSide = fellowDrivers();

        assertTrue(String.valueOf(unauthorized), unauthorized instanceof MdUnauthorizedException);
        assertTrue(String.valueOf(restricted), restricted instanceof MdAccessRestrictedException);
        // 409 must map to MdClientSideException itself, not a subclass, and keep the server's
        // error constant and status code.
        assertEquals(MdClientSideException.class, client.getClass());
        assertEquals("ride_already_taken", ((MdClientSideException) client).getServerError().getErrorConstant());
        assertEquals(409, ((MdClientSideException) client).getHttpStatusCode());
        assertTrue(String.valueOf(serverSide), serverSide instanceof MdServerSideException);
    }

    private Object fellowDrivers() throws Exception {
        KitTestSupport.Outcome<Object> outcome = new KitTestSupport.Outcome<>();
        // The raw cast lets an Outcome<Object> stand in for the typed callback getFellowDrivers
        // expects.
        driverManager.getFellowDrivers(42, (KitTestSupport.Outcome) outcome);
        return outcome.await();
    }

    private static MockResponse json(int code, String body) {
        return new MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(body);
    }
}
